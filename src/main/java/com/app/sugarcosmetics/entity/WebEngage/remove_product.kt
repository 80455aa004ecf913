/*
 * Empty class that carries nothing beyond its type and name.
 */
package com.app.sugarcosmetics.entity.WebEngage

class remove_product
