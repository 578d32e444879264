package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.view.View;

/**
 * Stand-in for the Facebook ad SDK, which no registry serves: a native ad. It asks no network: a
 * load reports loaded on the main looper with placeholder words and a solid colour icon.
 */
public class k implements a_2 {
    private final String id;
    private d listener;

    public k(Context context, String id) {
        this.id = id;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a(this);
        });
    }

    /** The title. */
    public String f() {
        return "Sample ad";
    }

    /** The call-to-action text. */
    public String g() {
        return "Open";
    }

    /** The icon. */
    public Drawable d() {
        return new ColorDrawable(0xFF7B1FA2);
    }

    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    /** The body text. */
    public String e() {
        return "Sample ad text";
    }

    /** Registers the ad's view for clicks. */
    public void a(View view) {
        view.setOnClickListener(v -> Log.i("Ads", "native ad clicked: " + id));
    }
}
