// Stand-in for com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager
// (InfiniteCycleViewPager, not served), with the members HomeFragment calls: a(boolean) starts
// auto-scroll, j() stops it, i() refreshes the pages from the adapter.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages cycle: after the last page comes the first and before the first the
 * last, by swiping or auto-scroll. The given adapter is wrapped in one that repeats its pages many
 * times; when the pager rests near either end it jumps back to the same page in the middle.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    /**
     * Pages are drawn as in a plain ViewPager; the library also scales and offsets the side pages
     * around the centre one.
     */
    private static final int REPEATS = 1000;
    private static final long AUTO_SCROLL_DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CycleAdapter cycleAdapter;
    private boolean forward = true;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // A pager taken off the screen stops, even if a late a(true) restarted it.
            if (!isAttachedToWindow()) {
                return;
            }
            if (cycleAdapter != null && cycleAdapter.realCount() > 1) {
                setCurrentItem(getCurrentItem() + (forward ? 1 : -1), true);
            }
            handler.postDelayed(this, AUTO_SCROLL_DELAY_MS);
        }
    };

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int count = cycleAdapter == null ? 0 : cycleAdapter.realCount();
                int current = getCurrentItem();
                if (state == SCROLL_STATE_IDLE && count > 1
                        && (current < count || current >= cycleAdapter.getCount() - count)) {
                    setCurrentItem(middle(count) + current % count, false);
                }
            }
        });
    }

    /**
     * Shows the adapter's pages in a cycle, starting with its first page.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        cycleAdapter = adapter == null ? null : new CycleAdapter(adapter);
        super.setAdapter(cycleAdapter);
        i();
    }

    /**
     * Refreshes the pages from the adapter and shows its first page.
     */
    public void i() {
        if (cycleAdapter != null) {
            cycleAdapter.notifyDataSetChanged();
            setCurrentItem(middle(cycleAdapter.realCount()), false);
        }
    }

    /**
     * Starts (or restarts) moving one page every few seconds, forward when true, else backward,
     * while the pager is on the screen.
     */
    public void a(boolean forward) {
        this.forward = forward;
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY_MS);
    }

    /**
     * Stops the auto-scroll.
     */
    public void j() {
        handler.removeCallbacks(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        j();
        super.onDetachedFromWindow();
    }

    /**
     * Position of the first page in the middle repeat.
     */
    private static int middle(int count) {
        return count > 1 ? count * (REPEATS / 2) : 0;
    }

    /**
     * Repeats the pages of the wrapped adapter; position p shows its page p modulo its count.
     */
    private static class CycleAdapter extends PagerAdapter {
        private final PagerAdapter pages;

        CycleAdapter(PagerAdapter pages) {
            this.pages = pages;
            pages.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int realCount() {
            return pages.getCount();
        }

        private int real(int position) {
            int count = pages.getCount();
            return count > 0 ? position % count : position;
        }

        @Override
        public int getCount() {
            int count = pages.getCount();
            return count > 1 ? count * REPEATS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return pages.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.destroyItem(container, real(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return pages.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return pages.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.getPageTitle(real(position));
        }

        @Override
        public void startUpdate(ViewGroup container) {
            pages.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            pages.setPrimaryItem(container, real(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            pages.finishUpdate(container);
        }
    }
}
