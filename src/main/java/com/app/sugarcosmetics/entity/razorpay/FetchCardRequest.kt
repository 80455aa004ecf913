/*
 * Declares a SugarRequest subclass that adds no fields of its own.
 */
package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class FetchCardRequest : SugarRequest()
