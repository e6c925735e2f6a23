/*
 * Binds each RecommendedModel to an item_recommended row with its name and its icon loaded by
 * Picasso; rows have no click handling.
 */
package net.belnovio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.belnovio.R;
import net.belnovio.model.RecommendedModel;

/**
 * Recommended app rows: icon and name.
 */
public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.ViewHolder> {
    private final Context ctx;
    /**
     * Read in place: the adapter keeps the caller's list and counts it on every call.
     */
    private final List<RecommendedModel> listRecommended;

    public RecommendedAdapter(Context ctx, List<RecommendedModel> listRecommended) {
        this.ctx = ctx;
        this.listRecommended = listRecommended;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_recommended, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from RecyclerView and lies within getItemCount.
        RecommendedModel recommended = listRecommended.get(position);
        holder.tvName.setText(recommended.getName());
        // Loads asynchronously; a recycled row's new request replaces the one still pending for
        // the same ImageView.
        Picasso.with(ctx).load(recommended.getIcon()).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return listRecommended.size();
    }

    /**
     * Both views are found once when the row is inflated, not on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
