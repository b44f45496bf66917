// Replacement for the com.gxz PagerSlidingTabStrip library (not served): one tab per ViewPager page, an indicator under the selected one.
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface OnPagerTitleItemClickListener {
        void onSingleClickItem(int position);

        void onDoubleClickItem(int position);
    }

    private static final int SELECTED_COLOR = 0xFF2D8CF0;
    private static final int NORMAL_COLOR = 0xFF646464;
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private final float density;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private OnPagerTitleItemClickListener titleClickListener;
    private int currentPosition;
    private float currentOffset;
    private int lastClickPosition = -1;
    private long lastClickTime;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // This stub only moves the indicator and never scrolls the strip, unlike
                // PagerSlidingTabStrip, which scrolls so the current tab stays in view.
                currentPosition = position;
                currentOffset = offset;
                invalidate();
                if (delegate != null) {
                    delegate.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        select(currentPosition);
    }

    private void onTabClick(int position) {
        long now = System.currentTimeMillis();
        boolean twice = position == lastClickPosition && now - lastClickTime < 300;
        lastClickPosition = position;
        lastClickTime = now;
        if (titleClickListener == null) {
            onItemClickDeal(position);
        } else if (twice) {
            titleClickListener.onDoubleClickItem(position);
        } else {
            titleClickListener.onSingleClickItem(position);
        }
    }

    /** Shows the page of the tapped tab. */
    public void onItemClickDeal(int position) {
        pager.setCurrentItem(position);
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setOnPagerTitleItemClickListener(OnPagerTitleItemClickListener listener) {
        titleClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentOffset > 0 && next != null) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), paint);
    }
}
