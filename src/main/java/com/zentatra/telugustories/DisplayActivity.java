/*
 * Shows one story, taken from the "title" and "story" extras of the launching Intent, in the
 * Ramabhadra font while ads run around it. onCreate starts a Facebook interstitial load and an
 * AdMob banner, then runs StoryLoader. StoryLoader hides both text views behind a progress bar,
 * posts the extras onto the views from its worker thread, and swaps visibility back in
 * onPostExecute. The activity is its own interstitial listener: a loaded ad is shown at once, and
 * a failed one is replaced by an AdMob interstitial. onDestroy releases the Facebook interstitial.
 */
package com.zentatra.telugustories;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class DisplayActivity extends Activity implements InterstitialAdListener {
    TextViewEx storyView;
    String storyTitle;
    TextView titleView;
    Typeface typeface;
    ProgressBar progressBar;
    AdView adView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    private void loadFacebookInterstitial() {

        // Built on the application context with this activity as listener, so onAdLoaded and
        // onError below receive this ad's events.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FB_DISPLAY_INTERSTITIAL_ID");
        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();

    }


    private void loadAdMobAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown as soon as loading finishes, so it can cover the story whenever the load
        // completes.
        facebookInterstitial.show();

    }

    // When the Facebook interstitial fails, fall back to an AdMob interstitial
    @Override
    public void onError(Ad ad, AdError error) {


        // Each error callback builds a fresh AdMob interstitial and replaces whatever the field
        // held before.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));
        loadAdMobAd();
        // This listener is attached after loadAdMobAd() has already sent the request, and it calls
        // show() on whatever the field holds when onAdLoaded() runs.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();

            }
        });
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

    class StoryLoader extends AsyncTask {
        @Override
        protected void onPreExecute() {
            // The views stay hidden until showStory runs in onPostExecute.
            titleView.setVisibility(View.INVISIBLE);
            storyView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected String loadStoryText(String... params) {
            // doInBackground runs off the UI thread, so the setText calls are posted to it; this
            // post is queued before the task's result, so the text is in place before showStory
            // reveals the views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(getIntent().getStringExtra("title"));
                    // Passing true switches TextViewEx to its own justified drawing instead of the
                    // default TextView drawing.
                    storyView.setText(getIntent().getStringExtra("story"), true);
                }
            });

            return null;
        }

        protected void showStory(String s) {
            progressBar.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
            storyView.setVisibility(View.VISIBLE);
            // Calls the AsyncTask base method, not the onPostExecute override below, so there is
            // no loop back into showStory.
            super.onPostExecute(s);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast works because execute was handed a String[] array, which arrives here as
            // the Object[] varargs array.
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
        progressBar = findViewById(R.id.pb);
        storyView = findViewById(R.id.story_des);
        titleView = findViewById(R.id.story_title);
        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        storyView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner request was already sent above; this only removes the view from the layout.
        if (!AdHelper.canShowAds(getApplicationContext()))
            adView.setVisibility(View.GONE);
        storyTitle = getIntent().getStringExtra("title");
        // The single empty-string parameter is ignored by loadStoryText.
        new StoryLoader().execute(new String[]{""});
    }

    @Override
    public void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();

        }
        super.onDestroy();
    }
}
