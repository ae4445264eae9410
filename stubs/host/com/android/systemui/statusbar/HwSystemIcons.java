// Stand-in for Honor SystemUI's HwSystemIcons: the status-bar row holding the status, network and
// battery icons; it dims the icons under the capsule (pill) while one is shown.
package com.android.systemui.statusbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.systemui.HostResources;
import com.android.systemui.Hooked;

import java.lang.reflect.Method;

public class HwSystemIcons extends LinearLayout {
    private static final Method FINISH = Hooked.method(HwSystemIcons.class, "onFinishInflate");
    private static final Method LAYOUT = Hooked.method(HwSystemIcons.class, "onLayout",
            boolean.class, int.class, int.class, int.class, int.class);
    private static final Method ATTACH = Hooked.method(HwSystemIcons.class, "onAttachedToWindow");
    private static final Method DETACH = Hooked.method(HwSystemIcons.class, "onDetachedFromWindow");
    private static final Method ALPHA = Hooked.method(HwSystemIcons.class, "updateIconsAlpha");
    private static final Method CAPSULE = Hooked.method(HwSystemIcons.class, "setCapsuleArea",
            int.class, boolean.class, int.class, int.class, int.class);
    private static final Method COLORED = Hooked.method(HwSystemIcons.class, "setColoredCapsuleArea",
            int.class, int.class, boolean.class);

    int mCapsuleRight;
    boolean mIsCapsuleShown;
    boolean mIsColoredCapsuleShown;

    public HwSystemIcons(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        Hooked.call(FINISH, this, a -> { super.onFinishInflate(); return null; });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Hooked.call(LAYOUT, this, a -> {
            super.onLayout((Boolean) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3], (Integer) a[4]);
            return null;
        }, changed, l, t, r, b);
    }

    @Override
    protected void onAttachedToWindow() {
        Hooked.call(ATTACH, this, a -> { super.onAttachedToWindow(); return null; });
    }

    @Override
    protected void onDetachedFromWindow() {
        Hooked.call(DETACH, this, a -> { super.onDetachedFromWindow(); return null; });
    }

    /** While a capsule shows, every status and network icon is dimmed to 0, else shown at 1. */
    public void updateIconsAlpha() {
        Hooked.call(ALPHA, this, a -> {
            float alpha = mIsCapsuleShown || mIsColoredCapsuleShown ? 0f : 1f;
            for (String name : new String[] {"statusIcons", "network_area_icons"}) {
                View group = findViewById(HostResources.id("id", name));
                if (!(group instanceof ViewGroup)) continue;
                for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) ((ViewGroup) group).getChildAt(i).setAlpha(alpha);
            }
            return null;
        });
    }

    public void setCapsuleArea(int left, boolean shown, int right, int top, int bottom) {
        Hooked.call(CAPSULE, this, a -> {
            mIsCapsuleShown = (Boolean) a[1];
            mCapsuleRight = (Integer) a[2];
            updateIconsAlpha();
            return null;
        }, left, shown, right, top, bottom);
    }

    public void setColoredCapsuleArea(int left, int right, boolean shown) {
        Hooked.call(COLORED, this, a -> {
            mCapsuleRight = (Integer) a[1];
            mIsColoredCapsuleShown = (Boolean) a[2];
            updateIconsAlpha();
            return null;
        }, left, right, shown);
    }
}
