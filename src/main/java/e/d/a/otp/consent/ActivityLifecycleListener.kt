/*
 * Hooks an implementer gets for creation, saving and restoring state, and a result pairing a user
 * object with result data.
 */
package e.d.a.otp.consent

import android.os.Bundle
import app.model.ResultData
import app.model.UserObject

interface ActivityLifecycleListener {

    fun onCreate2(savedInstanceState: Bundle?)

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreState(savedState: Bundle?)

    fun onResult(responseObject: UserObject, resultData: ResultData)


}
