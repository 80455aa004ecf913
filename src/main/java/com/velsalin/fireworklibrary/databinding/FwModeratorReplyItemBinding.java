/*
 * Exposes the five views of a moderator reply row: the sender icon, the replied-to name and text,
 * and the moderator's own name and text. It also holds the one ChatMessage the row shows and
 * provides inflate and bind entry points for the layout. The subclass implements setChatMessage to
 * store the message and schedule a rebind, and getChatMessage returns the last value stored. The
 * overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.velsalin.fireworklibrary.data.model.ChatMessage;

/**
 * Binding of fw_moderator_reply_item, a moderator's reply: the message replied to (its sender and text) above the moderator's own name and text.
 */
public abstract class FwModeratorReplyItemBinding extends ViewDataBinding {

    /**
     * The rebind pass sets this from the message's user type and leaves it as it was when that
     * type is null.
     */
    public final android.widget.ImageView senderIcon;

    /**
     * Filled from the message's reply, if one is present; cleared when the reply is null.
     */
    public final android.widget.TextView replyUsername;

    public final android.widget.TextView replyText;

    /**
     * Shows the name of the message itself, not of the reply.
     */
    public final android.widget.TextView chatUsername;

    public final android.widget.TextView chatText;

    /**
     * Only the subclass's setter writes this; null until set.
     */
    protected ChatMessage mChatMessage;

    protected FwModeratorReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView senderIcon
        , android.widget.TextView replyUsername
        , android.widget.TextView replyText
        , android.widget.TextView chatUsername
        , android.widget.TextView chatText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.senderIcon = senderIcon;
        this.replyUsername = replyUsername;
        this.replyText = replyText;
        this.chatUsername = chatUsername;
        this.chatText = chatText;
    }

    /**
     * The views change only in the rebind pass this call schedules.
     */
    public abstract void setChatMessage(ChatMessage chatMessage);

    public ChatMessage getChatMessage() {
        return mChatMessage;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    public static FwModeratorReplyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwModeratorReplyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FwModeratorReplyItemBinding>inflateInternal(inflater, R.layout.fw_moderator_reply_item, root, attachToRoot, component);
    }

    public static FwModeratorReplyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwModeratorReplyItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FwModeratorReplyItemBinding>inflateInternal(inflater, R.layout.fw_moderator_reply_item, null, false, component);
    }

    /**
     * Expects a view inflated from fw_moderator_reply_item.
     */
    public static FwModeratorReplyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwModeratorReplyItemBinding bind(View view, Object component) {
        return (FwModeratorReplyItemBinding) bind(component, view, R.layout.fw_moderator_reply_item);
    }
}
