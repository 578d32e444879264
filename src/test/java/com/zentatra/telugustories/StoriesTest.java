/*
 * Tests for the story list, the story screen and their ads, each screen built through Robolectric
 * setup followed by a drained main looper. AsyncTask work is made to run inline and in order
 * before each test, so list and screen contents are ready once setup returns and the looper has
 * idled. Ad behaviour is checked through log lines under the tag "Ads", which the banner writes
 * when asked to load and an interstitial writes when shown. Loss of network is simulated through
 * the shadow ConnectivityManager.
 */
package com.zentatra.telugustories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Before
    public void runTasksInOrder() {
        // Only the background step runs inline on execute; results still reach the main looper,
        // which the helpers then idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static MainActivity list() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static DisplayActivity story(String title, String story) {
        // The same "title" and "story" extras that a row tap is expected to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                .putExtra("title", title).putExtra("story", story);
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return display;
    }

    private static List<String> ads() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void listShowsEveryTitleInOrderInRamabhadra() throws Exception {
        MainActivity list = list();
        // The native call returns a JSON array whose objects hold "title" and "story"; three are
        // expected.
        JSONArray stories = new JSONArray(list.stringFromJNI());
        assertEquals(3, stories.length());
        ListView rows = list.findViewById(R.id.story_list);
        assertEquals(stories.length(), rows.getChildCount());
        Typeface ramabhadra = Typeface.createFromAsset(list.getAssets(), "Ramabhadra.ttf");
        for (int i = 0; i < stories.length(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            assertEquals(stories.getJSONObject(i).getString("title"), row.getText().toString());
            assertEquals(ramabhadra, row.getTypeface());
        }
    }

    @Test
    public void tappingARowOpensThatStory() throws Exception {
        MainActivity list = list();
        // Clicks the second row, index 1, so the extras must match the second JSON object.
        shadowOf((ListView) list.findViewById(R.id.story_list)).performItemClick(1);
        Intent open = shadowOf(list).getNextStartedActivity();
        JSONObject second = new JSONArray(list.stringFromJNI()).getJSONObject(1);
        assertEquals(DisplayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second.getString("title"), open.getStringExtra("title"));
        assertEquals(second.getString("story"), open.getStringExtra("story"));
    }

    @Test
    public void storyScreenShowsItsTitleAndStoryThenHidesTheProgressBar() {
        DisplayActivity display = story("Title", "One story.");
        assertEquals("Title", ((TextView) display.findViewById(R.id.story_title)).getText().toString());
        TextView story = display.findViewById(R.id.story_des);
        assertEquals("One story.", story.getText().toString());
        assertEquals(View.VISIBLE, story.getVisibility());
        assertEquals(View.INVISIBLE, display.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void everyScreenShowsItsLoadedInterstitialAndRequestsABanner() throws Exception {
        Launch.launch();
        list();
        story("Title", "One story.");
        // Each screen logs its banner request during setup but its interstitial only after idling,
        // since a load reports loaded through a posted message; hence the pairs in home, list,
        // story order, the last with its own id.
        assertEquals(List.of("banner requested", "interstitial shown: YOUR_FB_INTERSTITIAL_ID",
                "banner requested", "interstitial shown: YOUR_FB_INTERSTITIAL_ID",
                "banner requested", "interstitial shown: YOUR_FB_DISPLAY_INTERSTITIAL_ID"), ads());
    }

    @Test
    public void facebookErrorFallsBackToAdMob() {
        MainActivity list = list();
        DisplayActivity display = story("Title", "One story.");
        // Cleared so that only lines from the fallback remain.
        ShadowLog.clear();
        list.onError(null, new AdError());
        display.onError(null, new AdError());
        // The fallback load also reports through the main looper, so nothing is shown until it
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = "interstitial shown: " + list.getString(R.string.inter_id);
        assertEquals(List.of(shown, shown), ads());
    }

    @Test
    public void bannersHideWithoutANetwork() {
        assertEquals(View.VISIBLE, list().findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, story("Title", "One story.").findViewById(R.id.adView).getVisibility());
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the helper reports false; only screens created after this call
        // are checked, so each is built fresh.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(View.GONE, list().findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, story("Title", "One story.").findViewById(R.id.adView).getVisibility());
    }
}
