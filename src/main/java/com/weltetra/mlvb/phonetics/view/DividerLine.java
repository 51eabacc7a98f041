/*
 * Draws divider lines for a RecyclerView, one gray pixel wide by default. getItemOffsets reserves
 * size pixels below each item when the orientation is VERTICAL and to its right otherwise, and
 * onDraw paints a rectangle into exactly that gap across the list's padded width or height. Both
 * methods use the same last-item test, so the final adapter item and any view without an adapter
 * position get neither the space nor the line. Any orientation value other than VERTICAL is
 * treated as horizontal.
 */
package com.weltetra.mlvb.phonetics.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：VERTICAL（竖向列表）在行与行之间画横线，HORIZONTAL（横向列表）在列之间画竖线。
 * 最后一项后面不画。
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    private int size = 1;
    private Paint paint;

    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
    }

    /**
     * 线宽，单位像素
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The line starts at the child's bottom edge plus its bottom margin, shifted by
                // translationY so it follows items while they animate. For example, bottom 200,
                // margin 8, translation 0 and size 1 paint the band from 208 to 209.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view whose adapter position is unknown (NO_POSITION) is treated like the last item, so
        // no gap or line appears after it.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
