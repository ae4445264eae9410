// Stand-in for Honor SystemUI's HnSignalUtils: puts a Wi-Fi or mobile icon on its view.
package com.android.systemui.utils;

import android.view.View;

import com.android.systemui.Hooked;
import com.android.systemui.IconDrawable;
import com.android.systemui.statusbar.SignalUnitNormalView;

import java.lang.reflect.Method;

public class HnSignalUtils {
    private static final Method SET = Hooked.method(HnSignalUtils.class, "setIconForView", View.class, int.class);

    public void setIconForView(View view, int icon) {
        Hooked.call(SET, this, a -> { show((View) a[0], (Integer) a[1]); return null; }, view, icon);
    }

    static void show(View view, int icon) {
        SignalUnitNormalView card = view.getParent() instanceof SignalUnitNormalView ? (SignalUnitNormalView) view.getParent() : null;
        SignalUnitNormalView.setIcon(card, view, icon, i -> new IconDrawable(view.getResources(), i));
    }
}
