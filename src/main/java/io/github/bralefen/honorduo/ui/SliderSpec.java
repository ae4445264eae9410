/*
 * Immutable description of one slider. It holds the slider's geometry group and zone part, and an
 * integer range from min to max with a step. It also holds callbacks that read and write the value
 * and pick the title, summary and enabled state, plus an optional suffix and the editor part that
 * owns it. The mask constructor fills in defaults and forwards to the full constructor, which only
 * stores. The getters return the stored values and callbacks unchanged.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.model.TrioAppearance;
import io.github.bralefen.honorduo.render.TrioZones;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.q3;
import kotlin.jvm.functions.Function2;

public final class SliderSpec {
   public static final int $stable = 0;
   private final GeometryGroup group;
   private final TrioSettingsPart editorOwner;
   private final Function1 enabled;
   private final int max;
   private final Function1 maxFor;
   private final int min;
   private final TrioZones.Part part;
   private final Function1 read;
   private final int step;
   private final String suffix;
   private final Function1 summaryRes;
   private final Function1 titleRes;
   private final Function2 write;

   // Uses the default for each argument whose bit is set in mask; the default maxFor always yields max
   public SliderSpec(GeometryGroup group, TrioZones.Part part, int min, int max, Function1 maxFor, Function1 read, Function2 write, Function1 titleRes, Function1 summaryRes, Function1 enabled, int step, String suffix, TrioSettingsPart editorOwner, int mask, DefaultConstructorMarker marker) {
      // Only bits 16, 1024, 2048 and 4096 are checked: 16 replaces maxFor with a q3 built from
      // max, 1024 sets step to 1, 2048 sets suffix to null and 4096 sets editorOwner to
      // Appearance. All other arguments pass through as given. With mask 3072 (1024+2048), for
      // example, step becomes 1 and suffix null, while maxFor and editorOwner are the ones passed.
      this(group, part, min, max, (mask & 16) != 0 ? new q3(max, (byte)21) : maxFor, read, write, titleRes, summaryRes, enabled,
            (mask & 1024) != 0 ? 1 : step, (mask & 2048) != 0 ? null : suffix,
            (mask & 4096) != 0 ? TrioSettingsPart.Appearance : editorOwner);
   }

   public SliderSpec(GeometryGroup group, TrioZones.Part part, int min, int max, Function1 maxFor, Function1 read, Function2 write, Function1 titleRes, Function1 summaryRes, Function1 enabled, int step, String suffix, TrioSettingsPart editorOwner) {
      this.group = group;
      this.part = part;
      this.min = min;
      this.max = max;
      this.maxFor = maxFor;
      this.read = read;
      this.write = write;
      this.titleRes = titleRes;
      this.summaryRes = summaryRes;
      this.enabled = enabled;
      this.step = step;
      this.suffix = suffix;
      this.editorOwner = editorOwner;
   }

   /**
    * Returns value and ignores the appearance, so (12, any appearance) yields 12.
    */
   private static final int _init_$lambda$0(int value, TrioAppearance appearance) {
      return value;
   }

   /**
    * Public bridge to the private body above, giving the same constant result.
    */
   public static int constantValue$lambda$0(int value, TrioAppearance appearance) {
      return _init_$lambda$0(value, appearance);
   }

   public final TrioSettingsPart getEditorOwner() {
      return this.editorOwner;
   }

   public final Function1 getEnabled() {
      return this.enabled;
   }

   public final GeometryGroup getGroup() {
      return this.group;
   }

   public final int getMax() {
      return this.max;
   }

   public final Function1 getMaxFor() {
      return this.maxFor;
   }

   public final int getMin() {
      return this.min;
   }

   public final TrioZones.Part getPart() {
      return this.part;
   }

   public final Function1 getRead() {
      return this.read;
   }

   public final int getStep() {
      return this.step;
   }

   public final String getSuffix() {
      return this.suffix;
   }

   public final Function1 getSummaryRes() {
      return this.summaryRes;
   }

   public final Function1 getTitleRes() {
      return this.titleRes;
   }

   public final Function2 getWrite() {
      return this.write;
   }
}
