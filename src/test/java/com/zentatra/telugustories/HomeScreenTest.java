/*
 * Robolectric tests that open the app's launcher activity afresh before each test and drive it by
 * clicking its tiles and answering the dialog that back brings up. Results are read from the
 * shadow activity's queue of started intents, so each check pops the intent a click produced and
 * compares its action, data or extras. The native ad test also reads the screen's nativeAd field
 * to match the shown unit against the ad it holds.
 */
package com.zentatra.telugustories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Store page address with the market scheme, expected both from the rate tile and from the
     * dialog's positive button; the share text uses the https form instead.
     */
    private static final String STORE = "market://details?id=com.zentatra.telugustories";

    private Activity home;

    @Before
    public void launch() throws Exception {
        home = Launch.launch();
    }

    private Intent next() {
        // Each call removes the intent it returns, so repeated calls walk the started intents in
        // order and give null once none are left, which the cancel test relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    private AlertDialog back() {
        home.onBackPressed();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog hands a button click to its handler on the main looper, which then calls the
        // listener and dismisses the dialog; idling runs that before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensHomeScreenWithLabelsInRamabhadra() {
        assertTrue(home instanceof HomeScreen);
        Typeface ramabhadra = Typeface.createFromAsset(home.getAssets(), "Ramabhadra.ttf");
        for (int label : new int[]{R.id.tv1, R.id.tv2, R.id.tv3}) {
            assertEquals(ramabhadra, ((TextView) home.findViewById(label)).getTypeface());
        }
    }

    @Test
    public void storiesTileOpensTheList() {
        home.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareTileOffersTheStoreLink() {
        home.findViewById(R.id.share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so its action, type, title and
        // text are read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
        assertEquals("Telugu Stories", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Telugu Stories\nhttps://play.google.com/store/apps/details?id=com.zentatra.telugustories",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateTileOpensTheStorePage() {
        home.findViewById(R.id.rate).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void backAsksToRateAndYesOpensTheStorePage() {
        AlertDialog dialog = back();
        // Matched exactly, including the two spaces before the question mark.
        assertEquals("Rate This App  ?", shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, next().getDataString());
    }

    @Test
    public void exitBringsUpTheHomeScreenAndEndsTheProcess() {
        press(back(), AlertDialog.BUTTON_NEGATIVE);
        Intent launcher = next();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        // Robolectric's ShadowProcess records killProcess for this pid instead of ending the test
        // run, so the kill can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cancelOnlyClosesTheDialog() {
        AlertDialog dialog = back();
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        // Cancel must only dismiss: no started intent, no finish and no recorded kill.
        assertFalse(dialog.isShowing());
        assertNull(next());
        assertFalse(home.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void nativeAdFillsTheContainerOnlyForTheAdItHolds() {
        HomeScreen screen = (HomeScreen) home;
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        // Launch idles the main looper, so the load started during launch has already reported and
        // exactly one unit is in the container.
        assertEquals(1, container.getChildCount());
        View unit = container.getChildAt(0);
        assertEquals(screen.nativeAd.getAdTitle(), ((TextView) unit.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(screen.nativeAd.getAdCallToAction(), ((TextView) unit.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // One child is expected in the choices holder for the first ad, and the click listener
        // comes from registering the unit for interaction.
        assertEquals(1, ((ViewGroup) unit.findViewById(R.id.ad_choice_view)).getChildCount());
        assertTrue(unit.hasOnClickListeners());

        // The first of two quick loads is replaced before it reports, so only the second one fills
        // a unit, and that later unit gets no choices view.
        screen.loadNativeAd();
        screen.loadNativeAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Two, not three: the first unit plus the one filled by the second load.
        assertEquals(2, container.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(1).findViewById(R.id.ad_choice_view)).getChildCount());
    }
}
