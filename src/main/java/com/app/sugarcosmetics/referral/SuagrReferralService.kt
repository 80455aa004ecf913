/*
 * Runs referral mapping uploads as background work. enqueue hands an intent to JobIntentService
 * under a fixed job id, and onHandleWork reads the ReferralMappingRequest from that intent. It
 * starts the save through a new ReferralViewModel, then posts a LiveDataObserverTask to the main
 * looper. That task subscribes a ReferralResponseObserver, given both the service and the
 * LiveData, to the returned LiveData.
 */
package com.app.sugarcosmetics.referral

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import sugar.app.core.referral.ReferralResponseObserver
import sugar.app.core.referral.ReferralViewModel

/** Sends referral mapping data to the server in the background.
 */
class SuagrReferralService : JobIntentService() {


    companion object {
        /**
         * Every enqueue passes this same id through getJobId.
         */
        const val JOB_ID = 2

        fun enqueue(context: Context, intent: Intent) =
            JobIntentService.enqueueWork(context, SuagrReferralService::class.java, getJobId(), intent)


        fun getJobId(): Int {
            return JOB_ID
        }


    }

    override fun onHandleWork(intent: Intent) {

        // If the extra is missing this is null, and the let block below skips the save entirely.
        val referralMappingRequest = intent.getParcelableExtra<ReferralMappingRequest>(
            Constants.Intent.ReferralMappingRequest
        )

        val viewModel = ReferralViewModel()

        //Sends it to the server; the response is observed on the main thread.

        referralMappingRequest?.let {
            val observable = viewModel.saveReferralMapping(it)
            // observeForever has to be called on the main thread, so the subscription is posted
            // there instead of being made on this worker thread.
            MainThreadHandler(Looper.getMainLooper()).post(LiveDataObserverTask(observable, this))
        }

    }


    /* Handler that posts onto the given looper */

    class MainThreadHandler(looper: Looper) : Handler(looper)


    /* Responsible for observing the data */

    class LiveDataObserverTask(
        private val liveData: LiveData<ReferralMappingResponse>?,
        private val service: SuagrReferralService
    ) :
        Runnable {
        override fun run() {
            liveData?.observeForever(ReferralResponseObserver(service, liveData))

        }
    }

}
