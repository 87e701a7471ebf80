/*
 * Binds a list of applicationframesdata to square ImageViews inflated from frameitem, each showing
 * its entry's drawable resource. The adapter keeps only the context, the list and one item size,
 * which is worked out from the screen height at construction.
 */
package com.dorlabex.photoframe.shivajimaharaj.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlabex.photoframe.shivajimaharaj.R;
import com.dorlabex.photoframe.shivajimaharaj.app.applicationframesdata;

import java.util.ArrayList;

/**
 * Shows each frame's drawable as a square thumbnail, an eighth of the screen height per side.
 * Taps are handled by the list's RecyclerTouchListener. The edit screen passes null for the
 * second argument and false for the last; nothing here reads either.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    Context context;
    /**
     * Kept by reference, so getItemCount and each bind read the list as it is at that moment.
     */
    ArrayList<applicationframesdata> frames;
    int itemSize;

    public FrameAdapter(Context context, Object listener, ArrayList<applicationframesdata> frames,
                        int screenHeight, int screenWidth, boolean flag) {
        this.context = context;
        this.frames = frames;
        // Integer division: a 1920 px tall screen gives 240 px per side. Both sides use this
        // value, which keeps the thumbnails square.
        this.itemSize = screenHeight / 8;
    }

    public int getItemCount() {
        return frames.size();
    }

    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.frameitem, parent, false);
        return new FrameViewHolder(view);
    }

    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // Inflating with the parent gives the view layout params that can be changed here. Setting
        // them on every bind keeps recycled views at the same size.
        holder.frameImage.getLayoutParams().width = itemSize;
        holder.frameImage.getLayoutParams().height = itemSize;
        // getDrawable returns a resource id, so each entry must hold a valid drawable id for
        // setImageResource.
        holder.frameImage.setImageResource(frames.get(position).getDrawable());
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frameimage);
        }
    }
}
