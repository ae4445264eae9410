/*
 * Six fixed preview presets, each pairing a label string resource and a battery level with
 * charging, quick charging, power save and low flags, a wifi level and per-slot levels. Every
 * entry goes through the mask constructor, which swaps in defaults for masked arguments before the
 * private constructor stores them. The getters only return the stored values.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntriesKt;

public enum PreviewScene {
   Normal(R.string.drawing_scene_normal, 64, false, false, false, false, 0, (int[])null, 252, (DefaultConstructorMarker)null),
   Charging(R.string.drawing_scene_charging, 88, true, false, false, false, 0, (int[])null, 248, (DefaultConstructorMarker)null),
   QuickCharging(R.string.drawing_scene_quick, 88, true, true, false, false, 0, (int[])null, 240, (DefaultConstructorMarker)null),
   Low(R.string.drawing_scene_low, 24, false, false, true, true, 0, (int[])null, 204, (DefaultConstructorMarker)null),
   Critical(R.string.drawing_scene_critical, 12, false, false, false, true, 0, (int[])null, 220, (DefaultConstructorMarker)null),
   NoWifi(R.string.drawing_scene_no_wifi, 79, false, false, false, false, -1, (int[])null, 188, (DefaultConstructorMarker)null);

   /**
    * Lists the six constants in declaration order, Normal first and NoWifi last.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final boolean charging;
   private final int labelRes;
   private final int level;
   private final boolean low;
   private final boolean powerSave;
   private final boolean quickCharging;
   private final int[] slotLevels;
   private final int wifiLevel;

   // Uses the default for each argument whose bit is set in mask
   PreviewScene(int labelRes, int level, boolean charging, boolean quickCharging, boolean powerSave, boolean low, int wifiLevel, int[] slotLevels, int mask, DefaultConstructorMarker marker) {
      // Bit 4 resets charging, 8 quickCharging, 16 powerSave and 32 low; 64 sets wifiLevel to 3
      // and 128 sets slotLevels to null. labelRes and level are always taken as passed. Normal's
      // 252 (4+8+16+32+64+128) gives all defaults. Low's 204 leaves bits 16 and 32 clear, so its
      // true powerSave and low values survive. NoWifi's 188 clears bit 64 to keep wifiLevel -1.
      this(labelRes, level, (mask & 4) != 0 ? false : charging, (mask & 8) != 0 ? false : quickCharging, (mask & 16) != 0 ? false : powerSave,
            (mask & 32) != 0 ? false : low, (mask & 64) != 0 ? 3 : wifiLevel, (mask & 128) != 0 ? null : slotLevels);
   }

   private PreviewScene(int labelRes, int level, boolean charging, boolean quickCharging, boolean powerSave, boolean low, int wifiLevel, int[] slotLevels) {
      this.labelRes = labelRes;
      this.level = level;
      this.charging = charging;
      this.quickCharging = quickCharging;
      this.powerSave = powerSave;
      this.low = low;
      this.wifiLevel = wifiLevel;
      this.slotLevels = slotLevels;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final boolean getCharging() {
      return this.charging;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }

   public final int getLevel() {
      return this.level;
   }

   public final boolean getLow() {
      return this.low;
   }

   public final boolean getPowerSave() {
      return this.powerSave;
   }

   public final boolean getQuickCharging() {
      return this.quickCharging;
   }

   /**
    * Every entry's mask includes 128, so this returns null for all six presets.
    */
   public final int[] getSlotLevels() {
      return this.slotLevels;
   }

   /**
    * 3 for every preset except NoWifi, which keeps -1.
    */
   public final int getWifiLevel() {
      return this.wifiLevel;
   }
}
