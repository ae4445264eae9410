package io.github.bralefen.honorduo.render;

import io.github.bralefen.honorduo.model.Prefs;
import io.github.bralefen.honorduo.model.TrioAppearance;
import io.github.bralefen.honorduo.model.TrioSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.math.MathKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

// The Trio zone model: zone boxes, hit tests, part codes and the placement moves.
public final class TrioZones {

    private TrioZones() {}

    /** The three stacked zones of a trio widget. */
    public enum Zone { TOP, CENTRE, BOTTOM }

    /** Every piece that can sit in a zone. */
    public enum Part { BOLT, WIFI, MOBILE, VALUE, TYPE, SIM_1, SIM_2, CLOCK, POWER, TEMP, RUNNING, FPS }

    /**
     * Inset is capped at 40% of the short side per edge, leaving at least 20% of it inside.
     */
    public static final float MAX_INSET = 0.4f;

    // The rect layout's two vertical seams
    private static final float RECT_SEAM_LEFT = 18.2f;
    private static final float RECT_SEAM_RIGHT = 101.8f;

    // Where each zone's box closes top-over-bottom.
    private static final float RING_TOP_BOTTOM = 38f;
    private static final float RECT_TOP_BOTTOM = 48.5f;
    private static final float RING_CENTRE_BOTTOM = 86f;
    private static final float RECT_CENTRE_BOTTOM = 96f;

    // Probe state used when asking which part a candidate layout shows in a zone.
    private static final int ASSIGN_LEVEL = 79;
    private static final int ASSIGN_WIFI_LEVEL = 3;
    private static final String ASSIGN_TYPE = "5G";

    /** A placement result: the rearranged {@link TrioSettings} + how many fields it changed. */
    public static final class Assignment {
        public final TrioSettings settings;
        public final int changes;
        public Assignment(TrioSettings settings, int changes) { this.settings = settings; this.changes = changes; }
    }

    // ---------- Zone boxes ----------

    /** The zone boxes of a live appearance; capsules get boxes around the capsule's interior. */
    public static float[][] boxes(Zone z, TrioAppearance a) {
        if (!a.capsule) return boxes(z, a.rect);
        // Half-stroke expansion each side, pinned top y -13.24 and x widened by 1.
        float s = a.ringStroke * 0.53f;
        // TOP reaches above the design box, to y -13.24.
        float centreTop = TrioGeometry.capInteriorTop(s);
        float centreBot = TrioGeometry.capInteriorBottom(s);
        float plan = a.capsuleRight();
        float caps = TrioGeometry.capPairRight(a);
        float topY = -13.24f;
        float leftX = TrioGeometry.capLeftFor(plan, caps) + (0.5f * s) - 1f;
        float rightX = plan + (0.5f * s) + 1f;
        float dotsBot = 74.24f;
        switch (z) {
            case TOP:    return new float[][] {{ leftX, topY, rightX, centreTop }};
            case CENTRE: return new float[][] {{ TrioGeometry.capInteriorLeft(s),
                    centreTop, rightX, centreBot }};
            case BOTTOM: return new float[][] {{ leftX, centreBot, rightX, dotsBot }};
            default: throw new AssertionError();
        }
    }

    /** Settings used in editable mode; returned unchanged. */
    public static TrioSettings editableRingSettings(TrioSettings s, int level, boolean charging,
            int netStrength, String mobileType, int simState) {
        return s;
    }

    /** Whether a point lies in any of the zone's boxes. */
    public static boolean inZone(Zone z, boolean rect, float x, float y) {
        for (float[] b : boxes(z, rect))
            if (inside(b, x, y)) return true;
        return false;
    }

    /** The zone under a view point (ring or rect boxes). */
    public static Zone zoneAt(float[] view, boolean rect, float touchX, float touchY) {
        if (view == null || view.length < 3) return null;
        if (view[0] <= 0f) return null;
        // view is {scale, offsetX, offsetY}; this undoes toView to get design coordinates.
        float x = (touchX - view[1]) / view[0];
        float y = (touchY - view[2]) / view[0];
        // Bounds are inclusive, so a point on a shared edge belongs to the zone that comes first
        // in TOP, CENTRE, BOTTOM order. In the ring layout y = 38 is TOP.
        for (Zone z : Zone.values())
            if (inZone(z, rect, x, y)) return z;
        return null;
    }

    /** The zone under a view point, using the appearance's own boxes (capsule aware). */
    public static Zone zoneAt(float[] view, TrioAppearance ap, float touchX, float touchY) {
        if (ap == null || view == null || view.length < 3 || view[0] <= 0f) return null;
        float x = (touchX - view[1]) / view[0];
        float y = (touchY - view[2]) / view[0];
        for (Zone z : Zone.values())
            for (float[] b : boxes(z, ap)) {
                if (inside(b, x, y)) return z;
            }
        return null;
    }

    /** The zone boxes for the ring layout, or for the rect layout when {@code rect}. */
    public static float[][] boxes(Zone z, boolean rect) {
        if (rect) {
            switch (z) {
                case TOP:    return new float[][] {{ RECT_SEAM_LEFT, 0, RECT_SEAM_RIGHT, RECT_TOP_BOTTOM }};
                case CENTRE: return new float[][] {{ RECT_SEAM_LEFT, RECT_TOP_BOTTOM,
                        RECT_SEAM_RIGHT, RECT_CENTRE_BOTTOM }};
                // Rect BOTTOM is the two side strips outside the seams plus the dots strip under
                // the centre box.
                case BOTTOM: return new float[][] {
                        { 0, 0, RECT_SEAM_LEFT, 120 },              // left side
                        { RECT_SEAM_RIGHT, 0, 120, 120 },           // right side
                        { RECT_SEAM_LEFT, RECT_CENTRE_BOTTOM, RECT_SEAM_RIGHT, 120 }  // dots
                };
                default: throw new AssertionError();
            }
        }
        switch (z) {
            case TOP:     return new float[][] {{ 0, 0, 120, RING_TOP_BOTTOM }};
            case CENTRE:  return new float[][] {{ 0, RING_TOP_BOTTOM, 120, RING_CENTRE_BOTTOM }};
            case BOTTOM:  return new float[][] {{ 0, RING_CENTRE_BOTTOM, 120, 120 }};
            default: throw new AssertionError();
        }
    }

    /** Whether a point lies in the box {left, top, right, bottom}. */
    private static boolean inside(float[] b, float x, float y) {
        // Inclusive on all four sides.
        return x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3];
    }

    // ---------- Part codes ----------

    /** Int code for a {@link Part}; {@code null} encodes as 0. */
    public static int encodePart(Part part) {
        if (part == null) return 0;
        switch (part) {
            case WIFI: return 1;
            case MOBILE: return 2;
            case SIM_1: return 7;
            case SIM_2: return 8;
            case VALUE: return 3;
            case BOLT: return 4;
            case TYPE: return 5;
            case CLOCK: return 6;
            case POWER: return 9;
            case TEMP: return 10;
            case RUNNING: return 11;
            case FPS: return 12;
            default: throw new AssertionError();
        }
    }

    /** Inverse of {@link #encodePart}; unknown codes → {@code null}. */
    public static Part decodePart(int code) {
        switch (code) {
            case 1: return Part.WIFI;
            case 2: return Part.MOBILE;
            case 3: return Part.VALUE;
            case 4: return Part.BOLT;
            case 5: return Part.TYPE;
            case 6: return Part.CLOCK;
            case 7: return Part.SIM_1;
            case 8: return Part.SIM_2;
            case 9: return Part.POWER;
            case 10: return Part.TEMP;
            case 11: return Part.RUNNING;
            case 12: return Part.FPS;
            // 0 and any code above 12 decode to null.
            default: return null;
        }
    }

    /** Signal-row membership for a piece. */
    public static boolean isSignalRow(Part part) {
        return part != null && Prefs.isSignalRow(encodePart(part));
    }

    public static boolean accepts(Zone zone, Part part, TrioSettings s) {
        // Only trioStyle 0 restricts placement; other styles, or a null settings or part, accept
        // everything.
        if (s == null || part == null || s.trioStyle != 0) return true;
        return ringAccepts(zone, part);
    }

    /** Styles other than rect (trioStyle 1) place pieces into ring zone slots. */
    public static boolean hasSlots(TrioSettings s) {
        return s != null && s.trioStyle != 1;
    }

    /** Placement choices for a zone: the ring choices for slot styles, the candidate probe otherwise. */
    public static List<Part> placementChoices(Zone zone, TrioSettings s, int level) {
        if (hasSlots(s)) return ringChoices(zone);
        // s must not be null here, since the style is read directly.
        return choices(zone, s.trioStyle == 1, s, level);
    }

    /** Places a piece in a zone, choosing the rect or ring layout from the style. */
    public static Assignment place(Zone tz, Part piece, TrioSettings s, int charge) {
        if (s == null || tz == null) return null;
        // charge is passed on as assign's level argument.
        return assign(tz, s.trioStyle == 1, piece, s, charge);
    }

    /**
     * The settings that put {@code part} into {@code zone} ({@code null} = leave it empty).
     * Slot styles place the piece directly; otherwise every candidate toggle combination is
     * probed and the one with the fewest changes (then the fewest hidden parts) wins.
     */
    public static Assignment assign(Zone zone, boolean rect, Part part, TrioSettings s, int level) {
        if (s == null) return null;
        if (!accepts(zone, part, s)) return null;
        if (hasSlots(s)) {
            TrioSettings placed = withPiece(s, zone.ordinal(), part);
            // On slot styles the probe is skipped; changes counts a ringZones edit as one field
            // plus each toggle that withPiece flipped.
            return new Assignment(placed, distance(s, placed));
        }
        Assignment best = null;
        for (TrioSettings candidate : candidates(s, zone)) {
            if (satisfies(candidate, zone, part)) best = better(best, candidate, s);
        }
        // Null when no candidate shows the part in the zone.
        return best;
    }

    private static Assignment better(Assignment best, TrioSettings candidate, TrioSettings base) {
        int d = distance(base, candidate);
        if (best == null) return new Assignment(candidate, d);
        // Fewer changes wins first; on equal changes fewer hidden parts wins. On a full tie the
        // earlier candidate is kept, so loop order in candidates decides.
        if (d != best.changes) {
            if (d < best.changes) return new Assignment(candidate, d);
        } else if (hidden(candidate) < hidden(best.settings)) {
            return new Assignment(candidate, d);
        }
        return best;
    }

    /** Every combination of the toggles that may change for a zone. */
    private static List<TrioSettings> candidates(TrioSettings s, Zone zone) {
        List<TrioSettings> result = new ArrayList<>();
        boolean[] both = {false, true};
        // The loops below give at most 2·2·2·2·3·2·2·2 = 384 candidates and at least 64. Style 2
        // keeps valueCentred fixed, type mode 2 is only offered when it is already set, and
        // showMobile only varies for BOTTOM.
        boolean[] centredOptions = s.trioStyle == 2 ? new boolean[] {s.valueCentred} : both;
        int[] typeModes = s.mobileTypeMode == 2 ? new int[] {0, 1, 2} : new int[] {0, 1};
        boolean[] mobileOptions = zone == Zone.BOTTOM ? both : new boolean[] {s.showMobile};
        for (boolean wifi : both)
            for (boolean value : both)
                for (boolean centred : centredOptions)
                    for (boolean bolt : both)
                        for (int typeMode : typeModes)
                            for (boolean mobile : mobileOptions)
                                for (boolean sim1 : both)
                                    for (boolean sim2 : both) {
                                        // Each candidate is a copy, so s itself is never modified
                                        // by probing.
                                        TrioSettings c = s.copy();
                                        c.showWifi = wifi;
                                        c.showValue = value;
                                        c.valueCentred = centred;
                                        c.showBolt = bolt;
                                        c.mobileTypeMode = typeMode;
                                        c.showMobile = mobile;
                                        c.showSim1 = sim1;
                                        c.showSim2 = sim2;
                                        result.add(c);
                                    }
        return result;
    }

    /** Whether the candidate shows {@code part} in the zone ({@code null}: shows nothing there). */
    private static boolean satisfies(TrioSettings s, Zone zone, Part part) {
        // BOLT is probed with charging on; every other part is probed with charging off.
        if (part == Part.BOLT) {
            return occupantOf(s, zone, ASSIGN_LEVEL, true, ASSIGN_WIFI_LEVEL) == Part.BOLT;
        }
        if (part == null) {
            // An empty zone must stay empty in all four probes: charging on and off, each at wifi
            // level -1 and at ASSIGN_WIFI_LEVEL.
            for (int wifiLevel : new int[] {-1, ASSIGN_WIFI_LEVEL}) {
                if (occupantOf(s, zone, ASSIGN_LEVEL, true, wifiLevel) != null
                        || occupantOf(s, zone, ASSIGN_LEVEL, false, wifiLevel) != null) return false;
            }
            return true;
        }
        return occupantOf(s, zone, ASSIGN_LEVEL, false, ASSIGN_WIFI_LEVEL) == part;
    }

    private static Part occupantOf(TrioSettings s, Zone zone, int level, boolean charging, int wifiLevel) {
        // Probes always use ASSIGN_TYPE and sim state 1, whatever the device currently reports.
        return occupant(zone, TrioAppearance.Companion.of(s), level, charging, wifiLevel, ASSIGN_TYPE, 1);
    }

    // ---------- Occupancy ----------

    /** The piece a rect layout shows in a zone. */
    public static Part occupant(Zone zone, TrioAppearance a, TrioAppearance.Rect rect) {
        if (a == null || rect == null) return null;
        switch (zone) {
            case TOP:
                // TOP shows one piece, chosen in the order bolt, then wifi, then type.
                if (rect.bolt) return Part.BOLT;
                if (rect.wifi) return Part.WIFI;
                if (rect.type) return Part.TYPE;
                return null;
            case CENTRE: return rect.value ? Part.VALUE : null;
            case BOTTOM: return rect.dots ? Part.MOBILE : null;
            default: throw new AssertionError();
        }
    }

    /** The piece a ring layout shows in a zone. */
    public static Part occupant(Zone zone, TrioAppearance a, TrioAppearance.Ring ring) {
        if (a == null || ring == null) return null;
        return decodePart(ring.parts[zone.ordinal()]);
    }

    /** The piece a capsule layout shows in a zone; the dots count as MOBILE. */
    public static Part occupant(Zone zone, TrioAppearance a, TrioAppearance.Capsule capsule) {
        if (a == null || capsule == null) return null;
        // The dots take the zone before any coded part.
        if (capsule.dotsIn(zone)) return Part.MOBILE;
        return decodePart(capsule.parts[zone.ordinal()]);
    }

    /** The piece shown in a zone for the given device state, whatever the layout. */
    public static Part occupant(Zone zone, TrioAppearance a, int level, boolean charging,
            int wifiLevel, String mobileType, int simState) {
        if (a == null) return null;
        // Capsule is checked before rect, so a capsule appearance never uses the rect path.
        if (a.capsule) return occupant(zone, a, a.capsule(level, charging, wifiLevel, mobileType, simState));
        if (a.rect) return occupant(zone, a, a.rect(level, charging, wifiLevel, mobileType, simState));
        return occupant(zone, a, a.ring(level, charging, wifiLevel, mobileType, simState));
    }

    // ---------- Ring ----------

    /** Hit-test the ring's battery arc at a view point under the transform. */
    public static boolean batteryRingAt(float[] v, TrioAppearance a, TrioAppearance.Ring r,
            float x, float y) {
        if (v == null || v.length < 3 || v[0] <= 0f || a == null || !a.ring || r == null)
            return false;
        // The arc is centred at (59.5, 61.487152) in design units with radius 51.5; a point is on
        // the arc when its distance from that centre is within half of the band. Half is at least
        // 5, so stroke 4 gives 5 and stroke 8 gives 6.
        double ox = (x - v[1]) / v[0] - 59.5f;
        double oy = (y - v[2]) / v[0] - 61.487152f;
        double half = Math.max(5f, a.ringStroke * 0.5f + 2f);
        double radius = 51.5;
        if (Math.abs(Math.hypot(ox, oy) - radius) > half) return false;
        double tolerance = Math.toDegrees(Math.atan2(half, radius));
        float sweep = r.sweep();
        float start = r.arcStart();
        // Angle is measured from the arc start and folded into [0, 360). A point just before the
        // start wraps to negative: with tolerance about 5.55° (atan2(5, 51.5)), a raw 357° becomes
        // -3° and still hits.
        double angle = (Math.toDegrees(Math.atan2(oy, ox)) - start + 360) % 360;
        if (angle > 360 - tolerance) angle -= 360;
        if (angle < -tolerance || angle > sweep + tolerance) return false;
        double t = angle / sweep;
        double tolT = tolerance / sweep;
        // Equal gap bounds mean the arc has no gap. Otherwise t is a fraction of the sweep, and
        // points strictly inside the gap (shrunk by the tolerance at each end) miss.
        return r.gapStart() == r.gapEnd()
                || t <= r.gapStart() + tolT || t >= r.gapEnd() - tolT;
    }

    /** The parts that {@link #assign} can place in {@code zone}. */
    public static List<Part> choices(Zone zone, boolean rect, TrioSettings s, int level) {
        if (s == null) return java.util.Collections.emptyList();
        List<Part> result = new ArrayList<>();
        // Runs a full assign per part, so on probe styles this is up to 12 × 384 candidates, each
        // with up to four occupancy probes.
        for (Part p : Part.values())
            if (assign(zone, rect, p, s, level) != null) result.add(p);
        return result;
    }

    /** Number of placement fields that differ between two settings. */
    private static int distance(TrioSettings a, TrioSettings b) {
        int n = 0;
        // ringZones counts as one change however many entries differ.
        if (!ArraysKt.contentDeepEquals(a.ringZones, b.ringZones)) n++;
        if (a.showWifi != b.showWifi) n++;
        if (a.showMobile != b.showMobile) n++;
        if (a.showValue != b.showValue) n++;
        if (a.showBolt != b.showBolt) n++;
        if (a.showSim1 != b.showSim1) n++;
        if (a.showSim2 != b.showSim2) n++;
        if (a.valueCentred != b.valueCentred) n++;
        if (a.mobileTypeMode != b.mobileTypeMode) n++;
        return n;
    }

    /** Every part except MOBILE. */
    public static List<Part> placeableParts() {
        List<Part> result = new ArrayList<>();
        for (Part p : Part.values()) if (p != Part.MOBILE) result.add(p);
        return result;
    }

    /** Number of parts the settings hide. */
    private static int hidden(TrioSettings s) {
        int n = 0;
        if (!s.showWifi) n++;
        if (!s.showMobile) n++;
        if (!s.showValue) n++;
        if (s.mobileTypeMode == 0) n++;
        if (!s.showSim1) n++;
        if (!s.showSim2) n++;
        return n;
    }

    /** Whether a ring zone may hold this piece ({@code null} zone or part: always). */
    public static boolean ringAccepts(Zone zone, Part part) {
        return zone == null || part == null
                || Prefs.zoneAccepts(zone.ordinal(), encodePart(part));
    }

    /** Ring placement choices: the placeable parts the zone accepts. */
    public static List<Part> ringChoices(Zone zone) {
        return placeableParts().stream().filter(p -> ringAccepts(zone, p))
                .collect(Collectors.toList());
    }

    /** Maps a ring-space point into view space. */
    public static boolean toView(float[] v, float ringX, float ringY, float[] out) {
        if (v == null || v.length < 3 || out == null || out.length < 2 || v[0] <= 0f) return false;
        // Example: scale 2, offset (10, 20) maps (30, 40) to (70, 100); zoneAt applies the
        // inverse.
        out[0] = ringX * v[0] + v[1];
        out[1] = ringY * v[0] + v[2];
        return true;
    }

    /** The {scale, offsetX, offsetY} transform for a view inset by a fraction of its short side. */
    public static float[] viewTransform(int width, int height, float inset, TrioAppearance a) {
        if (width <= 0 || height <= 0 || a == null) return null;
        float clamped = RangesKt.coerceIn(inset, 0f, MAX_INSET);
        // Example: 400×300 with inset 0.1 gives margin 30 and an inner 340×240. An inset of 0.5
        // clamps to 0.4, so margin 120 and inner 160×60.
        float margin = Math.min(width, height) * clamped;
        float twice = 2f * margin;
        int innerWidth = MathKt.roundToInt(width - twice);
        int innerHeight = MathKt.roundToInt(height - twice);
        // A view small enough to round an inner side to zero yields null.
        if (innerWidth <= 0 || innerHeight <= 0) return null;
        float[] v = new float[3];
        if (!TrioRenderer.INSTANCE.designTransform(innerWidth, innerHeight, a, v)) return null;
        // The design transform is for the inner area, so the margin is added back to both offsets.
        v[1] += margin;
        v[2] += margin;
        return v;
    }

    /** Swaps the item at {@code fromPos} of {@code ringZones[zoneIndex]} with the one
     *  {@code delta} slots away. No-op when either position is out of range. */
    public static TrioSettings moveWithin(TrioSettings s, int zoneIndex, int fromPos, int delta) {
        if (zoneIndex < 0 || zoneIndex >= 3) return s;
        // Zones are copied so the caller's arrays are not swapped in place.
        int[][] zones = TrioSettings.Companion.copyZones(s.ringZones);
        int[] z = zones[zoneIndex];
        int to = fromPos + delta;
        // A no-op returns the same instance rather than a copy. Toggles need no update because
        // zone membership is unchanged.
        if (fromPos < 0 || fromPos >= z.length || to < 0 || to >= z.length) return s;
        int held = z[fromPos];
        z[fromPos] = z[to];
        z[to] = held;
        TrioSettings r = s.copy();
        r.ringZones = zones;
        return r;
    }

    /** The settings with the item at {@code pos} of {@code ringZones[zoneIndex]} removed;
     *  wifi/value/bolt toggles follow the zones. Out-of-range positions are a no-op. */
    public static TrioSettings withoutAt(TrioSettings s, int zoneIndex, int pos) {
        if (zoneIndex < 0 || zoneIndex >= 3 || pos < 0
                || pos >= s.ringZones[zoneIndex].length) return s;
        TrioSettings r = s.copy();
        int[][] src = TrioSettings.Companion.copyZones(s.ringZones);
        List<Integer> keep = new ArrayList<>();
        int i = 0;
        for (int code : s.ringZones[zoneIndex]) if (i++ != pos) keep.add(code);
        src[zoneIndex] = CollectionsKt.toIntArray(keep);
        r.ringZones = src;
        // Toggles are recomputed from what remains. If the same code still sits at another
        // position, its toggle stays on. showMobile is left as it was.
        r.showWifi = any(src, 1);
        r.showValue = any(src, 3);
        r.showBolt = any(src, 4);
        return r;
    }

    /** The settings with {@code piece} moved to the front of {@code ringZones[targetZoneIndex]},
     *  removed from every other spot; a {@code null} piece clears the zone. Wifi/value/bolt
     *  toggles follow the zones, and a mobile or SIM piece turns on {@code showMobile}. */
    public static TrioSettings withPiece(TrioSettings s, int targetZoneIndex, Part piece) {
        if (targetZoneIndex < 0 || targetZoneIndex >= 3) return s;
        // Rejected pieces return s unchanged.
        if (!accepts(Zone.values()[targetZoneIndex], piece, s)) return s;
        TrioSettings r = s.copy();
        int code = encodePart(piece);
        // Clearing leaves the wifi/value/bolt/mobile toggles at their previous values.
        if (code == 0) {
            // No piece: empty the target zone.
            int[][] cleared = TrioSettings.Companion.copyZones(s.ringZones);
            cleared[targetZoneIndex] = new int[0];
            r.ringZones = cleared;
            return r;
        }
        List<List<Integer>> rest = new ArrayList<>(3);
        for (int z = 0; z < 3; z++) {
            List<Integer> kept = new ArrayList<>();
            // Stripping the code everywhere, including the target zone, keeps each code in at most
            // one place after the front insert.
            for (int p : s.ringZones[z]) if (p != code) kept.add(p);
            rest.add(kept);
        }
        rest.get(targetZoneIndex).add(0, code);
        int[][] zones = new int[3][];
        for (int z = 0; z < 3; z++) zones[z] = CollectionsKt.toIntArray(rest.get(z));
        r.ringZones = zones;
        r.showWifi = any(zones, 1);
        r.showValue = any(zones, 3);
        r.showBolt = any(zones, 4);
        // showMobile is only ever switched on here, never off.
        if (any(zones, 2) || any(zones, 7) || any(zones, 8)) r.showMobile = true;
        return r;
    }

    /** Whether any zone holds the code. */
    private static boolean any(int[][] zones, int value) {
        for (int[] arr : zones) if (ArraysKt.contains(arr, value)) return true;
        return false;
    }

}
