/*
 * Three tabs, each pairing a label string resource with the singleton Route it carries.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SettingsTab {
   Layout(R.string.tab_layout, Route.Layout.INSTANCE),
   Settings(R.string.tab_settings, Route.Settings.INSTANCE),
   About(R.string.about_title, Route.About.INSTANCE);

   /**
    * Keeps declaration order, so index 0 is Layout, 1 Settings and 2 About.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int labelRes;
   private final Route route;

   private SettingsTab(int labelRes, Route route) {
      this.labelRes = labelRes;
      this.route = route;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }

   public final Route getRoute() {
      return this.route;
   }
}
