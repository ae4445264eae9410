package io.github.bralefen.honorduo.ui

import io.github.bralefen.honorduo.render.TrioZones

/** A part the drawing editor's zone picker put into a zone; placement feedback explains when it isn't the one shown. */
data class ZoneSelection(val zone: TrioZones.Zone, val part: TrioZones.Part)
