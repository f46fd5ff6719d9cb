package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ConvenientBanner (not served by any registry): pages from holders on a ViewPager,
 * a dot indicator, timed turning and page clicks.
 */
public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private int[] dotRes;
    private OnItemClickListener itemClickListener;
    private long interval;
    /**
     * Advances one page and wraps to the first after the last; in this stub a touch does not pause
     * it, while the library's banner stops turning on touch down and resumes on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 0) setcurrentitem((getCurrentItem() + 1) % data.size());
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator creator, final List<T> datas) {
        data = datas;
        // One page per item with no extra wrap pages, so a swipe stops at either end, unlike the
        // library's banner, which loops by default.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) itemClickListener.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (dotRes != null) setPageIndicator(dotRes);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] res) {
        dotRes = res;
        indicator.removeAllViews();
        dots.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            indicator.addView(dot);
            dots.add(dot);
        }
        updateDots();
        return this;
    }

    private void updateDots() {
        for (int i = 0; i < dots.size(); i++)
            dots.get(i).setImageResource(dotRes[i == getCurrentItem() ? 1 : 0]);
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        int g = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | g;
        indicator.requestLayout();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setcurrentitem(int index) {
        pager.setCurrentItem(index);
    }

    public void startTurning(long autoTurningTime) {
        stopTurning();
        interval = autoTurningTime;
        postDelayed(turn, interval);
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }
}
