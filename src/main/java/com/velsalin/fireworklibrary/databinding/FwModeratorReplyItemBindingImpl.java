/*
 * Fills a moderator reply row from one ChatMessage. setChatMessage stores the message, sets bit
 * 0x1 and schedules a rebind. executeBindings then reads the reply's name and text, the message's
 * own name and text and its user type, writes the four texts and picks the sender icon. The flags
 * are taken and cleared under this object's lock. Construction maps the views by id, tags the root
 * with this binding and marks everything dirty so the first pass runs.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.velsalin.fireworklibrary.data.model.ChatMessage;

public class FwModeratorReplyItemBindingImpl extends FwModeratorReplyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is found by its layout tag (slot 0); every other view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sender_icon, 1);
        sViewsWithIds.put(R.id.reply_username, 2);
        sViewsWithIds.put(R.id.reply_text, 3);
        sViewsWithIds.put(R.id.chat_username, 4);
        sViewsWithIds.put(R.id.chat_text, 5);
    }

    private final android.widget.LinearLayout mboundView0;

    // Dirty flags: one bit per variable, then the full-rebind bit 0x2L.
    private long mDirtyFlags = -1;

    public FwModeratorReplyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five ids mapped to 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FwModeratorReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: icon, reply name, reply text, name, text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 forces the next pass to refresh all five views.
            mDirtyFlags = 0x2L;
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
        // Only id 3, chatMessage, is accepted; any other id returns false and a wrong type fails
        // the cast.
        if (3 == variableId) {
            setChatMessage((ChatMessage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatMessage(ChatMessage chatMessage) {
        this.mChatMessage = chatMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 3 changed before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under one lock, so a set during the view writes below sets a
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessage chatMessage = mChatMessage;
        java.lang.String chatMessageReplyUsername = null;
        java.lang.String chatMessageReplyText = null;
        java.lang.String chatMessageUsername = null;
        java.lang.String chatMessageText = null;
        java.lang.String chatMessageUserType = null;
        // 0x3 is the message bit 0x1 or the full-rebind bit 0x2. For example, invalidateAll alone
        // gives 0x2, and 0x2 & 0x3 = 0x2, so all five views refresh from the current message.
        if ((dirtyFlags & 0x3L) != 0) {
            if (chatMessage != null) {
                // getReply() is called again for each reply field. When it returns null, both
                // reply views are cleared while the moderator's own name and text still show.
                chatMessageReplyUsername = chatMessage.getReply() != null ? chatMessage.getReply().getUsername() : null;
                chatMessageReplyText = chatMessage.getReply() != null ? chatMessage.getReply().getText() : null;
                chatMessageUsername = chatMessage.getUsername();
                chatMessageText = chatMessage.getText();
                chatMessageUserType = chatMessage.getUserType();
            }
        }
        // A null message leaves every value null: all four texts are cleared and the icon is not
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyUsername, chatMessageReplyUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, chatMessageReplyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatUsername, chatMessageUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatText, chatMessageText);
            // setSenderIcon never receives null; the icon keeps its last state when the user type
            // is missing.
            if (chatMessageUserType != null) {
                com.velsalin.fireworklibrary.chat.ChatAdapterKt.setSenderIcon(this.senderIcon, chatMessageUserType);
            }
        }
    }
}
