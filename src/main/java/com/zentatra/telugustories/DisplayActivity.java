package com.zentatra.telugustories;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

/**
 * Shows one story taken from the launching intent's "title" and "story" extras, set in the
 * Ramabhadra font, under a banner AdView.
 */
public class DisplayActivity extends Activity implements h {
    TextViewEx storyView;
    String storyTitle;
    TextView titleView;
    Typeface typeface;
    ProgressBar progressBar;
    AdView adView;
    com.google.android.gms.ads.g interstitialAd;
    private com.facebook.ads.g facebookInterstitial;

    private void loadFacebookInterstitial() {

        facebookInterstitial = new com.facebook.ads.g(getApplicationContext(), "YOUR_FB_DISPLAY_INTERSTITIAL_ID");
        facebookInterstitial.a(this);
        facebookInterstitial.a();

    }


    private void loadAdMobAd() {
        c_2 adRequest = new c_2.a()
                .a();
        interstitialAd.a(adRequest);
    }

    @Override
    public void a(a_2 ad) {
        facebookInterstitial.c();

    }

    // When the Facebook interstitial fails, fall back to an AdMob interstitial
    @Override
    public void a(a_2 ad, c error) {


        // A new instance is built on every call, replacing whatever interstitialAd held before.
        interstitialAd = new com.google.android.gms.ads.g(this);
        interstitialAd.a(getResources().getString(R.string.inter_id));
        loadAdMobAd();
        // This listener is attached after loadAdMobAd() has already sent the request, and it calls
        // a() on whatever the field holds when b() runs.
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void b() {
                super.b();
                interstitialAd.a();

            }
        });
    }

    @Override
    public void b(a_2 ad) {

    }

    @Override
    public void c(a_2 ad) {

    }

    @Override
    public void d(a_2 ad) {

    }

    @Override
    public void e(a_2 ad) {

    }

    /**
     * Hides title and story behind the progress bar, fills both from the intent extras, then shows
     * them again. The background step always returns null.
     */
    class StoryLoader extends AsyncTask {
        @Override
        protected void onPreExecute() {
            titleView.setVisibility(View.INVISIBLE);
            storyView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected String loadStoryText(String... params) {
            // Views may only be changed on the UI thread, so the text is posted there rather than
            // set from doInBackground.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(getIntent().getStringExtra("title"));
                    storyView.setText(getIntent().getStringExtra("story"), true);
                }
            });

            return null;
        }

        protected void showStory(String s) {
            progressBar.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
            storyView.setVisibility(View.VISIBLE);
            // This calls AsyncTask's own onPostExecute, not the override below, so showStory is
            // not entered again.
            super.onPostExecute(s);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadStoryText((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showStory((String) o);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_display);
        loadFacebookInterstitial();
        progressBar = (ProgressBar) findViewById(R.id.pb);
        storyView = (TextViewEx) findViewById(R.id.story_des);
        titleView = (TextView) findViewById(R.id.story_title);
        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        storyView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        adView = (AdView) findViewById(R.id.adView);

        c_2 adRequest = new c_2.a().a();
        adView.a(adRequest);
        // The banner request is already sent, so it goes out even when the banner is then hidden.
        if (!com.zentatra.telugustories.AdHelper.canShowAds(getApplicationContext()))
            adView.setVisibility(View.GONE);
        storyTitle = getIntent().getStringExtra("title");
        new StoryLoader().execute(new String[]{""});
    }

    @Override
    public void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.b();

        }
        super.onDestroy();
    }
}
