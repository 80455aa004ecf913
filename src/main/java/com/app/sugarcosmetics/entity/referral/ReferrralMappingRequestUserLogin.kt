/*
 * Declares ReferrralMappingRequestUserLogin, an empty class with no properties or members.
 */
package com.app.sugarcosmetics.entity.referral

class ReferrralMappingRequestUserLogin
