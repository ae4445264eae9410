// Stand-in for Honor SystemUI's icon groups (the wifi_combo and mobile_combo views): a row whose
// visibility changes pass through View.setVisibility as the module hooks it.
package com.android.systemui.statusbar;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.systemui.Hooked;

public class StatusIconGroup extends LinearLayout {
    public StatusIconGroup(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setVisibility(int visibility) {
        Hooked.call(Hooked.SET_VISIBILITY, this, a -> { super.setVisibility((Integer) a[0]); return null; }, visibility);
    }
}
