/*
 * Renders a paged list of home-screen sections as rows, and the section's layoutType picks how
 * each row looks. getItemViewType packs the adapter position and layoutType into one view type.
 * onCreateViewHolder reads the layoutType back with % 100 and inflates one of fourteen holder
 * layouts. onBindViewHolder then dispatches on the holder's class to a bind method. Most bind
 * methods fill a nested RecyclerView or pager with a child adapter built from the section's
 * contentData, and do so only while that nested view has no adapter. The constructor's click
 * listener goes to every child adapter, and the activity goes to all of them except the pager
 * adapter of layout two.
 */
package app.home.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.Section
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.demono.AutoScrollViewPager
import com.velsalin.fireworklibrary.views.VideoFeedView
import com.rd.PageIndicatorView
import app.home.decoration.DefaultSpacingDecoration
import app.home.decoration.EdgeSpacingDecoration
import app.home.decoration.GridSpacingDecoration
import app.home.decoration.HorizontalSpacingDecoration
import app.home.decoration.BackgroundDecoration
import app.home.decoration.LastItemDecoration
import app.shop.main.home.sections.holder.PlainViewHolder as LayoutOneViewHolder
import app.shop.main.home.sections.holder.RowViewHolder as LayoutTwoViewHolder
import app.shop.main.home.sections.holder.SimpleViewHolder as LayoutThreeViewHolder
import app.shop.main.home.sections.holder.ItemViewHolder as LayoutFourViewHolder
import app.shop.main.home.sections.holder.InertViewHolder as LayoutFiveViewHolder
import app.shop.main.home.sections.holder.StubViewHolder as LayoutSixViewHolder
import app.shop.main.home.sections.holder.TileViewHolder as LayoutSevenViewHolder
import app.shop.main.home.sections.holder.UnitViewHolder as LayoutEightViewHolder
import app.shop.main.home.sections.holder.RetainedViewHolder as LayoutNineViewHolder
import app.shop.main.home.sections.holder.PanelViewHolder as LayoutTenViewHolder
import app.home.adapter.GenericItemViewHolder as LayoutElevenViewHolder
import app.shop.main.home.sections.holder.PartViewHolder as LayoutTwelveViewHolder
import app.home.adapter.SimpleItemViewHolder as LayoutThirteenViewHolder
import app.shop.main.home.sections.holder.NoBindViewHolder as LayoutFourteenViewHolder
import app.support.TextFadeScrollListener
import app.support.scroll.GravitySnapHelper

/**
 * Takes the hosting activity, which is used as the context for nested layout managers and child
 * adapters, and an optional click listener that is forwarded unchanged to child adapters and to
 * the layout eleven row. SectionDiffCallback decides which paged sections count as the same item
 * when a new page list arrives.
 */
class SectionAdapter(val activity: AppCompatActivity, private val clickListener: View.OnClickListener?) : PagedListAdapter<Section, RecyclerView.ViewHolder>(
        SectionDiffCallback()) {

    /**
     * getItem returns null for a paging placeholder, and every bind method wraps its work in
     * sections?.let, so a null section binds nothing. A holder from the empty else branch in
     * onCreateViewHolder is none of these classes, so no branch runs for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sections: Section? = getItem(position)
        when (holder) {

            is LayoutOneViewHolder -> {
                bindLayoutOne(holder, sections, position)
            }

            is LayoutTwoViewHolder -> {
                bindLayoutTwo(holder, sections, position)
            }

            is LayoutThreeViewHolder -> {
                bindLayoutThree(holder, sections, position)
            }

            is LayoutFourViewHolder -> {
                bindLayoutFour(holder, sections, position)
            }

            is LayoutFiveViewHolder -> {
                bindLayoutFive(holder, sections, position)
            }

            is LayoutSixViewHolder -> {
                bindLayoutSix(holder, sections, position)
            }

            is LayoutSevenViewHolder -> {
                bindLayoutSeven(holder, sections, position)
            }

            is LayoutEightViewHolder -> {
                bindLayoutEight(holder, sections, position)
            }

            is LayoutNineViewHolder -> {
                bindLayoutNine(holder, sections, position)
            }


            is LayoutTenViewHolder -> {
                bindLayoutTen(holder, sections, position)
            }

            is LayoutElevenViewHolder -> {
                // Layout eleven is the one holder whose bind method is not named by number; it
                // only wires clicks and does not read the section's content.
                bindFireworks(holder, sections, position)
            }
            is LayoutTwelveViewHolder -> {
                bindLayoutTwelve(holder, sections, position)
            }

            is LayoutThirteenViewHolder -> {
                bindLayoutThirteen(holder, sections, position)
            }

            is LayoutFourteenViewHolder -> {
                bindLayoutFourteen(holder, sections, position)
            }

        }

    }

    /**
     * The second argument is the view type, which getItemViewType sets to the adapter position
     * times 100 plus the section's layoutType (0 when there is no section). As a result, each
     * position gets its own holder, and a section that moves to a position gets one of its layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // Every branch of the when below, including else, assigns viewHolder, so reading it at the
        // return cannot hit an uninitialised lateinit.
        lateinit var viewHolder: RecyclerView.ViewHolder
        // For a paging placeholder or a layoutType outside 1..14, no numbered branch below matches.
        when (position % 100) {
            1 -> {
                viewHolder = LayoutOneViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_one, parent, false))
            }
            2 -> {
                viewHolder = LayoutTwoViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_two, parent, false))
            }
            3 -> {
                viewHolder = LayoutThreeViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_three, parent, false))
            }
            4 -> {
                viewHolder = LayoutFourViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_four, parent, false))
            }
            5 -> {
                viewHolder = LayoutFiveViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_five, parent, false))
            }
            6 -> {
                viewHolder = LayoutSixViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_six, parent, false))
            }
            7 -> {
                viewHolder = LayoutSevenViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_seven, parent, false))
            }
            8 -> {
                viewHolder = LayoutEightViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_eight, parent, false))
            }
            9 -> {
                viewHolder = LayoutNineViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_nine, parent, false))
            }
            10 -> {
                viewHolder = LayoutTenViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_ten, parent, false))
            }

            11 -> {
                viewHolder = LayoutElevenViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_eleven, parent, false))
            }

            12 -> {
                viewHolder = LayoutTwelveViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_twelve, parent, false))
            }

            13 -> {
                viewHolder = LayoutThirteenViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_thirteen, parent, false))
            }
            14 -> {
                viewHolder = LayoutFourteenViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_home_layout_fourteen, parent, false))
            }
            else -> {
                // A bare View with no content, so a row whose layoutType is not handled takes up
                // no visible space of its own.
                viewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
            }

        }
        // If no numbered branch matched (placeholder, or a layoutType outside 1..14), an empty
        // holder is returned and nothing is bound to it.
        return viewHolder
    }

    // The view type is the position and the section's layout type, or 0 for a paging placeholder,
    // so onCreateViewHolder can read the layout type back.
    override fun getItemViewType(position: Int): Int {
        // Example: a section with layoutType 7 at position 3 gives 307, and 307 % 100 gives 7, so
        // layout seven is inflated. A placeholder at position 3 gives 300, which maps to 0 and the
        // empty holder. A layoutType of 100 or more wraps: 105 at position 2 gives 305, which is
        // read back as layout five.
        return position * 100 + (getItem(position)?.layoutType ?: 0)
    }


    /**
     * Setup runs only while the nested list has no adapter. Binding the same holder again keeps
     * the first section's title, decorations and content. This is also what stops decorations from
     * piling up on every bind.
     */
    fun bindLayoutOne(holder: LayoutOneViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_one).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_one).text = sections.title
                // The title is only ever switched to VISIBLE when isTitleEnabled is 1 and is never
                // hidden here, so in every other case its visibility is whatever the inflated
                // layout sets.
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_one).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_one).layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false)
                // Added inside the adapter guard, so the spacing decoration is attached once.
                // Adding it on every bind would stack the offsets.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_one).addItemDecoration(DefaultSpacingDecoration())
                // Each child adapter gets the section's sequence, title and layoutType together
                // with its content, so its items can carry where they came from when clicked.
                val adapter = BannerAdapter(sections.contentData, activity, clickListener,
                        sections.sequence, sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_one).adapter = adapter
            }
        }
    }


    fun bindLayoutTwo(holder: LayoutTwoViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            // A null or empty contentData skips everything and leaves the pager without an
            // adapter. A later bind of the same holder with content then still runs the full
            // setup.
            if (sections.contentData != null && sections.contentData.size > 0) {

                if (holder.itemView.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two).adapter == null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_layout_two).text = sections.title
                    sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_two).visibility = View.VISIBLE }
                    val displayMetrics = holder.itemView.context?.resources?.displayMetrics
                    // Pager height as a fixed fraction of the screen width
                    val screenHeight = displayMetrics?.let { (it.widthPixels * 0.7751938f).toInt() }
                    screenHeight?.let {
                        holder.itemView.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two).layoutParams.height = it
                    }
                    val adapter = BannerListAdapter(sections.contentData, clickListener,
                            sections.sequence, sections.title, sections.layoutType)
                    holder.itemView.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two).adapter = adapter
                    sections.contentData?.let {
                        val countInt = sections.contentData.size
                        // The indicator shows one dot per content item. The indicator lookup is
                        // null-safe, so a layout without it just skips this step.
                        holder.itemView.findViewById<PageIndicatorView>(R.id.indicator_layout_two)?.setCount(countInt)
                    } ?: holder.itemView.findViewById<PageIndicatorView>(R.id.indicator_layout_two)?.setCount(0)

                    holder.itemView.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(position: Int) {

                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        }

                        // Keeps the indicator dot in step with the pager after both manual swipes
                        // and auto-scroll.
                        override fun onPageSelected(position: Int) {
                            // The modulo maps the pager's position onto an item index. Example:
                            // with a real count of 4, position 9 selects dot 9 % 4 = 1.
                            holder.itemView.findViewById<PageIndicatorView>(R.id.indicator_layout_two)?.selection = (position % adapter.getRealCount())
                        }
                    })

                    // Auto-scroll starts only after the adapter and page listener are set, and the
                    // adapter guard keeps it from being started again on later binds.
                    holder.itemView.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two).startAutoScroll()
                }
            }
        }
    }


    /**
     * Same single-setup pattern as layout one, but with a horizontal product carousel and a
     * different spacing decoration.
     */
    fun bindLayoutThree(holder: LayoutThreeViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_three).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_three).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_three).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_three).layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_three).addItemDecoration(HorizontalSpacingDecoration())
                val adapter = ProductCarouselAdapter(sections.contentData, activity, clickListener,
                        sections.sequence, sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_three).adapter = adapter
            }
        }
    }


    /**
     * Layout four is a vertical list with no spacing decoration. Its position parameter is
     * non-null, unlike most bind methods.
     */
    fun bindLayoutFour(holder: LayoutFourViewHolder, sections: Section?, position: Int) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_four).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_four).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_four).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_four).layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.VERTICAL, false)
                val adapter = ContentLayoutFourAdapter(sections.contentData, activity, clickListener,
                        sections.sequence, sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_four).adapter = adapter
            }
        }
    }


    /**
     * Same vertical setup as layout four, but it uses its own content adapter and views.
     */
    fun bindLayoutFive(holder: LayoutFiveViewHolder, sections: Section?, position: Int) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_five).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_five).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_five).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_five).layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.VERTICAL, false)
                val adapter = ContentLayoutFiveAdapter(sections.contentData, activity, clickListener,
                        sections.sequence, sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_five).adapter = adapter
            }
        }
    }


    /**
     * Layout six puts the section's backgroundColor behind a horizontal image strip.
     */
    fun bindLayoutSix(holder: LayoutSixViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_six).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_six).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_six).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_six).layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_six).addItemDecoration(HorizontalSpacingDecoration())
                // RecyclerView applies decorations in the order they are added, so the spacing
                // decoration runs before the background one.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_six).addItemDecoration(BackgroundDecoration())
                // Null or empty backgroundColor falls back to white. A non-empty value that
                // Color.parseColor cannot read also falls back to white.
                val colour =
                        if (!sections.backgroundColor.isNullOrEmpty()) sections.backgroundColor
                        else "#ffffff"

                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_six).setBackgroundColor(
                        try { Color.parseColor(colour) } catch (e: IllegalArgumentException) { Color.WHITE })
                val adapter = ImageBannerAdapter(sections.contentData, activity, clickListener, sections.sequence,
                        sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_six).adapter = adapter
            }
        }
    }

    /**
     * Layout seven lays a horizontal card strip over a background image and text. The strip snaps
     * to its start edge, and the text fades as the strip scrolls.
     */
    fun bindLayoutSeven(holder: LayoutSevenViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            // Both checks must pass before setup runs. After the first run the snap helper leaves
            // a fling listener on the list, so setup does not repeat even when no adapter was set.
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).adapter == null &&
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).onFlingListener == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_seven).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_seven).visibility = View.VISIBLE }

                // Nested scrolling stays on for this horizontal strip, so its scrolls are passed
                // on to the parent that scrolls along with it.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).isNestedScrollingEnabled = true

                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven)
                        .layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).addItemDecoration(EdgeSpacingDecoration())
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).addItemDecoration(LastItemDecoration())


                // Only contentType 1 and 3 get an adapter. For any other value the adapter stays
                // null, and the fling listener set by the snap helper below keeps the guard above
                // from running this block again.
                when (sections.contentType) {
                    1 -> {
                        holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).adapter =
                                TimerBannerAdapter(sections.contentData, activity, clickListener, sections.sequence,
                                        sections.title, sections.layoutType)
                    }

                    3 -> {
                        holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).adapter =
                                ProductCardAdapter(sections.contentData, activity, clickListener, sections.sequence,
                                        sections.title, sections.layoutType)
                    }
                }

                val displayMetrics = holder.itemView.context.resources.displayMetrics
                // The back text is made half the screen wide, for example 540 pixels on a
                // 1080-pixel-wide screen. If display metrics are null, the width from the layout
                // stays.
                val screenWidth = displayMetrics?.widthPixels?.div(2)
                holder.itemView.findViewById<TextView>(R.id.textview_back_seven).text = sections.text
                screenWidth?.let {
                    holder.itemView.findViewById<TextView>(R.id.textview_back_seven).layoutParams.width = it
                }
                // The scroll listener gets the back text view so it can change that view as the
                // strip scrolls. It is added once because of the guard above.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven).addOnScrollListener(
                        TextFadeScrollListener(holder.itemView.findViewById<TextView>(R.id.textview_back_seven)))
                // Start gravity makes flings settle with a card aligned to the list's leading
                // edge.
                val helper = GravitySnapHelper(Gravity.START)
                helper.attachToRecyclerView(holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_seven))
                val fullScreenWidth = this.activity.resources?.displayMetrics?.widthPixels?.div(1.2)

                // The background image loads only when the activity's display metrics give a
                // width. The computed width is not passed to the image request itself.
                fullScreenWidth?.let {
                    // The image gets rounded corners sized by the sixteen_dp dimension and is
                    // centre-cropped. Skipping the memory cache means each load goes past
                    // in-memory bitmaps, and the placeholder shows until the image arrives.
                    Glide.with(holder.itemView.context).load(sections.backgroundImg).apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sixteen_dp))))
                            .skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                            .centerCrop().into(holder.itemView.findViewById<ImageView>(R.id.image_view_back_seven))
                }
            }
        }
    }


    /**
     * Same single-setup pattern as layout one, with a horizontal media header strip and horizontal
     * spacing.
     */
    fun bindLayoutEight(holder: LayoutEightViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_eight).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_eight).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_eight).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_eight).layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_eight).addItemDecoration(HorizontalSpacingDecoration())
                val adapter = MediaHeaderAdapter(sections.contentData, activity, clickListener, sections.sequence,
                        sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_eight).adapter = adapter
            }
        }
    }


    /**
     * Same single-setup pattern as layout one, with a horizontal product list and horizontal
     * spacing.
     */
    fun bindLayoutNine(holder: LayoutNineViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_nine).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_nine).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_nine).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_nine).layoutManager = LinearLayoutManager(
                        activity, LinearLayoutManager.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_nine).addItemDecoration(HorizontalSpacingDecoration())
                val adapter = ProductListAdapter(sections.contentData, activity, clickListener,
                        sections.sequence, sections.title, sections.layoutType)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_nine).adapter = adapter
            }
        }
    }


    /**
     * Layout ten shows its content in a three-column vertical grid.
     */
    fun bindLayoutTen(holder: LayoutTenViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_ten).adapter == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_layout_ten).text = sections.title
                sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_ten).visibility = View.VISIBLE }
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_ten).layoutManager = GridLayoutManager(activity,
                        3, GridLayoutManager.VERTICAL, false)
                val adapter = LayoutTenAdapter(sections.contentData, activity, clickListener, sections.sequence, sections.title, sections.layoutType)
                // The grid spacing decoration is added once inside the guard, like the others. The
                // adapter is created before this call, but it is only attached on the next line.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_ten).addItemDecoration(GridSpacingDecoration(40, false))
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_ten).adapter = adapter
            }
        }
    }

    /**
     * Like layout two, this skips null or empty content entirely, so the list stays without an
     * adapter until a bind with content arrives.
     */
    fun bindLayoutTwelve(holder: LayoutTwelveViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (sections.contentData != null && sections.contentData.size > 0) {
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_twelve).adapter == null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_layout_twelve).text = sections.title
                    sections.isTitleEnabled?.let {
                        if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_twelve).visibility = View.VISIBLE
                    }
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_twelve).layoutManager = LinearLayoutManager(activity,
                            LinearLayoutManager.HORIZONTAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_twelve).addItemDecoration(HorizontalSpacingDecoration())
                    val adapter = LayoutTwelveAdapter(sections.contentData, activity, clickListener, sections.sequence, sections.title, sections.layoutType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_twelve).adapter = adapter
                }
            }

        }
    }

    /**
     * Layout fourteen sets no title text or visibility. It only fills a three-column grid, and
     * only when contentData is non-empty.
     */
    fun bindLayoutFourteen(holder: LayoutFourteenViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            if (sections.contentData != null && sections.contentData.size > 0) {
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_fourteen).adapter == null) {

                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_fourteen).layoutManager = GridLayoutManager(activity,
                            3, GridLayoutManager.VERTICAL, false)
                    val adapter = LayoutFourteenAdapter(sections.contentData, activity, clickListener, sections.sequence, sections.title, sections.layoutType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_layout_fourteen).adapter = adapter
                }
            }

        }
    }

    /**
     * Unlike the other layouts, this has no adapter guard, so the title and image are written
     * again on every bind of the holder.
     */
    fun bindLayoutThirteen(holder: LayoutThirteenViewHolder, sections: Section?, position: Int?) {
        sections?.let {
            holder.itemView.findViewById<TextView>(R.id.textview_layout_thirteen_title).text = sections.title
            sections.isTitleEnabled?.let { if (sections.isTitleEnabled == 1) holder.itemView.findViewById<TextView>(R.id.textview_layout_thirteen_title).visibility = View.VISIBLE }

            if (sections.contentData != null && sections.contentData.size > 0) {
                val placeholder = R.drawable.ic_placeholder
                // Only the first content item's product image is shown, reached through a chain of
                // safe calls. If any link is null, a null model goes to the image request.
                Glide.with(holder.itemView.context).load(sections.contentData[0]?.product_json?.image?.src)
                        .skipMemoryCache(true).placeholder(placeholder)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageView_thirteen))
            }

            // The same title goes to a second text view whatever isTitleEnabled is, while the
            // first title view's visibility still follows that flag.
            holder.itemView.findViewById<TextView>(R.id.textView_title).text = sections.title
        }
    }

    /**
     * No content from the section is read here. A non-null section only enables click handling on
     * the row and on the video feed items.
     */
    fun bindFireworks(holder: LayoutElevenViewHolder, sections: Section?, position: Int?) {
        sections?.let {

            // The row uses the adapter's shared listener, and a null listener leaves the row with
            // no click handler.
            holder.itemView.setOnClickListener(clickListener)


            // The item click handler is given this adapter, so clicks on feed items are handled by
            // code that has access to the adapter.
            holder.itemView.findViewById<VideoFeedView>(R.id.fireWorks)
                    .setOnItemClickedListener(ItemClickHandler(this))
        }
    }

}
