// Stand-in for Honor SystemUI's HwStatusBarClock: the status-bar clock text.
package com.android.systemui.time;

import android.content.Context;
import android.widget.TextView;

import com.android.systemui.Hooked;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;

public class HwStatusBarClock extends TextView {
    private static final Method ATTACH = Hooked.method(HwStatusBarClock.class, "onAttachedToWindow");

    public HwStatusBarClock(Context context) {
        super(context);
        setTextSize(14f);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onAttachedToWindow() {
        Hooked.call(ATTACH, this, a -> {
            super.onAttachedToWindow();
            updateClock();
            return null;
        });
    }

    public void updateClock() {
        Calendar now = Calendar.getInstance();
        setText(String.format(Locale.US, "%d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
    }

    @Override
    public void setVisibility(int visibility) {
        Hooked.call(Hooked.SET_VISIBILITY, this, a -> { super.setVisibility((Integer) a[0]); return null; }, visibility);
    }
}
