/*
 * Shows one list that mixes CategoryModel entries with NativeAdView entries: the entry's class
 * chooses the view type, category rows inflate item_category with name, thumbnail and a click that
 * reports the category, and ad rows are bare FrameLayouts into which the prebuilt ad view is moved
 * at bind time. The list is read in place on every count and bind.
 */
package net.belnovio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.belnovio.R;
import net.belnovio.model.CategoryModel;

/**
 * Category rows, with the NativeAdView rows that CategoryFragment mixes into the same list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ADS_NATIVE = 1;

    private final Context ctx;
    /**
     * Every entry that is not a NativeAdView is cast to CategoryModel when bound, so any third
     * type throws ClassCastException.
     */
    private final List<Object> listItems;
    /**
     * May stay null; taps are then ignored.
     */
    private OnClickCategory onClickCategory;

    public interface OnClickCategory {
        void onClicked(CategoryModel categoryModel);
    }

    public CategoryAdapter(Context ctx, List<Object> listItems) {
        this.ctx = ctx;
        this.listItems = listItems;
    }

    public void setOnClickCategory(OnClickCategory onClickCategory) {
        this.onClickCategory = onClickCategory;
    }

    @Override
    public int getItemViewType(int position) {
        // A NativeAdView entry gives TYPE_ADS_NATIVE; everything else gives TYPE_CATEGORY.
        return listItems.get(position) instanceof NativeAdView ? TYPE_ADS_NATIVE : TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADS_NATIVE) {
            FrameLayout container = new FrameLayout(ctx);
            // Made in code with no parent to inflate against, so it needs its own full-width,
            // content-high layout params.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return new CategoryHolder(LayoutInflater.from(ctx).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryHolder) {
            final CategoryModel category = (CategoryModel) listItems.get(position);
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            categoryHolder.tvName.setText(category.getName());
            Picasso.with(ctx).load(category.getImage()).into(categoryHolder.ivImage);
            // Set on every bind so a recycled row reports the category it now shows, not the one
            // it was made for.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCategory != null) {
                        onClickCategory.onClicked(category);
                    }
                }
            });
        } else {
            // The ad view is made once by the fragment; it moves into whichever holder shows it.
            NativeAdView adView = (NativeAdView) listItems.get(position);
            ViewGroup container = (ViewGroup) holder.itemView;
            // Clears whatever ad a recycled container held before.
            container.removeAllViews();
            // A view may have only one parent; adding it while another holder still holds it would
            // throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Caches the two views found once per inflated row.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvName;

        CategoryHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_category);
            tvName = itemView.findViewById(R.id.tv_category);
        }
    }
}
