/*
 * Manages ads for an Android app through the Google Mobile Ads SDK and the com.facebook.ads SDK,
 * driven by a JSON configuration fetched from a server. prepareAdsConfig starts an AsyncTask that
 * fills the config fields. checkAvailableAds then probes the networks named by the two priority
 * keys with throwaway banner loads; the first probe that loads makes its network active, and it is
 * saved with the config as Gson JSON in shared preferences before the AdsLoadListener is called.
 * Banner, interstitial and native-ad calls then branch on adsObj's active network, ADMOB or FAN.
 * isDisplayAds caps interstitials with a counter and timestamp kept in a second preferences file,
 * and a pending ActionClickItem runs either at once or after the interstitial is dismissed.
 */
package net.belnovio.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.belnovio.R;
import net.belnovio.activity.BaseActivity;
import net.belnovio.activity.MainActivity;
import net.belnovio.listener.ActionClickItem;
import net.belnovio.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsAssistants {
    /**
     * Name of the preferences file that holds the cached AdsObj JSON and the FAN consent flags;
     * the interstitial counter and timestamp are kept in a separate file named by
     * getPreferenceName.
     */
    private String MY_PREF_NAME = "ywebview-ads-session";
    private String MY_PREF_KEY_ADSOBJ = "adsobj_key";
    private SharedPreferences adsSession;

    /**
     * Keys for the epoch-millisecond timestamp and the count read by isDisplayAds; both go in the
     * getPreferenceName file, not in adsSession.
     */
    private String MY_PREF_KEY_LATESTTIME = "lastdatetime";
    private String MY_PREF_KEY_COUNTER_INTERSTITIAL = "counterads";

    //Session FAN Consent Answered
    private String MY_PREF_KEY_FAN_CONSENT_SHOWED = "fan_consent_showed";
    /**
     * Written by saveFANConsentAnswered, which also sets the shown flag to true whenever it stores
     * an answer.
     */
    private String MY_PREF_KEY_FAN_CONSENT_VALUE = "fan_consent_value";

    /**
     * Static, so the counts are shared by every AdsAssistants instance in the process; the
     * interstitial count rises on each ADMOB interstitial dismissal, the banner count on each
     * ADMOB banner load started by showAdsBanner.
     */
    public static int COUNTER_DISPLAY_INTERSITIAL = 0;
    public static int COUNTER_DISPLAY_BANNER = 0;
    /**
     * Active configuration read by the display methods; replaced by saveAdsObj when probing ends
     * and by getSessionAdsObj when the cache is read, and until then a freshly constructed AdsObj.
     */
    private AdsObj adsObj;
    /**
     * Loaded ADMOB interstitial, or null while none is ready; set in generateAdmobInterstitialAds
     * and cleared on dismissal so a spent ad is not reused.
     */
    private InterstitialAd admobInterstitialAds;
    private com.facebook.ads.InterstitialAd fanInterstitialAds;
    private Context ctx;
    private Activity act;
    /**
     * Action to run after an interstitial is dismissed, or at once when no ad is shown; kept in a
     * field because the dismissal callbacks read it later, long after the click.
     */
    private ActionClickItem actionClickItem;

    private ConsentInformation consentInformation;
    /**
     * Stored by checkConsent so the callbacks in loadForm can run it after the form closes.
     */
    private MainActivity.ActionPostCheck actionPostCheck;

    public static String LAST_ACTIVE_ADS;
    public static String LAST_ACTIVE_BANNER_ADS;

    private AlertDialog fanGDPRDialog;
    private int updateDialogType;

    private String versionName, appPackageName;

    /**
     * Both contexts are kept: ctx for preferences, SDK setup and ad views, act for the consent
     * form, interstitial show calls and dialogs.
     */
    public AdsAssistants(Activity act, Context ctx) {
        this.ctx = ctx;
        this.act = act;

        counterPriority = 0;

        adsSession = ctx.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        adsObj = new AdsObj();
    }

    /**
     * Uses the application context as ctx, so preferences and ad views created here are not built
     * on the activity context.
     */
    public AdsAssistants(Activity act) {
        this(act, act.getApplicationContext());
    }

    //Start Load Config
    //Load Online Configuration
    private String AdsAppId,
            AdsAdmobBanner,
            AdsAdmobInterstitals,
            AdsAdmobNative,
            AdsAdmobAppOpen,
            AdsOn,
            AdsFANBanner,
            AdsFANInterstitals,
            AdsPriorityNo1,
            AdsPriorityNo2;
    /**
     * Numeric settings from the remote config; saveAdsObj copies them into AdsObj, and the display
     * methods read them back from adsObj rather than from these fields.
     */
    private int intervalItemOnListBetweenAdsNative,
            minItemOnListToShowAdsNative,
            interstitialShowMaxInPeriod,
            interstitialShowTimePeriod,
            interstitialShowRandom;
    private String activatedAds;

    /**
     * counterPriority indexes the two priority names, counterAdsCheck counts failed probes for the
     * current priority, and adsNumber counts the non-empty priority names, which bounds the
     * probing.
     */
    private int counterPriority, counterAdsCheck, adsNumber;

    /**
     * Set when the device is offline, the response is empty, or the JSON cannot be read; callers
     * can check it once the listener fires.
     */
    private boolean failedLoadOnlineConfig;

    public boolean isFailedLoadOnlineConfig() {
        return failedLoadOnlineConfig;
    }

    /**
     * Read only by actionAfterGetConfig, where it picks between a fixed ADMOB choice and the first
     * priority name.
     */
    private boolean checkAvailableAds = true;

    private AdsLoadListener adsLoadListener;

    /**
     * Probes one network per call and is re-entered from the probe's failure callback, forming an
     * asynchronous loop. Each priority gets five failed probes before counterPriority moves on;
     * once counterPriority passes adsNumber - 1 the loop ends with no active network. Example with
     * priorities ADMOB then FAN: five ADMOB failures move to FAN, five FAN failures make
     * counterPriority 2, which is greater than 1, so the empty choice is saved and the listener
     * runs.
     */
    private void checkAvailableAds() {
        if (counterPriority > adsNumber - 1) {
            Log.d("YVW", "finished check ads");
            // An empty activatedAds matches neither ADMOB nor FAN, so the banner and interstitial
            // methods fall through without loading an ad.
            activatedAds = "";
            saveAdsObj();
            if (adsLoadListener != null) {
                adsLoadListener.onConfigLoaded();
            }
            return;
        }

        Log.d("YVW", "Check Available Ads");
        Log.d(AdsAssistants.class.getSimpleName(), "Check Available Ads");
        String[] adsPriorities = {AdsPriorityNo1, AdsPriorityNo2};
        String adsPriority = adsPriorities[counterPriority];
        Log.d("YVW", "Priority " + (counterPriority + 1) + "-> " + adsPriority + " :: checked available ads");
        // Names are compared exactly; a value other than ADMOB or FAN starts no probe and calls no
        // listener.
        if (adsPriority.equals("ADMOB")) {
            checkAdmobRequest();
        } else if (adsPriority.equals("FAN")) {
            checkFANRequest();
        }
    }

    /**
     * Loads a standard banner with the configured banner unit only to test whether ADMOB can fill;
     * this AdView is never attached to a layout.
     */
    private void checkAdmobRequest() {
        Log.d("YVW", "Check Admob Request");
        // Initialization is started before the request, but its completion callback is empty, so
        // the load does not wait for it.
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView admobBannerAds = new AdView(ctx);
        admobBannerAds.setAdSize(AdSize.BANNER);
        admobBannerAds.setAdUnitId(AdsAdmobBanner);

        com.google.android.gms.ads.AdListener listener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("YVW", "admobBannerAds -> failed to load");
                // Each failure retries the same priority with a fresh AdView; on the fifth failure
                // the counter resets and the next priority is tried on the following call.
                counterAdsCheck = counterAdsCheck + 1;
                if (counterAdsCheck == 5) {
                    counterAdsCheck = 0;
                    counterPriority = counterPriority + 1;
                }
                checkAvailableAds();
            }

            @Override
            public void onAdLoaded() {
                Log.d("YVW", "Priority " + (counterPriority + 1) + " : AdmobView request loaded");
                // A successful probe ends the loop: the network is saved with the config and the
                // listener is told the config is ready.
                activatedAds = "ADMOB";

                saveAdsObj();

                if (adsLoadListener != null) {
                    adsLoadListener.onConfigLoaded();
                }
            }
        };
        admobBannerAds.setAdListener(listener);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBannerAds.loadAd(adRequest);
    }

    /**
     * Every outcome handled here ends by running actionPostCheck: no form available, update
     * failure, form load failure, consent not required, or the shown form being dismissed.
     */
    public void checkConsent(final MainActivity.ActionPostCheck actionPostCheck) {
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Stored before the request because the callbacks in loadForm reach it through the field
        // rather than the parameter.
        this.actionPostCheck = actionPostCheck;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation =
                UserMessagingPlatform.getConsentInformation(ctx);
        consentInformation.requestConsentInfoUpdate(
                act,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // load a consent form when one is available
                        if (consentInformation
                                .isConsentFormAvailable()) {
                            loadForm();
                        } else {
                            actionPostCheck.run();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {

                    @Override
                    public void onConsentInfoUpdateFailure(
                            FormError formError) {
                        actionPostCheck.run();
                    }
                });
    }

    /**
     * The form is shown only while the consent status is REQUIRED; any other status goes straight
     * to the follow-up action.
     */
    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(ctx, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(
                            ConsentForm consentForm) {
                        if (consentInformation.getConsentStatus()
                                == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    act,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            actionPostCheck.run();
                                        }
                                    });
                        } else {
                            // don't need to show the consent form again.
                            actionPostCheck.run();
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(
                            FormError formError) {
                        actionPostCheck.run();
                    }
                });
    }

    /**
     * Same probe as checkAdmobRequest, using a FAN banner of size BANNER_HEIGHT_50; the failure
     * and success paths update the same counters and fields, so the two probes share one retry
     * loop.
     */
    private void checkFANRequest() {
        Log.d("YVW", "Check FAN Request");
        AudienceNetworkInitializeHelper.initialize(ctx);
        com.facebook.ads.AdView fanBannerAds = new com.facebook.ads.AdView(ctx, AdsFANBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.d("YVW", "fanBannerAds -> failed to load");
                counterAdsCheck = counterAdsCheck + 1;
                if (counterAdsCheck == 5) {
                    counterAdsCheck = 0;
                    counterPriority = counterPriority + 1;
                }
                checkAvailableAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("YVW", "Priority " + (counterPriority + 1) + " : FAN request loaded");
                activatedAds = "FAN";

                saveAdsObj();

                if (adsLoadListener != null) {
                    adsLoadListener.onConfigLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fanBannerAds.loadAd(
                fanBannerAds.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    //End Check Ads Request Available

    //Show Banner (admob & fan)
    public void showAdsBanner(final LinearLayout linearAds) {
        // Adds a banner for the active network to linearAds. The ADMOB path uses SMART_BANNER and
        // records each load in COUNTER_DISPLAY_BANNER and LAST_ACTIVE_BANNER_ADS; the FAN path
        // delegates to createFANBanner, which hides the container on a load error. With no active
        // network the container is left as it is.
        if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
            linearAds.setVisibility(View.VISIBLE);
            createAdmobBanner(linearAds, adsObj.getADS_ADMOB_BANNER(), AdSize.SMART_BANNER, new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdLoaded() {
                    LAST_ACTIVE_BANNER_ADS = "ADMOB";
                    COUNTER_DISPLAY_BANNER++;
                    linearAds.setVisibility(View.VISIBLE);
                    Log.d(BaseActivity.class.getName(), "Show Banner Start");
                    super.onAdLoaded();
                }
            });
        } else if (adsObj.getCurrentActivatedAds().equals("FAN")) {
            linearAds.setVisibility(View.VISIBLE);
            createFANBanner(linearAds);
        }
    }

    public void setActionClickItem(ActionClickItem actionClickItem) {
        this.actionClickItem = actionClickItem;
    }

    /**
     * Runs the click action now, or defers it until the interstitial is dismissed. The action is
     * stored first because the dismissal callbacks in setInterstitialCallback and
     * generateFANInterstitialAds run it from the field. When no ad is ready the action runs
     * immediately and a load starts, so a later click can show an ad.
     */
    public void actionItemClicked(ActionClickItem actionClickItem) {
        this.actionClickItem = actionClickItem;
        // Without a config there is nothing to decide on, so the action runs directly.
        if (adsObj == null) {
            actionClickItem.runClick();
            return;
        }
        if (isDisplayAds()) {
            if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
                if (admobInterstitialAds != null) {
                    // The action is not run here; it runs from onAdDismissedFullScreenContent once
                    // the user closes the ad.
                    admobInterstitialAds.show(act);
                } else {
                    actionClickItem.runClick();
                    generateAdmobInterstitialAds();
                }
            } else if (adsObj.getCurrentActivatedAds().equals("FAN")) {
                if (fanInterstitialAds != null) {
                    // A FAN ad object can exist before its load completes; only a loaded ad is
                    // shown, otherwise the click proceeds and a fresh ad object replaces the
                    // pending one.
                    if (fanInterstitialAds.isAdLoaded()) {
                        fanInterstitialAds.show();
                    } else {
                        actionClickItem.runClick();
                        generateFANInterstitialAds();
                    }
                } else {
                    actionClickItem.runClick();
                    generateFANInterstitialAds();
                }
            } else {
                // No network is active, so there is no ad to wait for.
                actionClickItem.runClick();
            }
        } else {
            actionClickItem.runClick();
        }
    }

    /**
     * Like actionItemClicked, but when an ad is missing or still loading it only starts a load and
     * does not run the stored action. The stored action runs when isDisplayAds refuses, or later
     * on dismissal of a shown ad.
     */
    public void showInterstitialDirect() {
        if (isDisplayAds()) {
            if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
                if (admobInterstitialAds != null) {
                    admobInterstitialAds.show(act);
                } else {
                    generateAdmobInterstitialAds();
                }
            } else if (adsObj.getCurrentActivatedAds().equals("FAN")) {
                if (fanInterstitialAds != null) {
                    if (fanInterstitialAds.isAdLoaded()) {
                        fanInterstitialAds.show();
                    } else {
                        generateFANInterstitialAds();
                    }
                } else {
                    generateFANInterstitialAds();
                }
            }
        } else {
            if (actionClickItem != null) {
                actionClickItem.runClick();
            }
        }
    }

    /**
     * Example with RANDOM 3, period 600 seconds and maximum 2: the first call finds no timestamp,
     * stores one and allows; a call 150 seconds after the last dismissal with count 1 goes to the
     * random draw; a call 700 seconds later resets the timestamp and count and allows without a
     * draw.
     */
    public boolean isDisplayAds() {

        //Rule ads show
        //1. INTERSTITIAL_SHOW_RANDOM Zero: iklan selalu tampil
        //2. Intertitial tidak lebih dari interstitialShowMaxInPeriod dalam INTERSTITIAL_SHOW_TIME_PERIOD
        //3. Nomor Random harus genap
        //4. Setelah INTERSTITIAL_SHOW_TIME_PERIOD lewat, waktu dan counter direset

        //Check Interstitial Random First
        int showInterstitialFromRandom = adsObj.getINTERSTITIAL_SHOW_RANDOM();
        // Zero skips the time and counter checks and leaves the stored values untouched.
        if (showInterstitialFromRandom == 0) {
            return true;
        }

        long lastTimeShowAds = getLastTimeDisplayAds(ctx);
        // Zero means no timestamp has been stored yet, as on first use; storing now starts the
        // first period.
        if (lastTimeShowAds == 0) {
            saveLastTimeDisplayAds(ctx);
            saveCounterAds(ctx, 0);
            return true;
        }
        Date startDate = new Date(lastTimeShowAds);
        Date currentDate = Calendar.getInstance().getTime();

        //Check Seconds different
        long seconds = (currentDate.getTime() - startDate.getTime()) / 1000;

        //Check Counter Interstitials
        int countInterst = getCounterAds(ctx);

        Log.d("LD1", "Seconds = " + seconds + " s" + ", CounterAds = " + countInterst);

        // updateCountInterstitial rewrites the timestamp on every dismissal, so elapsed time is
        // measured from the last dismissal or reset, not from the first ad in the period.
        if (seconds < adsObj.getINTERSTITIAL_SHOW_TIME_PERIOD()) {
            // The comparison is inclusive: with a maximum of 2, counts 0, 1 and 2 all reach the
            // random draw.
            if (countInterst <= adsObj.getINTERSTITIAL_SHOW_MAX_IN_PERIOD()) {
                Random r = new Random();
                int max = 10;
                // nextInt(11) returns 0 to 10; the six even values 0, 2, 4, 6, 8 and 10 pass, so
                // about 6 in 11 eligible calls allow an ad.
                int randomNo = r.nextInt(max + 1);

                Log.d("LD1", "Seconds = " + seconds + " s" + ", CounterAds = " + countInterst + ", RanNmber = " + randomNo);

                if (randomNo % 2 == 0) {
                    return true;
                }
            }
            Log.d("LD1", "DisplayAds = false");
            return false;
        } else {
            // Once the period has passed the window restarts from now with a zero count, and this
            // call is allowed.
            saveLastTimeDisplayAds(ctx);
            saveCounterAds(ctx, 0);
            return true;
        }
    }

    /**
     * Per-package file name for the interstitial counter and timestamp, separate from the
     * adsSession file.
     */
    private String getPreferenceName() {
        return ctx.getPackageName() + "-adspref";
    }

    /**
     * Called on each interstitial dismissal; increments the stored count and stamps the current
     * time, which restarts the elapsed-time check in isDisplayAds.
     */
    public void updateCountInterstitial() {
        int countInterst = getCounterAds(ctx);
        countInterst++;

        saveCounterAds(ctx, countInterst);

        saveLastTimeDisplayAds(ctx);
    }

    /**
     * commit writes synchronously on the calling thread, so the new count is on disk before this
     * returns.
     */
    public void saveCounterAds(Context ctx, int count) {
        SharedPreferences prefs = ctx.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(MY_PREF_KEY_COUNTER_INTERSTITIAL, count);
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public int getCounterAds(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        return prefs.getInt(MY_PREF_KEY_COUNTER_INTERSTITIAL, 0);
    }

    /**
     * Stays false until saveFANConsentAnswered has run once, whatever answer was given.
     */
    public boolean isFANConsentShown() {
        return adsSession.getBoolean(MY_PREF_KEY_FAN_CONSENT_SHOWED, false);
    }

    public void saveFANConsentAnswered(boolean result) {
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_FAN_CONSENT_SHOWED, true);
        editor.putBoolean(MY_PREF_KEY_FAN_CONSENT_VALUE, result);
        editor.commit();
    }

    /**
     * Stores the wall-clock time in milliseconds since the epoch; isDisplayAds subtracts it from
     * the current time.
     */
    public void saveLastTimeDisplayAds(Context ctx) {
        Date currentDate = Calendar.getInstance().getTime();
        SharedPreferences prefs = ctx.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(MY_PREF_KEY_LATESTTIME, currentDate.getTime());
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored, which isDisplayAds treats as the start of a first
     * period.
     */
    public long getLastTimeDisplayAds(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);

        return prefs.getLong(MY_PREF_KEY_LATESTTIME, 0);
    }

    /**
     * Builds and loads an ADMOB banner into linearAds. Without a listener, a default one makes the
     * container visible on load; a caller's listener replaces that default, so showing the
     * container becomes the caller's job. Existing children of linearAds are kept, unlike in
     * createFANBanner.
     */
    public void createAdmobBanner(final LinearLayout linearAds, String adsBannerId, AdSize smartBanner, com.google.android.gms.ads.AdListener adListener) {
        AdView admobBannerAds = new AdView(ctx);
        admobBannerAds.setAdSize(smartBanner);
        admobBannerAds.setAdUnitId(adsBannerId);
        if (adListener == null) {
            admobBannerAds.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdLoaded() {
                    linearAds.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } else {
            admobBannerAds.setAdListener(adListener);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBannerAds.loadAd(adRequest);
        // The view is added right after loadAd, while the request is still pending, and fills the
        // container's width and height.
        linearAds.addView(admobBannerAds, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces any earlier children of linearAds with one FAN banner for the configured FAN unit;
     * a load error hides the whole container, a successful load only logs.
     */
    public void createFANBanner(final LinearLayout linearAds) {
        com.facebook.ads.AdView fanAdview = new com.facebook.ads.AdView(ctx, adsObj.getADS_FAN_BANNER(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        linearAds.removeAllViews();
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.d(AdsAssistants.class.getSimpleName(), "FAN Load :: Error ");
                linearAds.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(AdsAssistants.class.getSimpleName(), "FAN Load :: Loaded ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fanAdview.buildLoadAdConfig()
                .withAdListener(listener)
                .build();

        linearAds.addView(fanAdview);
        fanAdview.loadAd(loadAdConfig);
    }

    //Start Save Ads Config
    public String getActivatedAds() {
        // ADMOB, FAN or empty after probing ends; null before any probe or config step has set it.
        return activatedAds;
    }

    /**
     * Must be set before prepareAdsConfig, because the offline, empty-response and JSON-error
     * paths call the listener directly.
     */
    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    /**
     * Starts loading the config. Online, an AsyncTask fetches the JSON and, when it parses,
     * probing follows and ends in the listener; offline, the failure flag is set and the listener
     * runs at once without changing adsObj.
     */
    public void prepareAdsConfig() {
        Log.d("YVW", "Prepare Ads Config");
        if (JsonUtils.isNetworkAvailable(ctx)) {
            Log.d("YVW", "Run AdsOnline Task");
            AdsOnlineTask adsOnlineTask = new AdsOnlineTask();
            adsOnlineTask.execute("https://ads-config.example/?app_id=example.autumn_wallpaper&fungsi=setting");
        } else {
            failedLoadOnlineConfig = true;
            adsLoadListener.onConfigLoaded();
        }
    }

    public void setCheckAvailableAds(boolean checkAvailableAds) {
        this.checkAvailableAds = checkAvailableAds;
    }

    /**
     * Chooses a network without probing: ADMOB, saved with the config, when checkAvailableAds is
     * true; otherwise the first priority name, which is not written to preferences.
     */
    private void actionAfterGetConfig() {
        if (checkAvailableAds) {
            activatedAds = "ADMOB";
            saveAdsObj();
            if (adsLoadListener != null) {
                adsLoadListener.onConfigLoaded();
            }
        } else {
            activatedAds = AdsPriorityNo1;
            if (adsLoadListener != null) {
                adsLoadListener.onConfigLoaded();
            }
        }
    }

    /**
     * Counts a priority slot only when it names something; checkAvailableAds stops once
     * counterPriority passes this count minus one.
     */
    private void checkValueAdsPriority(String adsVal) {
        if (!(adsVal == null || adsVal.isEmpty())) {
            adsNumber++;
        }
    }

    //Load Json Config from online url
    private class AdsOnlineTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a worker thread; strings[0] is the config URL passed to execute.
            return JsonUtils.getJSONString(ctx, strings[0]);
        }

        /**
         * Runs on the main thread. getString and getInt throw JSONException for a missing key or
         * wrong type. That path counts as a failed load: no probe follows, the listener is called.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("YVW", "AdsOnline Task PostExecute");
            // A null or empty body is reported with a toast and handled like an offline start.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject jsonResponse = new JSONObject(result);
                    JSONObject responseObj = jsonResponse.getJSONObject("adsonlineconfig");

                    if (responseObj != null) {
                        AdsAppId = responseObj.getString("ADS_APP_ID");

                        AdsAdmobBanner = responseObj.getString("ADS_ADMOB_BANNER");
                        AdsAdmobInterstitals = responseObj.getString("ADS_ADMOB_INTERSTITIALS");
                        AdsAdmobNative = responseObj.getString("ADS_ADMOB_NATIVE");
                        AdsAdmobAppOpen = responseObj.getString("ADS_ADMOB_APP_OPEN");
                        AdsOn = responseObj.getString("ADS_ON");
                        intervalItemOnListBetweenAdsNative = responseObj.getInt("INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE");
                        minItemOnListToShowAdsNative = responseObj.getInt("MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE");
                        interstitialShowMaxInPeriod = responseObj.getInt("INTERSTITIAL_SHOW_MAX_IN_PERIOD");
                        interstitialShowTimePeriod = responseObj.getInt("INTERSTITIAL_SHOW_TIME_PERIOD");
                        interstitialShowRandom = responseObj.getInt("INTERSTITIAL_SHOW_RANDOM");

                        AdsFANBanner = responseObj.getString("ADS_FAN_BANNER");
                        AdsFANInterstitals = responseObj.getString("ADS_FAN_INTERSTITIALS");

                        // Each non-empty priority name raises adsNumber, which bounds how many
                        // priorities checkAvailableAds tries.
                        AdsPriorityNo1 = responseObj.getString("ADS_PRIORITY_NO_1");
                        checkValueAdsPriority(AdsPriorityNo1);
                        AdsPriorityNo2 = responseObj.getString("ADS_PRIORITY_NO_2");
                        checkValueAdsPriority(AdsPriorityNo2);

                        // Probing starts only after every key has parsed; the listener is then
                        // called from the probe callbacks, not here.
                        checkAvailableAds();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fields assigned before the failing key keep their new values, but none reach
                    // adsObj, since saveAdsObj is not called on this path.
                    failedLoadOnlineConfig = true;
                    adsLoadListener.onConfigLoaded();
                }
            } else {
                showToast("Error Load Ads: Server Connection Error");
                failedLoadOnlineConfig = true;
                adsLoadListener.onConfigLoaded();
            }
        }
    }
    //End Load Config

    public void showToast(String s) {
        // Long toast on ctx; onPostExecute calls it on the main thread.
        Toast.makeText(ctx, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies every config field and the chosen network into a new AdsObj, replaces adsObj and
     * persists it as Gson JSON so getSessionAdsObj can restore it later. It runs each time probing
     * ends, so the cache always holds the latest probe result.
     */
    private void saveAdsObj() {
        adsObj = new AdsObj();
        adsObj.setADS_APP_ID(AdsAppId);
        adsObj.setADS_ADMOB_BANNER(AdsAdmobBanner);
        adsObj.setADS_ADMOB_INTERSTITIALS(AdsAdmobInterstitals);
        adsObj.setADS_ADMOB_NATIVE(AdsAdmobNative);
        adsObj.setADS_ADMOB_APPOPEN(AdsAdmobAppOpen);
        adsObj.setADS_ON(AdsOn);
        adsObj.setINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE(intervalItemOnListBetweenAdsNative);
        adsObj.setMIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE(minItemOnListToShowAdsNative);
        adsObj.setINTERSTITIAL_SHOW_MAX_IN_PERIOD(interstitialShowMaxInPeriod);
        adsObj.setINTERSTITIAL_SHOW_TIME_PERIOD(interstitialShowTimePeriod);
        adsObj.setINTERSTITIAL_SHOW_RANDOM(interstitialShowRandom);

        adsObj.setADS_FAN_BANNER(AdsFANBanner);
        adsObj.setADS_FAN_INTERSTITIALS(AdsFANInterstitals);

        adsObj.setCurrentActivatedAds(activatedAds);

        // convert java object to JSON format
        Gson gson = new Gson();
        String json = gson.toJson(adsObj);

        SharedPreferences.Editor editor = adsSession.edit();

        editor.putString(MY_PREF_KEY_ADSOBJ, json);
        editor.commit();
    }

    /**
     * Replaces adsObj with the cached copy as a side effect; when nothing is cached it returns
     * null and leaves adsObj as it was.
     */
    public AdsObj getSessionAdsObj() {
        String adsCached = adsSession.getString(MY_PREF_KEY_ADSOBJ, null);
        if (adsCached != null) {
            // convert JSON string to Adsobj
            Gson gson = new Gson();
            adsObj = gson.fromJson(adsCached, AdsObj.class);
            return adsObj;
        } else {
            return null;
        }
    }

    /**
     * putString with null removes the cached config, so getSessionAdsObj returns null afterwards;
     * the interstitial count is zeroed but its timestamp is kept.
     */
    public void resetSession() {
        Log.d("YVW", "Reset Session");
        SharedPreferences.Editor editor = adsSession.edit();

        editor.putString(MY_PREF_KEY_ADSOBJ, null);
        editor.commit();

        saveCounterAds(ctx, 0);
    }
    //End Save Ads Config

    //Region Native Ads Content
    public void setUpAndLoadNativeExpressAdsCategory(final Context context, RecyclerView rvContent, final List<Object> listItems) {
        // Use a Runnable to start loading once the RecyclerView has been laid out.
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                // The chain starts at the first ad slot, at index
                // INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE; with an interval of 4 the slots are 4,
                // 8, 12 and onward while inside the list.
                loadNativeExpressAdsCategory(context, listItems, adsObj.getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE());
            }
        });
    }

    /**
     * Load the native ads in the list one after another.
     */
    private void loadNativeExpressAdsCategory(final Context context, final List<Object> listItems, final int index) {
        // The native unit id comes from the cached config, which also refreshes adsObj, whose
        // interval sets the next slot below.
        AdsObj sessionAdsObj = getSessionAdsObj();

        // The chain ends once the next slot index is at or past the end of listItems.
        if (index >= listItems.size()) {
            return;
        }

        Object item = listItems.get(index);
        // Every slot position must hold a NativeAdView; anything else aborts with a
        // ClassCastException naming the index.
        if (!(item instanceof NativeAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
        }

        final NativeAdView adView = (NativeAdView) item;
        // The next ad in the items list is loaded only after this one has finished loading.
        AdLoader.Builder builder = new AdLoader.Builder(context, sessionAdsObj.getADS_ADMOB_NATIVE());
        AdLoader adLoader = builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                populateNativeAdViewCategory(nativeAd, adView);
                                adView.setVisibility(View.VISIBLE);

                                // The next slot is loaded only from this success callback; the
                                // failure listener below only calls super, so a failed load ends
                                // the chain for the remaining slots.
                                loadNativeExpressAdsCategory(context, listItems, index + adsObj.getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE());
                            }
                        }).withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .setVideoOptions(
                                        new VideoOptions.Builder()
                                                .setStartMuted(true)
                                                .build())
                                .build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Assigns the headline, icon, rating and advertiser views from the ad layout, fills each asset
     * that is present and hides each one that is absent, and calls setNativeAd only after all
     * asset views are assigned.
     */
    private void populateNativeAdViewCategory(NativeAd nativeAd, NativeAdView adView) {
        // Set ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    //End Region Native Ads Content

    //Region Native Ads Walpapers

    public void setUpAndLoadNativeExpressAdsWp(final Context context, View rvContent, final List<Object> listItems) {
        // Use a Runnable to start loading once the view has been laid out.
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                // Same start position as the category list: the first slot is at the interval
                // index.
                loadNativeExpressAdWp(context, listItems, adsObj.getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE());
            }
        });
    }

    /**
     * Load the native ads in the list one after another.
     */
    private void loadNativeExpressAdWp(final Context context, final List<Object> listItems, final int index) {
        // Slots here are LinearLayout containers that hold a view with id unified_nativead; any
        // other item type fails the cast.
        if (index >= listItems.size()) {
            return;
        }

        LinearLayout parentNativeAdView = (LinearLayout) listItems.get(index);
        final NativeAdView adView = parentNativeAdView.findViewById(R.id.unified_nativead);

        // The next ad in the items list is loaded only after this one has finished loading.
        AdLoader.Builder builder = new AdLoader.Builder(context, adsObj.getADS_ADMOB_NATIVE());
        AdLoader adLoader = builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Ads without an icon are not shown in this layout: the whole
                                // container is hidden instead, and the chain still moves on to the
                                // next slot.
                                if (nativeAd.getIcon() != null) {
                                    populateNativeAdViewWp(nativeAd, adView);
                                    adView.setVisibility(View.VISIBLE);
                                    parentNativeAdView.setVisibility(View.VISIBLE);
                                } else {
                                    parentNativeAdView.setVisibility(View.GONE);
                                }

                                // As in the category list, only a successful load advances the
                                // chain; a failure stops it for the remaining slots.
                                loadNativeExpressAdWp(context, listItems, index + adsObj.getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE());
                            }
                        }).withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .setVideoOptions(
                                        new VideoOptions.Builder()
                                                .setStartMuted(true)
                                                .build())
                                .build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills only the call-to-action text and the icon; the icon drawable is set as the icon view's
     * background rather than its image.
     */
    private void populateNativeAdViewWp(NativeAd nativeAd, NativeAdView adView) {
        // Set ad assets.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        if (nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            // Same view as the one registered with setIconView above, looked up again by id.
            ImageView iconView = adView.findViewById(R.id.ad_app_icon);
            // setBackground needs API 16 (JELLY_BEAN); older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                iconView.setBackgroundDrawable(nativeAd.getIcon().getDrawable());
            } else {
                iconView.setBackground(nativeAd.getIcon().getDrawable());
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Reloads from preferences; with nothing cached there are no native ads and adsObj is kept.
     * Native ads need ADMOB as the active network and ADS_ON equal to "native".
     */
    public boolean isShowNativeAds() {
        if (getSessionAdsObj() != null && adsObj.getCurrentActivatedAds() != null) {
            // Case matters here: only an ADS_ON of exactly native, with ADMOB active, gives true.
            return adsObj.getCurrentActivatedAds().equals("ADMOB") && adsObj.getADS_ON().equals("native");
        } else {
            return false;
        }
    }

//End Region

    public void prepareInterstitialAds() {
        // Preloads an interstitial for the active network so a later actionItemClicked can show
        // it; with no active network nothing is loaded.
        if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
            generateAdmobInterstitialAds();
        } else if (adsObj.getCurrentActivatedAds().equals("FAN")) {
            generateFANInterstitialAds();
        }
    }

    /**
     * Loads asynchronously; admobInterstitialAds stays null until onAdLoaded, and a failed load
     * leaves it null, so the next click starts another load.
     */
    private void generateAdmobInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(ctx, adsObj.getADS_ADMOB_INTERSTITIALS(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                admobInterstitialAds = interstitialAd;
                // The dismissal callback is attached to each newly loaded ad, since the field
                // holds a new ad object after every load.
                setInterstitialCallback();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    private void setInterstitialCallback() {
        if (admobInterstitialAds != null) {
            // On dismissal: record the network, count the display toward the isDisplayAds limit,
            // drop the spent ad, run the pending click, then preload the next interstitial.
            admobInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    LAST_ACTIVE_ADS = "ADMOB";
                    Log.d(BaseActivity.class.getName(), "Save Last Active Ads = " + LAST_ACTIVE_ADS);
                    COUNTER_DISPLAY_INTERSITIAL++;
                    Log.d(BaseActivity.class.getName(), "COUNTER_DISPLAY_INTERSITIAL = " + COUNTER_DISPLAY_INTERSITIAL);
                    updateCountInterstitial();
                    admobInterstitialAds = null;
                    if (actionClickItem != null) {
                        actionClickItem.runClick();
                    }
                    generateAdmobInterstitialAds();
                }
            });
        }
    }

    /**
     * Creates a new FAN interstitial object on each call, replacing the previous one, so
     * isAdLoaded reflects only the latest load. On dismissal the stored count is updated, the
     * pending action runs and the next ad is loaded; the error callback is empty, so a failed load
     * leaves an unloaded object until the next call.
     */
    private void generateFANInterstitialAds() {
        fanInterstitialAds = new com.facebook.ads.InterstitialAd(ctx, adsObj.getADS_FAN_INTERSTITIALS());

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Unlike the ADMOB path, this leaves LAST_ACTIVE_ADS and
                // COUNTER_DISPLAY_INTERSITIAL unchanged.
                updateCountInterstitial();
                if (actionClickItem != null) {
                    actionClickItem.runClick();
                }
                generateFANInterstitialAds();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fanInterstitialAds.buildLoadAdConfig()
                .withAdListener(listener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();

        fanInterstitialAds.loadAd(loadAdConfig);
    }

    /**
     * Shows a dialog built from fan_eu_consent; Yes and No both close it and run the same action,
     * and the learn-more text opens the privacy page through an ACTION_VIEW intent.
     */
    public void showFANConsentDialog(final ActionClickItem actionClickItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = act.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.fan_eu_consent, null);
        // With setCancelable(false), back presses do not close the dialog, so one of its buttons
        // must be used.
        builder.setView(convertView).setCancelable(false);

        // Kept in a field so the button listeners can cancel it.
        fanGDPRDialog = builder.create();
        fanGDPRDialog.show();

        Button btnYes = convertView.findViewById(R.id.btn_eu_consent_yes);
        Button btnNo = convertView.findViewById(R.id.btn_eu_consent_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fanGDPRDialog.cancel();
                actionClickItem.runClick();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fanGDPRDialog.cancel();
                actionClickItem.runClick();
            }
        });

        TextView tvLearnMore = convertView.findViewById(R.id.tv_eu_learn_more);
        tvLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://ads-config.example/?app_id=example.autumn_wallpaper&fungsi=privacy"));
                act.startActivity(intent);
            }
        });
    }
}
