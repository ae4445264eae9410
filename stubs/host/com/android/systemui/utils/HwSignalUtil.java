// Stand-in for Honor SystemUI's older HwSignalUtil: the same job as HnSignalUtils, with a tint flag.
package com.android.systemui.utils;

import android.view.View;

import com.android.systemui.Hooked;

import java.lang.reflect.Method;

public class HwSignalUtil {
    private static final Method SET = Hooked.method(HwSignalUtil.class, "setIconForView", View.class, int.class, boolean.class);

    public void setIconForView(View view, int icon, boolean tinted) {
        Hooked.call(SET, this, a -> { HnSignalUtils.show((View) a[0], (Integer) a[1]); return null; }, view, icon, tinted);
    }
}
