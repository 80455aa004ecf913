/*
 * Shows a video-not-available screen whose back control acts like the system Back key, by sending
 * a key-down and then a key-up to the hosting activity.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velsalin.fireworklibrary.R

class VideoNotAvailableFragment : Fragment() {
    private fun sendBackKeyEvent(view: View) {
        // Down followed by up forms one complete key press, which the activity dispatches as it
        // would a hardware Back press. requireActivity throws if the fragment is no longer
        // attached.
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fw_fragment_video_not_available, container, false)
        view.findViewById<View>(R.id.back).setOnClickListener {
            sendBackKeyEvent(it)
        }
        return view
    }

}
