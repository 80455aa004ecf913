/*
 * Positions a product card's count label over the corner of its product image, and loads that
 * image with Glide. loadProductImage hides the image view and starts a rounded, center-cropped
 * load. On success or failure it shows the view again and posts refreshProductLabel to the main
 * looper, which calls positionProductCountLabel. The label's margins come from the current pixel
 * sizes of the card, the label and the image, so the label only lands correctly once those views
 * have been laid out.
 */
package com.velsalin.fireworklibrary

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Both Glide callbacks below call this, and it only delegates to positionProductCountLabel.
 */
fun refreshProductLabel(productCardView: View) {
        positionProductCountLabel(productCardView)
}

/**
 * This function try to positioning the product label on the product image
 * @param productCardView product card view
 */
fun positionProductCountLabel(productCardView: View) {
    val productCountLabel = productCardView.findViewById<TextView>(R.id.product_count_label)
    val productImage = productCardView.findViewById<ImageView>(R.id.product_image)

    // This holds half the label height; it is subtracted from the image height below so the label
    // straddles the image's bottom edge.
    val topMargin = productCountLabel.height / 2
    val dp20 = productCountLabel.resources.getDimensionPixelSize(R.dimen.fw_padding_20)
    // Example: a card 300 px wide, padding of 40 px and a label 60 px wide give a left margin of
    // 300 - 40 - 30 = 230.
    val leftMargin = productCountLabel.width / 2

    val layoutParams = productCountLabel.layoutParams as ConstraintLayout.LayoutParams
    //set the left margin: card width minus the padding and half the label width
    layoutParams.leftMargin = productCardView.width - dp20 - leftMargin
    //set the bottom margin: image height minus half the label height
    productImage?.let { layoutParams.bottomMargin = it.height - topMargin }
    // Reassigning the params is what applies the changed margins, since setLayoutParams requests a
    // new layout.
    productCountLabel?.layoutParams = layoutParams
}

fun loadProductImage(productCardView: View, url: String?) {
    // A null url skips everything, so the image stays as it is and the label is not repositioned.
    url?.let {
        val imageView = productCardView.findViewById<ImageView>(R.id.product_image)
        // The image is hidden while loading, and both listener callbacks set it back to VISIBLE.
        imageView.visibility = View.INVISIBLE
        val context = imageView.context
        Glide.with(imageView.context)
                .load(url)
                .transform(
                        CenterCrop(),
                        RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.fw_padding_8))
                )
                .placeholder(R.drawable.fw_ic_dummy_product)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageView?.visibility = View.VISIBLE
                        // This is posted rather than run inline, so the label is repositioned
                        // after this callback returns and Glide has handled the result.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            relayoutAfterFailure(productCardView)
                        }, 1)
                        // Returning false lets Glide go on with its own handling of the target
                        // instead of treating the event as consumed.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageView?.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            relayoutAfterLoad(productCardView)
                        }, 1)
                        return false
                    }

                    private fun relayoutAfterLoad(productCardView: View) {
                        refreshProductLabel(productCardView)
                    }

                    private fun relayoutAfterFailure(productCardView: View) {
                        refreshProductLabel(productCardView)
                    }
                })
                .into(imageView)
    }
}
