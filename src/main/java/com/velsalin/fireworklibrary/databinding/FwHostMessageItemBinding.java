/*
 * Exposes the three views of a host chat row and holds the one ChatMessage the row shows, with
 * inflate and bind entry points for its layout. Callers set the message through setChatMessage,
 * which the subclass implements to store it and schedule a rebind. getChatMessage returns whatever
 * was last stored, possibly null. The overloads without a component forward to the deprecated ones
 * with DataBindingUtil's default component.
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
 * Binding of fw_host_message_item, a host's (or a moderator's) chat message: the sender icon, the sender's name and the text.
 */
public abstract class FwHostMessageItemBinding extends ViewDataBinding {

    /**
     * The subclass's rebind pass sets this from the message's user type and leaves it untouched
     * when that type is null.
     */
    public final android.widget.ImageView senderIcon;

    public final android.widget.TextView chatUsername;

    public final android.widget.TextView chatText;

    /**
     * Only the subclass's setter writes this. It is null until set, and a null message blanks both
     * text views on the next pass.
     */
    protected ChatMessage mChatMessage;

    protected FwHostMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView senderIcon
        , android.widget.TextView chatUsername
        , android.widget.TextView chatText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.senderIcon = senderIcon;
        this.chatUsername = chatUsername;
        this.chatText = chatText;
    }

    /**
     * Implementations store the message, mark it dirty and request a rebind; the views change only
     * when that pass runs, not during this call.
     */
    public abstract void setChatMessage(ChatMessage chatMessage);

    public ChatMessage getChatMessage() {
        return mChatMessage;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller attaches the
     * row itself.
     */
    public static FwHostMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwHostMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FwHostMessageItemBinding>inflateInternal(inflater, R.layout.fw_host_message_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row's layout parameters are not resolved against any
     * container.
     */
    public static FwHostMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwHostMessageItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FwHostMessageItemBinding>inflateInternal(inflater, R.layout.fw_host_message_item, null, false, component);
    }

    /**
     * Expects a view inflated from fw_host_message_item.
     */
    public static FwHostMessageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwHostMessageItemBinding bind(View view, Object component) {
        return (FwHostMessageItemBinding) bind(component, view, R.layout.fw_host_message_item);
    }
}
