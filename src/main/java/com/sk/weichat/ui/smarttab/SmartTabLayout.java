/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps their colour and
 * weight in step with the pager: a tab click sets the pager's item, and the pager's page-change
 * callback repaints the tabs through highlight.
 */
package com.sk.weichat.ui.smarttab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sk.weichat.R;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles; the current page's tab is
 * highlighted and a tab click shows its page.
 */
public class SmartTabLayout extends LinearLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first, so calling again rebuilds the row; the pager must already
        // have its adapter or getCount fails.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp in pixels, e.g. density 3.0 gives 36 px above and below each title.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // A per-iteration copy, so each click listener keeps its own page index.
            int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the row evenly, so 4 tabs each get a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // Paints the starting state, since no page-change event fires for the page already
        // showing.
        highlight(viewPager.getCurrentItem());
    }

    public View getTabAt(int position) {
        return getChildAt(position);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean current = i == position;
            tab.setTextColor(ContextCompat.getColor(getContext(), current ? R.color.colorPrimary : R.color.gray));
            tab.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
