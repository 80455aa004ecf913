/*
 * Abstract holder for the views of the add-review bottom sheet layout. Each view with an id is a
 * public final field that the constructor sets once, from the views a subclass has mapped. The
 * static inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.bottom_sheet_add_review, so the data-binding mapper for that layout id decides which
 * concrete instance comes back. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.sugarcosmetics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of bottom_sheet_add_review, the write/edit review sheet: the product being reviewed,
 * the rating bar and its message, title and description inputs, the photo list and the submit button.
 */
public abstract class BottomSheetAddReviewBinding extends ViewDataBinding {

    /**
     * Each field is the view in the inflated sheet with the matching id, and none changes after
     * construction.
     */
    public final androidx.appcompat.widget.AppCompatButton buttonSubmitReview;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final androidx.appcompat.widget.AppCompatEditText editTextDescription;
    public final androidx.appcompat.widget.AppCompatEditText editTextTitle;
    public final androidx.appcompat.widget.AppCompatImageView imageViewProduct;
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    public final android.widget.TextView ratingMessage;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewReviewImages;
    public final android.widget.TextView textViewPrice;
    public final android.widget.TextView textViewProductTitle;
    public final android.widget.TextView textViewQuantity;
    public final android.widget.TextView textViewShade;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The parameters after _localFieldCount follow the field order, and the subclass supplies them
     * in that order from its bindings array, so adding a view means changing both lists together.
     */
    protected BottomSheetAddReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonSubmitReview
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , androidx.appcompat.widget.AppCompatEditText editTextDescription
        , androidx.appcompat.widget.AppCompatEditText editTextTitle
        , androidx.appcompat.widget.AppCompatImageView imageViewProduct
        , androidx.appcompat.widget.AppCompatRatingBar ratingBar
        , android.widget.TextView ratingMessage
        , androidx.recyclerview.widget.RecyclerView recyclerViewReviewImages
        , android.widget.TextView textViewPrice
        , android.widget.TextView textViewProductTitle
        , android.widget.TextView textViewQuantity
        , android.widget.TextView textViewShade
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The base keeps the component, the root and the count of observed local fields, which
        // this layout's subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmitReview = buttonSubmitReview;
        this.closeButton = closeButton;
        this.editTextDescription = editTextDescription;
        this.editTextTitle = editTextTitle;
        this.imageViewProduct = imageViewProduct;
        this.ratingBar = ratingBar;
        this.ratingMessage = ratingMessage;
        this.recyclerViewReviewImages = recyclerViewReviewImages;
        this.textViewPrice = textViewPrice;
        this.textViewProductTitle = textViewProductTitle;
        this.textViewQuantity = textViewQuantity;
        this.textViewShade = textViewShade;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot true the sheet is added to root; either way root supplies the layout
     * params for the sheet's root view.
     */
    public static BottomSheetAddReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so the mapper builds the BottomSheetAddReviewBindingImpl for bottom_sheet_add_review.
     */
    @Deprecated
    public static BottomSheetAddReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and binds it through the given component; the type
        // argument only fixes the return type.
        return ViewDataBinding.<BottomSheetAddReviewBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_review, root, attachToRoot, component);
    }

    public static BottomSheetAddReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetAddReviewBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root view's layout attributes have nothing to resolve against, and
        // the view is left unattached.
        return ViewDataBinding.<BottomSheetAddReviewBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_review, null, false, component);
    }

    public static BottomSheetAddReviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetAddReviewBinding bind(View view, Object component) {
        // The generic bind returns a ViewDataBinding, so the cast narrows it; the view is expected
        // to come from bottom_sheet_add_review.
        return (BottomSheetAddReviewBinding) bind(component, view, R.layout.bottom_sheet_add_review);
    }
}
