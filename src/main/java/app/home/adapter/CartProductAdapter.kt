/*
 * Feeds a RecyclerView of cart products. Each row uses either a plain layout or a selection
 * layout, chosen by the product's sugar_type, and is filled with an image, title, prices, a stock
 * badge and a bounded quantity picker. getItemViewType and onCreateViewHolder pick the layout, and
 * onBindViewHolder sets the divider and passes the row to bindProductHolder or
 * bindSelectionHolder, which share the same price, stock and quantity steps. Row clicks, delete
 * taps and picker changes all go to the CartFragment given through setCartFragment, so it must be
 * set before any row is bound. The stock badge threshold is shared state: it starts at zero and is
 * replaced when the remote-config callback requested in init delivers a value.
 */
package app.home.adapter

import android.graphics.Color
import android.graphics.Paint
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateBuilderFactory
import app.analytics.AppUpdateBuilder
import app.analytics.UpdateListener
import app.order.payment.CartProductViewHolder
import app.shop.main.home.sections.holder.PassiveViewHolder as SelectionProductViewHolder
import app.session.ProductKind
import app.session.SessionManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.travijuu.numberpicker.library.NumberPicker
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.travijuu.numberpicker.library.Enums.ActionEnum
import java.util.Date
import java.util.Locale

/**
 * The adapter stores the products list it is given rather than making its own copy, so
 * updateProducts and getProducts act on the caller's list. cartMaxQty supplies the per-item
 * quantity cap and may be null, in which case this class sets no upper bound on the picker. The
 * adapter also registers itself as the update listener so it can read the stock threshold.
 */
class CartProductAdapter(private val homeScreenActivity: HomeScreenActivity, private val cartMaxQty: CartMaxQty?, private val products: ArrayList<Product>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UpdateListener {


    /**
     * Receives row, delete and selection clicks as a click listener and picker changes as an
     * ItemClickListener. It is null until setCartFragment runs.
     */
    private var cartFragment: CartFragment? = null
    /**
     * A variant counts as in stock only when its inventory is strictly above this number. It stays
     * 0 unless onUpdateNeeded reads a non-blank remote value.
     */
    private var outOfStockLimit: Long = 0

    /**
     * Returns the same list the adapter draws from, so edits made through it reach the screen only
     * after one of the adapter's notify calls.
     */
    fun getProducts():java.util.ArrayList<com.app.sugarcosmetics.entity.product.Product>? {
        return products
    }

    /**
     * The update check starts during construction, so onUpdateNeeded or onFailure can arrive after
     * some rows have already been bound with a threshold of 0.
     */
    init {
        val checker: AppUpdateBuilder =
            AppUpdateBuilderFactory().createBuilder(homeScreenActivity)
        checker.setUpdateNeededListener(this)
        checker.checkForUpdate()

    }
    /**
     * Returns true when the dispatch date is today or later. A past dispatch date returns false,
     * which makes the bind methods show Sold out instead of Pre-order.
     */
    fun isPreOrderAvailable(dispatchDate: String): Boolean {
        // Keeps only the part before the first T, so a timestamp with a time part is reduced to
        // its date. A value without a T is used whole.
        val preOrderDate = dispatchDate.split("T").get(0)

        // Today is formatted with the same pattern as the dispatch part, which the string
        // comparison below relies on.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val todayDate = sdf.format(Date()).toString()

        // The formatted date contains no space, so this split returns it unchanged.
        val currentDate = todayDate.split(" ").get(0)
        // Both dates are yyyy-MM-dd, so string order is date order
        return preOrderDate.compareTo(currentDate) >= 0
    }

    /**
     * Must run before any row is bound, because both bind methods cast this fragment to
     * ItemClickListener and that cast fails on null.
     */
    fun setCartFragment(cartFragment: CartFragment) {
        this.cartFragment = cartFragment
    }


///// For Selection Product


    fun bindSelectionHolder(product: Product, selectionHolder: SelectionProductViewHolder?) {

        SessionManager.getSessionId()

        // Loads the product image with a placeholder shown while loading. The holder is
        // force-unwrapped here, so a null holder fails at this point.
        Glide.with(homeScreenActivity).load(product.image?.src)
            .placeholder(R.drawable.ic_placeholder).fitCenter().into(selectionHolder!!.itemView.findViewById<AppCompatImageView>(
                R.id.image_view_product))


        val productVariants: List<Variants>? = product.variants
        // Only the first variant is shown. A non-null but empty variants list makes get(0) throw.
        // A null list skips the price and stock steps, though the title is still set.
        val productVariant = productVariants?.get(0)

        selectionHolder.itemView.findViewById<TextView>(R.id.textview_product_title).setText(product.title)
        if (productVariant != null) {
            // The price is formatted with two decimals, so 499.0 becomes ₹499.00. The compare
            // price below is appended as it is, without formatting.
            selectionHolder.itemView.findViewById<TextView>(R.id.textview_variant_price).setText(
                "₹"+String.format(
                    "%.2f",
                    productVariant.price
                )
            )


            // When a compare price exists, its text is struck through and shown and the selling
            // price turns black. Without one, the compare text is hidden.
            if (productVariant.compare_at_price != null) {
                selectionHolder.itemView.findViewById<TextView>(R.id.textview_compare_price).setPaintFlags(
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_compare_price).getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                )

                val textColor: Int? =
                    homeScreenActivity.getResources()?.getColor(com.paytm.pgsdk.R.color.black)

                if (textColor != null) {
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_variant_price).setTextColor(textColor)
                }
                selectionHolder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                    .setText("₹"+productVariant.compare_at_price)
                selectionHolder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                    .setVisibility(View.VISIBLE)
            } else {
                selectionHolder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                    .setVisibility(View.GONE)
            }

            // In stock: hide the badge and skip the pre-order / sold-out state
            run stockCheck@{
                // A null inventory skips this test and falls through to the badge. With a limit of
                // 0, inventory 3 hides the badge and leaves the block, while inventory 0 shows
                // Pre-order or Sold out. With a remote limit of 5, inventory 5 is not above it and
                // still gets the badge.
                if (productVariant.inventory_quantity != null) {
                    val inventoryQty: Int? = productVariant.inventory_quantity?.toInt()
                    if (inventoryQty!! > outOfStockLimit) {
                        selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                            .setVisibility(View.GONE)
                        return@stockCheck
                    }
                }
                // Pre-order applies only when a dispatch date is present and not earlier than
                // today. Every other out-of-stock case is marked as sold out.
                if (!productVariant.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(
                        productVariant.dispatch_date.toString()
                    )
                ) {
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                        homeScreenActivity.getResources().getString(R.string.title_Pre_order)

                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setBackground(
                            homeScreenActivity.getResources().getDrawable(
                                R.drawable.drawable_variant_bg_black
                            )
                        )
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setVisibility(View.VISIBLE)

                } else {


                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                        homeScreenActivity.getResources().getString(R.string.title_sold_out)
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setBackground(
                            homeScreenActivity.getResources().getDrawable(
                                R.drawable.drawable_grey_corner
                            )
                        )
                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setTextColor(Color.parseColor("#000000"))
                    // Sold-out selection rows also dim both picker buttons. The quantity step
                    // below runs afterwards and can undo this: quantity 3 with no cap sets the
                    // normal plus and minus icons again.
                    selectionHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus_light)

                    selectionHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove_light)

                    selectionHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setVisibility(View.VISIBLE)
                }
            }
        }


        // per_item caps the picker. When it is null, neither the icon choice nor the max uses a
        // cap.
        val perOrderLimit: Int? = cartMaxQty?.per_item
        val quantity = product.quantity

        if (quantity != null) {
            selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setValue(quantity)
            // Quantity 0 or 1 sets only the minus icon, dimmed. A quantity equal to the cap dims
            // plus, and a quantity above the cap also dims plus. Below the cap, or with no cap,
            // plus gets the normal icon.
            if (quantity == 0) {
                selectionHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove_light)
            } else if (quantity == 1) {
                selectionHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove_light)
            } else if (perOrderLimit != null && quantity == perOrderLimit) {
                selectionHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus_light)

            } else {
                if (perOrderLimit != null) {
                    if (quantity > perOrderLimit) {
                        selectionHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus_light)

                    } else {
                        selectionHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus)

                    }
                } else {
                    selectionHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus)

                }
            }
            // Runs after the chain above, so quantity 5 with a cap of 5 ends with a dimmed plus
            // and a normal minus.
            if (quantity > 1) {
                selectionHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove)

            }
        }
        // The max never falls below the bound quantity. With a cap of 5, quantity 7 gives a max of
        // 7 so the current value still fits, and quantity 3 gives a max of 5. Without a cap, the
        // max is left as the picker already had it.
        if (perOrderLimit != null) {
            if (quantity != null) {
                if (quantity > perOrderLimit) {
                    selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMax(quantity)
                } else {
                    selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMax(perOrderLimit)

                }
            } else {
                selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMax(perOrderLimit)

            }

        }
        // The picker gets a floor of 1 even when the bound quantity is 0.
        selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMin(1)
        // The product is attached to the delete button as a tag so the fragment's click handler
        // can tell which item was tapped.
        selectionHolder.itemView.findViewById<ImageButton>(R.id.image_view_delete)
            .setTag(R.string.tag_clicked_product, product)

        selectionHolder.itemView.findViewById<ImageButton>(R.id.image_view_delete)
            .setOnClickListener(cartFragment)

        val sugarType: Int? = product.sugar_type
        val selectionFreeType = ProductKind.selectionType

        // Only products whose sugar_type equals ProductKind.selectionType get the selection text
        // made visible, tagged with the product and wired to the fragment. Other rows leave its
        // visibility as it was.
        if (sugarType != null && sugarType == selectionFreeType) {
            selectionHolder.itemView.findViewById<TextView>(R.id.text_view_selection)
                .setVisibility(View.VISIBLE)

            selectionHolder.itemView.findViewById<TextView>(R.id.text_view_selection)
                .setOnClickListener(cartFragment)
            selectionHolder.itemView.findViewById<TextView>(R.id.text_view_selection)
                .setTag(R.string.tag_clicked_product, product)

        }


        // The row carries the first variant's id, or null when there are no variants, plus the
        // product handle, for the fragment's handling of a row click.
        selectionHolder.itemView.setTag(R.string.tag_variant_id, productVariant?.id)
        selectionHolder.itemView.setTag(R.string.tag_handle, product.handle)
        selectionHolder.itemView.setOnClickListener(cartFragment)



        // Throws when cartFragment is null, which is why setCartFragment has to come first.
        val itemClickListener: ItemClickListener? = cartFragment as ItemClickListener
        selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            .setTag(R.string.tag_clicked_product, product)
        // The picker's product tag lets the listener identify the item. Each change first adjusts
        // the icons and then forwards the new value together with the picker, whatever the action
        // was.
        selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            .setValueChangedListener { value, action ->
                when (action) {
                    ActionEnum.INCREMENT -> {


                        // The cap is read again on every change. With a null cartMaxQty, plus
                        // stays normal at any value; with a cap of 5, reaching 5 dims it.
                        val limit = cartMaxQty?.per_item
                        if (limit == null || value != limit) {
                            selectionHolder.itemView.findViewById<View>(R.id.increment)
                                .setBackgroundResource(R.drawable.ic_plus)

                        } else {
                            selectionHolder.itemView.findViewById<View>(R.id.increment)
                                .setBackgroundResource(R.drawable.ic_plus_light)
                        }

                    }
                    ActionEnum.DECREMENT -> {
                        // Stepping down to 1 dims minus, matching the bind-time rule. Any value of
                        // 2 or more restores it.
                        if (value != 0 && value != 1) {
                            selectionHolder.itemView.findViewById<View>(R.id.decrement)
                                .setBackgroundResource(R.drawable.ic_remove)

                        } else {
                            selectionHolder.itemView.findViewById<View>(R.id.decrement)
                                .setBackgroundResource(R.drawable.ic_remove_light)

                        }

                    }
                    else -> {

                    }
                }

                itemClickListener!!.onItemClick(
                    value,
                    selectionHolder.itemView.findViewById<NumberPicker>(R.id.number_picker)
                )
            }

    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int {
        return products?.size ?: 0

    }

    /**
     * The view type is ProductKind.selectionType for selection products and 0 for all others.
     * onCreateViewHolder maps the same value back to a layout, so the two methods must agree.
     */
    override fun getItemViewType(position: Int): Int {
        // With a null list, every position maps to view type 0.
        val product = products?.get(position);
        val sugarType: Int? = product?.sugar_type

        if (sugarType != null) {

            val type: Int? = product?.sugar_type
            val selectionFreeType = ProductKind.selectionType

            if (type != null && type == selectionFreeType) {
                return ProductKind.selectionType
            }
        }
        return 0
    }


    /**
     * Fills a plain cart row with the same image, price, stock, quantity and tagging steps as the
     * selection row. It also shows a variant title and, unlike the selection row, does not dim the
     * picker buttons for sold-out items.
     */
    fun bindProductHolder(product: Product, productHolder: CartProductViewHolder?) {

        SessionManager.getSessionId()
        Glide.with(homeScreenActivity).load(product.image?.src)
            .placeholder(R.drawable.ic_placeholder).fitCenter().into(productHolder!!.itemView.findViewById<AppCompatImageView>(
                R.id.image_view_product))


        val productVariants: List<Variants>? = product.variants
        val productVariant = productVariants?.get(0)

        productHolder.itemView.findViewById<TextView>(R.id.textview_product_title).setText(product.title)
        if (productVariant != null) {
            // The variant title is hidden when it is null or equals Default Title, and shown
            // otherwise.
            if (productVariant.title == null) {
                productHolder.itemView.findViewById<TextView>(R.id.textview_variant_title).setText(productVariant.title)
                productHolder.itemView.findViewById<TextView>(R.id.textview_variant_title)
                    .setVisibility(View.GONE)
            } else {
                if (productVariant.title.equals("Default Title")) {
                    productHolder.itemView.findViewById<TextView>(R.id.textview_variant_title)
                        .setVisibility(View.GONE)
                } else {
                    productHolder.itemView.findViewById<TextView>(R.id.textview_variant_title).setText(productVariant.title)
                    productHolder.itemView.findViewById<TextView>(R.id.textview_variant_title)
                        .setVisibility(View.VISIBLE)

                }
            }
            // Same two-decimal rupee formatting as the selection row.
            productHolder.itemView.findViewById<TextView>(R.id.textview_variant_price).setText(
                "₹" + String.format(
                    "%.2f",
                    productVariant.price
                )
            )


            // Same compare-price rule as the selection row: struck through and shown when present,
            // hidden otherwise.
            if (productVariant.compare_at_price != null) {
                productHolder.itemView.findViewById<TextView>(R.id.textview_compare_price).setPaintFlags(
                    productHolder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                )

                val textColor: Int? =
                    homeScreenActivity.getResources()?.getColor(com.paytm.pgsdk.R.color.black)

                if (textColor != null) {
                    productHolder.itemView.findViewById<TextView>(R.id.textview_variant_price).setTextColor(textColor)
                }
                productHolder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                    .setText("₹" + productVariant.compare_at_price)
                productHolder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                    .setVisibility(View.VISIBLE)
            } else {
                productHolder.itemView.findViewById<TextView>(R.id.textview_compare_price)
                    .setVisibility(View.GONE)
            }

            // In stock: hide the badge and skip the pre-order / sold-out state
            run stockCheck@{
                // Same threshold rule as the selection row. Inventory strictly above
                // outOfStockLimit means no badge, and null inventory falls through to Pre-order or
                // Sold out.
                if (productVariant.inventory_quantity != null) {
                    val inventoryQty: Int? = productVariant.inventory_quantity?.toInt()
                    if (inventoryQty!! > outOfStockLimit) {
                        productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                            .setVisibility(View.GONE)
                        return@stockCheck
                    }
                }
                if (!productVariant.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(
                        productVariant.dispatch_date.toString()
                    )
                ) {
                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                        homeScreenActivity.getResources().getString(R.string.title_Pre_order)

                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setBackground(
                            homeScreenActivity.getResources().getDrawable(
                                R.drawable.drawable_variant_bg_black
                            )
                        )
                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setVisibility(View.VISIBLE)

                } else {

                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                        homeScreenActivity.getResources().getString(R.string.title_sold_out)
                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setBackground(
                            homeScreenActivity.getResources().getDrawable(
                                R.drawable.drawable_grey_corner
                            )
                        )
                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setTextColor(Color.parseColor("#000000"))
                    productHolder.itemView.findViewById<TextView>(R.id.textview_out_of_stock)
                        .setVisibility(View.VISIBLE)
                }
            }
        }

        val perOrderLimit: Int? = cartMaxQty?.per_item
        val quantity = product.quantity

        // Same icon rules as the selection row. For example, quantity 1 with a cap of 5 dims minus
        // and leaves plus untouched.
        if (quantity != null) {
            productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setValue(quantity)
            if (quantity == 0) {
                productHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove_light)
            } else if (quantity == 1) {
                productHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove_light)
            } else if (perOrderLimit != null && quantity == perOrderLimit) {
                productHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus_light)

            } else {
                if (perOrderLimit != null) {
                    if (quantity > perOrderLimit) {
                        productHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus_light)

                    } else {
                        productHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus)

                    }
                } else {
                    productHolder.itemView.findViewById<View>(R.id.increment).setBackgroundResource(R.drawable.ic_plus)

                }
            }
            if (quantity > 1) {
                productHolder.itemView.findViewById<View>(R.id.decrement).setBackgroundResource(R.drawable.ic_remove)

            }
        }
        // The max is never set below the bound quantity, exactly as in the selection row.
        if (perOrderLimit != null) {
            if (quantity != null) {
                if (quantity > perOrderLimit) {
                    productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMax(quantity)
                } else {
                    productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMax(perOrderLimit)

                }
            } else {
                productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMax(perOrderLimit)

            }

        }
        // Floor of 1, as in the selection row.
        productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker).setMin(1)



        productHolder.itemView.findViewById<ImageButton>(R.id.image_view_delete)
            .setTag(R.string.tag_clicked_product, product)

        productHolder.itemView.findViewById<ImageButton>(R.id.image_view_delete)
            .setOnClickListener(cartFragment)

        val sugarType: Int? = product.sugar_type
        val selectionFreeType = ProductKind.selectionType

        if (sugarType != null && sugarType == selectionFreeType) {
            productHolder.itemView.findViewById<TextView>(R.id.text_view_selection)
                .setVisibility(View.VISIBLE)

            productHolder.itemView.findViewById<TextView>(R.id.text_view_selection)
                .setOnClickListener(cartFragment)
            productHolder.itemView.findViewById<TextView>(R.id.text_view_selection)
                .setTag(R.string.tag_clicked_product, product)

        }


        productHolder.itemView.setTag(R.string.tag_variant_id, productVariant?.id)
        productHolder.itemView.setTag(R.string.tag_handle, product.handle)
        productHolder.itemView.setOnClickListener(cartFragment)


        // Throws when cartFragment is null, so setCartFragment must have run before this row is
        // bound.
        val itemClickListener: ItemClickListener? = cartFragment as ItemClickListener
        productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            .setTag(R.string.tag_clicked_product, product)
        // Adjusts the icons, then forwards every change to the fragment with the picker, whose
        // product tag identifies the item.
        productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            .setValueChangedListener { value, action ->
                when (action) {
                    ActionEnum.INCREMENT -> {


                        val limit = cartMaxQty?.per_item
                        if (limit == null || value != limit) {
                            productHolder.itemView.findViewById<View>(R.id.increment)
                                .setBackgroundResource(R.drawable.ic_plus)

                        } else {
                            productHolder.itemView.findViewById<View>(R.id.increment)
                                .setBackgroundResource(R.drawable.ic_plus_light)
                        }

                    }
                    ActionEnum.DECREMENT -> {
                        if (value != 0 && value != 1) {
                            productHolder.itemView.findViewById<View>(R.id.decrement)
                                .setBackgroundResource(R.drawable.ic_remove)

                        } else {
                            productHolder.itemView.findViewById<View>(R.id.decrement)
                                .setBackgroundResource(R.drawable.ic_remove_light)

                        }

                    }
                    else -> {

                    }
                }

                itemClickListener!!.onItemClick(
                    value,
                    productHolder.itemView.findViewById<NumberPicker>(R.id.number_picker)
                )
            }

    }

    /**
     * Refills the adapter's own list in place and redraws every row. If the adapter list is null,
     * the call does nothing. A null argument leaves the list empty. Passing the list the adapter
     * already holds empties it, because clear runs before addAll.
     */
    fun updateProducts(list: ArrayList<Product>?) {
        if (products != null) {
            products.clear()
            if (list != null) {
                products.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Position 0 hides the grey divider and every other position shows it. A null product leaves
     * the row with only its divider set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products?.get(position)
        if (holder is CartProductViewHolder) {
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.view_grey_line_product)
                    .setVisibility(View.GONE)

            } else {
                holder.itemView.findViewById<View>(R.id.view_grey_line_product)
                    .setVisibility(View.VISIBLE)
            }
            if (product != null) {
                bindProductHolder(product, holder)
            }


        } else if (holder is SelectionProductViewHolder) {
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.view_grey_line_selection)
                    .setVisibility(View.GONE)

            } else {
                holder.itemView.findViewById<View>(R.id.view_grey_line_selection)
                    .setVisibility(View.VISIBLE)
            }
            if (product != null) {
                bindSelectionHolder(product, holder)
            }

        }
    }

    /**
     * Any view type other than ProductKind.selectionType, including the 0 returned by
     * getItemViewType, gets the plain cart layout and its holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        holder = if (viewType == ProductKind.selectionType) {
            SelectionProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_cart_screen_product_with_selection, parent, false)
            )
        } else {
            CartProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_cart_screen_product, parent, false)
            )
        }
        return holder


    }


    /**
     * Reads the out-of-stock key as a string first and parses it as a long only when it is not
     * blank, so a blank value keeps the current limit. Nothing is rebound here, so rows drawn
     * earlier keep badges computed with the old limit until they bind again.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val configValue = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)

        val value = configValue.asString()
        if (value != null) {
            if (!value.trim().isEmpty()) {
                outOfStockLimit = configValue.asLong()
            }
        }
    }

    /**
     * A failed check leaves outOfStockLimit unchanged, which is 0 unless an earlier callback set
     * it.
     */
    override fun onFailure() {

    }

}
