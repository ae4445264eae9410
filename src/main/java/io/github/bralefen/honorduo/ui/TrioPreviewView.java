/*
 * Renders a preview of the glyph for the drawing editor and maps taps on it back to zones. The
 * setters store settings, sample device state, colours and a single-part mode, and then
 * invalidate. onDraw fills the background and takes one branch: the stacked signal, one line of
 * text, the wifi icon, or the whole glyph with the highlighted zone's boxes over it. The whole
 * glyph is drawn inset by INSET of the short side. zoneAt and isBatteryRingAt map touches through
 * transform(), which uses the same inset and appearance, so hits line up with what is drawn. The
 * appearance is derived from the settings and must be rebuilt whenever they change.
 */
package io.github.bralefen.honorduo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import io.github.bralefen.honorduo.hook.ClockTicker;
import io.github.bralefen.honorduo.model.TrioAppearance;
import io.github.bralefen.honorduo.model.TrioSettings;
import io.github.bralefen.honorduo.render.TrioRenderer;
import io.github.bralefen.honorduo.render.TrioZones;

/**
 * The drawing editor's preview of the glyph (after {@link io.github.bralefen.honorduo.render.GlyphView}):
 * draws the given settings and sample state through {@link TrioRenderer#drawInto} in preview mode on its
 * own background, outlines the highlighted zone, and hit-tests zones and the battery ring the way it
 * draws them. It can instead draw a single part: the type label or stacked signal outside the ring, or
 * a ring part released from the ring (1 wifi, 5 type, 6 clock).
 */
public final class TrioPreviewView extends View {

    /** Margin around the glyph, as a fraction of the view's short side. */
    private static final float INSET = 0.06f;

    /**
     * Every draw step shares this paint. drawGlyph and drawText reset it before use, while the
     * background fill sets only its style and colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TrioSettings settings = TrioSettings.defaults();
    /**
     * Derived from settings. Drawing, zone boxes and hit tests all read it, so setSettings
     * rebuilds it whenever it replaces settings.
     */
    private TrioAppearance appearance = TrioAppearance.Companion.of(settings);
    private boolean outTypeOnly;
    private boolean outSignalOnly;
    /**
     * 0 means no single part. onDraw acts on 1, 5 and 6, and any other value falls through to the
     * whole glyph.
     */
    private int partOnly;
    private int previewBackground = Color.TRANSPARENT;
    private int foregroundColor = Color.BLACK;
    private TrioZones.Zone highlight;
    private int level = 64;
    private boolean charging;
    private boolean quickCharging;
    private boolean powerSave;
    private boolean low;
    private int wifiLevel = 3;
    private int mobileLevel = 4;
    private int[] slotLevels = new int[0];
    /**
     * May be null. onDraw turns null into an empty string, and an empty string draws no type text.
     */
    private String mobileType;

    public TrioPreviewView(Context context) {
        super(context);
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false);
    }

    public TrioSettings getSettings() {
        return settings;
    }

    public void setSettings(TrioSettings settings) {
        // Passing the same instance is a no-op, so a settings object changed in place and passed
        // again does not rebuild the appearance or redraw.
        if (settings == this.settings) return;
        this.settings = settings;
        appearance = TrioAppearance.Companion.of(settings);
        invalidate();
    }

    public boolean getOutTypeOnly() {
        return outTypeOnly;
    }

    public void setOutTypeOnly(boolean only) {
        outTypeOnly = only;
        invalidate();
    }

    public boolean getOutSignalOnly() {
        return outSignalOnly;
    }

    public void setOutSignalOnly(boolean only) {
        outSignalOnly = only;
        invalidate();
    }

    /** Draws only this ring part (1 wifi, 5 type, 6 clock); 0 draws the whole glyph. */
    public void setPartOnly(int part) {
        partOnly = part;
        invalidate();
    }

    public int getPreviewBackground() {
        return previewBackground;
    }

    public void setPreviewBackground(int color) {
        previewBackground = color;
        invalidate();
    }

    /** The colour the glyph is drawn in (the status bar's icon colour). */
    public void setForeground(int color) {
        foregroundColor = color;
        invalidate();
    }

    public TrioZones.Zone getHighlight() {
        return highlight;
    }

    public void setHighlight(TrioZones.Zone zone) {
        highlight = zone;
        invalidate();
    }

    /** The sample device state drawn; a slot level below 0 means no SIM in that slot. */
    public void setState(int level, boolean charging, boolean quickCharging, boolean powerSave, boolean low,
            int wifiLevel, int mobileLevel, int[] slotLevels, String mobileType) {
        this.level = level;
        this.charging = charging;
        this.quickCharging = quickCharging;
        this.powerSave = powerSave;
        this.low = low;
        this.wifiLevel = wifiLevel;
        this.mobileLevel = mobileLevel;
        // The array is stored as given, so writes made into it later show up at the next draw.
        this.slotLevels = slotLevels;
        this.mobileType = mobileType;
        invalidate();
    }

    /** The zone under a point of this view, or null. */
    public TrioZones.Zone zoneAt(float x, float y) {
        // Uses the same transform that places the highlight boxes, so a zone is found where its
        // box is drawn.
        return TrioZones.zoneAt(transform(), appearance, x, y);
    }

    /** Whether a point of this view lies on the ring's battery arc. */
    public boolean isBatteryRingAt(float x, float y) {
        float[] v = transform();
        // Gives false when there is no transform or when the appearance draws no ring.
        if (v == null || !appearance.ring) return false;
        // The ring is built from the same sample state the glyph is drawn with, so the arc tested
        // here is the one on screen.
        TrioAppearance.Ring ring = appearance.ring(level, charging, wifiLevel, mobileType, TrioRenderer.INSTANCE.sims(slotLevels, mobileLevel));
        return TrioZones.batteryRingAt(v, appearance, ring, x, y);
    }

    private float[] transform() {
        // Recomputed on every call from the current size and appearance, so it follows layout and
        // settings changes. Callers must handle a null result.
        return TrioZones.viewTransform(getWidth(), getHeight(), INSET, appearance);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with zero width or height draws nothing, not even the background.
        if (w <= 0 || h <= 0) return;
        // Only the view's own bounds: the canvas may reach past them, over the card's label.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(previewBackground);
        canvas.drawRect(0, 0, w, h, paint);
        String type = mobileType != null ? mobileType : "";
        // outSignalOnly takes priority over outTypeOnly and partOnly. Type-only mode and part 5
        // both draw the type label.
        if (outSignalOnly) {
            drawOutSignal(canvas, w, h, type);
        } else if (outTypeOnly || partOnly == 5) {
            drawText(canvas, type, w, h, settings.typeWeight);
        } else if (partOnly == 6) {
            // The clock text is read from ClockTicker at draw time, so it changes only when the
            // view is redrawn.
            drawText(canvas, ClockTicker.ringTime(), w, h, settings.clockWeight);
        } else if (partOnly == 1) {
            // Centred and sized to 0.6 of the short side: a 200 by 100 view draws it at (100, 50)
            // with size 60.
            TrioRenderer.INSTANCE.drawWifi(canvas, w / 2f, h / 2f, Math.min(w, h) * 0.6f, wifiLevel, foregroundColor, settings);
        } else {
            drawGlyph(canvas, w, h, type);
        }
    }

    private void drawGlyph(Canvas canvas, int w, int h, String type) {
        // Drawn into the same inner area that viewTransform maps touches through.
        float margin = Math.min(w, h) * INSET;
        // Example: w 200 and h 100 give a margin of 6 and an inner area of 188 by 88. A view too
        // small for its margins draws no glyph.
        int innerW = Math.round(w - 2f * margin);
        int innerH = Math.round(h - 2f * margin);
        if (innerW <= 0 || innerH <= 0) return;
        // save and restore keep this translation out of the highlight pass, which maps its boxes
        // into untranslated view coordinates.
        canvas.save();
        canvas.translate(margin, margin);
        TrioRenderer.INSTANCE.drawInto(canvas, innerW, innerH, level, charging, quickCharging, powerSave, low,
                wifiLevel, mobileLevel, slotLevels, type, foregroundColor, settings, true);
        canvas.restore();
        float[] v = transform();
        // Without a highlighted zone or a transform there is nothing more to draw.
        if (highlight == null || v == null) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x33 (51 of 255) gives a faint tint in the foreground colour.
        paint.setColor(withAlpha(foregroundColor, 0x33));
        float[] a = new float[2];
        float[] b = new float[2];
        // A zone can cover several boxes. Each box is mapped through the transform corner by
        // corner, from its first point pair to its second.
        for (float[] box : TrioZones.boxes(highlight, appearance)) {
            TrioZones.toView(v, box[0], box[1], a);
            TrioZones.toView(v, box[2], box[3], b);
            // The corner radius of 6 is multiplied by v[0], so it follows the transform.
            float r = 6f * v[0];
            canvas.drawRoundRect(new RectF(a[0], a[1], b[0], b[1]), r, r, paint);
        }
    }

    // The stacked signal as drawn outside the ring: half the view's height, centred.
    private void drawOutSignal(Canvas canvas, int w, int h, String type) {
        int[] levels = new int[2];
        // levels is an out-parameter: outSignalLevels writes the first and second level into it
        // from the sample state.
        TrioRenderer.INSTANCE.outSignalLevels(false, mobileLevel, slotLevels, 0, TrioRenderer.INSTANCE.sims(slotLevels, mobileLevel), levels);
        int first = levels[0];
        int second = levels[1];
        // At least 1 pixel high, because h / 2 is 0 when h is 1.
        int sh = Math.max(1, h / 2);
        // The width is clamped to the view's width. A negative second level is passed as false.
        int sw = Math.min(w, TrioRenderer.INSTANCE.outSignalWidth(sh, appearance, type, type, second >= 0));
        canvas.save();
        // Centres the block: a 300 by 100 view with sw 120 and sh 50 is translated by (90, 25).
        canvas.translate((w - sw) / 2f, (h - sh) / 2f);
        TrioRenderer.INSTANCE.drawOutSignal(canvas, sw, sh, first, second, foregroundColor, appearance, type, type);
        canvas.restore();
    }

    // One centred line of text, sized to the view's height and shrunk to its width.
    private void drawText(Canvas canvas, String text, int w, int h, int weight) {
        // An empty string, such as a null mobile type, leaves only the background.
        if (text.isEmpty()) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(foregroundColor);
        paint.setTypeface(TrioRenderer.INSTANCE.typefaceFor(weight));
        paint.setTextSize(h * 0.5f);
        float width = paint.measureText(text);
        // Shrinks the text so it fits 90% of the width. With h 100 the size starts at 50; if the
        // text then measures 120 in a 100-wide view, the size becomes 50 × 90 / 120 = 37.5.
        if (width > w * 0.9f) paint.setTextSize(paint.getTextSize() * w * 0.9f / width);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The text is measured again at its final size for horizontal centring. Ascent is
        // negative, so subtracting half of ascent plus descent puts the text's middle on h / 2:
        // with h 100, ascent -40 and descent 10 give a baseline of 50 + 15 = 65.
        canvas.drawText(text, (w - paint.measureText(text)) / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, paint);
    }

    private static int withAlpha(int color, int alpha) {
        // Keeps the colour's red, green and blue and replaces its alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
