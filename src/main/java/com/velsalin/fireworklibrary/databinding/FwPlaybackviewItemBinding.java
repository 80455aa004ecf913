/*
 * Typed binding for the fw_playbackview_item layout. It holds the player view found when the
 * layout is inflated, and keeps the bound video and three view models in protected fields. The
 * setters are abstract; the generated subclass writes their values into the views. Every static
 * inflate and bind overload ends in ViewDataBinding with this layout's id, and the overloads
 * without a component pass DataBindingUtil's default. Callers get an instance first and then set
 * the variables; the views change only when the binding runs its pending bindings.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.velsalin.fireworklibrary.models.Video;

/**
 * Binding of fw_playbackview_item, the framed page of one video: its player, with the video and the page's view models.
 * The fragment finds the page's other views itself.
 */
public abstract class FwPlaybackviewItemBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the inflated tree and never reassigned.
     */
    public final com.velsalin.fireworklibrary.views.VideoView playerView;

    protected Video mVideo;

    protected com.velsalin.fireworklibrary.VideoViewModel mVideoViewModel;

    protected com.velsalin.fireworklibrary.chat.ChatViewModel mChatViewModel;

    protected com.velsalin.fireworklibrary.ProductViewModel mProductViewModel;

    protected FwPlaybackviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.velsalin.fireworklibrary.views.VideoView playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

    /**
     * The subclass stores the video and schedules a rebind; getVideo returns the last value set,
     * or null before any set.
     */
    public abstract void setVideo(Video video);

    public Video getVideo() {
        return mVideo;
    }

    public abstract void setVideoViewModel(com.velsalin.fireworklibrary.VideoViewModel videoViewModel);

    public abstract void setChatViewModel(com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel);

    public abstract void setProductViewModel(com.velsalin.fireworklibrary.ProductViewModel productViewModel);

    public static FwPlaybackviewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwPlaybackviewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout for root and returns its binding; with attachToRoot false the view
        // is created but not added to root.
        return ViewDataBinding.<FwPlaybackviewItemBinding>inflateInternal(inflater, R.layout.fw_playbackview_item, root, attachToRoot, component);
    }

    public static FwPlaybackviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwPlaybackviewItemBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return ViewDataBinding.<FwPlaybackviewItemBinding>inflateInternal(inflater, R.layout.fw_playbackview_item, null, false, component);
    }

    public static FwPlaybackviewItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwPlaybackviewItemBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from this layout.
        return (FwPlaybackviewItemBinding) bind(component, view, R.layout.fw_playbackview_item);
    }
}
