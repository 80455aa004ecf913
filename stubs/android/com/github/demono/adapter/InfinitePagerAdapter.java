// Stand-in for com.github.demono.adapter.InfinitePagerAdapter of the AutoScrollViewPager library
// (served by no registry here): a PagerAdapter over getItemCount() items that repeats them
// endlessly, so a pager can keep swiping (or auto-scrolling) past the last item to the first.
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    /** The number of distinct items. */
    public abstract int getItemCount();

    /** Builds the view of item position (0 until getItemCount()). */
    public abstract View getItemView(int position, View convertView, ViewGroup container);

    public int getRealCount() {
        return getItemCount();
    }

    /** With two items or more the page count is unbounded; pages map to items modulo the count. */
    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? Integer.MAX_VALUE : realCount;
    }

    /** The item shown at pager position, which is also the dot a page indicator selects. */
    public int getIndicatorPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(getIndicatorPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
