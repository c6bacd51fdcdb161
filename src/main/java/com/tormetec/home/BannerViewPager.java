package com.tormetec.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The home banner pager. FragmentHome's timer moves it every 5 s; here each slide glides over
 * SLIDE_DURATION ms instead of ViewPager's short default, so the change reads as a slide.
 */
public class BannerViewPager extends ViewPager {

    private static final int SLIDE_DURATION = 800;

    public BannerViewPager(Context context) {
        super(context);
        setSlideScroller();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlideScroller();
    }

    /**
     * ViewPager keeps its Scroller private, so it is swapped by reflection. If that fails the
     * pager simply keeps its own scroller.
     */
    private void setSlideScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new BannerScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class BannerScroller extends Scroller {

        BannerScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SLIDE_DURATION);
        }
    }
}
