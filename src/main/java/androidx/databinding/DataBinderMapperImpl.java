/*
 * Builds the data-binding object for a view from the layout id it was inflated from, using two
 * parallel tables: LAYOUTS holds the layout ids and TAGS the root tag each layout's view must
 * carry. getDataBinder finds the layout's index with indexOf, checks the view's tag against TAGS
 * at that index, and then creates the binding for that index in a switch. getLayoutId runs the
 * other way, from a tag back to its layout id. The two arrays and the switch cases are matched
 * only by position, so all three must stay the same length and in the same order.
 */
package androidx.databinding;

import android.view.View;

import com.app.sugarcosmetics.R;

/**
 * The mapper that DataBindingUtil loads by this name: for each layout inflated through
 * DataBindingUtil (setContentView, inflate, bind, and the inflate methods of the binding classes),
 * it checks the processed root tag "layout/<name>_0" and builds that layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Entry i here, TAGS[i] and case i of the switch in getDataBinder must all name the same
     * layout. Adding, removing or reordering one layout means changing all three places together.
     */
    private static final int[] LAYOUTS = {
        R.layout.activity_autocomplete_address,
        R.layout.activity_registration,
        R.layout.activity_upi_referral,
        R.layout.adapter_available,
        R.layout.adapter_card,
        R.layout.adapter_cred_pay,
        R.layout.adapter_preferred_card,
        R.layout.adapter_product_with_selection,
        R.layout.adapter_upi,
        R.layout.bottom_sheet_add_review,
        R.layout.fw_host_message_item,
        R.layout.fw_message_item,
        R.layout.fw_moderator_reply_item,
        R.layout.fw_fragment_firework_player,
        R.layout.fw_playback_item_video_full_bleed,
        R.layout.fw_playbackview_item,
        R.layout.fw_fragment_ima_view,
        R.layout.fragment_product,
        R.layout.content_single_product,
        R.layout.content_gift_card_recipient,
    };

    /**
     * Compared with equals against the view's tag in getDataBinder, and scanned by getLayoutId to
     * return the LAYOUTS entry at the same index.
     */
    private static final String[] TAGS = {
        "layout/activity_autocomplete_address_0",
        "layout/activity_registration_0",
        "layout/activity_upi_referral_0",
        "layout/adapter_available_0",
        "layout/adapter_card_0",
        "layout/adapter_cred_pay_0",
        "layout/adapter_preferred_card_0",
        "layout/adapter_product_with_selection_0",
        "layout/adapter_upi_0",
        "layout/bottom_sheet_add_review_0",
        "layout/fw_host_message_item_0",
        "layout/fw_message_item_0",
        "layout/fw_moderator_reply_item_0",
        "layout/fw_fragment_firework_player_0",
        "layout/fw_playback_item_video_full_bleed_0",
        "layout/fw_playbackview_item_0",
        "layout/fw_fragment_ima_view_0",
        "layout/fragment_product_0",
        "layout/content_single_product_0",
        "layout/content_gift_card_recipient_0",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A linear scan of LAYOUTS; with these 20 entries the cost is small.
        int index = indexOf(layoutId);
        // A layout missing from LAYOUTS gives null rather than an exception.
        if (index < 0) {
            return null;
        }
        Object tag = view.getTag();
        // With no tag, the view cannot be matched to its layout, so the call fails before any
        // binding is built over the view tree.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, a view tagged "layout/adapter_card_0" passed with R.layout.adapter_upi
        // resolves to index 8. TAGS[8] is "layout/adapter_upi_0", so the call throws with both
        // strings in the message.
        if (!TAGS[index].equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS[index] + " is invalid. Received: " + tag);
        }
        // Case n creates the binding for the layout at LAYOUTS[n]. For example,
        // R.layout.fragment_product sits at index 17, so case 17 builds ProductScreenBindingImpl.
        // The bindings come from several packages, but this one table serves all of them.
        switch (index) {
            case 0:
                return new app.shared.core.databinding.AutoCompleteAddressBindingImpl(component, view);
            case 1:
                return new app.product.binding.RegistrationBindingImpl(component, view);
            case 2:
                return new sugar.app.core.databinding.ActivityUpiReferralBindingImpl(component, view);
            case 3:
                return new app.product.binding.AdapterAvailableBindingImpl(component, view);
            case 4:
                return new app.product.binding.AdapterCardBindingImpl(component, view);
            case 5:
                return new app.product.binding.AdapterCredPayBindingImpl(component, view);
            case 6:
                return new app.product.binding.AdapterPreferredCardBindingImpl(component, view);
            case 7:
                return new app.product.binding.AdapterProductWithSelectionBindingImpl(component, view);
            case 8:
                return new app.product.binding.AdapterUpiBindingImpl(component, view);
            case 9:
                return new com.app.sugarcosmetics.databinding.BottomSheetAddReviewBindingImpl(component, view);
            case 10:
                return new com.velsalin.fireworklibrary.databinding.FwHostMessageItemBindingImpl(component, view);
            case 11:
                return new com.velsalin.fireworklibrary.databinding.FwMessageItemBindingImpl(component, view);
            case 12:
                return new com.velsalin.fireworklibrary.databinding.FwModeratorReplyItemBindingImpl(component, view);
            case 13:
                return new com.velsalin.fireworklibrary.databinding.FwFragmentFireworkPlayerBindingImpl(component, view);
            case 14:
                return new com.velsalin.fireworklibrary.databinding.FwPlaybackItemVideoFullBleedBindingImpl(component, view);
            case 15:
                return new com.velsalin.fireworklibrary.databinding.FwPlaybackviewItemBindingImpl(component, view);
            case 16:
                return new com.velsalin.fireworklibrary.databinding.FwFragmentImaViewBindingImpl(component, view);
            case 17:
                return new app.product.binding.ProductScreenBindingImpl(component, view);
            case 18:
                return new app.product.binding.ProductDetailBinding(component, view);
            case 19:
                return new app.product.binding.RecipientDetailBindingImpl(component, view);
        }
        // Reached only if an index has no case, that is, if LAYOUTS holds more entries than the
        // switch covers.
        return null;
    }

    /**
     * None of these layouts has a merge root, so a view array is never bound.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or a tag not in TAGS gives 0. For example, "layout/content_single_product_0"
        // is at index 18 and returns LAYOUTS[18], which is R.layout.content_single_product.
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    /**
     * The variable ids the bindings above use in setVariable and notifyPropertyChanged.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Id 0 maps to "_all". Ids 1, 2, 6 to 26, negatives and anything above 36 fall through to
        // null.
        switch (id) {
            case 0:
                return "_all";
            case 3:
                return "chatMessage";
            case 4:
                return "playbackViewModel";
            case 5:
                return "clickListener";
            case 27:
                return "productOptionsKit";
            case 28:
                return "viewModel";
            case 29:
                return "video";
            case 30:
                return "index";
            case 31:
                return "customAdLabelType";
            case 32:
                return "fragment";
            case 33:
                return "videoViewModel";
            case 34:
                return "livestreamViewModel";
            case 35:
                return "chatViewModel";
            case 36:
                return "productViewModel";
        }
        return null;
    }

    /**
     * Returns the first matching index, so a duplicated layout id would always resolve to its
     * first position. Returns -1 when the id is absent, which getDataBinder turns into null.
     */
    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }
}
