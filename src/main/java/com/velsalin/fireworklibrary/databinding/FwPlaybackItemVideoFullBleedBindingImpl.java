/*
 * Drives a full-screen video page from eight variables. Each setter stores its value, sets its own
 * dirty bit from 0x1 to 0x80 and schedules a rebind. executeBindings then uses three masks to
 * decide which groups of views to refresh: caption, call to action and share; products; and chat.
 * Views are found by id on the root during each pass, and the click lambdas capture the values
 * current at that pass. Construction maps only the root, tags it with this binding and marks
 * everything dirty so the first pass sets up every group.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import com.velsalin.fireworklibrary.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FwPlaybackItemVideoFullBleedBindingImpl extends FwPlaybackItemVideoFullBleedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings records only the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x100L.
    private long mDirtyFlags = -1;

    public FwPlaybackItemVideoFullBleedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FwPlaybackItemVideoFullBleedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 sits above the eight variable bits 0x1 through 0x80, so a full rebind selects
            // all three masks in executeBindings.
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 29 through 36 map to the eight setters in the same order as bits 0x1 through 0x80;
        // an unknown id returns false, and a value of the wrong type fails the cast.
        if (29 == variableId) {
            setVideo((com.velsalin.fireworklibrary.models.Video) variable);
        } else if (30 == variableId) {
            setIndex((java.lang.Integer) variable);
        } else if (31 == variableId) {
            setCustomAdLabelType((java.lang.Integer) variable);
        } else if (32 == variableId) {
            setFragment((com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment) variable);
        } else if (33 == variableId) {
            setVideoViewModel((com.velsalin.fireworklibrary.VideoViewModel) variable);
        } else if (34 == variableId) {
            setLivestreamViewModel((com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel) variable);
        } else if (35 == variableId) {
            setChatViewModel((com.velsalin.fireworklibrary.chat.ChatViewModel) variable);
        } else if (36 == variableId) {
            setProductViewModel((com.velsalin.fireworklibrary.ProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(com.velsalin.fireworklibrary.models.Video video) {
        this.mVideo = video;
        synchronized(this) {
            // Bit 0x1 is in the first two masks, so a new video refreshes the caption, the share
            // click and the products block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setIndex(java.lang.Integer index) {
        this.mIndex = index;
        synchronized(this) {
            // Bit 0x2 is in none of the masks, so this setter alone only flags, notifies and runs
            // a pass that changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setCustomAdLabelType(java.lang.Integer customAdLabelType) {
        this.mCustomAdLabelType = customAdLabelType;
        synchronized(this) {
            // Bit 0x4 is in no mask either; the value is only stored and reported.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setFragment(com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x8 is in no mask; storing the fragment changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setVideoViewModel(com.velsalin.fireworklibrary.VideoViewModel videoViewModel) {
        this.mVideoViewModel = videoViewModel;
        synchronized(this) {
            // Bit 0x10 selects only the first block: call to action and share.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLivestreamViewModel(com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel livestreamViewModel) {
        this.mLivestreamViewModel = livestreamViewModel;
        synchronized(this) {
            // Bit 0x20 is in no mask; the value is only stored and reported.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setChatViewModel(com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel) {
        this.mChatViewModel = chatViewModel;
        synchronized(this) {
            // Bit 0x40 selects only the chat block.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setProductViewModel(com.velsalin.fireworklibrary.ProductViewModel productViewModel) {
        this.mProductViewModel = productViewModel;
        synchronized(this) {
            // Bit 0x80 selects only the products block.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observed field to react to.
        return false;
    }

    /**
     * The layout's expressions: the caption's text, the clicks of the call to action, share,
     * products and chat send buttons; products and chat show only where the video has them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen in one locked step; bits set afterwards wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are captured into finals, so the click lambdas keep this pass's values even if a
        // setter runs later.
        final com.velsalin.fireworklibrary.models.Video video = mVideo;
        final com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
        final com.velsalin.fireworklibrary.ProductViewModel productViewModel = mProductViewModel;
        final com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel = mChatViewModel;
        // Each selected view is looked up by id on every pass. The layout must contain caption,
        // cta, share, products, chat_input and chat_send, or the call on a missing one throws.
        View root = getRoot();
        // 0x111 is video 0x1, video view model 0x10 and full rebind 0x100. For example,
        // setVideoViewModel alone gives 0x10, which selects this block but neither 0x181 nor
        // 0x140.
        if ((dirtyFlags & 0x111L) != 0) {
            ((android.widget.TextView) root.findViewById(R.id.caption)).setText(video == null ? null : video.getCaption());
            // A null view model passes a null listener, which removes any earlier one.
            root.findViewById(R.id.cta).setOnClickListener(videoViewModel == null ? null : v -> videoViewModel.onCtaClicked(v));
            // Share needs both the view model and the video; if either is null, the listener is
            // removed.
            root.findViewById(R.id.share).setOnClickListener(videoViewModel == null || video == null ? null : v -> videoViewModel.onShareClicked(v, video));
        }
        // 0x181 is video 0x1, product view model 0x80 and full rebind 0x100.
        if ((dirtyFlags & 0x181L) != 0) {
            // A null video, a null product list or an empty one all give false; GONE then hides
            // the button and frees its space.
            boolean hasProducts = video != null && video.getProducts() != null && !video.getProducts().isEmpty();
            View products = root.findViewById(R.id.products);
            products.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
            // The listener is set even while the button is hidden, so it is in place once products
            // appear.
            products.setOnClickListener(productViewModel == null ? null : v -> productViewModel.onProductListClicked(v));
        }
        // 0x140 is chat view model 0x40 and full rebind 0x100, so a new video never touches the
        // chat views.
        if ((dirtyFlags & 0x140L) != 0) {
            // The input and the send button are shown or hidden together, depending only on
            // whether a chat view model is set.
            root.findViewById(R.id.chat_input).setVisibility(chatViewModel != null ? View.VISIBLE : View.GONE);
            View send = root.findViewById(R.id.chat_send);
            send.setVisibility(chatViewModel != null ? View.VISIBLE : View.GONE);
            send.setOnClickListener(chatViewModel == null ? null : v -> chatViewModel.onSendClicked(v));
        }
    }
}
