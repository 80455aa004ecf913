/*
 * Declares a data binding base with one AppCompatImageView and three public variables: a Banner,
 * its BannerHandler and a position. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores the image view.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.support.banner.BannerHandler;

import com.app.sugarcosmetics.entity.home.Banner;

public abstract class BannerBinding extends ViewDataBinding {
    // views
    public final AppCompatImageView imageView;
    // variables
    public Banner mBanner;
    public BannerHandler mBannerHandler;
    public Integer mPosition;

    public BannerBinding(Object _bindingComponent, View root, int localFieldCount
        , AppCompatImageView _imageView
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.imageView = _imageView;
    }
}
