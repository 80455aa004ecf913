/*
 * Generated implementation of the page binding. Setters and LiveData observers set bits in a dirty
 * mask, and executeBindings clears the mask under a lock and updates only the views whose bits are
 * set. The player comes from the id map at construction; every other view is looked up by id from
 * the root on each pass. Two LiveData fields are observed: the chat text, which also flows back
 * from the input, and the video view model's share flag.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.velsalin.fireworklibrary.models.Video;

public class FwPlaybackviewItemBindingImpl extends FwPlaybackviewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); the player by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x10L, then chatViewModel.chatText 0x20L
    // and videoViewModel.share 0x40L.
    private long mDirtyFlags = -1;

    // The chat input's edits go back into chatViewModel.chatText (two-way binding).
    private androidx.databinding.InverseBindingListener chatInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit once the watcher is attached. With no chat view model or no
            // chatText LiveData, the edit is dropped. Writing the value fires onFieldChange for
            // field 0, which sets the input's text again; the library's setText adapter leaves a
            // view whose text already matches alone, so the loop stops there.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString((android.widget.TextView) getRoot().findViewById(R.id.chat_input));
            com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel = mChatViewModel;
            if (chatViewModel != null && chatViewModel.getChatText() != null) {
                chatViewModel.getChatText().setValue(callbackArg_0);
            }
        }
    };

    public FwPlaybackviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FwPlaybackviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each observed LiveData: the chat text and the share flag.
        super(bindingComponent, root, 2
            , (com.velsalin.fireworklibrary.views.VideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag now that the root is mapped; setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because every branch mask in executeBindings includes
            // 0x10, so this bit alone rebinds everything.
            mDirtyFlags = 0x10L;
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
        // An id this layout does not declare returns false, so the caller can tell the variable
        // was ignored.
        boolean variableSet = true;
        if (29 == variableId) {
            setVideo((Video) variable);
        } else if (33 == variableId) {
            setVideoViewModel((com.velsalin.fireworklibrary.VideoViewModel) variable);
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
    public void setVideo(Video video) {
        this.mVideo = video;
        synchronized(this) {
            // Bit 0x1 reaches the 0x13 mask (title, caption and clicks) and the 0x19 mask
            // (products button).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setVideoViewModel(com.velsalin.fireworklibrary.VideoViewModel videoViewModel) {
        this.mVideoViewModel = videoViewModel;
        synchronized(this) {
            // Bit 0x2 reaches the 0x13 mask (call-to-action and share clicks) and the 0x52 mask
            // (observing the share flag again).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setChatViewModel(com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel) {
        this.mChatViewModel = chatViewModel;
        synchronized(this) {
            // Bit 0x4 reaches the 0x14 mask (chat views) and the 0x34 mask (observing the chat
            // text again).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setProductViewModel(com.velsalin.fireworklibrary.ProductViewModel productViewModel) {
        this.mProductViewModel = productViewModel;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x19 mask, the products button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is chatViewModel.chatText and 1 videoViewModel.share, registered in executeBindings.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                // A change then refreshes just its dependent view: a change to the share value
                // gives 0x40, so only the 0x52 branch runs. Returning true makes the base class
                // schedule that pass.
                mDirtyFlags |= localFieldId == 0 ? 0x20L : 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The video's title is the player's description for accessibility; then the page's caption and the clicks of
     * the call to action, share, products and chat send buttons, as on the full-bleed page, the share button while
     * the view model shows it, and the chat input's text both ways.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock, so a change made while
            // this pass runs sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Video video = mVideo;
        final com.velsalin.fireworklibrary.VideoViewModel videoViewModel = mVideoViewModel;
        final com.velsalin.fireworklibrary.ProductViewModel productViewModel = mProductViewModel;
        final com.velsalin.fireworklibrary.chat.ChatViewModel chatViewModel = mChatViewModel;
        java.lang.String videoTitle = null;
        View root = getRoot();
        if ((dirtyFlags & 0x13L) != 0) {
            if (video != null) {
                videoTitle = video.getTitle();
            }
            this.playerView.setContentDescription(videoTitle);
            ((android.widget.TextView) root.findViewById(R.id.caption)).setText(video == null ? null : video.getCaption());
            root.findViewById(R.id.cta).setOnClickListener(videoViewModel == null ? null : v -> videoViewModel.onCtaClicked(v));
            // The share click needs both the view model and the video; if either is missing, the
            // listener is removed.
            root.findViewById(R.id.share).setOnClickListener(videoViewModel == null || video == null ? null : v -> videoViewModel.onShareClicked(v, video));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> share = videoViewModel == null ? null : videoViewModel.getShare();
            // Moves observation to the current LiveData and drops the one from an earlier view
            // model; null only unregisters.
            updateLiveDataRegistration(1, share);
            // Visible only for a TRUE value; a null LiveData or a null value hides the button.
            root.findViewById(R.id.share).setVisibility(share != null && java.lang.Boolean.TRUE.equals(share.getValue()) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Visible only for a non-null, non-empty product map.
            boolean hasProducts = video != null && video.getProducts() != null && !video.getProducts().isEmpty();
            View products = root.findViewById(R.id.products);
            products.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
            products.setOnClickListener(productViewModel == null ? null : v -> productViewModel.onProductListClicked(v));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            root.findViewById(R.id.chat_input).setVisibility(chatViewModel != null ? View.VISIBLE : View.GONE);
            View send = root.findViewById(R.id.chat_send);
            send.setVisibility(chatViewModel != null ? View.VISIBLE : View.GONE);
            send.setOnClickListener(chatViewModel == null ? null : v -> chatViewModel.onSendClicked(v));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> chatText = chatViewModel == null ? null : chatViewModel.getChatText();
            updateLiveDataRegistration(0, chatText);
            // Runs for a new chat view model (0x4), a chat text change (0x20) or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) root.findViewById(R.id.chat_input), chatText == null ? null : chatText.getValue());
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on full rebinds, so the watcher is attached in the first pass and again
            // after invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher((android.widget.TextView) root.findViewById(R.id.chat_input), null, null, null, chatInputandroidTextAttrChanged);
        }
    }
}
