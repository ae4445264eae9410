// Stand-in for Honor SystemUI's HwStatusBarBatteryView: the native battery icon, updated from the
// battery broadcast.
package com.android.systemui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.view.View;

import com.android.systemui.Hooked;

import java.lang.reflect.Method;

public class HwStatusBarBatteryView extends View {
    private static final Method FINISH = Hooked.method(HwStatusBarBatteryView.class, "onFinishInflate");
    private static final Method UPDATE = Hooked.method(HwStatusBarBatteryView.class, "onBatteryUpdate");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    private int tint = 0xFFFFFFFF;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            read(intent);
            onBatteryUpdate();
        }
    };

    public HwStatusBarBatteryView(Context context) {
        super(context);
    }

    private void read(Intent intent) {
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Override
    protected void onFinishInflate() {
        Hooked.call(FINISH, this, a -> { super.onFinishInflate(); return null; });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Intent sticky = getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) read(sticky);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /** Called on every battery change. */
    public void onBatteryUpdate() {
        Hooked.call(UPDATE, this, a -> { invalidate(); return null; });
    }

    public void setTint(int ink) {
        tint = ink;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        Hooked.call(Hooked.SET_VISIBILITY, this, a -> { super.setVisibility((Integer) a[0]); return null; }, visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(26 * d), Math.round(13 * d));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getHeight() * 0.2f;
        paint.setColor(tint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getHeight() * 0.1f);
        canvas.drawRoundRect(1, 1, w, getHeight() - 1, 4, 4, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w + 1, getHeight() * 0.3f, getWidth(), getHeight() * 0.7f, paint);
        canvas.drawRect(3, 3, 3 + (w - 6) * level / 100f, getHeight() - 3, paint);
    }
}
