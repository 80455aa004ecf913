package app.product.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of layout/content_single_product, the product content included in the product screen
 * (ProductScreenBinding.productContent): product images, title, rating and review sections and the
 * YouTube player. The product screen passes its variables on to it.
 */
public class ProductContentBinding extends ViewDataBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions; the root (tagged layout/content_single_product_0) is
        // slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_product, 1);
        sViewsWithIds.put(R.id.text_view_product_title, 2);
        sViewsWithIds.put(R.id.text_view_show_more, 3);
        sViewsWithIds.put(R.id.text_view_help, 4);
        sViewsWithIds.put(R.id.txtview_write_review, 5);
        sViewsWithIds.put(R.id.image_view_share, 6);
        sViewsWithIds.put(R.id.image_view_wishlist, 7);
        sViewsWithIds.put(R.id.text_view_reviews_link, 8);
        sViewsWithIds.put(R.id.rating_bar_product, 9);
        sViewsWithIds.put(R.id.layout_rating_row, 10);
        sViewsWithIds.put(R.id.layout_detail_row, 11);
        sViewsWithIds.put(R.id.progress_rating, 12);
        sViewsWithIds.put(R.id.text_view_reviews_count, 13);
        sViewsWithIds.put(R.id.text_view_average_rating, 14);
        sViewsWithIds.put(R.id.progress_rating_five, 15);
        sViewsWithIds.put(R.id.progress_rating_four, 16);
        sViewsWithIds.put(R.id.progress_rating_three, 17);
        sViewsWithIds.put(R.id.progress_rating_two, 18);
        sViewsWithIds.put(R.id.progress_rating_one, 19);
        sViewsWithIds.put(R.id.text_view_rating_five_count, 20);
        sViewsWithIds.put(R.id.text_view_rating_four_count, 21);
        sViewsWithIds.put(R.id.text_view_rating_three_count, 22);
        sViewsWithIds.put(R.id.text_view_rating_two_count, 23);
        sViewsWithIds.put(R.id.text_view_rating_one_count, 24);
        sViewsWithIds.put(R.id.layout_review_images, 25);
        sViewsWithIds.put(R.id.recycler_view_review_images, 26);
        sViewsWithIds.put(R.id.layout_reviews, 27);
        sViewsWithIds.put(R.id.text_view_reviews_title, 28);
        sViewsWithIds.put(R.id.recycler_view_reviews, 29);
        sViewsWithIds.put(R.id.youtube_player_view, 30);
        sViewsWithIds.put(R.id.layout_product_images, 31);
        sViewsWithIds.put(R.id.image_l1, 32);
        sViewsWithIds.put(R.id.layout_item_1, 33);
        sViewsWithIds.put(R.id.layout_item_2, 34);
        sViewsWithIds.put(R.id.layout_item_3, 35);
        sViewsWithIds.put(R.id.layout_item_4, 36);
        sViewsWithIds.put(R.id.review_image_view_1, 37);
        sViewsWithIds.put(R.id.image_view_2, 38);
        sViewsWithIds.put(R.id.image_view_3, 39);
        sViewsWithIds.put(R.id.image_view_4, 40);
        sViewsWithIds.put(R.id.image_overlay, 41);
        sViewsWithIds.put(R.id.textview_image_more_count, 42);
    }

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
    public final android.widget.ProgressBar firstRatingBar;
    public final android.widget.ProgressBar secondRatingBar;
    public final android.widget.ProgressBar thirdRatingBar;
    public final android.widget.ProgressBar fourthRatingBar;
    public final android.widget.ProgressBar fifthRatingBar;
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
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView youtubePlayerView;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutProductImages;
    public final android.view.View imageL1;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem1;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem2;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem3;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem4;
    public final android.widget.ImageView imageItem1;
    public final android.widget.ImageView imageItem2;
    public final android.widget.ImageView imageItem3;
    public final android.widget.ImageView imageItem4;
    public final android.view.View imageItem3L1;
    public final android.widget.TextView textMoreValue;

    public com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel mViewModel;
    public com.app.sugarcosmetics.entity.product.Product mProduct;
    public Double mPrice;
    public app.support.banner.BannerHandler mProductPricing;
    public com.app.sugarcosmetics.entity.home.Variants mVariants;
    public Integer mQuantity;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }

    private ProductContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainImage = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.showMoreButton = (android.widget.TextView) bindings[3];
        this.helpText = (android.widget.TextView) bindings[4];
        this.rateButton = (android.widget.TextView) bindings[5];
        this.shareButton = (android.widget.ImageView) bindings[6];
        this.wishlistIcon = (android.widget.ImageView) bindings[7];
        this.reviewsLink = (android.widget.TextView) bindings[8];
        this.ratingBarView = (android.widget.RatingBar) bindings[9];
        this.ratingRow = (android.widget.LinearLayout) bindings[10];
        this.detailRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.ratingProgress = (android.widget.ProgressBar) bindings[12];
        this.reviewsCountText = (android.widget.TextView) bindings[13];
        this.averageRatingText = (android.widget.TextView) bindings[14];
        this.firstRatingBar = (android.widget.ProgressBar) bindings[15];
        this.secondRatingBar = (android.widget.ProgressBar) bindings[16];
        this.thirdRatingBar = (android.widget.ProgressBar) bindings[17];
        this.fourthRatingBar = (android.widget.ProgressBar) bindings[18];
        this.fifthRatingBar = (android.widget.ProgressBar) bindings[19];
        this.firstCountText = (android.widget.TextView) bindings[20];
        this.secondCountText = (android.widget.TextView) bindings[21];
        this.thirdCountText = (android.widget.TextView) bindings[22];
        this.fourthCountText = (android.widget.TextView) bindings[23];
        this.fifthCountText = (android.widget.TextView) bindings[24];
        this.imageSection = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        this.imageList = (androidx.recyclerview.widget.RecyclerView) bindings[26];
        this.reviewSection = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
        this.reviewTitle = (android.widget.TextView) bindings[28];
        this.reviewList = (androidx.recyclerview.widget.RecyclerView) bindings[29];
        this.youtubePlayerView = (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[30];
        this.layoutProductImages = (androidx.constraintlayout.widget.ConstraintLayout) bindings[31];
        this.imageL1 = (android.view.View) bindings[32];
        this.layoutItem1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[33];
        this.layoutItem2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[34];
        this.layoutItem3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[35];
        this.layoutItem4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[36];
        this.imageItem1 = (android.widget.ImageView) bindings[37];
        this.imageItem2 = (android.widget.ImageView) bindings[38];
        this.imageItem3 = (android.widget.ImageView) bindings[39];
        this.imageItem4 = (android.widget.ImageView) bindings[40];
        this.imageItem3L1 = (android.view.View) bindings[41];
        this.textMoreValue = (android.widget.TextView) bindings[42];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(@Nullable com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setProduct(@Nullable com.app.sugarcosmetics.entity.product.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setPrice(@Nullable Double Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setProductPricing(@Nullable app.support.banner.BannerHandler ProductPricing) {
        this.mProductPricing = ProductPricing;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setVariants(@Nullable com.app.sugarcosmetics.entity.home.Variants Variants) {
        this.mVariants = Variants;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setQuantity(@Nullable Integer Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.sugarcosmetics.entity.product.Product product = mProduct;
        String productTitle = null;
        // read product.title
        if ((dirtyFlags & 0x42L) != 0) {
            if (product != null) {
                productTitle = product.getTitle();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productTitle);
        }
    }

    @NonNull
    public static ProductContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.content_single_product, root, attachToRoot), component);
    }

    @NonNull
    public static ProductContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/content_single_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductContentBinding(bindingComponent, view);
    }
}
