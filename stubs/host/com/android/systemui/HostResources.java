// Stand-in for SystemUI's own resources (Honor SystemUI, com.android.systemui): the view ids and
// status icons the module looks up by name, answered on top of the running app's resources.
package com.android.systemui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

public final class HostResources extends Resources {
    public static final String PACKAGE = "com.android.systemui";
    private static final String[] IDS = {
            "wifi_combo", "mobile_combo", "battery", "clock", "mobile_signal", "mobile_type",
            "operator_name_container", "system_icon_area", "statusIcons", "network_area_icons",
    };
    private static final String[] DRAWABLES = {
            "stat_sys_wifi_signal_0", "stat_sys_wifi_signal_1", "stat_sys_wifi_signal_2",
            "stat_sys_wifi_signal_3", "stat_sys_wifi_signal_4", "stat_sys_wifi_signal_null",
            "stat_sys_signal_0", "stat_sys_signal_1", "stat_sys_signal_2", "stat_sys_signal_3",
            "stat_sys_signal_4", "stat_sys_signal_null", "stat_sys_data_5g", "stat_sys_data_4g",
            "stat_sys_data_4g_plus", "stat_sys_data_lte", "stat_sys_bluetooth",
    };
    private static final Map<String, Integer> BY_NAME = new HashMap<>();
    private static final Map<Integer, String> BY_ID = new HashMap<>();

    static {
        // Package 0x7e is unused by the app and the framework.
        for (int i = 0; i < IDS.length; i++) put("id", IDS[i], 0x7e010000 + i);
        for (int i = 0; i < DRAWABLES.length; i++) put("drawable", DRAWABLES[i], 0x7e020000 + i);
    }

    private static void put(String type, String name, int id) {
        BY_NAME.put(type + "/" + name, id);
        BY_ID.put(id, name);
    }

    /** The id of one of SystemUI's names, as getIdentifier answers it. */
    public static int id(String type, String name) {
        Integer id = BY_NAME.get(type + "/" + name);
        // An unknown name throws here, where Resources.getIdentifier would return 0.
        if (id == null) throw new IllegalArgumentException(type + "/" + name);
        return id;
    }

    @SuppressWarnings("deprecation")
    public HostResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        Integer id = PACKAGE.equals(defPackage) ? BY_NAME.get(defType + "/" + name) : null;
        return id != null ? id : super.getIdentifier(name, defType, defPackage);
    }

    @Override
    public String getResourceEntryName(int resid) {
        String name = BY_ID.get(resid);
        return name != null ? name : super.getResourceEntryName(resid);
    }

    /** SystemUI's context: its package name and resources. */
    public static Context context(Context base) {
        HostResources res = new HostResources(base.getResources());
        return new ContextWrapper(base) {
            @Override public Resources getResources() { return res; }

            @Override public String getPackageName() { return PACKAGE; }
        };
    }
}
