/*
 * Robolectric tests that drive the screens end to end against canned server answers: ANSWERS maps
 * each request name to a body, setUp fills it with a valid config, three categories, four
 * wallpapers and two apps, and each test changes or removes entries before or between refreshes.
 * The tests call settle after each action whose result arrives later, so an assertion placed
 * before settle checks what happens at once.
 */
package net.belnovio;

import static net.belnovio.TestSupport.ANSWERS;
import static net.belnovio.TestSupport.config;
import static net.belnovio.TestSupport.refresh;
import static net.belnovio.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.belnovio.activity.CategoryDetailActivity;
import net.belnovio.activity.MainActivity;
import net.belnovio.activity.SlideImageActivity;
import net.belnovio.api.ListLatestResponse;
import net.belnovio.model.CategoryModel;
import net.belnovio.model.ImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Format for one category; %<d reuses the last argument, so i = 0 gives
     * {"name":"C0","listWallpaper":[{"fileName":"c0.png"}]}.
     */
    private static final String CATEGORY = "{\"name\":\"C%d\",\"listWallpaper\":[{\"fileName\":\"c%<d.png\"}]}";
    private static final String IMAGE = "{\"fileName\":\"w%d.png\"}";

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // The keys are the names the response classes answer to as fungsi values: setting,
        // category, latest, other.
        ANSWERS.put("setting", config());
        ANSWERS.put("category", list("listCategory", 3, CATEGORY));
        ANSWERS.put("latest", list("listLatest", 4, IMAGE));
        ANSWERS.put("other", list("listRecommended", 2, "{\"name\":\"App%d\"}"));
    }

    /**
     * Builds {"key":[item0,item1,...]}; list("listLatest", 2, IMAGE) gives
     * {"listLatest":[{"fileName":"w0.png"},{"fileName":"w1.png"}]}, and count 0 gives an empty
     * array.
     */
    private static String list(String key, int count, String item) {
        StringBuilder json = new StringBuilder("{\"" + key + "\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append(String.format(item, i));
        }
        return json.append("]}").toString();
    }

    /**
     * Builds the activity through create, start and resume, then settles so the work queued by
     * start-up has run before the test looks.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static View tab(MainActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>";
        // all three exist because showTabs keeps two pages off screen.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * Every tab and the detail screen use rv_content for their list.
     */
    private static RecyclerView rows(View view) {
        return view.findViewById(R.id.rv_content);
    }

    /**
     * Visibility of the error row, View.GONE or View.VISIBLE in these tests.
     */
    private static int error(View view) {
        return view.findViewById(R.id.linear_error).getVisibility();
    }

    /** The row at position as the adapter binds it, shown on screen or not. */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding by hand works for rows outside the screen; for an ad row it also
        // moves the shared ad view into this new holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Pops the next intent the activity started, or null when none, so each call consumes one.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTabsThenTheBannerAndAPreloadedInterstitial() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Category Latest Recommended", pager.getAdapter().getPageTitle(0) + " "
                + pager.getAdapter().getPageTitle(1) + " " + pager.getAdapter().getPageTitle(2));
        LinearLayout banner = activity.findViewById(R.id.linear_ads);
        // The banner is a real AdView, added only after a successful config.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A one-element array, so the lambda can change its contents while the variable stays
        // effectively final.
        int[] clicks = {0};
        activity.actionItemClicked(() -> clicks[0]++);
        assertEquals("waits for the preloaded interstitial", 0, clicks[0]);
        settle();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void failedConfigStillShowsTheTabsWithoutAds() {
        // Without a "setting" answer the config load fails.
        ANSWERS.remove("setting");
        MainActivity activity = start();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("no cached config: categories without ads", 3, rows(tab(activity, 0)).getAdapter().getItemCount());
        // The banner is skipped on failure, so the container has no child.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linear_ads)).getChildCount());
        int[] clicks = {0};
        activity.actionItemClicked(() -> clicks[0]++);
        assertEquals("no network is active: the click runs at once", 1, clicks[0]);
    }

    @Test
    public void categoryTabListsRefreshesAndShowsErrors() throws Exception {
        View view = tab(start(), 0);
        assertEquals(3, rows(view).getAdapter().getItemCount());
        assertEquals(View.GONE, error(view));
        // Ten categories with the default config, which adds no ad rows: 10 rows, not 13.
        ANSWERS.put("category", list("listCategory", 10, CATEGORY));
        refresh(view);
        settle();
        assertEquals(10, rows(view).getAdapter().getItemCount());
        refresh(view);
        // Scrolling during the reload must not touch removed data; the list is already empty
        // before the answer arrives.
        rows(view).scrollBy(0, 2000);
        assertEquals("scrolled while it reloads: the old rows are gone", 0, rows(view).getChildCount());
        // null removes the answer so the request fails, then come empty, truncated and key-less
        // JSON; each must show the error row, and each round first reloads a good answer to hide
        // it.
        for (String answer : new String[]{null, "", "{", "{}"}) {
            ANSWERS.put("category", list("listCategory", 2, CATEGORY));
            refresh(view);
            settle();
            assertEquals(View.GONE, error(view));
            if (answer == null) {
                ANSWERS.remove("category");
            } else {
                ANSWERS.put("category", answer);
            }
            refresh(view);
            settle();
            assertEquals("answer " + answer, View.VISIBLE, error(view));
        }
    }

    @Test
    public void categoryTabInsertsFilledNativeAdRows() {
        // The extra key turns native ads on for this start.
        ANSWERS.put("setting", config("ADS_ON", "native"));
        ANSWERS.put("category", list("listCategory", 10, CATEGORY));
        RecyclerView list = rows(tab(start(), 0));
        // 10 categories plus 3 ads: the ads land at 4, 8 and 12, so four categories precede the
        // first and three lie between each later pair.
        assertEquals(13, list.getAdapter().getItemCount());
        for (int position = 0; position < 13; position++) {
            View row = bound(list, position);
            if (position == 4 || position == 8 || position == 12) {
                TextView headline = row.findViewById(R.id.ad_headline);
                // Filled ad rows show the native unit's headline; category rows show a name
                // beginning with C.
                assertEquals("unit-ADS_ADMOB_NATIVE", headline.getText().toString());
            } else {
                assertTrue(((TextView) row.findViewById(R.id.tv_category)).getText().toString().startsWith("C"));
            }
        }
    }

    @Test
    public void categoryTapGoesThroughTheInterstitialToTheDetail() {
        MainActivity activity = start();
        // Position 1 is C1 because the default config adds no ad rows.
        rows(tab(activity, 0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Nothing starts until the interstitial step completes on settle.
        assertNull("the interstitial shows first", nextStarted(activity));
        settle();
        Intent intent = nextStarted(activity);
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C1", ((CategoryModel) intent.getParcelableExtra("cat_selected")).getName());
    }

    @Test
    public void detailShowsItsWallpapersInAGridAndOpensTheSlider() {
        // replace turns the single-wallpaper list into two entries, c7.png then d.png, so position
        // 1 is d.png.
        CategoryModel category = new Gson().fromJson(String.format(CATEGORY, 7).replace("}]", "},{\"fileName\":\"d.png\"}]"), CategoryModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class).putExtra("cat_selected", category);
        CategoryDetailActivity activity = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("C7", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getAdapter().getItemCount());
        // The test expects the slider intent right after the tap, with no settle in between.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bundle bundle = nextStarted(activity).getBundleExtra("bundle");
        assertEquals("C7", bundle.getString("key_title"));
        assertEquals(1, bundle.getInt("key_position"));
        assertEquals(2, bundle.getParcelableArrayList("list_wp").size());
        assertEquals("d.png", ((ImageModel) bundle.getParcelable("key_wallapper")).getFileName());
    }

    @Test
    public void latestTabShowsAGridRefreshesErrorsAndOpensTheSlider() throws Exception {
        MainActivity activity = start();
        View view = tab(activity, 1);
        RecyclerView list = rows(view);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 2 of w0..w3 is w2.png.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        Intent intent = nextStarted(activity);
        assertEquals(SlideImageActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("bundle");
        // The latest tab titles the slider and names its category "Latest".
        assertEquals("Latest", bundle.getString("key_title"));
        assertEquals("Latest", ((CategoryModel) bundle.getParcelable("cat_selected")).getName());
        assertEquals(2, bundle.getInt("key_position"));
        assertEquals("w2.png", ((ImageModel) bundle.getParcelable("key_wallapper")).getFileName());
        assertEquals(4, bundle.getParcelableArrayList("list_wp").size());

        // Fewer wallpapers replace the list: the count drops from 4 to 2.
        ANSWERS.put("latest", list("listLatest", 2, IMAGE));
        refresh(view);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // A truncated answer shows the error row.
        ANSWERS.put("latest", "{");
        refresh(view);
        settle();
        assertEquals(View.VISIBLE, error(view));
    }

    @Test
    public void sliderPagesThroughTheListFromThePositionGiven() {
        Bundle bundle = new Bundle();
        // Three wallpapers w0..w2 read through the response class, copied into an ArrayList as the
        // bundle needs.
        bundle.putParcelableArrayList("list_wp", new ArrayList<>(new Gson().fromJson(list("listLatest", 3, IMAGE), ListLatestResponse.class).getListLatest()));
        bundle.putInt("key_position", 2);
        bundle.putString("key_title", "Rain");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideImageActivity.class).putExtra("bundle", bundle);
        SlideImageActivity activity = Robolectric.buildActivity(SlideImageActivity.class, intent).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("Rain", activity.getTitle().toString());
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens at key_position 2, the last page.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void recommendedTabRowsEmptyNullAndOffline() throws Exception {
        View view = tab(start(), 2);
        RecyclerView list = rows(view);
        assertEquals(2, list.getAdapter().getItemCount());
        // bound reads row 1 even if the list has not laid it out.
        assertEquals("App1", ((TextView) bound(list, 1).findViewById(R.id.tv_name)).getText().toString());
        // Unlike the category tab, where "" is an error, an empty answer here leaves the error
        // hidden.
        ANSWERS.put("other", "");
        refresh(view);
        settle();
        assertEquals("an empty answer is no error", View.GONE, error(view));
        ANSWERS.put("other", "<html>");
        refresh(view);
        settle();
        assertEquals("a malformed answer is an error", View.VISIBLE, error(view));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, refresh decides at once, with no settle.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        refresh(view);
        assertEquals("offline shows the error at once", View.VISIBLE, error(view));
        assertFalse("and stops the spinner", ((SwipeRefreshLayout) view.findViewById(R.id.swiperefresh)).isRefreshing());
        // Network back but the answer removed: the error is hidden as the refresh starts and
        // reappears once the failed load is settled.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ANSWERS.remove("other");
        refresh(view);
        assertEquals(View.GONE, error(view));
        settle();
        assertEquals(View.VISIBLE, error(view));
    }
}
