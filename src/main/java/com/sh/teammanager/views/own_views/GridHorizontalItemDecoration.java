package com.sh.teammanager.views.own_views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds spacing around RecyclerView grid items: every item gets the spacing on its right, and only
 * the first spanCount adapter positions also get it on their left.
 */
public class GridHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public GridHorizontalItemDecoration(int spanCount, int spacing){
        this.spanCount = spanCount;
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Example with spanCount 3: positions 0 to 2 get left and right spacing, and position 3
        // onward gets only right spacing.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (position < spanCount) { // first column: left edge
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
