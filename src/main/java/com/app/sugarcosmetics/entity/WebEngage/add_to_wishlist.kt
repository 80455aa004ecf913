/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.app.sugarcosmetics.entity.WebEngage

class add_to_wishlist
