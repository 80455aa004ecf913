/*
 * An ImageView that loads a remote image into itself with Glide and records in imageLoaded whether
 * the latest load produced a drawable. Setting radius above zero adds center-crop and
 * rounded-corner transforms to requestOptions. setImageUrl applies those options only while radius
 * is positive, so radius has to be set before setImageUrl for the corners to show. Each
 * setImageUrl call blanks the view and resets imageLoaded before it starts a new request.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class FireworkImageView @JvmOverloads constructor(ctx: Context, atrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(ctx, atrs, defStyleAttr) {

    private var thumbnailUrl: String? = null
    var radius = 0f
        set(value) {
            field = value
            // toInt truncates, so 0.5f counts as zero and adds nothing, while 12.7f gives 12-pixel
            // corners; setting radius back to zero leaves any transforms already added in
            // requestOptions.
            if (field.toInt() > 0) {
                requestOptions = requestOptions.transforms(CenterCrop(), RoundedCorners(field.toInt()))
            }
            invalidate()
        }
    var requestOptions = RequestOptions()

    var imageLoaded = false

    fun setImageUrl(thumbnailUrl: String?) {
        // Resource 0 clears the drawable at once, so the previous image does not stay on screen
        // while the new one loads.
        setImageResource(0)
        imageLoaded = false
        this.thumbnailUrl = thumbnailUrl

        if (radius.toInt() > 0) {
            if (thumbnailUrl != null) {
                Glide.with(this.context).load(thumbnailUrl)
                    .apply(requestOptions).listener(object :
                        RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // setImageUrl sets imageLoaded back to false before each new load.
                            imageLoaded = true
                            // Returning false lets Glide go on to put the drawable into the view
                            // itself.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            // Returning false leaves the failure to Glide's normal handling, and
                            // imageLoaded stays false.
                            return false
                        }
                    })
                    .into(this)
            } else {
                // With a positive radius, a null URL cancels this view's pending request instead
                // of loading anything.
                Glide.with(this.context).clear(this)
            }
        } else {
            // Without a radius the request uses Glide's default options and ignores
            // requestOptions, and a null URL goes straight to load.
            Glide.with(this.context).load(thumbnailUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        imageLoaded = true
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                }).into(this)
        }

    }
}
