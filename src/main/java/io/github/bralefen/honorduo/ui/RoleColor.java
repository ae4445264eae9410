package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import unnamed.a20;
import unnamed.zr;

/**
 * Each role pairs with the string resource of its title; entries is built once from values(), in
 * declaration order.
 */
public enum RoleColor {
   Low(R.string.color_low_title),
   Charging(R.string.color_charging_title),
   Critical(R.string.color_critical_title),
   HighTemp(R.string.color_high_temp_title),
   ClockWeekday(R.string.color_clock_weekday_title),
   ClockDate(R.string.color_clock_date_title),
   ClockLunar(R.string.color_clock_lunar_title);

   private static final a20 entries = zr.z(values());
   private final int labelRes;

   private RoleColor(int labelRes) {
      this.labelRes = labelRes;
   }

   public static a20 getEntries() {
      return entries;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }
}
