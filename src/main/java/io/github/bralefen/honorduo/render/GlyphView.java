/*
 * Draws a TrioState through TrioRenderer at a height derived from a nominal dp size. onMeasure
 * picks the height from density, the capsule flag and the parent's limit, then derives width from
 * TrioGeometry.hostAspect. onDraw refreshes the state, clears the canvas, renders, and keeps
 * requesting frames while the outline animates.
 */
package io.github.bralefen.honorduo.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import io.github.bralefen.honorduo.model.TrioState;

import kotlin.math.MathKt;

/**
 * 按模块实物尺寸渲染 {@link TrioState} 的视图。
 *
 * <p>{@link io.github.bralefen.honorduo.model.TrioAppearance#animatesOutline} 决定是否需要驱动帧重绘。
 *
 * <p>宽度通过 {@link TrioGeometry#hostAspect} 由高度推出。
 */
public final class GlyphView extends View {

    @Deprecated
    public static final float NOMINAL_HEIGHT_DP = 17f;

    private static final Companion Companion = new Companion();

    private TrioState state;

    public GlyphView(Context context) {
        super(context);
        // Without this a plain View may skip onDraw, so nothing would render.
        setWillNotDraw(false);
        // 使用硬件层渲染。
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 不抢焦点、不响应点击。
        setClickable(false);
        setFocusable(false);
        // 对无障碍服务隐藏。
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public final TrioState getState() {
        return state;
    }

    /**
     * Only stores the reference; the new values appear on the next onDraw pass.
     */
    public final void setState(TrioState state) {
        this.state = state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TrioState s = state;
        if (s == null) return;
        // 总开关关闭时不渲染。
        if (!io.github.bralefen.honorduo.model.TrioConfig.get().enabled) return;
        if (getWidth() <= 0 || getHeight() <= 0) return;
        // 先刷新状态，再清空画布。
        s.refresh();
        // CLEAR mode wipes earlier pixels to transparent, so the previous frame does not show
        // under the new one.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Wi-Fi level is sent as -1 when wifiPresent is false.
        TrioRenderer.INSTANCE.drawInto(
            canvas,
            getWidth(),
            getHeight(),
            s.level,
            s.charging,
            s.quickCharging,
            s.powerSave,
            s.low,
            s.wifiPresent ? s.wifiLevel : -1,
            s.mobileLevel,
            s.slotLevels,
            s.mobileType,
            s.foreground(),
            io.github.bralefen.honorduo.model.TrioConfig.get(),
            false
        );
        // 需要动画时持续请求下一帧重绘。
        if (io.github.bralefen.honorduo.model.TrioConfig.appearance().animatesOutline(
                s.charging, s.level)) {
            // Each frame schedules the next, so the loop stops on the first onDraw where
            // animatesOutline is false or an early return fires.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Example: at density 2.0 the height is 34 px; with capsule on, 34*18/67.48 is about 9.07,
        // rounding to 9, so h becomes 43.
        int h = MathKt.roundToInt(density * NOMINAL_HEIGHT_DP);
        // capsule 模式下按 18/67.48 的比例加高。
        if (io.github.bralefen.honorduo.model.TrioConfig.appearance().capsule) {
            h += MathKt.roundToInt(h * 18f / 67.48f);
        }
        // A size of 0 keeps the computed height; a positive size caps it, so 40 turns 43 into 40.
        if (size > 0) h = Math.min(size, h);
        int w = MathKt.roundToInt(TrioGeometry.hostAspect(io.github.bralefen.honorduo.model.TrioConfig.appearance()) * h);
        // Width is kept at least 1 before resolveSize, which may still replace either value with
        // the parent's exact size.
        setMeasuredDimension(
            resolveSize(Math.max(1, w), widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        );
    }

    public static final class Companion {
        private Companion() {}
    }
}
