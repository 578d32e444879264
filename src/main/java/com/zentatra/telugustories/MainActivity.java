/*
 * Lists story titles loaded from a native library as JSON and opens DisplayActivity with the
 * chosen title and story text. The static block loads native-lib before any instance exists.
 * StoryLoadTask parses stringFromJNI's output on a worker thread into two parallel lists, titles
 * and stories, which share indexes. Its onPostExecute builds a StoryAdapter over titles, and a
 * click reads both lists at the clicked position. Ads work as in DisplayActivity: a Facebook
 * interstitial falls back to AdMob on error, and the banner is hidden when AdHelper.canShowAds
 * returns false.
 */
package com.zentatra.telugustories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements InterstitialAdListener {

    ListView storyList;
    /**
     * Parallel to stories: index i of each list holds one story's title and body; both lists are
     * replaced together in loadStories.
     */
    ArrayList<String> titles;
    ArrayList<String> stories;
    StoryAdapter adapter;
    Typeface typeface;
    AdView adView;
    InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    static {
        // Runs once when the class is initialised; stringFromJNI cannot be called until this
        // library is loaded.
        System.loadLibrary("native-lib");
    }

    // Returns the stories as a JSON array of {title, story} objects
    public native String stringFromJNI();

    private void loadFacebookInterstitial() {

        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_ID");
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

        // Shown immediately on load, which may happen while the list is still loading.
        facebookInterstitial.show();
    }

    // When the Facebook interstitial fails, fall back to an AdMob interstitial
    @Override
    public void onError(Ad ad, AdError error) {

        // The fallback AdMob interstitial uses the inter_id string resource as its unit id and
        // replaces any earlier one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));
        loadAdMobAd();
        interstitialAd.setAdListener(new AdListener() {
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

    class StoryAdapter extends BaseAdapter {

        LayoutInflater inflater = null;
        /**
         * Reassigned on every getView call and used only within that call, so the shared field
         * holds no state between rows.
         */
        ViewHolder holder;

        public StoryAdapter() {
            inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // titles must already be non-null here, so the adapter is only built after loadStories
            // has run.
            Log.d("Size", titles.size() + "");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int i) {
            // Item and id are unused; the click listener indexes titles and stories by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated and its holder built only when no recycled view is given; the
            // typeface is set once per inflated row, and recycled rows reuse it through the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.titleView = view.findViewById(R.id.tittle);
                holder.titleView.setTypeface(typeface);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();
            holder.titleView.setText(titles.get(i));
            return view;
        }

        class ViewHolder {
            public TextView titleView;
        }
    }

    class StoryLoadTask extends AsyncTask {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String loadStories(String... params) {
            // Replaces the worker thread's StrictMode policy with one that permits every
            // operation.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Fresh lists are built on the worker thread; the adapter sees them only after
            // onPostExecute.
            titles = new ArrayList<>();
            stories = new ArrayList<>();
            // Any exception while parsing ends the loop silently, keeping the entries added before
            // it.
            try {
                JSONArray storyArray = new JSONArray(stringFromJNI());
                for (int i = 0; i <= storyArray.length(); i++) {
                    JSONObject jobject = storyArray.getJSONObject(i);
                    titles.add(jobject.getString("title"));
                    stories.add(jobject.getString("story"));

                }
            } catch (Exception ignored) {
            }
            return null;
        }

        protected void showStories(String s) {
            // Built here, after the lists are filled, so getCount reflects the parsed stories.
            adapter = new StoryAdapter();
            storyList.setAdapter(adapter);
            storyList.setVisibility(View.VISIBLE);
            // Calls the AsyncTask base method, not the onPostExecute override below.
            super.onPostExecute(s);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast works because execute was handed a String[] array, which arrives as the
            // Object[] varargs array.
            return loadStories((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showStories((String) o);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadFacebookInterstitial();
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (!AdHelper.canShowAds(getApplicationContext()))
            adView.setVisibility(View.GONE);
        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        storyList = findViewById(R.id.story_list);
        // A length of zero removes the faded top and bottom edges of the list.
        storyList.setFadingEdgeLength(0);
        // The task starts before the click listener is set; clicks can only arrive once the
        // adapter is attached in onPostExecute.
        new StoryLoadTask().execute(new String[]{""});
        storyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getApplicationContext(), DisplayActivity.class);
                // Position i indexes both parallel lists, so a title and its body stay paired.
                intent.putExtra("title", titles.get(i));
                intent.putExtra("story", stories.get(i));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial; the AdMob fallback, if one was created, is not
        // touched here.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();

        }
        super.onDestroy();
    }
}
