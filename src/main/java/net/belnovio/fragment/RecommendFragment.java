/*
 * Shows a vertical list of recommended entries fetched from a remote endpoint. The adapter is
 * bound once in onCreateView over listRecommended, and bindData later replaces the list contents
 * and notifies that adapter. fetchData checks connectivity first and only then starts
 * FetchDataTask, whose text is read through PermakHelper and parsed with Gson into a
 * RecommendedResponse. Pull-to-refresh clears the list and goes through the same fetchData path.
 */
package net.belnovio.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.belnovio.R;
import net.belnovio.adapter.RecommendedAdapter;
import net.belnovio.adapter.SpacesItemDecoration;
import net.belnovio.api.RecommendedResponse;
import net.belnovio.model.RecommendedModel;
import net.belnovio.utils.JsonUtils;
import net.belnovio.utils.PermakHelper;

/*
*
* Show list recommended
* App's row
* */
public class RecommendFragment extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvRecommended;
    private List<RecommendedModel> listRecommended;
    private RecommendedAdapter adapter;
    private View linearProgress, linearError;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        listRecommended = new ArrayList<>();
        // The adapter is attached before any data arrives, so the list starts empty and later
        // loads only need a notify.
        adapter = new RecommendedAdapter(getActivity(), listRecommended);

        linearProgress = view.findViewById(R.id.linear_progress);
        linearError = view.findViewById(R.id.linear_error);

        rvRecommended = view.findViewById(R.id.rv_content);
        rvRecommended.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        rvRecommended.addItemDecoration(new SpacesItemDecoration(spacing));
        rvRecommended.setHasFixedSize(true);
        rvRecommended.setAdapter(adapter);

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // Registered after the adapter exists, so a refresh can notify it directly.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listRecommended.clear();
                adapter.notifyDataSetChanged();
                fetchData();
            }
        });

        fetchData();
        return view;
    }

    private void fetchData() {
        // The error view is hidden and progress shown before the connectivity check, so each
        // attempt starts from the same state.
        linearError.setVisibility(View.GONE);
        linearProgress.setVisibility(View.VISIBLE);
        // When offline no task starts, the error view shows and the refresh spinner stops at once.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            FetchDataTask task = new FetchDataTask();
            task.execute("https://wallpapers.example/?app_id=YOUR_APP_ID&fungsi=other");
        } else {
            linearProgress.setVisibility(View.GONE);
            linearError.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * replace the shown list with the fetched recommendations
     */
    private void bindData(RecommendedResponse recommendedResp) {
        if (recommendedResp != null) {
            // Clearing and refilling the same list keeps the adapter's reference valid; the old
            // rows are dropped only when a response object exists.
            listRecommended.clear();
            listRecommended.addAll(recommendedResp.getListRecommended());
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class FetchDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urlFiles) {
            // Runs off the main thread, and only the first URL is used.
            return PermakHelper.loadJSONFIle(getActivity(), urlFiles[0]);
        }

        @Override
        protected void onPostExecute(@Nullable String response) {
            // Runs on the main thread; progress hides before the outcome is decided.
            linearProgress.setVisibility(View.GONE);
            // Null or text that is not a recommendations answer counts as failure. An empty string
            // makes Gson return null, which bindData ignores, so no error view appears.
            if (response != null) {
                try {
                    RecommendedResponse recommendedResponse = new Gson().fromJson(response, RecommendedResponse.class);
                    bindData(recommendedResponse);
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
