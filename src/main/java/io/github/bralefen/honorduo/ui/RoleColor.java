/*
 * Seven color roles, each carrying only the string resource for its title.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoleColor {
   Low(R.string.color_low_title),
   Charging(R.string.color_charging_title),
   Critical(R.string.color_critical_title),
   HighTemp(R.string.color_high_temp_title),
   ClockWeekday(R.string.color_clock_weekday_title),
   ClockDate(R.string.color_clock_date_title),
   ClockLunar(R.string.color_clock_lunar_title);

   /**
    * Keeps declaration order, Low first and ClockLunar last, so anything iterating getEntries sees
    * the roles in that order.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int labelRes;

   private RoleColor(int labelRes) {
      this.labelRes = labelRes;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }
}
