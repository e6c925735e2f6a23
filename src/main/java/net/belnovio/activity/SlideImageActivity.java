/*
 * Opens on the "bundle" extra, builds one ImageView per wallpaper on demand, loads each with
 * Picasso at center-crop, and jumps to the requested page. The pager asks the adapter for pages
 * near the current one and destroys those it drops, so views exist only for pages close to the one
 * shown.
 */
package net.belnovio.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.belnovio.R;
import net.belnovio.model.ImageModel;

/**
 * Pages through the wallpapers of the "bundle" extra ("list_wp"), opened at "key_position" and
 * titled "key_title".
 */
public class SlideImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        // Without the extra, getBundleExtra returns null and the reads below throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        final ArrayList<ImageModel> listWallpaper = bundle.getParcelableArrayList("list_wp");
        setTitle(bundle.getString("key_title"));

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listWallpaper.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageModel image = listWallpaper.get(position);
                ImageView ivWallpaper = new ImageView(SlideImageActivity.this);
                ivWallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivWallpaper.setContentDescription(image.getFileName());
                Picasso.with(SlideImageActivity.this).load(image.getUrlFileName()).into(ivWallpaper);
                // The adapter must attach the page to the container itself; the pager does not.
                container.addView(ivWallpaper);
                return ivWallpaper;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index falls within the count; getInt gives 0, the first
        // page, when the key is absent.
        viewPager.setCurrentItem(bundle.getInt("key_position"));
    }
}
