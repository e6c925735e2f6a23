/*
 * Boots the real MainActivity under Robolectric with api.host pointed at a server on port 8080. It
 * then polls until all three pager tabs have a fragment view whose progress indicator is hidden,
 * and prints each tab's title, its error text when the error layout is visible, and one line per
 * list row. loaded() fills the shared tabs array as a side effect, and run() reads it afterwards.
 * describe() flattens a row's view tree into text.
 */
package net.belnovio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;

import net.belnovio.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the real MainActivity against the stand-in server on 127.0.0.1:8080
 * (python3 stubs/api/server.py 8080) and prints what each tab shows, one line a row.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws InterruptedException {
        // Set before the activity is built and set up, so the host is already in place when the
        // activity's code first runs.
        System.setProperty("api.host", "http://127.0.0.1:8080");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View[] tabs = new View[3];
        // Bounds the wait to 60000 ms of wall time. Each pass idles the paused main looper for 50
        // ms of its clock and sleeps 50 ms of real time, which lets threads outside the looper
        // finish network work.
        long deadline = System.currentTimeMillis() + 60000;
        while (!loaded(activity, tabs) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One more 500 ms idle runs any work posted after the progress views were hidden, before
        // the lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // tabs[2] is assigned only after tabs 0 and 1 passed the progress check. A null here
        // therefore means the wait ran out before the third tab had a view.
        if (tabs[2] == null) {
            System.out.println("The tabs did not load: is the server running on 127.0.0.1:8080?");
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            System.out.println("== " + pager.getAdapter().getPageTitle(i) + " tab");
            if (tabs[i].findViewById(R.id.linear_error).getVisibility() == View.VISIBLE) {
                System.out.println("   (error: " + describe(tabs[i].findViewById(R.id.linear_error)) + ")");
            }
            RecyclerView list = tabs[i].findViewById(R.id.rv_content);
            RecyclerView.Adapter adapter = list.getAdapter();
            // Rows are not taken from the RecyclerView's laid-out children. Each position gets a
            // newly created and bound holder, so every item prints whether or not it would be on
            // screen. A null adapter prints no rows.
            for (int position = 0; adapter != null && position < adapter.getItemCount(); position++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
                adapter.bindViewHolder(holder, position);
                System.out.println("   " + describe(holder.itemView));
            }
        }
    }

    /** True once every tab has a view and none of them still shows its progress. */
    private static boolean loaded(MainActivity activity, View[] tabs) {
        for (int i = 0; i < tabs.length; i++) {
            // Pages are found by the "android:switcher:<pager id>:<position>" tag, which is the
            // name FragmentPagerAdapter gives the fragments it adds.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            tabs[i] = fragment == null ? null : fragment.getView();
            // Returns at the first tab that is missing or still loading. Later slots keep whatever
            // an earlier pass stored in them.
            if (tabs[i] == null || tabs[i].findViewById(R.id.linear_progress).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The texts and content descriptions of a row, ads marked as such. */
    private static String describe(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Example: a NativeAdView with child TextViews "Title" and "Open" starts as "Ad:". Its
        // length is 3, so a space goes before each child, giving "Ad: Title Open".
        StringBuilder text = new StringBuilder(view instanceof NativeAdView ? "Ad:" : "");
        if (view.getContentDescription() != null) {
            text.append(view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = describe(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    // Children that describe to "" are skipped, so empty views add no stray
                    // spaces.
                    text.append(text.length() == 0 ? "" : " ").append(child);
                }
            }
        }
        return text.toString();
    }
}
