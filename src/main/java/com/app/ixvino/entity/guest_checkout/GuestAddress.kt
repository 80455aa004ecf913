package com.app.sugarcosmetics.entity.guest_checkout

/**
 * Body of createGuestUser.
 */
class GuestAddress
