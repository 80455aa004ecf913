/*
 * Keeps a page indicator in step with a ViewPager: on each page selection it maps the pager
 * position through the BannerListAdapter and selects the result; nothing happens if the holder's
 * view lacks indicator_layout_two.
 */
package app.home.adapter

import androidx.viewpager.widget.ViewPager
import app.shop.main.home.sections.holder.DisplayViewHolder as HelpItemHolderN
import com.app.sugarcosmetics.R
import com.rd.PageIndicatorView

class IndicatorPageListener(val holder: HelpItemHolderN,
                            val indicatorMapper: BannerListAdapter
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        System.out.println("State")
    }

    override fun onPageSelected(position: Int) {
        holder.itemView.findViewById<PageIndicatorView>(R.id.indicator_layout_two)?.setSelection(indicatorMapper.getIndicatorPosition(position))}
}
