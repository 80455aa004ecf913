/*
 * Drives a product detail screen: it decides from a variant's prices whether the add-to-cart
 * buttons show, labels the prepaid buttons for pre-order, loads up to four product images with
 * Glide and collapses the unused slots, and shows the add-to-cart result in a snackbar.
 * Cart-quantity changes go out through the fragment-scoped view model, wrapped in a
 * SugarHttpHandler that is started once per request. Wish-list data is kept in fields and read or
 * replaced through accessors. The methods reach views through both the binding and synthetic
 * accessors, so they need the fragment's view created, the binding assigned and, for snackbars, an
 * attached AppCompatActivity host.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.icu.text.SimpleDateFormat
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.databinding.FragmentProductBinding
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.listeners.ItemCallback
import com.app.sugarcosmetics.product.ProductCallback
import com.app.sugarcosmetics.product.adapter.ReviewAdapter
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.ui.snackbar.CustomSnackbar
import app.utils.ListUtils
import com.app.sugarcosmetics.viewmodel.ProductViewModel
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.fragment_product.*

import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ProductFragment : Fragment(), View.OnClickListener, ProductCallback, ItemCallback {
    /**
     * Must be assigned before loadProductImages reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentProductBinding: FragmentProductBinding

    /**
     * Created on first access and scoped to this fragment, so every request from initCartQuantity
     * goes to the same ProductViewModel instance while the fragment's store lives.
     */
    private val viewModel: ProductViewModel by lazy { ViewModelProvider(this).get(ProductViewModel::class.java) }

    private var singleProduct: SingleProduct? = null

    private var reviewAdapter: ReviewAdapter? = null

    /**
     * Null until set; stored and handed back by reference through setWishListBodies and
     * getWishListBodies.
     */
    private var wishListBodies: ArrayList<GetWishListResponseBody>? = null
    private var wishList: WishList? = null

    /**
     * Shows the main add-to-cart button when either the variant's price or its parsed
     * compare_at_price is above zero, and hides it otherwise. For example, price 0 with
     * compare_at_price "499" shows it, while a null variant hides it because both values end up
     * null.
     */
    fun updateAddToCartButton(variants: Variants?) {
        val outOfStock = variants?.price
        val priceStr = variants?.compare_at_price
        val price = if (priceStr?.trim()?.isNotEmpty() == true) priceStr.toDouble() else null

        // Synthetic lookup against the fragment's view, so this needs onCreateView to have run.
        val button = button_add_to_cart

        if ((outOfStock != null && outOfStock > 0) || (price != null && price > 0)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    fun getWishList(): WishList? = wishList

    /**
     * Same price rule as updateAddToCartButton, applied to the choose-product add-to-cart button,
     * so a change to one rule should be mirrored in the other.
     */
    fun updateChooseProductAddToCartButton(variants: Variants?) {
        val outOfStock = variants?.price
        val priceStr = variants?.compare_at_price
        val price = if (priceStr?.trim()?.isNotEmpty() == true) priceStr.toDouble() else null

        val button = button_choose_product_add_to_cart

        if ((outOfStock != null && outOfStock > 0) || (price != null && price > 0)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Keeps the part of the variant's dispatch_date before "T" and today's date formatted as
     * yyyy-MM-dd in the US locale, then passes both strings with productType to
     * updateButtonsForType. With a null variant, dispatch_date.toString() yields the text "null",
     * which has no "T" and is passed whole.
     */
    fun showPreOrderLabel(variants: Variants?, productType: Int?) {
        val deliveryDate = variants?.dispatch_date.toString().split("T")[0]
        // The pattern contains no space, so split(" ")[0] returns the whole formatted string.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()).split(" ")[0]
        // Types 0 and 1 share the same button and label, and 2 uses the type-two button; any other
        // value, including null, changes no label but still hides notify-me and calls
        // updateButtonsForType.
        when (productType) {
            0 -> button_choose_product_prepaid.text = "PRE-ORDER \n${variants?.dispatch_label}"
            1 -> button_choose_product_prepaid.text = "PRE-ORDER \n${variants?.dispatch_label}"
            2 -> button_choose_product_prepaid_typeTwo.text = "PRE-ORDER \n${variants?.dispatch_label}"
        }
        // Hidden in every case before the type-specific update runs.
        button_notify_me.visibility = View.GONE
        updateButtonsForType(deliveryDate, date, productType)
    }

    fun getWishListBodies(): ArrayList<GetWishListResponseBody>? = wishListBodies

    fun setWishListBodies(wishListBodies: ArrayList<GetWishListResponseBody>?) {
        this.wishListBodies = wishListBodies
    }


    // Update Cart Quantity
    fun initCartQuantity(
        cartQuantity: CartQuantity
    ) {

        // The view-model request runs from execute, which the handler calls after start().
        val httpHandler = object : SugarHttpHandler(activity) {
            override fun execute() {
                viewModel.initCartQuantity(cartQuantity)
            }
        }
        // A new handler is built on each call and started at once; nothing is returned here, and
        // any result is left to the view model.
        httpHandler.start()

    }

    /**
     * This function is to show the snackbar with appropriate message whenever user add item to his cart
     */
    fun showAddToCartMessage(response : ProductAddToCartResponse?) {
        // The non-null cast needs an attached activity; with a null activity it throws before any
        // snackbar is built.
        val viewGroup = (activity?.findViewById(android.R.id.content) as ViewGroup)
        // A null or blank offerText shows the plain message with "View Cart"; an offer text with
        // isOfferApplied true shows that text with "View Cart"; otherwise the offer text is shown
        // with "Shop More". A null response takes the first branch.
        if (response?.offerText.isNullOrBlank()){
            val snackbar = CustomSnackbar.make(
                viewGroup,
                3500
            )
            // toString turns a null message into the text "null" rather than skipping the
            // snackbar.
            snackbar.setMessage(response?.message.toString())
            // The cast requires the host to be an AppCompatActivity.
            snackbar.setAction("View Cart",activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
            snackbar.show()
        }else{
            // A null isOfferApplied counts as not applied and falls through to the "Shop More"
            // branch.
            if (response?.isOfferApplied == true){
                val snackbar = CustomSnackbar.make(
                    viewGroup,
                    3500
                )
                snackbar.setMessage(response?.offerText.toString())
                snackbar.setAction("View Cart",activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
                snackbar.show()
            }else{
                val snackbar = CustomSnackbar.make(
                    viewGroup,
                    3500
                )
                snackbar.setMessage(response?.offerText.toString())
                snackbar.setAction("Shop More",activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
                snackbar.show()
            }
        }
    }

    /**
     * This function loads the images of the product and hides the unused image slots
     */
    fun loadProductImages(imageList: List<String>) {
        // Each branch only hides slots and never makes them visible again, so a later call with
        // more images on the same view leaves earlier hidden slots hidden. Each activity?.let
        // skips its Glide load while the fragment has no activity.
        if (imageList.size >= 4) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem1)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem2)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem3)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[3])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem4)
            }

            // Number of remaining images shown on the last slot
            val imageCounts = imageList.size - 3
            // Counts the fourth image and every one after it, for example 6 images give "+ 3" and
            // exactly 4 give "+ 1".
            fragmentProductBinding.velvetWithIncludeProductInfo?.textMoreValue?.text = "+ $imageCounts"
        } else if (imageList.size == 3) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem1)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem2)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem3)
            }

            // With three images the fourth slot and the more-count overlay are removed.
            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutItem4?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem3L1?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.textMoreValue?.visibility = View.GONE

        } else if (imageList.size == 2) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem1)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem2)
            }

            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutItem3?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutItem4?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem3L1?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.textMoreValue?.visibility = View.GONE
        } else if (imageList.size == 1) {

            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem1)
            }

            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutItem2?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutItem3?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutItem4?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.imageItem3L1?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.textMoreValue?.visibility = View.GONE
        } else {
            // An empty list hides the whole image strip and imageL1 rather than single slots.
            fragmentProductBinding.velvetWithIncludeProductInfo?.layoutProductImages?.visibility = View.GONE
            fragmentProductBinding.velvetWithIncludeProductInfo?.imageL1?.visibility = View.GONE
        }
    }


     // Splits the comma-separated string into a list and hands it to setupTags
     fun setImagesFromCsv(imagesCsvString: String?, variants: ArrayList<Variants>?) {
         // A null string gives null here, so the else branch runs and its let is skipped, leaving
         // setupTags uncalled.
         val containsComma = imagesCsvString?.contains(",")
         if (containsComma == true) {
             // split keeps surrounding spaces, so "a, b" yields "a" and " b" for the parser.
             val imagesArrayString = imagesCsvString?.split(",") as ArrayList<String>?
             val preparedList = ListUtils.TagListParser.parse(imagesArrayString)
             setupTags(preparedList?.toList() as? ArrayList<String>, variants)
         } else {
             imagesCsvString?.let {
                 val singleArrayString = ArrayList<String>()
                 // A value without commas becomes a one-element list, so both branches hand the
                 // parser the same shape.
                 singleArrayString.add(it)
                 val preparedList = ListUtils.TagListParser.parse(singleArrayString)
                 setupTags((preparedList?.toList() as? List<String>)?.let { list -> ArrayList(list) }, variants)
             }
         }

     }



}
