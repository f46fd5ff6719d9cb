/*
 * A vertical layout holding a row of equal-width tab titles above a ViewPager. createView builds
 * one title per entry, each tap moving the pager, and sets a fragment adapter. The pager's page
 * listener recolours the titles, so both taps and swipes end in select. Titles and fragments are
 * matched by index, so the two lists should be the same length.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A row of tab titles over a pager of fragments; a title tap or a swipe selects the page.
 */
public class MyTabView extends LinearLayout {
    private final LinearLayout tabs;
    private final ViewPager pager;

    public MyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        addView(tabs, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pager = new ViewPager(context);
        // FragmentPagerAdapter needs its container to have an id, so the pager gets a generated
        // one.
        pager.setId(View.generateViewId());
        // Zero height with weight 1 makes the pager fill the space the tab row leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void createView(List<Map<String, Integer>> titles, final List<Fragment> fragments, FragmentManager manager) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            // Only the first key of each map is used as the title; its Integer value is not read,
            // and an empty map would throw NoSuchElementException.
            tab.setText(titles.get(i).keySet().iterator().next());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied into a final local so that each click handler keeps its own tab's index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives each title an equal share of the row.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Setting the adapter does not fire onPageSelected for the first page, so the first title
        // is coloured here.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++)
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#FF4081") : Color.DKGRAY);
    }
}
