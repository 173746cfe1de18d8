/*
 * Builds one row of image views inside the scroll view, each sized to the screen width and filled
 * asynchronously by the shared ImageLoader. The strip is therefore as wide as the image count
 * times the screen width.
 */
package com.belrotec.jfc.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrotec.jfc.user.model.ListingsinfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Horizontal strip of a listing's images, each as wide as the screen.
 */
public class HousingResourcesInfoSlideShowView extends HorizontalScrollView {

    /**
     * The scroll view's single child; HorizontalScrollView allows only one, so every image goes in
     * here.
     */
    LinearLayout imgLayout;

    public HousingResourcesInfoSlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgLayout = new LinearLayout(context);
        imgLayout.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow past the screen, which is what gives the scroll
        // view something to scroll.
        addView(imgLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the shown images with the given ones.
     */
    public void initImageLoader(Context context, List<ListingsinfoModel.ResultBean.ImglistBean> imglist) {
        imgLayout.removeAllViews();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < imglist.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgLayout.addView(imageView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(imglist.get(i).getThumb_path(), imageView);
        }
        // Returns to the first image, since the previous scroll offset would otherwise carry over
        // to the new list.
        scrollTo(0, 0);
    }
}
