// Stand-in for the carousel library's view (the library is not served): a ViewPager of image
// pages that can be swiped; a tap on page i calls the ImageClickListener with i.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends FrameLayout {
    private final ViewPager pager;
    private final List<ImageView> pages = new ArrayList<>();
    private ImageListener imageListener;
    private ImageClickListener imageClickListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /** Builds the pages, asking the ImageListener (set before) for each page's image. */
    public void setPageCount(int count) {
        pages.clear();
        for (int position = 0; position < count; position++) {
            final int page = position;
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onClick(page);
                }
            });
            imageListener.setImageForPosition(position, imageView);
            pages.add(imageView);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
