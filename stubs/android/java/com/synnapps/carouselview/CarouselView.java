// Stand-in for CarouselView: shows one page at a time, an ImageView filled by its ImageListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {
    public ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setPageCount(int pageCount) {
        removeAllViews();
        if (pageCount > 0) {
            // Only page 0 is ever built here, unlike the library, which makes a page per count.
            ImageView page = new ImageView(getContext());
            addView(page);
            imageListener.setImageForPosition(0, page);
        }
    }
}
