// Stand-in for Honor SystemUI's HwStatusbarContents: the status bar's content row; it tints every
// icon and text in it with the bar's ink.
package com.android.systemui.statusbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.systemui.Hooked;
import com.android.systemui.battery.HwStatusBarBatteryView;

import java.lang.reflect.Method;

public class HwStatusbarContents extends LinearLayout {
    private static final Method ATTACH = Hooked.method(HwStatusbarContents.class, "onAttachedToWindow");
    private static final Method TINT = Hooked.method(HwStatusbarContents.class, "refreshTint");

    int mCurrentPaddingLeft;
    int mCurrentPaddingRight;
    private int mTint = 0xFFFFFFFF;

    public HwStatusbarContents(Context context) {
        super(context);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        mCurrentPaddingLeft = left;
        mCurrentPaddingRight = right;
    }

    @Override
    protected void onAttachedToWindow() {
        Hooked.call(ATTACH, this, a -> { super.onAttachedToWindow(); return null; });
    }

    /** Light ink on a dark bar, dark ink on a light one. */
    public void setIconTint(int ink) {
        mTint = ink;
        refreshTint();
    }

    public void refreshTint() {
        Hooked.call(TINT, this, a -> { tint(this); return null; });
    }

    private void tint(View v) {
        if (v instanceof TextView) ((TextView) v).setTextColor(mTint);
        if (v instanceof ImageView) ((ImageView) v).setColorFilter(mTint);
        if (v instanceof HwStatusBarBatteryView) ((HwStatusBarBatteryView) v).setTint(mTint);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tint(((ViewGroup) v).getChildAt(i));
    }
}
