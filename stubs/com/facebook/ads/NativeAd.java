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
public class NativeAd implements Ad {
    private final String id;
    private AdListener listener;

    public NativeAd(Context context, String id) {
        this.id = id;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(0xFF7B1FA2);
    }

    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    public String getAdBody() {
        return "Sample ad text";
    }

    public void registerViewForInteraction(View view) {
        // Clicks only log; the real SDK reports them to onAdClicked.
        view.setOnClickListener(v -> Log.i("Ads", "native ad clicked: " + id));
    }
}
