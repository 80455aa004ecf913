// Stand-in for com.github.demono.adapter.InfinitePagerAdapter of the AutoScrollViewPager library
// (not served by the registry): a PagerAdapter over getItemCount() real pages that repeats them
// over a large range of positions, so the pager can scroll on forever in either direction.
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    private static final int REPEAT = 1000;

    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    public int getRealCount() {
        return getItemCount();
    }

    @Override
    public int getCount() {
        int real = getItemCount();
        return real <= 1 ? real : real * REPEAT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getItemView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
