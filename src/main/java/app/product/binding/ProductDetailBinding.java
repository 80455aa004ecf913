/*
 * Binds the product detail screen: it maps 81 views, including an included recipient layout, and
 * passes them to ProductContentBinding. Setters store the product, price, banner handler and view
 * model, set a dirty bit and request a rebind. executeBindings forwards the view model to the
 * included RecipientDetailBinding, installs the submit button's click listener on a full rebind,
 * and then runs the included binding. Clicks arrive in onItemClick, which sends the current
 * product and price to the banner handler. Dirty bits: 1 recipient changed, 2 view model, 4
 * product, 8 price, 16 banner handler, 256 full invalidate.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.support.banner.BannerHandler;
import app.ui.click.ItemClickListener;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ProductDetailBinding extends ProductContentBinding implements ItemClickListener {
    /**
     * Sized for all 81 view slots; only slot 1 holds an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            81);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout content_gift_card_recipient sits inside the view in slot 1, and its binding
        // is stored in slot 3, which the constructor casts to RecipientDetailBinding.
        sIncludes.setIncludes(
                1, new String[]{"content_gift_card_recipient"},
                new int[]{3}, new int[]{R.layout.content_gift_card_recipient});
        // Ids mapped to slots 4 to 80; slots 0 to 2 (root scroll view, product layout, a text
        // view) are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineleft, 4);
        sViewsWithIds.put(R.id.guidelineRight, 5);
        sViewsWithIds.put(R.id.product_toolbar, 6);
        sViewsWithIds.put(R.id.layout_variants, 7);
        sViewsWithIds.put(R.id.size_guide_layout, 8);
        sViewsWithIds.put(R.id.textview_color_name, 9);
        sViewsWithIds.put(R.id.size_recycler, 10);
        sViewsWithIds.put(R.id.textview_size_guide, 11);
        sViewsWithIds.put(R.id.textview_size_guide_desc, 12);
        sViewsWithIds.put(R.id.card_offers, 13);
        sViewsWithIds.put(R.id.layout_offers_recycler, 14);
        sViewsWithIds.put(R.id.offer_recycler, 15);
        sViewsWithIds.put(R.id.textview_offer_detail, 16);
        sViewsWithIds.put(R.id.layout_delivery_new, 17);
        sViewsWithIds.put(R.id.text_view_delivery_detail, 18);
        sViewsWithIds.put(R.id.card_pincode, 19);
        sViewsWithIds.put(R.id.layout_delivery, 20);
        sViewsWithIds.put(R.id.text_view_current_date, 21);
        sViewsWithIds.put(R.id.edit_text_pincode, 22);
        sViewsWithIds.put(R.id.button_submit, 23);
        sViewsWithIds.put(R.id.textview_delivery_error, 24);
        sViewsWithIds.put(R.id.delivery_date_detail_web_view, 25);
        sViewsWithIds.put(R.id.layout_rating_count, 26);
        sViewsWithIds.put(R.id.textview_review_label, 27);
        sViewsWithIds.put(R.id.textview_rating_out_of, 28);
        sViewsWithIds.put(R.id.textview_write_review, 29);
        sViewsWithIds.put(R.id.card_review, 30);
        sViewsWithIds.put(R.id.layout_rating, 31);
        sViewsWithIds.put(R.id.rating_quality, 32);
        sViewsWithIds.put(R.id.rating_value, 33);
        sViewsWithIds.put(R.id.progressbar_value, 34);
        sViewsWithIds.put(R.id.progressbar_value_count, 35);
        sViewsWithIds.put(R.id.textview_value_count, 36);
        sViewsWithIds.put(R.id.progressbar_quality, 37);
        sViewsWithIds.put(R.id.textview_quality_count, 38);
        sViewsWithIds.put(R.id.progressbar_price, 39);
        sViewsWithIds.put(R.id.textview_variant_count, 40);
        sViewsWithIds.put(R.id.progressbar_longevity, 41);
        sViewsWithIds.put(R.id.textview_longevity_count, 42);
        sViewsWithIds.put(R.id.progressbar_fragrance, 43);
        sViewsWithIds.put(R.id.textview_fragrance_count, 44);
        sViewsWithIds.put(R.id.progressbar_texture, 45);
        sViewsWithIds.put(R.id.textview_texture_count, 46);
        sViewsWithIds.put(R.id.layout_customer_photos, 47);
        sViewsWithIds.put(R.id.hsv, 48);
        sViewsWithIds.put(R.id.card_img_1, 49);
        sViewsWithIds.put(R.id.review_image_view_1, 50);
        sViewsWithIds.put(R.id.card_img_2, 51);
        sViewsWithIds.put(R.id.image_view_2, 52);
        sViewsWithIds.put(R.id.card_img_3, 53);
        sViewsWithIds.put(R.id.image_view_3, 54);
        sViewsWithIds.put(R.id.card_img_4, 55);
        sViewsWithIds.put(R.id.image_view_4, 56);
        sViewsWithIds.put(R.id.image_overlay, 57);
        sViewsWithIds.put(R.id.textview_image_more_count, 58);
        sViewsWithIds.put(R.id.item_divider1, 59);
        sViewsWithIds.put(R.id.item_divider_add_review, 60);
        sViewsWithIds.put(R.id.textview_product_rating_title, 61);
        sViewsWithIds.put(R.id.button_rate, 62);
        sViewsWithIds.put(R.id.item_top_divider, 63);
        sViewsWithIds.put(R.id.text_view_movies_and_photos, 64);
        sViewsWithIds.put(R.id.recycler_view_review_images_and_photos, 65);
        sViewsWithIds.put(R.id.textview_customer_reviews_label, 66);
        sViewsWithIds.put(R.id.layout_other_customer_review, 67);
        sViewsWithIds.put(R.id.review_view_all, 68);
        sViewsWithIds.put(R.id.item_top_divider_also_view, 69);
        sViewsWithIds.put(R.id.textview_also_watch, 70);
        sViewsWithIds.put(R.id.card_youtube, 71);
        sViewsWithIds.put(R.id.youtube_player_view, 72);
        sViewsWithIds.put(R.id.layout_similar_products, 73);
        sViewsWithIds.put(R.id.textview_similar_products, 74);
        sViewsWithIds.put(R.id.similar_products_recycler_view, 75);
        sViewsWithIds.put(R.id.layout_recently_viewed_products, 76);
        sViewsWithIds.put(R.id.textview_recently_viewed_products, 77);
        sViewsWithIds.put(R.id.recently_viewed_recycler_view, 78);
        sViewsWithIds.put(R.id.imageview_brand, 79);
        sViewsWithIds.put(R.id.textview_message, 80);
    }

    /**
     * Installed on buttonSubmit only when bit 256 is set, which means a full rebind.
     */
    public final android.view.View.OnClickListener mClickListener;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 256.
     */
    public long mDirtyFlags = -1L;

    public ProductDetailBinding(DataBindingComponent component, View root) {
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 81, sIncludes, sViewsWithIds));
    }

    public ProductDetailBinding(DataBindingComponent component, View root,
                                Object[] views) {
        // Local field count 1 reserves observation slot 0 for the included recipient binding; the
        // order of the casts must match the superclass constructor's parameter list.
        super(component, root, 1, (AppCompatImageView) views[62],
                (TextView) views[23], (CardView) views[9],
                (CardView) views[49], (CardView) views[51], (CardView) views[53],
                (CardView) views[55], (CardView) views[13], (CardView) views[19],
                (CardView) views[30], (CardView) views[6], (CardView) views[71],
                (RecipientDetailBinding) views[3], (TextInputEditText) views[22],
                (Guideline) views[5], (Guideline) views[4], (HorizontalScrollView) views[48],
                (View) views[57], (AppCompatImageView) views[52], (AppCompatImageView) views[54],
                (AppCompatImageView) views[56], (LinearLayout) views[79], (View) views[46],
                (View) views[59], (LinearLayout) views[47],
                (ConstraintLayout) views[20], (ConstraintLayout) views[17],
                (ConstraintLayout) views[11], (ConstraintLayout) views[14],
                (RecyclerView) views[67], (LinearLayout) views[31],
                (RelativeLayout) views[26], (ConstraintLayout) views[76],
                (ConstraintLayout) views[60], (ConstraintLayout) views[63],
                (ConstraintLayout) views[73], (ConstraintLayout) views[7],
                (ConstraintLayout) views[69], (NestedScrollView) views[0],
                (ConstraintLayout) views[1], (ProgressBar) views[44], (ProgressBar) views[42],
                (ProgressBar) views[40], (ProgressBar) views[38], (ProgressBar) views[36],
                (RatingBar) views[33], (RatingBar) views[34], (RecyclerView) views[25],
                (RecyclerView) views[15], (RecyclerView) views[65], (RecyclerView) views[10],
                (RecyclerView) views[78], (RecyclerView) views[75], (RecyclerView) views[8],
                (AppCompatImageView) views[50], (TextView) views[18], (TextView) views[64],
                (TextInputLayout) views[21], (TextView) views[2], (TextView) views[70],
                (TextView) views[32], (TextView) views[66], (TextView) views[58],
                (TextView) views[80], (WebView) views[24], (TextView) views[61],
                (TextView) views[45], (TextView) views[43], (TextView) views[41],
                (TextView) views[39], (TextView) views[37], (TextView) views[28],
                (TextView) views[77], (TextView) views[27], (TextView) views[74],
                (TextView) views[35], (TextView) views[29], (TextView) views[12],
                (TextView) views[16], (TextView) views[68], (YouTubePlayerView) views[72]);
        this.productLayout.setTag(null);
        this.productBottomLayout.setTag(null);
        this.buttonSubmit.setTag(null);
        setRootTag(root);
        // Built with this binding and the number 1. It must exist before invalidateAll, because
        // the first executeBindings attaches it to the submit button.
        this.mClickListener = new app.ui.click.PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so one executePendingBindings covers
        // both layouts.
        if (this.recipientDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        // The included binding is invalidated as well, so it also redraws fully when this one
        // does.
        this.recipientDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        switch (i) {
            case 0:
                // Slot 0 is the included RecipientDetailBinding; any other slot is ignored.
                return onChangeProductFlag(((RecipientDetailBinding) o), fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layout observes with the same owner.
        this.recipientDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPrice(Double Price) {
        this.price = Price;
        synchronized (this) {
            // executeBindings does not test bit 8; price is read only when a click arrives in
            // onItemClick.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setBannerHandler(BannerHandler BannerHandler) {
        this.bannerHandler = BannerHandler;
        synchronized (this) {
            // Like price, bit 16 only forces a rebind; the handler itself is used in onItemClick.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product Product) {
        this.product = Product;
        synchronized (this) {
            // Bit 4 is not tested in executeBindings; the product matters only for banner clicks.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProductScreenViewModel ProductScreenViewModel) {
        this.viewModel = ProductScreenViewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings hand the new view model to the included layout.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Fields are copied into locals first, so a single click works with one consistent set of
        // values. The position argument is ignored.
        Product product = this.product;
        BannerHandler bannerHandler = this.bannerHandler;
        Double priceValue = this.price;
        boolean viewModelNotNull = bannerHandler != null;
        // With no banner handler set the click does nothing; a null product or price is passed on
        // as it is.
        if (viewModelNotNull) {
            bannerHandler.onBannerClick(view, product, priceValue);
        }
    }

    @Override
    public void setDiscount(Integer value) {
    }


    @Override
    public void setVariants(Variants variants) {
        // Only stored: no dirty bit is set and no rebind is requested.
        this.variants = variants;
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true so that a rebind follows; any other id returns
     * false and is ignored.
     */
    public final boolean onChangeProductFlag(RecipientDetailBinding recipientDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes made during this pass set
            // new bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel = this.viewModel;
        // 0x100 is the full rebind, 0x2 a changed view model
        if ((dirtyFlags & 258) != 0) {
            this.recipientDetail.setViewModel(viewModel);
        }
        // After setViewModel alone, 2 & 256 is 0, so the listener is not attached again.
        if ((dirtyFlags & 256) != 0) {
            this.buttonSubmit.setOnClickListener(mClickListener);
        }
        // Always runs, so the included layout rebinds on every pass, even when nothing above
        // changed.
        ViewDataBinding.executeBindingsOn(recipientDetail);
    }
}
