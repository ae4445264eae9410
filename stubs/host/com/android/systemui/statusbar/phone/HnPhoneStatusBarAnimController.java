// Stand-in for Honor SystemUI's HnPhoneStatusBarAnimController: sets the pivots of the status-bar
// views before their show/hide animation.
package com.android.systemui.statusbar.phone;

import android.view.View;
import android.view.ViewGroup;

import com.android.systemui.Hooked;

import java.lang.reflect.Method;

public class HnPhoneStatusBarAnimController {
    private static final Method PIVOT = Hooked.method(HnPhoneStatusBarAnimController.class, "setPivotXY",
            ViewGroup.class, ViewGroup.class, boolean.class);

    int mOperatorViewWidth;

    public void setOperatorViewWidth(int width) {
        mOperatorViewWidth = width;
    }

    /** Pivots each animated child on its own left edge, vertically centred. */
    public void setPivotXY(ViewGroup animated, ViewGroup contents, boolean operatorShown) {
        Hooked.call(PIVOT, this, a -> {
            ViewGroup group = (ViewGroup) a[0];
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                child.setPivotX(0f);
                child.setPivotY(child.getHeight() / 2f);
            }
            return null;
        }, animated, contents, operatorShown);
    }
}
