/*
 * Base type for the product detail screen binding: it exposes every widget of the screen as a
 * public final field and declares setters for seven data variables: view model, product, price,
 * pricing handler, action handler, variants and quantity. A subclass constructor locates the views
 * and passes them here; each subclass setter then stores its value, flags it dirty and requests a
 * rebind. The view model, product and variants getters just return the stored field. The nested
 * product content binding is registered as contained, so work on this binding can be forwarded to
 * it.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProductScreenBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.airbnb.lottie.LottieAnimationView tryOnAnimation;
    public final androidx.appcompat.widget.AppCompatButton addToCartButton;
    public final androidx.appcompat.widget.AppCompatButton buyNowButton;
    public final androidx.appcompat.widget.AppCompatTextView shareText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    public final androidx.appcompat.widget.AppCompatButton wishlistButton;
    public final android.widget.ImageView thumbnail;
    public final androidx.cardview.widget.CardView imageCard;
    public final androidx.constraintlayout.widget.Guideline leftGuideline;
    public final androidx.constraintlayout.widget.Guideline rightGuideline;
    public final com.rd.PageIndicatorView pageIndicator;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Binding of an included layout; unlike the other fields it is itself a binding, and the
     * parent forwards data and lifecycle to it.
     */
    public final ProductContentBinding productContent;
    public final android.widget.LinearLayout rateLayout;
    public final android.widget.LinearLayout ratingLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout cartLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RatingBar ratingBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout sugarCoordinatorLayout;
    public final android.widget.Space spaceView;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.TextView ratingText;
    public final android.widget.TextView discountText;
    public final android.widget.TextView oldPriceText;
    public final android.widget.TextView brandText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView variantTitleText;
    public final android.view.View divider;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * The m-prefixed fields hold the current data variables; subclass setters write them and
     * executeBindings reads them, so assigning one directly skips dirty marking and no view
     * changes until something else triggers a rebind.
     */
    public com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel mViewModel;
    public com.app.sugarcosmetics.entity.product.Product mProduct;
    /**
     * Boxed type, so null is a legal value and is passed along unchanged to the content binding.
     */
    public Double mPrice;
    public app.support.banner.BannerHandler mProductPricing;
    public app.product.options.VariantSelectionListener mActionHandler;
    public com.app.sugarcosmetics.entity.home.Variants mVariants;
    /**
     * Boxed like price; a null quantity reaches the variant title adapter and the content binding
     * unchanged.
     */
    public Integer mQuantity;

    public ProductScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.airbnb.lottie.LottieAnimationView tryOnAnimation
        , androidx.appcompat.widget.AppCompatButton addToCartButton
        , androidx.appcompat.widget.AppCompatButton buyNowButton
        , androidx.appcompat.widget.AppCompatTextView shareText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatButton wishlistButton
        , android.widget.ImageView thumbnail
        , androidx.cardview.widget.CardView imageCard
        , androidx.constraintlayout.widget.Guideline leftGuideline
        , androidx.constraintlayout.widget.Guideline rightGuideline
        , com.rd.PageIndicatorView pageIndicator
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , ProductContentBinding productContent
        , android.widget.LinearLayout rateLayout
        , android.widget.LinearLayout ratingLayout
        , androidx.constraintlayout.widget.ConstraintLayout cartLayout
        , androidx.constraintlayout.widget.ConstraintLayout detailLayout
        , android.widget.ProgressBar progressBar
        , android.widget.RatingBar ratingBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout sugarCoordinatorLayout
        , android.widget.Space spaceView
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.TextView ratingText
        , android.widget.TextView discountText
        , android.widget.TextView oldPriceText
        , android.widget.TextView brandText
        , android.widget.TextView titleText
        , android.widget.TextView variantTitleText
        , android.view.View divider
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // super must receive the number of local fields the subclass observes;
        // ProductScreenBindingImpl passes 1, for productContent.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tryOnAnimation = tryOnAnimation;
        this.addToCartButton = addToCartButton;
        this.buyNowButton = buyNowButton;
        this.shareText = shareText;
        this.priceText = priceText;
        this.wishlistButton = wishlistButton;
        this.thumbnail = thumbnail;
        this.imageCard = imageCard;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.productContent = productContent;
        // Registers the included binding as a child of this one; it must follow the assignment
        // because it is called with the field's value.
        setContainedBinding(this.productContent);
        this.rateLayout = rateLayout;
        this.ratingLayout = ratingLayout;
        this.cartLayout = cartLayout;
        this.detailLayout = detailLayout;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.sugarCoordinatorLayout = sugarCoordinatorLayout;
        this.spaceView = spaceView;
        this.bottomLayout = bottomLayout;
        this.ratingText = ratingText;
        this.discountText = discountText;
        this.oldPriceText = oldPriceText;
        this.brandText = brandText;
        this.titleText = titleText;
        this.variantTitleText = variantTitleText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the value and schedule a rebind; the getter below hands back the same
     * stored reference.
     */
    public abstract void setViewModel(com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel);
    public com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setProduct(com.app.sugarcosmetics.entity.product.Product product);
    public com.app.sugarcosmetics.entity.product.Product getProduct() {
        return mProduct;
    }
    /**
     * Price and quantity have no getters here, so code that needs them reads mPrice and mQuantity
     * directly.
     */
    public abstract void setPrice(Double price);
    public abstract void setProductPricing(app.support.banner.BannerHandler productPricing);
    /**
     * The action handler receives the variant callbacks that the subclass's click listeners
     * forward.
     */
    public abstract void setActionHandler(app.product.options.VariantSelectionListener actionHandler);
    public abstract void setVariants(com.app.sugarcosmetics.entity.home.Variants variants);
    public com.app.sugarcosmetics.entity.home.Variants getVariants() {
        return mVariants;
    }
    public abstract void setQuantity(Integer quantity);
}
