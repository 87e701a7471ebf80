/*
 * Lists photo-filter previews. Each ThumbnailItem supplies one row's bitmap and name. Each row's
 * click listener is set once, when its holder is made; on a tap it looks up the item at the
 * holder's current position and passes that item's Filter to the FilterListener given at
 * construction. The list is kept by reference, so the adapter always reads its current contents.
 */
package com.dorlabex.photoframe.shivajimaharaj.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlabex.photoframe.shivajimaharaj.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * Shows each filter's thumbnail and name; a tap hands that item's filter to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    Context context;
    List<ThumbnailItem> thumbnails;
    FilterListener listener;

    public FilterAdapter(Context context, List<ThumbnailItem> thumbnails,
                         FilterListener listener) {
        this.context = context;
        this.thumbnails = thumbnails;
        this.listener = listener;
    }

    public int getItemCount() {
        return thumbnails.size();
    }

    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filteritem, parent, false);
        return new FilterViewHolder(view);
    }

    public void onBindViewHolder(FilterViewHolder holder, int position) {
        ThumbnailItem item = thumbnails.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        holder.filterName.setText(item.filterName);
    }

    /**
     * The owner of the list implements this. It receives the chosen item's Filter, not its
     * position or thumbnail.
     */
    public interface FilterListener {
        void onFilterSelected(Filter filter);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView filterName;

        public FilterViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            filterName = itemView.findViewById(R.id.filtername);
            // The listener is attached once per holder, not once per bind. A holder shows
            // different items over time, so the item is looked up with getAdapterPosition when the
            // tap happens rather than when the holder is made.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onFilterSelected(thumbnails.get(getAdapterPosition()).filter);
                }
            });
        }
    }
}
