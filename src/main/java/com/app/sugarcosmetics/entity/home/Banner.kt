package com.app.sugarcosmetics.entity.home

/**
 * A home banner bound by the banner layout.
 */
class Banner
