package app.home.adapter

import android.util.Log
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.views.OnItemClickedListener

class ItemClickHandler(
        val host: SectionAdapter
    ): OnItemClickedListener {
        /**
         * Each click builds a new VideoEventHandler bound to the clicked index and passes it to
         * FwSDK.videoEventListener.
         */
        override fun onItemDetailsClicked(index: Int, title: String, id: String, duration: Long) {
            Log.d("index",index.toString())
            FwSDK.videoEventListener = VideoEventHandler(index, host)
        }
    }
