/*
 * Shows the wallpapers of the category passed as the "cat_selected" extra in a three-column grid
 * and opens SlideImageActivity for a tapped cell. The tap goes through
 * BaseActivity.actionItemClicked, so the slider starts only when the ads helper runs the wrapped
 * action; the bundle then carries the category, the tapped image, the whole list, its position and
 * the title.
 */
package net.belnovio.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.belnovio.R;
import net.belnovio.adapter.LatestAdapter;
import net.belnovio.adapter.SpacesItemDecoration;
import net.belnovio.listener.ActionClickItem;
import net.belnovio.model.CategoryModel;
import net.belnovio.model.ImageModel;

/**
 * The wallpapers of one category ("cat_selected") in a grid; a tap opens the slider.
 */
public class CategoryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        // The extra is required: when it is absent getParcelableExtra returns null and the next
        // line throws.
        final CategoryModel category = getIntent().getParcelableExtra("cat_selected");
        // The same list backs the grid and goes into the slider bundle, so a tapped position
        // indexes both.
        final ArrayList<ImageModel> listWallpaper = category.getListWallpaper();
        setTitle(category.getName());

        RecyclerView rvWallpapers = findViewById(R.id.rv_content);
        rvWallpapers.setLayoutManager(new GridLayoutManager(this, 3));
        rvWallpapers.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        // Cell size does not depend on the adapter's contents, so item changes need no relayout of
        // the list itself.
        rvWallpapers.setHasFixedSize(true);

        LatestAdapter adapter = new LatestAdapter(this, listWallpaper);
        adapter.setActionClicked(new LatestAdapter.ActionLatestOnClicked() {
            @Override
            public void run(final ImageModel image, final int position) {
                actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        // The same keys as LatestFragment's bundle.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("cat_selected", category);
                        bundle.putParcelable("key_wallapper", image);
                        bundle.putParcelableArrayList("list_wp", listWallpaper);
                        bundle.putInt("key_position", position);
                        bundle.putString("key_title", category.getName());

                        Intent intent = new Intent(CategoryDetailActivity.this, SlideImageActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 0);
                    }
                });
            }
        });
        rvWallpapers.setAdapter(adapter);
    }
}
