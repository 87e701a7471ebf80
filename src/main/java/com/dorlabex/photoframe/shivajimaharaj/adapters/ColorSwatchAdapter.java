/*
 * Feeds a RecyclerView with colour swatches. onCreateViewHolder inflates swatchitem and keeps its
 * TextView; onBindViewHolder sizes that view, paints it with the hex at that position and gives a
 * label only to position 0.
 */
package com.dorlabex.photoframe.shivajimaharaj.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlabex.photoframe.shivajimaharaj.R;

/**
 * One square swatch per hex colour, a fourteenth of the screen height per side. The first one
 * opens the colour picker, so it carries the word "Pick".
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    Context context;
    String[] hexes;
    int itemSize;

    public ColorSwatchAdapter(Context context, String[] hexes, int screenHeight,
                              int screenWidth) {
        this.context = context;
        this.hexes = hexes;
        // Integer division, worked out once at construction: a 1920 px tall screen gives 137 px
        // swatches. Later changes to the height do not resize them.
        this.itemSize = screenHeight / 14;
    }

    public int getItemCount() {
        return hexes.length;
    }

    public SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.swatchitem, parent, false);
        return new SwatchViewHolder(view);
    }

    public void onBindViewHolder(SwatchViewHolder holder, int position) {
        // Both sides take the same value, so every swatch is square. Sizes are set again on each
        // bind, so a recycled row gets them too.
        holder.swatch.getLayoutParams().width = itemSize;
        holder.swatch.getLayoutParams().height = itemSize;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry of hexes must be a valid colour string such as "#RRGGBB".
        holder.swatch.setBackgroundColor(Color.parseColor(hexes[position]));
        // The text is written on every bind, even when empty, so a recycled holder that showed
        // "Pick" at position 0 loses the label at any other position.
        holder.swatch.setText(position == 0 ? "Pick" : "");
    }

    public class SwatchViewHolder extends RecyclerView.ViewHolder {
        TextView swatch;

        public SwatchViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.swatch);
        }
    }
}
