/*
 * Concrete product screen binding: it maps the inflated view tree into the widget fields, keeps a
 * bit set of dirty data variables, and in executeBindings pushes only changed values into the
 * views and the included product content binding. Each setter writes its field, sets one bit,
 * notifies the property id and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock, then tests masks that combine a variable's bit with the 0x200 bit set by
 * invalidateAll, so a full invalidation refreshes everything. Clicks on three buttons come back
 * through onItemClick, which forwards them to the action handler.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.R;

public class ProductScreenBindingImpl extends ProductScreenBinding implements app.ui.click.ItemClickListener {

    /**
     * Declares the include: the view at index 2 holds content_single_product, whose binding is
     * placed at slot 11 of the 32-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(2, new String[] {"content_single_product"}, new int[] {11}, new int[] {R.layout.content_single_product});
        // Maps ids of views that carry no binding expression to slots 12 through 31 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_viewpager, 12);
        sViewsWithIds.put(R.id.viewpage, 13);
        sViewsWithIds.put(R.id.viewpager_images, 14);
        sViewsWithIds.put(R.id.recylerview_options, 15);
        sViewsWithIds.put(R.id.page_indicator_view, 16);
        sViewsWithIds.put(R.id.guidelineleft, 17);
        sViewsWithIds.put(R.id.guidelineRight, 18);
        sViewsWithIds.put(R.id.layout_rate, 19);
        sViewsWithIds.put(R.id.textview_rating_count, 20);
        sViewsWithIds.put(R.id.textview_rating_for_product, 21);
        sViewsWithIds.put(R.id.av_try_on, 22);
        sViewsWithIds.put(R.id.product_detail, 23);
        sViewsWithIds.put(R.id.textview_brand, 24);
        sViewsWithIds.put(R.id.viewpager, 25);
        sViewsWithIds.put(R.id.sugarCordinatorBehaviorConstraintLayout, 26);
        sViewsWithIds.put(R.id.shareImageView, 27);
        sViewsWithIds.put(R.id.space, 28);
        sViewsWithIds.put(R.id.button_cart, 29);
        sViewsWithIds.put(R.id.button_buynow, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
    }
    // click listeners, each dispatching to onItemClick with its own id
    public final View.OnClickListener mOnClickShare;
    public final View.OnClickListener mOnClickFavorite;
    public final View.OnClickListener mOnClickCompare;

    public ProductScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a 32-entry array; the second constructor
        // casts each slot to its widget type, so the slot numbers here and in sViewsWithIds must
        // stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ProductScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the included productContent binding is observed, and
        // it arrives as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.rd.PageIndicatorView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (ProductContentBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.RatingBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        // Clearing these tags removes the markers the view walk used to find the views, so they
        // carry no leftover tag values.
        this.appBar.setTag(null);
        this.addToCartButton.setTag(null);
        this.shareText.setTag(null);
        this.wishlistButton.setTag(null);
        this.contentLayout.setTag(null);
        this.sugarCoordinatorLayout.setTag(null);
        this.ratingText.setTag(null);
        this.discountText.setTag(null);
        this.oldPriceText.setTag(null);
        this.titleText.setTag(null);
        this.variantTitleText.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 are the callbackIds onItemClick switches on; the listener objects are
        // built once and attached only when the 0x200 bit is set.
        mOnClickShare = new app.ui.click.PositionClickListener(this, 2);
        mOnClickFavorite = new app.ui.click.PositionClickListener(this, 1);
        mOnClickCompare = new app.ui.click.PositionClickListener(this, 3);
        // Seeds the dirty bits so the first executeBindings attaches the listeners and pushes
        // every variable, including those that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them: 0x200 alone matches every mask in
                // executeBindings, so all views refresh. The included binding is invalidated
                // separately because it keeps its own bits.
                mDirtyFlags = 0x200L;
        }
        productContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this screen, since
        // executeBindings finishes by running it.
        if (productContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed inside the included layout follows the same lifecycle
        // owner.
        productContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductContent((ProductContentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the included binding as a whole changed; any other property id is ignored
     * and returns false, so no rebind is requested for it.
     */
    public final boolean onChangeProductContent(ProductContentBinding ProductContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by its numeric id; returning false tells the caller the id belongs to
        // no variable of this layout, and an object of the wrong type throws ClassCastException in
        // the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setPrice((java.lang.Double) variable);
        } else if (11 == variableId) {
            setProductPricing((app.support.banner.BannerHandler) variable);
        } else if (15 == variableId) {
            setActionHandler((app.product.options.VariantSelectionListener) variable);
        } else if (26 == variableId) {
            setProduct((com.app.sugarcosmetics.entity.product.Product) variable);
        } else if (28 == variableId) {
            setViewModel((com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel) variable);
        } else if (34 == variableId) {
            setQuantity((java.lang.Integer) variable);
        } else if (36 == variableId) {
            setVariants((com.app.sugarcosmetics.entity.home.Variants) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrice(java.lang.Double Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notification comes before the rebind request so observers see the new value; the base
        // class defers the rebind and merges repeated requests.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProductPricing(app.support.banner.BannerHandler ProductPricing) {
        this.mProductPricing = ProductPricing;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(app.product.options.VariantSelectionListener ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setProduct(com.app.sugarcosmetics.entity.product.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setQuantity(java.lang.Integer Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setVariants(com.app.sugarcosmetics.entity.home.Variants Variants) {
        this.mVariants = Variants;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshotting and clearing the flags under the lock means a setter that runs during this
        // pass marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productGetTitle = null;
        java.lang.String variantsGetTitle = null;
        java.lang.String variantsGetCompareAtPrice = null;
        // Copying each field into a local keeps this pass consistent even if a setter replaces the
        // field midway.
        java.lang.Integer quantity = mQuantity;
        java.lang.Double variantsGetPrice = null;
        app.support.banner.BannerHandler productPricing = mProductPricing;
        com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel = mViewModel;
        com.app.sugarcosmetics.entity.product.Product product = mProduct;
        java.lang.Double price = mPrice;
        com.app.sugarcosmetics.entity.home.Variants variants = mVariants;

        // Mask 0x208 is product (0x8) or full invalidation (0x200); if product is null,
        // productGetTitle stays null and the title view is given null.
        if ((dirtyFlags & 0x208L) != 0 && product != null) {
            // read product.getTitle()
            productGetTitle = product.getTitle();
        }
        // 0x380 adds quantity (0x100) to variants (0x80) and full invalidation, because the
        // variant title adapter also takes quantity, while the prices need only 0x280. For
        // example, setQuantity alone sets 0x100: 0x380 matches and the title is recomputed, but
        // 0x280 does not, so the price views are left as they were.
        if ((dirtyFlags & 0x380L) != 0) {
            if (variants != null) {
                // read variants.getTitle()
                variantsGetTitle = variants.getTitle();
            }
            if ((dirtyFlags & 0x280L) != 0 && variants != null) {
                // read variants.getCompare_at_price() and variants.getPrice()
                variantsGetCompareAtPrice = variants.getCompare_at_price();
                variantsGetPrice = variants.getPrice();
            }
        }
        // The listeners are attached only on full invalidation; they never change, so ordinary
        // variable updates skip this step.
        if ((dirtyFlags & 0x200L) != 0) {
            this.addToCartButton.setOnClickListener(mOnClickShare);
            this.shareText.setOnClickListener(mOnClickCompare);
            this.wishlistButton.setOnClickListener(mOnClickFavorite);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.productContent.setPrice(price);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.productContent.setProductPricing(productPricing);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.productContent.setProduct(product);
            TextViewBindingAdapter.setText(this.titleText, productGetTitle);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.productContent.setViewModel(viewModel);
        }
        // A change to quantity alone (0x100) reaches the content binding here and the variant
        // title below, and nowhere else.
        if ((dirtyFlags & 0x300L) != 0) {
            this.productContent.setQuantity(quantity);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.productContent.setVariants(variants);
            // All three price adapters get the pair read above; when variants is null, both values
            // stay null.
            app.support.adapters.ProductBindingAdapters.bindSellingPrice(this.ratingText, variantsGetPrice, variantsGetCompareAtPrice);
            app.support.adapters.ProductBindingAdapters.bindDiscount(this.discountText, variantsGetPrice, variantsGetCompareAtPrice);
            app.support.adapters.ProductBindingAdapters.bindPrice(this.oldPriceText, variantsGetPrice);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            app.support.adapters.ProductBindingAdapters.bindVariantTitle(this.variantTitleText, variantsGetTitle, quantity);
        }
        // Runs the included binding's pending updates now, after the setters above have marked
        // them, so both layouts update in the same pass.
        ViewDataBinding.executeBindingsOn(this.productContent);
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            case 1: {
                app.product.options.VariantSelectionListener androidDatabindingAdapterPtr = mActionHandler;
                com.app.sugarcosmetics.entity.product.Product protoPtr = mProduct;
                com.app.sugarcosmetics.entity.home.Variants error = mVariants;

                if ((androidDatabindingAdapterPtr != null) && (protoPtr != null)) {
                    // Callback 1 comes from mOnClickFavorite on wishlistButton and calls
                    // onVariantDeselected; callbacks 2 and 3 call onVariantSelected with the same
                    // arguments.
                    androidDatabindingAdapterPtr.onVariantDeselected(protoPtr.getSugar_type(), protoPtr, error);
                }
                break;
            }
            case 2: {
                app.product.options.VariantSelectionListener androidDatabindingAdapterPtr = mActionHandler;
                com.app.sugarcosmetics.entity.product.Product protoPtr = mProduct;
                com.app.sugarcosmetics.entity.home.Variants error = mVariants;

                if ((androidDatabindingAdapterPtr != null) && (protoPtr != null)) {
                    androidDatabindingAdapterPtr.onVariantSelected(protoPtr.getSugar_type(), protoPtr, error);
                }
                break;
            }
            case 3: {
                app.product.options.VariantSelectionListener androidDatabindingAdapterPtr = mActionHandler;
                com.app.sugarcosmetics.entity.product.Product protoPtr = mProduct;
                com.app.sugarcosmetics.entity.home.Variants error = mVariants;

                if ((androidDatabindingAdapterPtr != null) && (protoPtr != null)) {
                    androidDatabindingAdapterPtr.onVariantSelected(protoPtr.getSugar_type(), protoPtr, error);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productContent
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): product
        flag 4 (0x10L): price
        flag 5 (0x20L): productPricing
        flag 7 (0x80L): variants
        flag 8 (0x100L): quantity
        flag 9 (0x200L): null
    flag mapping end*/
}
