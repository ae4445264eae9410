/*
 * Immutable pair recording which TrioZones part is being moved and the zone it was lifted from,
 * read back through its two getters.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.render.TrioZones;

final class ZoneMove {
    private final TrioZones.Part part;
    /** Zone the part was lifted from. */
    private final TrioZones.Zone from;

    public ZoneMove(TrioZones.Part part, TrioZones.Zone from) {
        this.part = part;
        this.from = from;
    }

    public final TrioZones.Zone getFrom() {
        return from;
    }

    public final TrioZones.Part getPart() {
        return part;
    }
}
