/*
 * Loads the latest wallpapers from a remote endpoint and shows them in a three-column grid. The
 * adapter is created once in onCreateView over listImages, and each load clears and refills that
 * same list before notifying it. GetLatestTask fetches the text off the main thread and parses it
 * with Gson into a ListLatestResponse; a null, empty or unparseable result shows the error view.
 * Tapping an image packs the whole list and the tapped position into a bundle for
 * SlideImageActivity, reached through the host BaseActivity's click gate.
 */
package net.belnovio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.belnovio.R;
import net.belnovio.activity.BaseActivity;
import net.belnovio.activity.SlideImageActivity;
import net.belnovio.adapter.LatestAdapter;
import net.belnovio.adapter.SpacesItemDecoration;
import net.belnovio.api.ListLatestResponse;
import net.belnovio.listener.ActionClickItem;
import net.belnovio.model.CategoryModel;
import net.belnovio.model.ImageModel;
import net.belnovio.utils.JsonUtils;

/**
 * Show list latest wallpapers
 *
 */
public class LatestFragment extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvWallpapers;
    private LatestAdapter adapter;
    private ArrayList<ImageModel> listImages;
    private ListLatestResponse listLatestResponse;
    private View linearProgress, linearError;
    private BaseActivity act;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        act = (BaseActivity) getActivity();
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        linearProgress = view.findViewById(R.id.linear_progress);
        linearError = view.findViewById(R.id.linear_error);
        rvWallpapers = view.findViewById(R.id.rv_content);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is created in onCreateView before any refresh gesture can fire, so
                // it is present here; clearing first empties the grid while the new load runs.
                listImages.clear();
                adapter.notifyDataSetChanged();
                fetchData();
            }
        });

        rvWallpapers.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The spacing is read in pixels from a dimension resource and passed to
        // SpacesItemDecoration for the grid.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        rvWallpapers.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        rvWallpapers.setHasFixedSize(true);
        listImages = new ArrayList<>();
        // The adapter must exist before fetchData, because onPostExecute only notifies it and
        // never creates one.
        setAdapterToListview();
        fetchData();
        return view;
    }

    private void setAdapterToListview() {
        adapter = new LatestAdapter(getActivity(), listImages);
        adapter.setActionClicked(new LatestAdapter.ActionLatestOnClicked() {
            @Override
            public void run(final ImageModel imageLatest, final int position) {
                act.actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        Bundle bundle = new Bundle();
                        // A new CategoryModel carrying only the Latest tab's name is sent as
                        // "cat_selected", and the same name is sent as the title.
                        CategoryModel category = new CategoryModel();
                        category.setName(getString(R.string.tab_latest));
                        bundle.putParcelable("cat_selected", category);
                        bundle.putParcelable("key_wallapper", imageLatest);
                        // The whole list goes along with the position the adapter reported for the
                        // tapped image; a tap reported as position 4 puts 4 under "key_position".
                        bundle.putParcelableArrayList("list_wp", listImages);
                        bundle.putInt("key_position", position);
                        bundle.putString("key_title", category.getName());

                        Intent intent = new Intent(getActivity(), SlideImageActivity.class);
                        intent.putExtra("bundle", bundle);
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
        new GetLatestTask().execute("https://wallpapers.example/?app_id=YOUR_APP_ID&fungsi=latest");
    }

    @SuppressLint("StaticFieldLeak")
    private class GetLatestTask extends AsyncTask<String, Void, String> {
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
            linearProgress.setVisibility(View.GONE);
            if (result != null && result.length() != 0) {
                try {
                    Gson gson = new Gson();
                    // An exception from fromJson leaves the grid untouched; otherwise the list is
                    // replaced in place and the existing adapter redraws it.
                    listLatestResponse = gson.fromJson(result, ListLatestResponse.class);
                    listImages.clear();
                    listImages.addAll(listLatestResponse.getListLatest());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    linearError.setVisibility(View.VISIBLE);
                }
            } else {
                linearError.setVisibility(View.VISIBLE);
            }

            // Reached on every path, so the pull-to-refresh spinner stops whether the load worked
            // or not.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
