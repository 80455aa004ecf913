// Stand-in for io.branch.referral.util.BRANCH_STANDARD_EVENT (Branch Android SDK; not served by
// the registry): the standard event names the app logs.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    ADD_TO_CART("ADD_TO_CART"),
    ADD_TO_WISHLIST("ADD_TO_WISHLIST"),
    COMPLETE_REGISTRATION("COMPLETE_REGISTRATION"),
    VIEW_ITEM("VIEW_ITEM");

    private final String name;

    BRANCH_STANDARD_EVENT(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
