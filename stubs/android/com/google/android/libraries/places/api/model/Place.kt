// Stand-in for com.google.android.libraries.places.api.model.Place of the Google Places SDK (not
// served by the registry): a selected place with the fields the app asks for.
package com.google.android.libraries.places.api.model

class Place(val id: String?, val name: String?) {

    /** The place fields a caller may request. */
    enum class Field { ID, NAME }

    override fun toString(): String = "Place{id=$id, name=$name}"
}
