/*
 * Abstract binding for the fw_fragment_firework_player layout. It holds the layout's three views
 * with ids as final fields, plus the PlaybackViewModel variable. Every static inflate and bind
 * ends in ViewDataBinding's inflateInternal or bind with this layout id, using DataBindingUtil's
 * default component when none is passed. FwFragmentFireworkPlayerBindingImpl supplies
 * setPlaybackViewModel and the rebinding.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.velsalin.fireworklibrary.PlaybackViewModel;

/**
 * Binding of fw_fragment_firework_player, the full-screen player: the error text, the video pager and the tooltip,
 * with the player's view model.
 */
public abstract class FwFragmentFireworkPlayerBinding extends ViewDataBinding {

    public final android.widget.TextView errorView;

    public final com.velsalin.fireworklibrary.views.FireworkViewPager viewPager;

    public final androidx.constraintlayout.widget.ConstraintLayout tooltipLayout;

    /**
     * Written by setPlaybackViewModel; null until a model is set.
     */
    protected PlaybackViewModel mPlaybackViewModel;

    /**
     * _localFieldCount counts the observable fields the binding watches;
     * FwFragmentFireworkPlayerBindingImpl passes 0.
     */
    protected FwFragmentFireworkPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView errorView
        , com.velsalin.fireworklibrary.views.FireworkViewPager viewPager
        , androidx.constraintlayout.widget.ConstraintLayout tooltipLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.viewPager = viewPager;
        this.tooltipLayout = tooltipLayout;
    }

    public abstract void setPlaybackViewModel(PlaybackViewModel playbackViewModel);

    public PlaybackViewModel getPlaybackViewModel() {
        return mPlaybackViewModel;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root, as with LayoutInflater.
     */
    public static FwFragmentFireworkPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwFragmentFireworkPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FwFragmentFireworkPlayerBinding>inflateInternal(inflater, R.layout.fw_fragment_firework_player, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view itself.
     */
    public static FwFragmentFireworkPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwFragmentFireworkPlayerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FwFragmentFireworkPlayerBinding>inflateInternal(inflater, R.layout.fw_fragment_firework_player, null, false, component);
    }

    /**
     * view must be the root of this layout; the result is cast to this binding type.
     */
    public static FwFragmentFireworkPlayerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwFragmentFireworkPlayerBinding bind(View view, Object component) {
        return (FwFragmentFireworkPlayerBinding) bind(component, view, R.layout.fw_fragment_firework_player);
    }
}
