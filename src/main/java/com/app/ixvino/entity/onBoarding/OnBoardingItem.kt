package com.app.sugarcosmetics.entity.onBoarding

/**
 * One onboarding page.
 */
class OnBoardingItem(
    val onBoardingImage: String? = null,
    val title: String? = null,
    val description: String? = null
)
