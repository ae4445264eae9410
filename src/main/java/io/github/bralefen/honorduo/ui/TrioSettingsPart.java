package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;
import io.github.bralefen.honorduo.render.TrioZones;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Entries of the trio settings screen. An entry without a {@link TrioZones.Part} ({@code part} is null)
 * is a section heading; {@code labelRes} is the string resource shown for the entry.
 */
public enum TrioSettingsPart {
    Appearance(null, R.string.drawing_part_appearance),
    Battery(null, R.string.drawing_part_battery),
    Readouts(null, R.string.perf_pair_title),
    Wifi(TrioZones.Part.WIFI, R.string.show_wifi_title),
    Mobile(TrioZones.Part.MOBILE, R.string.show_mobile_title),
    Value(TrioZones.Part.VALUE, R.string.show_value_title),
    Bolt(TrioZones.Part.BOLT, R.string.show_bolt_title),
    Type(TrioZones.Part.TYPE, R.string.show_mobile_type_title),
    Clock(TrioZones.Part.CLOCK, R.string.drawing_occupant_clock);

    /**
     * Built once when the enum loads, so getEntries returns the same list on every call instead of
     * a fresh values() array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The zone part this entry configures, or null for a section heading. */
    private final TrioZones.Part part;
    /** String resource of the entry's label. */
    private final int labelRes;

    TrioSettingsPart(TrioZones.Part part, int labelRes) {
        this.part = part;
        this.labelRes = labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final TrioZones.Part getPart() {
        return part;
    }

    public static final Companion Companion = new Companion();

    /** {@link Companion#of} as Kotlin callers reach it, {@code TrioSettingsPart.of(part)}. */
    public static TrioSettingsPart of(TrioZones.Part sourcePart) {
        return Companion.of(sourcePart);
    }

    public static final class Companion {
        /** Maps a zone part to its settings entry: null gives null, either SIM part gives {@link TrioSettingsPart#Mobile},
         * any other part gives the entry holding that part, or null if there is none. */
        public final TrioSettingsPart of(TrioZones.Part sourcePart) {
            // Without the null case a switch on null would throw NullPointerException; here null
            // just gives null.
            return sourcePart == null ? null : switch (sourcePart) {
                // No entry holds SIM_1 or SIM_2, so both go to the one Mobile entry instead of
                // falling through to null.
                case SIM_1, SIM_2 -> Mobile;
                default -> {
                    // Linear scan in declaration order; the first entry whose part matches wins.
                    // Heading entries hold null and never match, since null was handled above.
                    Iterator iterator = TrioSettingsPart.getEntries().iterator();
                    while (iterator.hasNext()) {
                        TrioSettingsPart entry = (TrioSettingsPart) iterator.next();
                        if (entry.getPart() == sourcePart) {
                            yield entry;
                        }
                    }
                    yield null;
                }
            };
        }

        private Companion() {
        }
    }
}
