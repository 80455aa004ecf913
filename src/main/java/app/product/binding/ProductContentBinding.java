/*
 * Abstract binding for the product content layout that builds its view references in two ways:
 * four come from the implementation's slot array, and the rest are looked up under the root by id.
 * The included recipient-form binding is registered as contained, so its rebind requests go
 * through this binding. Variables come in through typed setters: setVariable accepts none,
 * setProductPricing forwards to setBannerHandler, and setQuantity only stores its value. The
 * public variable fields expose the current values, but this class writes only mQuantity.
 */
package app.product.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of layout/content_single_product, the product content included in the product screen
 * (ProductScreenBinding.productContent): product images, title, rating and review sections and the
 * YouTube player, and the gift card recipient form. The product screen passes its variables on to
 * it; ProductDetailBinding implements it.
 */
public abstract class ProductContentBinding extends ViewDataBinding {

    /**
     * Looked up by id in the constructor. findViewById returns null when root holds no view with
     * that id, so each id-found field may be null.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentView;
    public final android.widget.ImageView mainImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView showMoreButton;
    public final android.widget.TextView helpText;
    public final android.widget.TextView rateButton;
    public final android.widget.ImageView shareButton;
    public final android.widget.ImageView wishlistIcon;
    public final android.widget.TextView reviewsLink;
    public final android.widget.RatingBar ratingBarView;
    public final android.widget.LinearLayout ratingRow;
    public final androidx.constraintlayout.widget.ConstraintLayout detailRow;
    public final android.widget.ProgressBar ratingProgress;
    public final android.widget.TextView reviewsCountText;
    public final android.widget.TextView averageRatingText;
    /**
     * Ordered from five stars down: as the constructor's ids show, firstRatingBar is the five-star
     * bar and fifthRatingBar the one-star bar.
     */
    public final android.widget.ProgressBar firstRatingBar;
    public final android.widget.ProgressBar secondRatingBar;
    public final android.widget.ProgressBar thirdRatingBar;
    public final android.widget.ProgressBar fourthRatingBar;
    public final android.widget.ProgressBar fifthRatingBar;
    /**
     * The count texts use the same five-to-one order as the bars.
     */
    public final android.widget.TextView firstCountText;
    public final android.widget.TextView secondCountText;
    public final android.widget.TextView thirdCountText;
    public final android.widget.TextView fourthCountText;
    public final android.widget.TextView fifthCountText;
    public final androidx.constraintlayout.widget.ConstraintLayout imageSection;
    public final androidx.recyclerview.widget.RecyclerView imageList;
    public final androidx.constraintlayout.widget.ConstraintLayout reviewSection;
    public final android.widget.TextView reviewTitle;
    public final androidx.recyclerview.widget.RecyclerView reviewList;
    /**
     * Found by id like the others, so it is null if the layout has no player view.
     */
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView youtubePlayerView;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutProductImages;
    public final android.view.View imageL1;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem1;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem2;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem3;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem4;
    /**
     * imageItem1 comes from review_image_view_1, while items 2 to 4 come from image_view_2 to
     * image_view_4.
     */
    public final android.widget.ImageView imageItem1;
    public final android.widget.ImageView imageItem2;
    public final android.widget.ImageView imageItem3;
    public final android.widget.ImageView imageItem4;
    public final android.view.View imageItem3L1;
    public final android.widget.TextView textMoreValue;

    /** The included gift card recipient form, the pincode submit button and the layout's two containers. */
    public final RecipientDetailBinding recipientDetail;
    /**
     * Taken from slot 1 of the implementation's array rather than by id.
     */
    public final android.widget.TextView buttonSubmit;
    /**
     * Taken from slot 38, and the bottom layout from slot 39.
     */
    public final androidx.core.widget.NestedScrollView productLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout productBottomLayout;

    /**
     * Public copies of the variables. This class never writes them except mQuantity, so whether
     * they are kept current depends on the implementation's setters.
     */
    public com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel;
    public com.app.sugarcosmetics.entity.product.Product product;
    public Double price;
    public app.support.banner.BannerHandler bannerHandler;
    public com.app.sugarcosmetics.entity.home.Variants variants;
    /**
     * The only variable this class stores itself, through setQuantity.
     */
    public Integer mQuantity;

    /**
     * The views come in the order of the implementation's slots (ProductDetailBinding): 1 is the
     * submit button, 12 the recipient form's binding, 38 the root and 39 the container of the form.
     * The other views the page reads are found by their ids.
     */
    protected ProductContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object... views) {
        // localFieldCount is passed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        // views[1] must be a TextView; any other type throws ClassCastException here.
        this.buttonSubmit = (android.widget.TextView) views[1];
        // Slot 12 holds the included layout's binding, not a view.
        this.recipientDetail = (RecipientDetailBinding) views[12];
        // Makes this binding the container of the recipient form, so the form's rebind requests
        // are handled through this binding.
        setContainedBinding(this.recipientDetail);
        this.productLayout = (androidx.core.widget.NestedScrollView) views[38];
        this.productBottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) views[39];
        // From here on, each lookup searches the whole tree under root, including the included
        // form, and takes the first view with that id.
        this.contentView = root.findViewById(R.id.layout_single_product_content);
        this.mainImage = root.findViewById(R.id.image_view_product);
        this.titleText = root.findViewById(R.id.text_view_product_title);
        this.showMoreButton = root.findViewById(R.id.text_view_show_more);
        this.helpText = root.findViewById(R.id.text_view_help);
        this.rateButton = root.findViewById(R.id.txtview_write_review);
        this.shareButton = root.findViewById(R.id.image_view_share);
        this.wishlistIcon = root.findViewById(R.id.image_view_wishlist);
        this.reviewsLink = root.findViewById(R.id.text_view_reviews_link);
        this.ratingBarView = root.findViewById(R.id.rating_bar_product);
        this.ratingRow = root.findViewById(R.id.layout_rating_row);
        this.detailRow = root.findViewById(R.id.layout_detail_row);
        this.ratingProgress = root.findViewById(R.id.progress_rating);
        this.reviewsCountText = root.findViewById(R.id.text_view_reviews_count);
        this.averageRatingText = root.findViewById(R.id.text_view_average_rating);
        // The bars are assigned highest rating first: five goes to first, four to second, three to
        // third, two to fourth and one to fifth.
        this.firstRatingBar = root.findViewById(R.id.progress_rating_five);
        this.secondRatingBar = root.findViewById(R.id.progress_rating_four);
        this.thirdRatingBar = root.findViewById(R.id.progress_rating_three);
        this.fourthRatingBar = root.findViewById(R.id.progress_rating_two);
        this.fifthRatingBar = root.findViewById(R.id.progress_rating_one);
        // The counts follow the same five-to-one order as the bars above.
        this.firstCountText = root.findViewById(R.id.text_view_rating_five_count);
        this.secondCountText = root.findViewById(R.id.text_view_rating_four_count);
        this.thirdCountText = root.findViewById(R.id.text_view_rating_three_count);
        this.fourthCountText = root.findViewById(R.id.text_view_rating_two_count);
        this.fifthCountText = root.findViewById(R.id.text_view_rating_one_count);
        this.imageSection = root.findViewById(R.id.layout_review_images);
        this.imageList = root.findViewById(R.id.recycler_view_review_images);
        this.reviewSection = root.findViewById(R.id.layout_reviews);
        this.reviewTitle = root.findViewById(R.id.text_view_reviews_title);
        this.reviewList = root.findViewById(R.id.recycler_view_reviews);
        this.youtubePlayerView = root.findViewById(R.id.youtube_player_view);
        this.layoutProductImages = root.findViewById(R.id.layout_product_images);
        this.imageL1 = root.findViewById(R.id.image_l1);
        this.layoutItem1 = root.findViewById(R.id.layout_item_1);
        this.layoutItem2 = root.findViewById(R.id.layout_item_2);
        this.layoutItem3 = root.findViewById(R.id.layout_item_3);
        this.layoutItem4 = root.findViewById(R.id.layout_item_4);
        // Item 1 reads review_image_view_1, unlike the image_view_N ids of items 2 to 4.
        this.imageItem1 = root.findViewById(R.id.review_image_view_1);
        this.imageItem2 = root.findViewById(R.id.image_view_2);
        this.imageItem3 = root.findViewById(R.id.image_view_3);
        this.imageItem4 = root.findViewById(R.id.image_view_4);
        this.imageItem3L1 = root.findViewById(R.id.image_overlay);
        this.textMoreValue = root.findViewById(R.id.textview_image_more_count);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is routed to a setter, so a generic setVariable call returns false and the product
        // screen must use the typed setters.
        return false;
    }

    /**
     * The typed setters are abstract, so the implementation decides how each value is stored and
     * rebound.
     */
    public abstract void setViewModel(@Nullable com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel);

    public abstract void setProduct(@Nullable com.app.sugarcosmetics.entity.product.Product product);

    public abstract void setPrice(@Nullable Double price);

    public abstract void setBannerHandler(@Nullable app.support.banner.BannerHandler bannerHandler);

    /** The product screen's productPricing variable is this layout's bannerHandler. */
    public void setProductPricing(@Nullable app.support.banner.BannerHandler productPricing) {
        // Delegates, so the implementation's handling of bannerHandler, including null, applies to
        // productPricing values as well.
        setBannerHandler(productPricing);
    }

    public abstract void setVariants(@Nullable com.app.sugarcosmetics.entity.home.Variants variants);

    /**
     * No field in this class holds the discount; storing it is left to the implementation.
     */
    public abstract void setDiscount(@Nullable Integer discount);

    public void setQuantity(@Nullable Integer Quantity) {
        // Stores the value, null included, without notifying listeners or requesting a rebind.
        this.mQuantity = Quantity;
    }
}
