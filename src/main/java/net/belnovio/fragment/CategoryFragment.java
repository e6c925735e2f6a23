/*
 * Loads wallpaper categories from a remote endpoint on a background task and shows them in a
 * vertical list, optionally mixed with native ad views. onCreateView wires the views and starts
 * fetchData. GetCategoryTask downloads the text, Gson turns it into a ListCategoryResponse, and
 * onPostExecute copies its categories into listCategory before setAdapterToListview builds a fresh
 * adapter. The progress view, error view and refresh spinner are toggled around each fetch.
 * Pull-to-refresh empties the list and repeats the same path, and a tapped category is routed
 * through the hosting BaseActivity to CategoryDetailActivity.
 */
package net.belnovio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.belnovio.R;
import net.belnovio.activity.BaseActivity;
import net.belnovio.activity.CategoryDetailActivity;
import net.belnovio.adapter.CategoryAdapter;
import net.belnovio.ads.AdsAssistants;
import net.belnovio.ads.AdsObj;
import net.belnovio.api.ListCategoryResponse;
import net.belnovio.listener.ActionClickItem;
import net.belnovio.model.CategoryModel;
import net.belnovio.utils.JsonUtils;

/**
 * Show list category wallpapers
 *
 */
public class CategoryFragment extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvWallpapers;
    private View linearProgress, linearError;
    private CategoryAdapter adapter;

    /**
     * Holds CategoryModel entries and, once ads are mixed in, NativeAdView objects, hence the
     * Object element type; the same instance is kept across refreshes and handed to each new
     * adapter.
     */
    private ArrayList<Object> listCategory;
    private ListCategoryResponse listCategoryResponse;

    /**
     * Host activity cast from getActivity(); it supplies the ad helpers and the click gate used
     * when a category is tapped.
     */
    private BaseActivity act;
    private AdsAssistants adsAssistants;
    private AdsObj adsObj;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        act = (BaseActivity) getActivity();
        // The ad helpers are read only when getActivity() returns non-null; otherwise they stay
        // null.
        if (act != null) {
            adsAssistants = act.getAdsAssistants();
            adsObj = act.getAdsObj();
        }
        
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        linearProgress = view.findViewById(R.id.linear_progress);
        linearError = view.findViewById(R.id.linear_error);
        rvWallpapers = view.findViewById(R.id.rv_content);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs only after onCreateView returns, by which time listCategory below has been
                // assigned. The adapter exists once a load has succeeded, and must learn of the
                // emptied list before the next layout or scroll.
                listCategory.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fetchData();
            }
        });

        listCategory = new ArrayList<>();
        rvWallpapers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWallpapers.setHasFixedSize(true);

        fetchData();
        return view;
    }

    /**
     * handle ads before set adapter to Listview
     */
    private void setAdapterToListview() {
        // Ads are mixed in only when they are enabled and the list holds more than the configured
        // minimum; otherwise the plain category list is shown.
        if (adsAssistants.isShowNativeAds()
                && listCategory.size() > adsObj.getMIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE()) {
            // Each insertion grows the list, so the bound moves with it. With 10 categories and an
            // interval of 4: i=4 inserts (size 11), i=8 inserts (size 12), i=12 appends at the end
            // (size 13), and i=16 stops the loop, giving ads at 4, 8 and 12.
            for (int i = 0; i <= listCategory.size(); i += adsObj.getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE()) {
                if (i > 0) {
                    // Each slot gets its own view, inflated without a parent so the adapter can
                    // attach it to a row later.
                    NativeAdView adsNative = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_item_category_adsnative, null);
                    listCategory.add(i, adsNative);
                }
            }
            // The ad views are already at their final positions in listCategory when the helper
            // receives the list and the RecyclerView.
            adsAssistants.setUpAndLoadNativeExpressAdsCategory(act, rvWallpapers, listCategory);
        }

        // A new adapter is built after every successful load, so it always wraps the current
        // contents of listCategory, ads included.
        adapter = new CategoryAdapter(act, listCategory);
        adapter.setOnClickCategory(new CategoryAdapter.OnClickCategory() {
            @Override
            public void onClicked(final CategoryModel categoryModel) {
                // The click goes through the activity's actionItemClicked, which decides when
                // runClick executes; the tapped category travels as the "cat_selected" extra.
                act.actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        Intent intent = new Intent(act, CategoryDetailActivity.class);
                        intent.putExtra("cat_selected", categoryModel);
                        act.startActivityForResult(intent, 0);
                    }
                });
            }
        });

        rvWallpapers.setAdapter(adapter);
    }

    private void fetchData() {
        linearProgress.setVisibility(View.VISIBLE);
        linearError.setVisibility(View.GONE);
        new GetCategoryTask().execute("https://wallpapers.example/?app_id=YOUR_APP_ID&fungsi=category");
    }

    @SuppressLint("StaticFieldLeak")
    private class GetCategoryTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Runs off the main thread, and only the first URL is read.
            return JsonUtils.getJSONString(getActivity(), urls[0]);
        }

        @Override
        protected void onPostExecute(@Nullable String result) {
            super.onPostExecute(result);
            // Runs on the main thread. The progress view hides first, the error view shows when
            // the result is null, empty or cannot be parsed, and the spinner stops in every case.
            linearProgress.setVisibility(View.GONE);
            if (result != null && result.length() != 0) {
                try {
                    Gson gson = new Gson();
                    listCategoryResponse = gson.fromJson(result, ListCategoryResponse.class);
                    // Clearing before adding makes a successful load replace the list rather than
                    // extend it; an exception thrown by fromJson leaves the old contents in place.
                    listCategory.clear();
                    listCategory.addAll(listCategoryResponse.getListCategory());
                    setAdapterToListview();

                } catch (Exception e) {
                    linearError.setVisibility(View.VISIBLE);
                }
            } else {
                linearError.setVisibility(View.VISIBLE);
            }

            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
