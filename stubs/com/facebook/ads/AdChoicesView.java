package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Facebook ad SDK, which no registry serves: the ad choices view. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad) {
        // Ignores the ad, unlike the real view.
        super(context);
        setText("AdChoices");
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0xFF455A64);
    }
}
