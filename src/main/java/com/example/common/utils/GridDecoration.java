package com.example.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    /**
     * @param includeEdge true to put the spacing on the outer edges too
     * @param spacingDp   gap between cells, in dp
     * @param spanCount   number of columns
     */
    public GridDecoration(boolean includeEdge, int spacingDp, int spanCount) {
        this.includeEdge = includeEdge;
        this.spacing = DensityUtil.dp2px(spacingDp);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
