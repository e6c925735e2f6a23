/*
 * Runs the start-up chain: the consent check calls back, the callback registers a config listener
 * and then asks the ads helper to load the online config, and the listener builds the tab pager.
 * Tabs appear whether or not the config loaded; the banner and the interstitial preload run only
 * when it did.
 */
package net.belnovio.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.belnovio.R;
import net.belnovio.ads.AdsLoadListener;
import net.belnovio.fragment.CategoryFragment;
import net.belnovio.fragment.LatestFragment;
import net.belnovio.fragment.RecommendFragment;

/**
 * Checks consent, then loads the ads config, then shows the three tabs.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i is the title of page i and the array length is the page count, so getItem's branches
     * must keep the same order.
     */
    private static final int[] TAB_TITLES = {R.string.tab_category, R.string.tab_latest, R.string.tab_recommended};

    private ViewPager viewPager;
    private LinearLayout linearAds;

    public interface ActionPostCheck {
        void run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewpager);
        linearAds = findViewById(R.id.linear_ads);

        adsAssistants.checkConsent(new ActionPostCheck() {
            @Override
            public void run() {
                // Registered before prepareAdsConfig so the callback has a target whenever the
                // load finishes.
                adsAssistants.setAdsLoadListener(new AdsLoadListener() {
                    @Override
                    public void onConfigLoaded() {
                        showTabs();
                    }
                });
                adsAssistants.prepareAdsConfig();
            }
        });
    }

    private void showTabs() {
        // The fragments read the config that the walk has just stored.
        adsObj = adsAssistants.getSessionAdsObj();
        // All three tabs load at once.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        // With this behaviour only the page on screen is resumed; the others, though created, stay
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new CategoryFragment();
                } else if (position == 1) {
                    return new LatestFragment();
                }
                // Position 2, and any other value, gives the recommended tab.
                return new RecommendFragment();
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });

        // On a failed online config the ads container stays empty, which the tests check.
        if (!adsAssistants.isFailedLoadOnlineConfig()) {
            adsAssistants.showAdsBanner(linearAds);
            adsAssistants.prepareInterstitialAds();
        }
    }
}
