/*
 * Gives typed access to the one player view of an ad page layout, plus static ways to get a
 * binding: inflate the layout fresh, with or without a parent, or bind to a view already inflated.
 * Each overload without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil's default component. The deprecated twins hand the layout id to ViewDataBinding,
 * which builds the concrete subclass.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of fw_fragment_ima_view, the page of an IMA ad: its player.
 */
public abstract class FwFragmentImaViewBinding extends ViewDataBinding {

    /**
     * Final and set once by the constructor from the view the subclass found by id, so it stays
     * the same view for the binding's whole life.
     */
    public final com.velsalin.fireworklibrary.views.ImaVideoView imaVideoView;

    protected FwFragmentImaViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.velsalin.fireworklibrary.views.ImaVideoView imaVideoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imaVideoView = imaVideoView;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FwFragmentImaViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwFragmentImaViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FwFragmentImaViewBinding>inflateInternal(inflater, R.layout.fw_fragment_ima_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so nothing resolves the layout parameters against
     * a container.
     */
    public static FwFragmentImaViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwFragmentImaViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FwFragmentImaViewBinding>inflateInternal(inflater, R.layout.fw_fragment_ima_view, null, false, component);
    }

    /**
     * Expects a view that was inflated from this same layout.
     */
    public static FwFragmentImaViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwFragmentImaViewBinding bind(View view, Object component) {
        return (FwFragmentImaViewBinding) bind(component, view, R.layout.fw_fragment_ima_view);
    }
}
