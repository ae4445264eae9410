// Stand-in for Honor SystemUI's SignalUnitNormalView: one SIM card's signal icon and network type.
package com.android.systemui.statusbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.systemui.HostResources;
import com.android.systemui.Hooked;
import com.android.systemui.IconDrawable;

import java.lang.reflect.Method;
import java.util.function.IntFunction;

public class SignalUnitNormalView extends LinearLayout {
    private static final Method UPDATE = Hooked.method(SignalUnitNormalView.class, "updateView", View.class, int.class);

    public final ImageView mMobileSignal;
    public View mMobileType;
    public int mMobileStrengthId;

    public SignalUnitNormalView(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        mMobileType = new ImageView(context);
        mMobileType.setId(HostResources.id("id", "mobile_type"));
        mMobileSignal = new ImageView(context);
        mMobileSignal.setId(HostResources.id("id", "mobile_signal"));
        addView(mMobileType);
        addView(mMobileSignal);
    }

    /** Shows an icon on one of the card's views; 0 hides it. */
    public void updateView(View view, int icon) {
        Hooked.call(UPDATE, this, a -> {
            View v = (View) a[0];
            int id = (Integer) a[1];
            setIcon(this, v, id, i -> i == 0 ? null : new IconDrawable(getResources(), i));
            // The card's own views are plain ImageViews, so hiding them here skips the
            // setVisibility hook a device would run.
            v.setVisibility(id == 0 ? GONE : VISIBLE);
            return null;
        }, view, icon);
    }

    /** Puts the icon made from id on an image view and, when the view is the card's signal view, records the id. */
    public static void setIcon(SignalUnitNormalView card, View view, int id, IntFunction<Drawable> icon) {
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(icon.apply(id));
        if (card != null && view == card.mMobileSignal) card.mMobileStrengthId = id;
    }
}
