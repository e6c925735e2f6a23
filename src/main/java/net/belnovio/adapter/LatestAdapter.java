/*
 * Binds each ImageModel of a shared list to an item_latest cell, loading its url with Picasso and
 * using the file name as content description. A tap hands the bound image and the holder's current
 * adapter position to the listener, which CategoryDetailActivity turns into a slider launch.
 */
package net.belnovio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.belnovio.R;
import net.belnovio.model.ImageModel;

/**
 * Wallpaper cells of a grid; a tap hands the image and its position to the listener.
 */
public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.ViewHolder> {
    private final Context ctx;
    private final List<ImageModel> listImages;
    /**
     * May be null; taps then do nothing.
     */
    private ActionLatestOnClicked actionClicked;

    public interface ActionLatestOnClicked {
        void run(ImageModel imageModel, int position);
    }

    public LatestAdapter(Context ctx, List<ImageModel> listImages) {
        this.ctx = ctx;
        this.listImages = listImages;
    }

    public void setActionClicked(ActionLatestOnClicked actionClicked) {
        this.actionClicked = actionClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_latest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ImageModel image = listImages.get(position);
        holder.ivWallpaper.setContentDescription(image.getFileName());
        Picasso.with(ctx).load(image.getUrlFileName()).into(holder.ivWallpaper);
        // Set per bind so a recycled cell carries its new image.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionClicked != null) {
                    // The position is read at tap time, so it reflects moves since the bind; it is
                    // RecyclerView.NO_POSITION (-1) while the item is being removed.
                    actionClicked.run(image, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listImages.size();
    }

    /**
     * Holds the one ImageView looked up at inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivWallpaper;

        ViewHolder(View itemView) {
            super(itemView);
            ivWallpaper = itemView.findViewById(R.id.iv_wallpaper);
        }
    }
}
