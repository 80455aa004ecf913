package app.utils

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Locale

object ListUtils {

    /**
     * Picks, from a product's tags, the ones shown as labels (Constants.TagsForUi), in their
     * order. A null list gives null.
     */
    object TagListParser {

        private val displayTags = listOf(
            Constants.TagsForUi.NEW,
            Constants.TagsForUi.TRENDING,
            Constants.TagsForUi.VIEWERS_CHOICE,
            Constants.TagsForUi.OFFER,
            Constants.TagsForUi.BESTSELLER,
            Constants.TagsForUi.ONLY_FEW_LEFT,
            Constants.TagsForUi.SELLING_LIKE_HOT_CAKES,
            Constants.TagsForUi.FEATURED,
            Constants.TagsForUi.SOLD_OUT,
            Constants.TagsForUi.MADE_IN_GERMANY,
            Constants.TagsForUi.MADE_IN_ITALY,
            Constants.TagsForUi.MADE_IN_KOREA,
            Constants.TagsForUi.MADE_IN_INDIA
        )

        fun parse(tags: ArrayList<String>?): ArrayList<String>? {
            tags ?: return null
            val result = ArrayList<String>()
            for (tag in tags) {
                val key = tag.trim().lowercase(Locale.getDefault())
                if (key in displayTags) {
                    result.add(key)
                }
            }
            return result
        }

        /**
         * The payment SDK's result bundle (RESPCODE, ORDERID, ...) read into a PaytmResponse:
         * every key becomes a field of the same name.
         */
        fun parseResponse(bundle: Bundle): PaytmResponse {
            val json = JsonObject()
            for (key in bundle.keySet()) {
                json.addProperty(key, bundle.get(key)?.toString())
            }
            return Gson().fromJson(json, PaytmResponse::class.java)
        }
    }
}
