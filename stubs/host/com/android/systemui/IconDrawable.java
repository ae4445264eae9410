// Stand-in for SystemUI's status icons (Honor SystemUI): a drawable that knows its resource id and
// draws bars for a level or the network type, from the icon's name.
package com.android.systemui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class IconDrawable extends Drawable {
    /** The icon's resource id, which the module reads back. */
    public int iconId;
    private final String name;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(Resources res, int iconId) {
        this.iconId = iconId;
        this.name = res.getResourceEntryName(iconId);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (name.startsWith("stat_sys_data_")) {
            paint.setTextSize(b.height() * 0.7f);
            String t = name.substring("stat_sys_data_".length()).replace("_plus", "+").toUpperCase();
            canvas.drawText(t, b.left, b.bottom - b.height() * 0.2f, paint);
            return;
        }
        char last = name.charAt(name.length() - 1);
        if (!name.contains("signal")) {
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.height() * 0.3f, paint);
            return;
        }
        int level = Character.isDigit(last) ? last - '0' : 0;
        float w = b.width() / 4f;
        for (int i = 0; i < 4; i++) {
            paint.setAlpha(i < level ? 255 : 80);
            canvas.drawRect(b.left + w * i + 1, b.bottom - b.height() * (i + 1) / 4f, b.left + w * (i + 1) - 1, b.bottom, paint);
        }
        paint.setAlpha(255);
    }

    @Override public int getIntrinsicWidth() { return 36; }

    @Override public int getIntrinsicHeight() { return 36; }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
