/*
 * Home menu with three tappable areas: one opens the story list in MainActivity, one shares a Play
 * Store link through a chooser, and one opens the app's store page. onCreate requests a Facebook
 * interstitial that is shown as soon as it loads. It also requests a Facebook native ad that is
 * inflated into native_ad_container on load, and an AdMob banner. Pressing back opens a dialog to
 * rate, cancel, or exit; exit sends the user to the launcher and kills the process. onDestroy
 * releases the interstitial.
 */
package com.zentatra.telugustories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class HomeScreen extends Activity implements InterstitialAdListener {

    LinearLayout startLayout, shareLayout, rateLayout;
    /**
     * Both fields end up pointing at the same R.id.native_ad_container view (see loadNativeAd and
     * onCreate).
     */
    RelativeLayout adContainer, nativeAdContainer;
    NativeAd nativeAd;
    LinearLayout nativeAdView;
    /**
     * Created once, on the first native ad load; later loads reuse it.
     */
    AdChoicesView adChoicesView;
    TextView firstLabel, secondLabel, thirdLabel;
    private InterstitialAd interstitialAd;

    private void loadInterstitial() {


        // Its listener is this activity, so the onAdLoaded and onError overrides below belong to
        // this interstitial.
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();

    }

    void loadNativeAd() {
        // The container is looked up before the request and again in the callback, so the callback
        // never depends on this assignment.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_AD_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the one now held in nativeAd are dropped, so a
                // late result from a replaced request is ignored.
                if (ad != nativeAd) {
                    return;
                }
                nativeAdContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly exactly once per load.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                // Fetches the ad's icon image into the ImageView through the Audience Network
                // helper.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAd.getAdBody();

                nativeAdMedia.setNativeAd(nativeAd);


                // The guard keeps a second AdChoicesView from being added on a later load.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    ((LinearLayout) nativeAdView.findViewById(R.id.ad_choice_view)).addView(adChoicesView);

                }


                // Registers the inflated unit so the SDK tracks impressions and handles taps on
                // it.
                nativeAd.registerViewForInteraction(nativeAdView);

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

// Initiate a request to load an ad.
        nativeAd.loadAd();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown as soon as loading finishes, with no further condition.
        interstitialAd.show();

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * super is never called, so back never closes this screen directly; only the dialog buttons
     * act.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Rate This App  ?");
        builder.setCancelable(true);
        builder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Opens the app's listing through the market scheme, built from the
                        // package name.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }
                });
        builder.setNegativeButton("Exit",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        // Exit first brings the launcher to the front as a new task, then kills
                        // this app's own process, so no activity of the app is left running.
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Both ad requests start before the labels and click areas are wired up.
        loadInterstitial();
        loadNativeAd();
        adContainer = findViewById(R.id.native_ad_container);
        firstLabel = findViewById(R.id.tv1);
        secondLabel = findViewById(R.id.tv2);
        thirdLabel = findViewById(R.id.tv3);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Unlike the other activities, this banner is not checked against AdHelper.canShowAds.
        adView.loadAd(adRequest);

        // One typeface instance is loaded from assets and shared by all three labels.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        firstLabel.setTypeface(typeface);
        secondLabel.setTypeface(typeface);
        thirdLabel.setTypeface(typeface);

        startLayout = findViewById(R.id.start);
        shareLayout = findViewById(R.id.share);
        rateLayout = findViewById(R.id.rate);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explicit intent built on the application context; a new MainActivity instance is
                // started on each tap.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/*");
                // The title extra carries only the app name; the text extra adds a newline and the
                // store listing address built from getPackageName().
                String message = "Telugu Stories";
                sendIntent.putExtra(Intent.EXTRA_TITLE, message);
                message = message + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(sendIntent, "share"));
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial; the native ad and the banner are left alone here.
        if (interstitialAd != null) {
            interstitialAd.destroy();

        }
        super.onDestroy();
    }
}
