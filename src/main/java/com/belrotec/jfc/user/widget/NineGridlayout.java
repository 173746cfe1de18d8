/*
 * Lays out its children itself. setImagesData creates the image views and onMeasure sizes every
 * cell from the available width. onLayout then places cell i at column i % 3, row i / 3, using the
 * same cellSize so both passes agree.
 */
package com.belrotec.jfc.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows up to nine images in rows of three square cells.
 */
public class NineGridlayout extends ViewGroup {

    static final int COLUMNS = 3;
    int gap;

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap converted to pixels and truncated.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the shown images. Paths past the ninth are left out.
     */
    public void setImagesData(List<String> list) {
        removeAllViews();
        int count = Math.min(list.size(), 9);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            ImageLoader.getInstance().displayImage(list.get(i), imageView);
        }
        requestLayout();
    }

    int cellSize(int width) {
        // At width 1000, no padding and a 12 px gap (density 3), the cell is (1000 - 24) / 3 =
        // 325; a negative result is clamped to 0.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 4 images give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Height comes only from the rows, and heightMeasureSpec is ignored: 2 rows of 325 plus
        // one 12 px gap give 662.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            // With the numbers above, image 4 (0-based) sits in column 1, row 1, at left = top =
            // 337.
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
