// Stand-in for Honor SystemUI's status bar layout: builds the view tree the module hooks, with
// SystemUI's ids, and finishes its inflation.
package com.android.systemui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.systemui.battery.HwStatusBarBatteryView;
import com.android.systemui.statusbar.HwStatusbarContents;
import com.android.systemui.statusbar.HwSystemIcons;
import com.android.systemui.statusbar.SignalUnitNormalView;
import com.android.systemui.statusbar.StatusIconGroup;
import com.android.systemui.statusbar.phone.HnPhoneStatusBarAnimController;
import com.android.systemui.time.HwStatusBarClock;
import com.android.systemui.utils.HnSignalUtils;
import com.android.systemui.utils.HwSignalUtil;

import java.lang.reflect.Method;

public final class StandInStatusBar {
    public final Context context;
    public final int height;
    public final HwStatusbarContents contents;
    public final LinearLayout operator;
    public final LinearLayout clockHost;
    public final HwStatusBarClock clock;
    public final LinearLayout iconArea;
    public final HwSystemIcons row;
    public final LinearLayout statusIcons;
    public final StatusIconGroup wifiCombo;
    public final ImageView wifiIcon;
    public final StatusIconGroup mobileCombo;
    public final SignalUnitNormalView card;
    public final LinearLayout batteryHost;
    public final HwStatusBarBatteryView battery;
    public final HnSignalUtils signalUtils = new HnSignalUtils();
    public final HwSignalUtil classicSignalUtil = new HwSignalUtil();
    public final HnPhoneStatusBarAnimController animController = new HnPhoneStatusBarAnimController();

    /** Inflates the bar in SystemUI's context made from base. */
    public StandInStatusBar(Context base) {
        context = HostResources.context(base);
        Resources res = context.getResources();
        int dp = Math.round(res.getDisplayMetrics().density);
        int barId = res.getIdentifier("status_bar_height", "dimen", "android");
        height = barId != 0 ? res.getDimensionPixelSize(barId) : 24 * dp;

        contents = new HwStatusbarContents(context);
        contents.setGravity(Gravity.CENTER_VERTICAL);
        contents.setPadding(6 * dp, 0, 6 * dp, 0);
        operator = group(contents, "operator_name_container", LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView carrier = new TextView(context);
        carrier.setText("Carrier");
        carrier.setTextSize(12f);
        operator.addView(carrier);
        clockHost = group(contents, null, LinearLayout.LayoutParams.WRAP_CONTENT);
        clockHost.setPadding(4 * dp, 0, 0, 0);
        clock = new HwStatusBarClock(context);
        clock.setId(HostResources.id("id", "clock"));
        clockHost.addView(clock);
        iconArea = group(contents, "system_icon_area", 0);
        ((LinearLayout.LayoutParams) iconArea.getLayoutParams()).weight = 1f;
        iconArea.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        row = new HwSystemIcons(context);
        iconArea.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        statusIcons = group(row, "statusIcons", LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView bluetooth = new ImageView(context);
        bluetooth.setImageDrawable(new IconDrawable(res, HostResources.id("drawable", "stat_sys_bluetooth")));
        statusIcons.addView(bluetooth, new LinearLayout.LayoutParams(14 * dp, 14 * dp));
        LinearLayout networkIcons = group(row, "network_area_icons", LinearLayout.LayoutParams.WRAP_CONTENT);
        wifiCombo = new StatusIconGroup(context);
        wifiCombo.setId(HostResources.id("id", "wifi_combo"));
        networkIcons.addView(wifiCombo);
        wifiIcon = new ImageView(context);
        wifiCombo.addView(wifiIcon, new LinearLayout.LayoutParams(14 * dp, 14 * dp));
        mobileCombo = new StatusIconGroup(context);
        mobileCombo.setId(HostResources.id("id", "mobile_combo"));
        networkIcons.addView(mobileCombo);
        card = new SignalUnitNormalView(context);
        mobileCombo.addView(card);
        card.mMobileSignal.setLayoutParams(new LinearLayout.LayoutParams(14 * dp, 14 * dp));
        card.mMobileType.setLayoutParams(new LinearLayout.LayoutParams(14 * dp, 14 * dp));
        batteryHost = group(row, null, LinearLayout.LayoutParams.WRAP_CONTENT);
        batteryHost.setGravity(Gravity.CENTER_VERTICAL);
        battery = new HwStatusBarBatteryView(context);
        battery.setId(HostResources.id("id", "battery"));
        batteryHost.addView(battery);
        // Views built in code get no onFinishInflate call from Android. Without this step the
        // hooked onFinishInflate methods, such as the battery view's, would never run.
        finishInflate(contents);
        contents.setIconTint(0xFFFFFFFF);
    }

    private LinearLayout group(ViewGroup parent, String id, int width) {
        LinearLayout g = new LinearLayout(context);
        g.setGravity(Gravity.CENTER_VERTICAL);
        if (id != null) g.setId(HostResources.id("id", id));
        parent.addView(g, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        return g;
    }

    /** The drawable id SystemUI has under that name. */
    public int icon(String name) {
        return HostResources.id("drawable", name);
    }

    // As LayoutInflater does: children first, then their parent.
    private static void finishInflate(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) finishInflate(((ViewGroup) view).getChildAt(i));
        }
        try {
            Method m = View.class.getDeclaredMethod("onFinishInflate");
            m.setAccessible(true);
            m.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
