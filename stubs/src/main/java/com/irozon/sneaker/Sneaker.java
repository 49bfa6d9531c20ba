// Stand-in for the Sneaker library (com.irozon.sneaker.Sneaker): sneakError() shows the message as a red
// banner with white text at the top of the activity's content view, and removes it after the duration.
package com.irozon.sneaker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Sneaker {
    private final Activity activity;
    private String message = "";
    private int duration = 3000;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public Sneaker setMessage(String message) {
        this.message = message;
        return this;
    }

    public Sneaker setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void sneakError() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView banner = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding, padding, padding);
        banner.setBackgroundColor(Color.RED);
        banner.setTextColor(Color.WHITE);
        banner.setText(message);
        content.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(() -> content.removeView(banner), duration);
    }
}
