/*
 * Adds a left gap before every item except the first, so n items get n-1 gaps and none sits at the
 * start of the list.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given number of pixels between the items of a horizontal list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A view with no adapter position gets -1 here and, like the first item, gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
