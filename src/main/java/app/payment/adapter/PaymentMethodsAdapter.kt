/*
 * Builds the rows of a checkout payment screen from a list of Method entries. Each entry's title
 * string picks a view type, the type picks a layout and holder class in onCreateViewHolder, and
 * onBindViewHolder fills the holder according to its class. Many rows host a nested list of saved
 * cards, UPI apps, wallets, pay-later or EMI providers, or banks. Each nested list is built once
 * per holder and shares this adapter's click listener, Razorpay instance and view model. Every row
 * is tagged with its method id and a "save" or "new" payment type, and most rows also get a
 * payment mode string, so the one shared click listener can tell rows apart. The host sets
 * selectedId to choose which expandable row opens on the next bind, and reads back the form
 * helpers and the method list through the getters.
 */
package app.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.ilhasoft.support.validation.Validator as BindingHelper
import app.order.payment.PaymentViewModel
import app.product.binding.AdapterCardBinding
import app.product.binding.AdapterCredPayBinding
import app.product.binding.AdapterPreferredCardBinding
import app.product.binding.AdapterUpiBinding
import app.product.binding.PreferredUpiItemBinding
import app.watcher.CardNumberTextWatcher
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.razorpay.Method
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.bumptech.glide.Glide
import com.razorpay.Razorpay
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * A null methods list yields zero rows. The same clickListener is handed to every row and every
 * nested adapter. The activity supplies string resources and divider contexts, and it also serves
 * as the preferred card checkbox's checked-change listener, so it must implement that interface.
 */
class PaymentMethodsAdapter(
    private val methods: ArrayList<Method>?, val clickListener: View.OnClickListener?,
    private val razorpay: Razorpay?, val activity: RazorPayActivityNew,
    val viewModel: PaymentViewModel, val cart: Cart?, val recommendation: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes are the values getItemViewType returns. Some of them are also passed to nested
     * adapters or stored as view tags. Code 0 is reserved for a missing or unknown title and falls
     * through to the default layout, so every code here must stay distinct and nonzero.
     */
    private val availableType = 1
    private val upiType = 2
    private val cardType = 3
    private val walletType = 4
    private val netBankingType = 5
    private val codType = 6
    private val availableHeaderType = 7
    private val pickAnotherHeaderType = 8
    private val preferredHeaderType = 9
    private val preferredUpiType = 10
    private val preferredCardType = 11
    private val preferredWalletType = 12
    private val preferredNetBankingType = 13
    private val notApplicableType = 14
    private val credPayType = 15
    private val payLaterType = 16
    private val cardlessEmiType = 17
    /**
     * Id of the method row to show expanded. It starts at 0, so a method whose id is 0 opens on
     * its first bind. A change takes effect only when rows are rebound, because nothing here
     * triggers a rebind.
     */
    private var selectedId: Int? = 0
    /**
     * Recreated on each bind of either UPI row class, so it wraps whichever UPI binding was bound
     * last. It stays null until one is bound.
     */
    private var upiHelper: BindingHelper? = null
    /**
     * Recreated on each bind of either card row class, so it follows the card binding bound most
     * recently. It stays null while no card row has been bound.
     */
    private var cardHelper: BindingHelper? = null


    /**
     * A null list counts as empty, so RecyclerView never asks for a position in that case.
     */
    override fun getItemCount(): Int {
        return methods?.size ?: 0
    }

    /**
     * Returns the adapter's own list instance. Binding the pay-later and cardless EMI rows can
     * already have replaced an entry's inner list with a filtered copy.
     */
    fun getMethods(): java.util.ArrayList<Method>? {
        return methods
    }

    /**
     * The match is exact, case and spaces included. For example, "NET BANKING" gives 5, while
     * "NET_BANKING" or "cash on delivery" give 0 and get the generic layout.
     */
    override fun getItemViewType(position: Int): Int {
        // The safe call covers a null list or null title. The smart cast then lets the when read
        // methods[position] directly.
        return if (methods?.get(position)?.title != null) {
            when (methods[position].title) {
                "AVAILABLE" -> availableType
                "AVAILABLE_HEADER" -> availableHeaderType
                "PICK_ANOTHER_HEADER" -> pickAnotherHeaderType
                "PREFFERED_PAYMENT_HEADER" -> preferredHeaderType
                "UPI" -> upiType
                "PREFERRED_UPI" -> preferredUpiType
                "CARD" -> cardType
                "PREFERRED_CARD" -> preferredCardType
                "WALLET" -> walletType
                "PAY_LATER" -> payLaterType
                "CARDLESS_EMI" -> cardlessEmiType
                "PREFERRED_WALLET" -> preferredWalletType
                "NET BANKING" -> netBankingType
                "PREFERRED_NET_BANKING" -> preferredNetBankingType
                "CRED_PAY" -> credPayType
                "Cash On Delivery" -> codType
                "NOT_APPLICABLE_FOR_OTHER_MODES" -> notApplicableType
                else -> 0
            }
        } else {
            // A null title maps to 0, and onCreateViewHolder turns that into an ItemViewHolder on
            // adapter_group, which binding only tags.
            0
        }
    }

    /**
     * Returns null until a UPI row has been bound. Otherwise it returns the helper for the most
     * recently bound UPI row.
     */
    fun getUpiHelper(): BindingHelper? {
        return upiHelper
    }

    /**
     * Returns null until a card row has been bound. Otherwise it returns the helper built from the
     * latest card or preferred card binding.
     */
    fun getCardHelper(): BindingHelper? {
        return cardHelper
    }

    /**
     * Only stores the id. Rows expand or collapse to match it the next time they are bound.
     */
    fun setSelectedId(integer: Int?) {
        selectedId = integer
    }

    /**
     * Dispatches on the holder's class, not on the view type code, so each branch assumes the
     * layout that onCreateViewHolder inflated for that class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val method = methods?.get(position)
        // Every row carries its method id, which lets the shared click listener find the tapped
        // method. A null id is stored as a null tag.
        holder.itemView.setTag(R.string.tag_method_id, method?.id)
        // A nullable Boolean. It decides the not-applicable text and the cash-on-delivery amount
        // further down.
        val isRazorpayOffer = cart?.payment_mode?.razorpay_offers
        when (holder) {
            is ItemHolder -> {
                // Only saved-mode rows are "save". This tag is written before any listener is
                // attached in the branches below.
                holder.itemView.setTag(R.string.tag_payment_type, "save")
            }

            else -> {
                holder.itemView.setTag(R.string.tag_payment_type, "new")
            }
        }
        // Each branch sets text, tags and listeners for one holder class. Branches for classes not
        // created by onCreateViewHolder never run.
        when (holder) {

            is ViewRefHolder -> {
                // Preferred-offer header. The three header classes share one layout, and only this
                // text and the coupon line tell them apart.
                holder.itemView.findViewById<TextView>(R.id.textview_methods)
                    .setText("PREFERRED PAYMENT MODE FOR THIS OFFER")
                // With a discount code, the coupon line is made visible and shows the code.
                // Without one, the text is formatted with "NA" but visibility is left as the
                // layout or a previous bind left it.
                if (cart?.invoice?.discount_code != null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon).text =
                        activity?.resources?.getString(
                            R.string.title_coupon,
                            cart.invoice?.discount_code
                        )
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon).text =
                        activity?.resources?.getString(R.string.title_coupon, "NA")
                }
            }
            is ViewWrapperHolder -> {
                // Header for the saved payment modes section.
                holder.itemView.findViewById<TextView>(R.id.textview_methods)
                    .setText("SAVED PAYMENT MODE")
            }
            is RawViewHolder -> {
                // Header above the list of other payment modes.
                holder.itemView.findViewById<TextView>(R.id.textview_methods)
                    .setText("PAY USING OTHER PAYMENT MODES")
            }
            is ItemViewHolder2 -> {
                // The text is replaced only when the cart reports Razorpay offers as true. A false
                // or null flag keeps the layout's own text.
                if (isRazorpayOffer == true) {
                    holder.itemView.findViewById<TextView>(R.id.textview_methods).text =
                        activity?.resources?.getString(
                            R.string.title_not_applicable_for_other_mode,
                            cart?.invoice?.discount_code
                        )
                }
            }
            is ItemHolder -> {
                // Saved payment modes row. It is tagged "card" so the click listener treats a tap
                // on it as a card payment.
                holder.itemView.findViewById<TextView>(R.id.textview_available_title)
                    .setText("SAVED PAYMENT MODES")
                holder.itemView.setTag(R.string.tag_payment_mode, "card")
                // The null-adapter check makes the listener, layout manager, adapter and divider
                // get set once per holder. A rebound holder keeps its existing nested adapter, and
                // the divider is not stacked again.
                if (holder.itemView.findViewById<RecyclerView>(R.id.rv_available).adapter == null) {
                    holder.itemView.setOnClickListener(clickListener)
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_available).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_available).adapter =
                        SavedCardsAdapter(clickListener, razorpay, method?.list, activity, viewModel)
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_available)
                        .addItemDecoration(
                            DividerDecoration(
                                activity
                            )
                        )
                }
            }

            is UpiBindingViewHolder -> {
                // UPI row. The root, the other-VPA link and the method header all report to the
                // same click listener.
                holder.itemView.setTag(R.string.tag_payment_mode, "upi")
                holder.binding.textViewTitle.text = activity?.resources?.getString(R.string.title_upi)
                holder.binding.root.setOnClickListener(clickListener)
                holder.itemView.findViewById<TextView>(R.id.textview_other_vpa)
                    .setOnClickListener(clickListener)
                holder.binding.setViewModel(viewModel)
                // Rebuilt on every bind so getUpiHelper validates the fields of the binding now on
                // screen.
                upiHelper = BindingHelper(holder.binding)
                // The horizontal app list is set up once per holder, and the spacing decoration is
                // added only that once.
                if (holder.binding.recyclerViewUpi.adapter == null) {
                    holder.binding.recyclerViewUpi.layoutManager =
                        LinearLayoutManager(
                            holder.itemView.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    holder.binding.recyclerViewUpi.addItemDecoration(ItemSpacingDecoration())
                    // upiType is passed so the nested adapter can tell this list from the
                    // preferred UPI list, which gets preferredUpiType.
                    holder.binding.recyclerViewUpi.adapter =
                        UpiListAdapter(clickListener, method?.list, upiType)
                }
                holder.binding.layoutMethod.setOnClickListener(clickListener)
                // The collapsed summary is reset to visible on each bind. It is hidden only when
                // this row is the selected one and the layout reports expanded right after expand.
                holder.binding.collapsedContent.visibility = View.VISIBLE
                if (selectedId == method?.id) {
                    holder.binding.expandableLayout.expand(true)
                    if (holder.binding.expandableLayout.isExpanded) {
                        holder.binding.collapsedContent.visibility = View.GONE
                    } else {
                        holder.binding.collapsedContent.visibility = View.VISIBLE
                    }
                } else
                    holder.binding.expandableLayout.collapse(true)
            }

            is UpiViewHolder -> {
                // Preferred UPI row. It repeats the offer header and coupon line inside the row
                // itself.
                holder.itemView.findViewById<TextView>(R.id.textview_methods_offer)
                    .setText("PREFERRED PAYMENT MODE FOR THIS OFFER")
                if (cart?.invoice?.discount_code != null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).text =
                        activity?.resources?.getString(
                            R.string.title_coupon,
                            cart.invoice?.discount_code
                        )
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).text =
                        activity?.resources?.getString(R.string.title_coupon, "NA")
                }
                holder.itemView.setTag(R.string.tag_payment_mode, "upi")
                holder.binding.titleText.text = activity?.resources?.getString(R.string.title_preferred_upi)
                holder.binding.subtitleText.text = activity?.resources?.getString(R.string.title_upi_below)
                holder.binding.root.setOnClickListener(clickListener)
                holder.binding.imageViewLogo.setImageResource(R.drawable.ic_upi_logo)
                // Binds the view model under the layout's upiPreference variable rather than
                // viewModel.
                holder.binding.setUpiPreference(viewModel)
                // This shares the upiHelper field with the plain UPI row, so whichever of the two
                // was bound last wins.
                upiHelper = BindingHelper(holder.binding)
                if (holder.binding.upiList.adapter == null) {
                    holder.binding.upiList.layoutManager =
                        LinearLayoutManager(
                            holder.itemView.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    holder.binding.upiList.addItemDecoration(ItemSpacingDecoration())
                    // preferredUpiType lets the nested adapter and the click listener distinguish
                    // a tap here from the plain UPI list.
                    holder.binding.upiList.adapter =
                        UpiListAdapter(clickListener, method?.list, preferredUpiType)
                }
                // Unlike the plain UPI row, this one has no collapsed summary to toggle, only the
                // expandable layout.
                if (selectedId == method?.id)
                    holder.binding.expandableLayout.expand(true)
                else
                    holder.binding.expandableLayout.collapse(true)
            }

            is CardViewHolder -> {
                // Card entry row. Its form binding is wired to the shared view model.
                holder.itemView.setTag(R.string.tag_payment_mode, "card")
                holder.binding.textViewTitle.setText(activity?.resources?.getString(R.string.title_for_card))
                holder.binding.root.setOnClickListener(clickListener)
                holder.binding.setViewModel(viewModel)
                // Replaced on each bind. The preferred card row writes the same field.
                cardHelper = BindingHelper(holder.binding)
                // This is added once per holder; the tag marks a field that already has its
                // watcher.
                if (holder.binding.editTextCardNumber.getTag(R.string.tag_method) == null) {
                    holder.binding.editTextCardNumber.addTextChangedListener(CardNumberTextWatcher())
                    holder.binding.editTextCardNumber.setTag(R.string.tag_method, cardType)
                }
                // Setting the focus listener replaces any earlier one, so a fresh
                // CardFocusListener for this holder is attached on each bind.
                holder.binding.editTextCardDetail.onFocusChangeListener = CardFocusListener(holder)
                // The keyed tag carries the type code 3. The untagged setTag stores the holder
                // itself, so the click listener can tell the card type and reach this holder's
                // binding.
                holder.binding.buttonPay.setTag(R.string.tag_method, cardType)
                holder.binding.buttonPay.setTag(holder)
                holder.binding.buttonPay.setOnClickListener(clickListener)
                // The arrow turns pink only when this row is selected and its layout reports
                // expanded. In every other case it is black.
                if (selectedId == method?.id) {
                    holder.binding.expandableLayout.expand(true)
                    if (holder.itemView.findViewById<ExpandableLayout>(R.id.expandable_layout).isExpanded) {
                        Glide.with(holder.itemView.findViewById<ImageView>(R.id.image_view_next))
                            .load(R.drawable.ic_right_arrow_pink)
                            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_next))
                    } else {
                        Glide.with(holder.itemView.findViewById<ImageView>(R.id.image_view_next))
                            .load(R.drawable.ic_right_arrow_black)
                            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_next))
                    }
                } else {
                    holder.binding.expandableLayout.collapse(true)
                    Glide.with(holder.itemView.findViewById<ImageView>(R.id.image_view_next))
                        .load(R.drawable.ic_right_arrow_black)
                        .into(holder.itemView.findViewById<ImageView>(R.id.image_view_next))
                }
            }

            is PreferredCardViewHolder -> {
                // Preferred card row. It has the same form as the card row, plus a title,
                // subtitle, logo and a checkbox.
                holder.itemView.setTag(R.string.tag_payment_mode, "card")
                holder.binding.textViewTitle.text =
                    activity?.resources?.getString(R.string.title_preferred_for_card)
                holder.binding.textViewSubtitle.text =
                    activity?.resources?.getString(R.string.title_preferred_for_card_below)
                holder.binding.imageViewLogo.setImageResource(R.drawable.ic_creditcard_logo)
                holder.binding.root.setOnClickListener(clickListener)
                holder.binding.setViewModel(viewModel)
                // On first bind this runs before the activity listener is attached at 284, so the
                // default does not reach the activity. A rebound holder keeps the user's choice.
                if (holder.binding.checkBox.getTag(R.string.tag_method) == null) {
                    holder.binding.checkBox.isChecked = true
                    holder.binding.checkBox.setTag(R.string.tag_method, preferredCardType)
                }
                // Shares the cardHelper field with the plain card row.
                cardHelper = BindingHelper(holder.binding)
                // The tag records that this field already has a CardNumberTextWatcher, so
                // rebinding does not add a second one.
                if (holder.binding.editTextCardNumber.getTag(R.string.tag_method) == null) {
                    holder.binding.editTextCardNumber.addTextChangedListener(CardNumberTextWatcher())
                    holder.binding.editTextCardNumber.setTag(R.string.tag_method, preferredCardType)
                }
                holder.binding.editTextCardDetail.onFocusChangeListener = CardFocusListener2(holder)
                // Type code 11 on the pay button tells the click listener this is the preferred
                // card form and not the plain card form, which uses 3.
                holder.binding.buttonPay.setTag(R.string.tag_method, preferredCardType)
                holder.binding.buttonPay.setTag(holder)
                // Re-attached on every bind. On a rebind the checkbox state is left alone, so a
                // user's unchecking survives.
                holder.binding.checkBox.setOnCheckedChangeListener(activity)
                holder.binding.buttonPay.setOnClickListener(clickListener)
                // Unlike the plain card row, the arrow image is not changed here.
                if (selectedId == method?.id)
                    holder.binding.expandableLayout.expand(true)
                else
                    holder.binding.expandableLayout.collapse(true)
            }

            is EmptyViewHolder -> {
                // Wallet row. It is tagged "wallets", and the whole item reports to the click
                // listener.
                holder.itemView.setTag(R.string.tag_payment_mode, "wallets")
                holder.itemView.setOnClickListener(clickListener)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet).adapter =
                        WalletSqAdapter(clickListener, method?.list, razorpay, walletType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet)
                        .addItemDecoration(ItemSpacingDecoration())
                }
            }

            is WalletViewHolder2 -> {
                // Pay-later row, tagged "pay_later".
                holder.itemView.setTag(R.string.tag_payment_mode, "pay_later")
                holder.itemView.setOnClickListener(clickListener)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_pay_later).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_pay_later).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Keep only the pay-later providers matched by wallet key
                    method?.list?.filter {
                        // An entry is kept when its wallet key contains any one of the four
                        // substrings. For example, with three providers where only one key
                        // contains one of them, the list shrinks to that one entry.
                        it.walletKey.contains("icic") || it.walletKey.contains("getsimpl") || it.walletKey.contains(
                            "lazypay"
                        ) || it.walletKey.contains("hdfc")
                    }
                        ?.let {
                            // The filtered copy replaces method.list on the shared Method object,
                            // so getMethods sees the trimmed list. Because this runs inside the
                            // once-per-holder check, filtering happens only when the nested
                            // adapter is first created. A null list skips the let and reaches the
                            // adapter as null.
                            method.list = java.util.ArrayList(it)
                        }
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_pay_later).adapter =
                        WalletListAdapter(clickListener, method?.list, razorpay, payLaterType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_pay_later)
                        .addItemDecoration(ItemSpacingDecoration())
                }
            }
            is WalletViewHolder -> {
                // Cardless EMI row. It shares the "pay_later" mode tag with the pay-later row, so
                // the two are told apart only by their method id tag.
                holder.itemView.setTag(R.string.tag_payment_mode, "pay_later")
                holder.itemView.setOnClickListener(clickListener)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_cardless_emi).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_cardless_emi).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Keep only the cardless EMI providers matched by wallet key
                    method?.list?.filter { it.walletKey.contains("zestmoney") }
                        ?.let {
                            // Same in-place replacement as the pay-later row. Here only entries
                            // whose key contains the single substring remain.
                            method.list = java.util.ArrayList(it)
                        }
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_cardless_emi).adapter =
                        WalletAdapter2(clickListener, method?.list, razorpay, cardlessEmiType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_cardless_emi)
                        .addItemDecoration(ItemSpacingDecoration())
                }
            }

            is PlainViewHolder -> {
                // Preferred wallet row. It repeats the offer header and coupon line, then builds a
                // horizontal wallet list once per holder.
                holder.itemView.findViewById<TextView>(R.id.textview_methods_offer)
                    .setText("PREFERRED PAYMENT MODE FOR THIS OFFER")
                if (cart?.invoice?.discount_code != null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).text =
                        activity?.resources?.getString(
                            R.string.title_coupon,
                            cart.invoice?.discount_code
                        )
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).text =
                        activity?.resources?.getString(R.string.title_coupon, "NA")
                }
                holder.itemView.setTag(R.string.tag_payment_mode, "wallets")
                holder.itemView.setOnClickListener(clickListener)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_wallet).adapter =
                        WalletAdapter(clickListener, method?.list, razorpay, preferredWalletType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_cardless_emi)
                        .addItemDecoration(ItemSpacingDecoration())
                }
            }

            is BankViewHolder -> {
                // Net banking row, tagged "nb". Both the row and its view-more link report to the
                // click listener.
                holder.itemView.setTag(R.string.tag_payment_mode, "nb")
                holder.itemView.setOnClickListener(clickListener)
                holder.itemView.findViewById<TextView>(R.id.textview_view_more)
                    .setOnClickListener(clickListener)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking).adapter =
                        BankListAdapter(clickListener, method?.list, razorpay, netBankingType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking)
                        .addItemDecoration(ItemSpacingDecoration())
                }
            }
            is SimpleViewHolder -> {
                // Preferred net banking row. It repeats the offer header and builds a vertical
                // bank list with a vertical divider.
                holder.itemView.findViewById<TextView>(R.id.textview_methods_offer)
                    .setText("PREFERRED PAYMENT MODE FOR THIS OFFER")
                if (cart?.invoice?.discount_code != null) {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).text =
                        activity?.resources?.getString(
                            R.string.title_coupon,
                            cart.invoice?.discount_code
                        )
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_offer).text =
                        activity?.resources?.getString(R.string.title_coupon, "NA")
                }
                holder.itemView.setTag(R.string.tag_payment_mode, "nb")
                holder.itemView.setOnClickListener(clickListener)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking).layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking).adapter =
                        BankAdapter(clickListener, method?.list, razorpay, preferredNetBankingType)
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_netbanking)
                        .addItemDecoration(VerticalDividerDecoration(activity))
                }
            }

            is BasicHolder -> {
                // Cash-on-delivery row, tagged "cod".
                holder.itemView.setTag(R.string.tag_payment_mode, "cod")
                holder.itemView.findViewById<TextView>(R.id.textview_methods)
                    .setText(activity?.resources?.getString(R.string.title_cash_on_delivery))
                // The recommendation string passed in wins. Without it, the cod_message resource
                // is shown.
                if (recommendation != null) {
                    holder.itemView.findViewById<TextView>(R.id.textViewRecommandation).text =
                        recommendation
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textViewRecommandation).text =
                        activity?.resources?.getString(R.string.cod_message)
                }
                // When Razorpay offers are on, the amount shown is removed_coupon_amt, otherwise
                // the invoice total. For example, offers true and removed_coupon_amt 450 give "PAY
                // ₹ 450 BY CASH". A null amount is printed by the string template as "null".
                val amt = if (isRazorpayOffer != null && cart?.payment_mode?.razorpay_offers == true) {
                    cart?.payment_mode?.removed_coupon_amt
                } else {
                    cart?.invoice?.total
                }
                holder.itemView.findViewById<AppCompatButton>(R.id.button_continue_cod).setText("PAY ₹ $amt BY CASH")
                holder.itemView.findViewById<AppCompatButton>(R.id.button_continue_cod)
                    .setOnClickListener(clickListener)
                // Both the continue button and the row report to the click listener. The button's
                // own tag state is not set here.
                holder.itemView.setOnClickListener(clickListener)

                // The arrow is set only when this row is selected. On collapse the arrow keeps
                // whatever image it last had.
                if (selectedId == method?.id) {
                    holder.itemView.findViewById<ExpandableLayout>(R.id.expandable_layout_cod).expand(true)
                    if (holder.itemView.findViewById<ExpandableLayout>(R.id.expandable_layout_cod).isExpanded) {
                        Glide.with(holder.itemView.findViewById<ImageView>(R.id.image_view_next_cod))
                            .load(R.drawable.ic_right_arrow_pink)
                            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_next_cod))
                    } else {
                        Glide.with(holder.itemView.findViewById<ImageView>(R.id.image_view_next_cod))
                            .load(R.drawable.ic_right_arrow_black)
                            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_next_cod))
                    }
                } else {
                    holder.itemView.findViewById<ExpandableLayout>(R.id.expandable_layout_cod).collapse(true)
                }
            }

            is CredPayViewHolder -> {
                // The listener goes on the inner container rather than on itemView, so only taps
                // inside that container reach the click listener.
                holder.itemView.setTag(R.string.tag_payment_mode, "cred")
                holder.itemView.findViewById<ConstraintLayout>(R.id.main_methods_cred)
                    .setOnClickListener(clickListener)
            }
        }
    }


    /**
     * Maps each view type code to a layout and holder class. Binding-based types are created from
     * generated binding classes, so their branches in onBindViewHolder can use holder.binding. Any
     * other code, including 0, gets adapter_group with an ItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The three header types inflate the same layout, but each gets its own holder class
            // so binding can give it its own title.
            viewType == preferredHeaderType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_headers, parent, false)
                ViewRefHolder(view)
            }

            viewType == availableHeaderType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_headers, parent, false)
                ViewWrapperHolder(view)
            }

            viewType == pickAnotherHeaderType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_headers, parent, false)

                RawViewHolder(view)
            }
            viewType == notApplicableType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_other_mode_not_applicable,
                        parent,
                        false
                    )
                ItemViewHolder2(view)
            }
            viewType == availableType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_avail, parent, false)
                ItemHolder(view)
            }

            viewType == preferredUpiType -> {
                val binding: PreferredUpiItemBinding =
                    PreferredUpiItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                UpiViewHolder(binding)
            }
            viewType == upiType -> {
                val binding: AdapterUpiBinding =
                    AdapterUpiBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                UpiBindingViewHolder(binding)
            }
            viewType == preferredCardType -> {
                val binding: AdapterPreferredCardBinding =
                    AdapterPreferredCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PreferredCardViewHolder(binding)
            }
            viewType == cardType -> {
                val binding: AdapterCardBinding =
                    AdapterCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CardViewHolder(binding)
            }
            viewType == preferredWalletType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_preferred_wallet,
                        parent,
                        false
                    )
                PlainViewHolder(view)
            }
            viewType == walletType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_wallet, parent, false)
                EmptyViewHolder(view)
            }
            viewType == payLaterType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_pay_later, parent, false)
                WalletViewHolder2(view)
            }
            viewType == cardlessEmiType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_cardless_emi, parent, false)
                WalletViewHolder(view)
            }
            viewType == preferredNetBankingType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.preferred_net_banking, parent, false)
                SimpleViewHolder(view)
            }
            viewType == netBankingType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.net_banking, parent, false)
                BankViewHolder(view)
            }
            viewType == credPayType -> {
                val binding: AdapterCredPayBinding =
                    AdapterCredPayBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CredPayViewHolder(binding)
            }
            viewType == codType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_cod, parent, false)
                BasicHolder(view)
            }
            else -> {
                // This is the fallback for unknown or missing titles, so an unmatched title still
                // yields a row instead of failing.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_group, parent, false)
                ItemViewHolder(view)
            }
        }
    }

}
