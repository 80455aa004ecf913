/*
 * Holds eight variables for a full-screen video page: the video, its index, an ad label type, the
 * hosting fragment and four view models. Each variable has a getter that returns the last value
 * set and an abstract setter that the subclass implements to store the value, flag it and schedule
 * a rebind. The layout exposes no view fields; the subclass looks views up by id when it rebinds.
 * The entry points inflate or bind the layout, and the overloads without a component fill it in
 * from DataBindingUtil.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Binding of fw_playback_item_video_full_bleed, the full-screen page of one video, with the video, its index and ad label
 * type, the fragment and the page's view models. The fragment finds the page's views itself.
 */
public abstract class FwPlaybackItemVideoFullBleedBinding extends ViewDataBinding {

    /**
     * The subclass's rebind pass reads this for the caption, the share click and whether products
     * show.
     */
    protected com.velsalin.fireworklibrary.models.Video mVideo;

    /**
     * Available through getIndex; the subclass's rebind pass does not read it.
     */
    protected java.lang.Integer mIndex;

    /**
     * Available through getCustomAdLabelType; the rebind pass does not read it.
     */
    protected java.lang.Integer mCustomAdLabelType;

    /**
     * Available through getFragment; no view update in the rebind pass uses it.
     */
    protected com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment mFragment;

    /**
     * Supplies the call to action and share click handlers; while it is null, both listeners are
     * removed.
     */
    protected com.velsalin.fireworklibrary.VideoViewModel mVideoViewModel;

    /**
     * Available through its getter; the rebind pass does not read it.
     */
    protected com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel mLivestreamViewModel;

    /**
     * Its presence alone decides whether the chat input and send views are shown.
     */
    protected com.velsalin.fireworklibrary.chat.ChatViewModel mChatViewModel;

    /**
     * Supplies the product list click handler; while it is null, that listener is removed.
     */
    protected com.velsalin.fireworklibrary.ProductViewModel mProductViewModel;

    /**
     * Only the field count is passed, because the layout exposes no view fields.
     */
    protected FwPlaybackItemVideoFullBleedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Like every setter here, the views change only in the scheduled pass, not during the call.
     */
    public abstract void setVideo(com.velsalin.fireworklibrary.models.Video video);

    public com.velsalin.fireworklibrary.models.Video getVideo() {
        return mVideo;
    }

    public abstract void setIndex(java.lang.Integer index);

    public java.lang.Integer getIndex() {
        return mIndex;
    }

    public abstract void setCustomAdLabelType(java.lang.Integer customAdLabelType);

    public java.lang.Integer getCustomAdLabelType() {
        return mCustomAdLabelType;
    }

    public abstract void setFragment(com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment fragment);

    public com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment getFragment() {
        return mFragment;
    }

    public abstract void setVideoViewModel(com.velsalin.fireworklibrary.VideoViewModel videoViewModel);

    public com.velsalin.fireworklibrary.VideoViewModel getVideoViewModel() {
        return mVideoViewModel;
    }

    public abstract void setLivestreamViewModel(com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel livestreamViewModel);

    public com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel getLivestreamViewModel() {
        return mLivestreamViewModel;
    }

    public abstract void setChatViewModel(com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel);

    public com.velsalin.fireworklibrary.chat.ChatViewModel getChatViewModel() {
        return mChatViewModel;
    }

    public abstract void setProductViewModel(com.velsalin.fireworklibrary.ProductViewModel productViewModel);

    public com.velsalin.fireworklibrary.ProductViewModel getProductViewModel() {
        return mProductViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    public static FwPlaybackItemVideoFullBleedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwPlaybackItemVideoFullBleedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FwPlaybackItemVideoFullBleedBinding>inflateInternal(inflater, R.layout.fw_playback_item_video_full_bleed, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static FwPlaybackItemVideoFullBleedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwPlaybackItemVideoFullBleedBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FwPlaybackItemVideoFullBleedBinding>inflateInternal(inflater, R.layout.fw_playback_item_video_full_bleed, null, false, component);
    }

    /**
     * Expects a view inflated from fw_playback_item_video_full_bleed.
     */
    public static FwPlaybackItemVideoFullBleedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwPlaybackItemVideoFullBleedBinding bind(View view, Object component) {
        return (FwPlaybackItemVideoFullBleedBinding) bind(component, view, R.layout.fw_playback_item_video_full_bleed);
    }
}
