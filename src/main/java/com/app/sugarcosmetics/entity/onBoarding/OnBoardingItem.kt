package com.app.sugarcosmetics.entity.onBoarding

/**
 * One onboarding page.
 */
class OnBoardingItem(
    var onBoardingImage: String? = null,
    var title: String? = null,
    var description: String? = null
)
