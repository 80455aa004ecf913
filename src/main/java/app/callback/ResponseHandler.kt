package app.callback

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.google.gson.Gson
import retrofit2.Response

/**
 * Hands the answer of a finished call to a SugarCallback, for enqueued and executed calls alike.
 * A body is routed by its statusId: SUCCESS goes to response, OUT_OF_RANGE to outOfRange and any
 * other id to fail; a body that is not a SugarResponse counts as a success. An HTTP error goes to
 * fail with its error body read into the callback's class.
 */
object ResponseHandler {

    private val gson = Gson()

    fun <T> handle(response: Response<T>, callback: SugarCallback<T>) {
        val body: T? = if (response.isSuccessful) response.body() else readErrorBody(response, callback.responseClass)
        // The HTTP code travels with the body, so an observer can tell an expired token (401)
        // from a plain failure.
        if (body is SugarResponse) {
            body.responseCode = response.code()
        }
        when {
            body == null -> callback.fail(null)
            !response.isSuccessful -> callback.fail(body)
            body !is SugarResponse -> callback.response(body)
            body.statusId == Constants.ResponseStatus.SUCCESS -> callback.response(body)
            body.statusId == Constants.ResponseStatus.OUT_OF_RANGE -> callback.outOfRange(body)
            else -> callback.fail(body)
        }
    }

    /**
     * An error body that is not JSON of the class still gives an empty instance, so the HTTP code
     * can be passed on; with no class there is nothing to read into.
     */
    private fun <T> readErrorBody(response: Response<T>, responseClass: Class<T>?): T? {
        if (responseClass == null) {
            return null
        }
        val json = try {
            response.errorBody()?.string()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val parsed = try {
            if (json.isNullOrBlank()) null else gson.fromJson(json, responseClass)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return parsed ?: gson.fromJson("{}", responseClass)
    }
}
