/*
 * Exercises the activity's ads helper against TestSupport's local server. Most tests store a JSON
 * config under the "setting" answer, call prepareAdsConfig, and settle the background executor and
 * main looper before reading the session AdsObj. The fields loaded and clicks count listener and
 * click-action runs across a whole test. Counts of "YVW" log lines show how many load attempts
 * each ad network got. tearDown restores the test consent that the consent test changes, so it
 * does not leak into other tests.
 */
package net.belnovio.ads;

import static net.belnovio.TestSupport.ANSWERS;
import static net.belnovio.TestSupport.config;
import static net.belnovio.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

import net.belnovio.R;
import net.belnovio.TestSupport;
import net.belnovio.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsAssistantsTest {
    private BaseActivity activity;
    private AdsAssistants ads;
    /**
     * Counts calls to the ads-load listener. load() registers the same increment on each new
     * helper, so the value totals every load in the test.
     */
    private int loaded;
    /**
     * Counts runs of the actions handed to actionItemClicked, setActionClickItem and
     * showFANConsentDialog.
     */
    private int clicks;

    @Before
    public void setUp() throws Exception {
        // Must come before the activity is built, so api.host names this run's server port,
        // ANSWERS is empty and the paused executor is installed.
        TestSupport.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ads = activity.getAdsAssistants();
        ads.setAdsLoadListener(() -> loaded++);
    }

    @After
    public void tearDown() {
        UserMessagingPlatform.setTestConsent(false, ConsentInformation.ConsentStatus.NOT_REQUIRED);
    }

    /** A new helper, as each screen makes one, loading the config given. */
    private AdsObj load(Object... overrides) {
        // A fresh helper per call keeps no session or failure state from a previous load.
        ads = new AdsAssistants(activity, activity);
        ads.setAdsLoadListener(() -> loaded++);
        // The server returns this body for any query whose fungsi is "setting". Overrides are
        // applied after the defaults, so later pairs win.
        ANSWERS.put("setting", config(overrides));
        ads.prepareAdsConfig();
        // The config request runs on the paused executor and reports back through the main looper,
        // so without settle() nothing would be loaded yet.
        settle();
        return ads.getSessionAdsObj();
    }

    private long logged(String message) {
        // ShadowLog keeps entries for the whole test, so these counts are cumulative across loads.
        return ShadowLog.getLogsForTag("YVW").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void prepareAdsConfigReadsEveryKeyStoresTheSessionAndCallsTheListener() {
        // Only ADS_ON, random and maximum are overridden. The interval 4, minimum 5 and period 60
        // come from the defaults, which gives "4 5 3 60 1" below.
        AdsObj obj = load("ADS_ON", "native", "INTERSTITIAL_SHOW_RANDOM", 1, "INTERSTITIAL_SHOW_MAX_IN_PERIOD", 3);
        assertEquals(1, loaded);
        assertFalse(ads.isFailedLoadOnlineConfig());
        assertEquals("ADMOB", obj.getCurrentActivatedAds());
        assertEquals("unit-ADS_ADMOB_BANNER unit-ADS_ADMOB_INTERSTITIALS unit-ADS_ADMOB_NATIVE unit-ADS_FAN_BANNER unit-ADS_FAN_INTERSTITIALS native",
                String.join(" ", obj.getADS_ADMOB_BANNER(), obj.getADS_ADMOB_INTERSTITIALS(), obj.getADS_ADMOB_NATIVE(),
                        obj.getADS_FAN_BANNER(), obj.getADS_FAN_INTERSTITIALS(), obj.getADS_ON()));
        assertEquals("4 5 3 60 1", obj.getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE() + " " + obj.getMIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE() + " "
                + obj.getINTERSTITIAL_SHOW_MAX_IN_PERIOD() + " " + obj.getINTERSTITIAL_SHOW_TIME_PERIOD() + " " + obj.getINTERSTITIAL_SHOW_RANDOM());
        ads.resetSession();
        assertNull(ads.getSessionAdsObj());
    }

    @Test
    public void theWalkTriesEachNetworkFiveTimesThenTheNextThenNone() {
        // With the AdMob banner unit blank, the walk is expected to log five AdMob failures and
        // settle on FAN. Blanking both units adds five more AdMob failures (10 in all) and five
        // FAN ones, leaving "" as the active network. The listener still runs once per load.
        assertEquals("FAN", load("ADS_ADMOB_BANNER", "").getCurrentActivatedAds());
        assertEquals(5, logged("admobBannerAds -> failed to load"));
        assertEquals("", load("ADS_ADMOB_BANNER", "", "ADS_FAN_BANNER", "").getCurrentActivatedAds());
        assertEquals(10, logged("admobBannerAds -> failed to load"));
        assertEquals(5, logged("fanBannerAds -> failed to load"));
        assertEquals(2, loaded);
    }

    @Test
    public void offlineEmptyOrMalformedConfigFailsAndCallsTheListener() {
        // An empty body is answered with status 200 and no content. The second body has the right
        // key but no values. Both must count as a failed config.
        for (String answer : new String[]{"", "{\"adsonlineconfig\":{}}"}) {
            ads = new AdsAssistants(activity, activity);
            ads.setAdsLoadListener(() -> loaded++);
            ANSWERS.put("setting", answer);
            ads.prepareAdsConfig();
            settle();
            assertTrue(answer, ads.isFailedLoadOnlineConfig());
        }
        assertEquals(2, loaded);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ads = new AdsAssistants(activity, activity);
        ads.setAdsLoadListener(() -> loaded++);
        ads.prepareAdsConfig();
        // No settle() here: the failure and the listener call are expected to happen
        // synchronously, before any request is made.
        assertTrue(ads.isFailedLoadOnlineConfig());
        assertEquals(3, loaded);
    }

    @Test
    public void checkConsentRunsTheActionOnceOnEachOutcomeAndShowsTheFormOnlyWhenRequired() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(activity);
        // A one-element array so the lambdas can increment it.
        int[] runs = {0};
        ads.checkConsent(() -> runs[0]++);
        settle();
        assertEquals("no form available", 1, runs[0]);
        UserMessagingPlatform.setTestConsent(true, ConsentInformation.ConsentStatus.NOT_REQUIRED);
        ads.checkConsent(() -> runs[0]++);
        settle();
        assertEquals(2, runs[0]);
        // The status staying NOT_REQUIRED shows the form was skipped even though one is available.
        assertEquals("the form was not shown", ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
        UserMessagingPlatform.setTestConsent(true, ConsentInformation.ConsentStatus.REQUIRED);
        ads.checkConsent(() -> runs[0]++);
        settle();
        assertEquals(3, runs[0]);
        // The status turning OBTAINED shows the form was shown and answered, while the action
        // still ran only once.
        assertEquals("the form was shown and answered", ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
    }

    @Test
    public void showAdsBannerAddsTheActiveNetworksBannerOrNothing() {
        LinearLayout container = new LinearLayout(activity);
        load();
        ads.showAdsBanner(container);
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The same container is reused. A child count of 1 afterwards shows the AdMob banner was
        // replaced by the FAN one, not joined by it.
        load("ADS_ADMOB_BANNER", "");
        ads.showAdsBanner(container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        container = new LinearLayout(activity);
        // Starts GONE so the test can check that no active network leaves it both empty and
        // hidden.
        container.setVisibility(View.GONE);
        load("ADS_ADMOB_BANNER", "", "ADS_FAN_BANNER", "");
        ads.showAdsBanner(container);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aClickRunsOnceTheInterstitialIsDismissed() {
        load();
        ads.actionItemClicked(() -> clicks++);
        assertEquals("no ad ready: runs at once and loads one", 1, clicks);
        settle();
        ads.actionItemClicked(() -> clicks++);
        assertEquals(1, clicks);
        // The second click shows the loaded interstitial and holds the action. One main-looper
        // task delivers the dismissal that runs it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(2, clicks);
        assertEquals("the AdMob display is counted", 1, ads.getCounterAds(activity));
        ads.actionItemClicked(() -> clicks++);
        assertEquals("the shown ad is spent and the next not loaded: runs at once", 3, clicks);
        settle();

        load("ADS_ADMOB_BANNER", "");
        // On FAN the interstitial is loaded explicitly. The click then waits until settle() lets
        // the dismissal through. The counter reaching 2 shows displays are counted across helpers.
        ads.prepareInterstitialAds();
        settle();
        ads.actionItemClicked(() -> clicks++);
        assertEquals(3, clicks);
        settle();
        assertEquals(4, clicks);
        assertEquals("the FAN display is counted", 2, ads.getCounterAds(activity));
    }

    @Test
    public void isDisplayAdsFollowsRandomWindowAndCount() {
        load();
        // With random 0 the helper is expected to show without starting a time window, so the
        // stored time stays 0.
        assertTrue("random 0 always shows", ads.isDisplayAds());
        assertEquals(0, ads.getLastTimeDisplayAds(activity));
        load("INTERSTITIAL_SHOW_RANDOM", 1);
        assertTrue("a new window shows", ads.isDisplayAds());
        assertTrue(ads.getLastTimeDisplayAds(activity) > 0);
        // Three displays exceed the maximum of 2 from the default config, so the gate must refuse.
        ads.saveCounterAds(activity, 3);
        assertFalse("past the maximum", ads.isDisplayAds());
        ads.setActionClickItem(() -> clicks++);
        ads.showInterstitialDirect();
        assertEquals("the gate said no: the stored click runs", 1, clicks);
        // Moves the window start back 61000 ms, past the 60 s period, in the "-adspref"
        // preferences file. The next check should then open a new window and reset the counter to
        // 0.
        activity.getSharedPreferences(activity.getPackageName() + "-adspref", Context.MODE_PRIVATE).edit()
                .putLong("lastdatetime", System.currentTimeMillis() - 61000).commit();
        assertTrue("an expired window starts anew", ads.isDisplayAds());
        assertEquals(0, ads.getCounterAds(activity));
    }

    @Test
    public void nativeAdsFillTheWallpaperSlotsInOrder() {
        // An interval of 2 with five items, where slots 2 and 4 hold inflated ad layouts and the
        // rest are plain strings. Both ad slots are expected to be filled and shown.
        load("INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE", 2);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(i == 2 || i == 4 ? activity.getLayoutInflater().inflate(R.layout.layout_item_wp_adsnative, null) : "wallpaper");
        }
        ads.setUpAndLoadNativeExpressAdsWp(activity, activity.getWindow().getDecorView(), items);
        settle();
        for (int slot : new int[]{2, 4}) {
            LinearLayout parent = (LinearLayout) items.get(slot);
            assertEquals(View.VISIBLE, parent.getVisibility());
            assertEquals(View.VISIBLE, parent.findViewById(R.id.unified_nativead).getVisibility());
            assertEquals("Open", ((Button) parent.findViewById(R.id.ad_call_to_action)).getText().toString());
        }
    }

    @Test
    public void fanConsentDialogClosesOnEitherAnswerAndLinksThePrivacyPage() {
        // Uses the one-argument constructor. Both consent buttons should close the dialog and run
        // the action, giving 2 clicks.
        ads = new AdsAssistants(activity);
        for (int button : new int[]{R.id.btn_eu_consent_yes, R.id.btn_eu_consent_no}) {
            ads.showFANConsentDialog(() -> clicks++);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(2, clicks);
        ads.showFANConsentDialog(() -> clicks++);
        // "Learn more" should open a view intent whose URL ends in fungsi=privacy.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_eu_learn_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("fungsi=privacy"));
        // After the button answers the flag is still false. Only saveFANConsentAnswered, even with
        // false, sets it here.
        assertFalse(ads.isFANConsentShown());
        ads.saveFANConsentAnswered(false);
        assertTrue(ads.isFANConsentShown());
    }
}
