/*
 * Owns the container for the VOD footer and rebuilds it whenever a non-null item is assigned. The
 * holder is hidden and emptied first. For the Vod type, a footer view is inflated, its three
 * children are bound, and a VodControlView is attached and shown. The lambdas declared here are
 * the outlets that VodControlView and VodSeekListener call on user input.
 */
package app.vod.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.peltedor.binding.StoryProgressBinding
import app.peltedor.data.DaldeLiaItem
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.DaldeLiaType
import kotlin.properties.Delegates

internal class VodControls(private val holder: ViewGroup) {

    var control: VodControlBase? = null
    internal var peltedorGroupItem: DaldeLiaItem? by Delegates.observable<DaldeLiaItem?>(null) { _, _, newValue ->
        if (newValue != null) {
            holder.visibility = View.GONE
            holder.removeAllViews()

            val newControl = when (newValue.type) {
                DaldeLiaType.Vod -> {
                    val view = LayoutInflater.from(holder.context)
                        .inflate(R.layout.st_vod_footer_view, null, false)
                    // Tracks which child view is looked up, for the error message
                    var missingId = R.id.st_play_pause
                    // Children are looked up in order, and each lookup runs only if the earlier
                    // ones succeeded, so missingId ends as the ID of the first missing view.
                    val playPause = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    var seekBar: SeekBar? = null
                    var vodTime: TextView? = null
                    if (playPause != null) {
                        missingId = R.id.st_seek_bar
                        seekBar = ViewBindings.findChildViewById(view, missingId)
                        if (seekBar != null) {
                            missingId = R.id.st_vod_time
                            vodTime = ViewBindings.findChildViewById(view, missingId)
                        }
                    }
                    if (playPause == null || seekBar == null || vodTime == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    // The cast requires the layout root to be a RelativeLayout.
                    val binding = StoryProgressBinding(view as RelativeLayout, playPause, seekBar, vodTime)
                    VodControlView(this@VodControls, binding)
                }

                else -> null
            }
            // For types other than Vod nothing is attached, and the holder stays hidden and empty
            // while control keeps its earlier value.
            if (newControl != null) {
                control = newControl
                control?.let { poll ->
                    holder.addView(poll.layout)
                    holder.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * These must be assigned before any tap or drag reaches the control, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var onUserPause: () -> Unit
    lateinit var onUserResume: () -> Unit
    lateinit var onUserSeek: (Int) -> Unit
    lateinit var onUserSeekStarted: () -> Unit
    lateinit var onUserSeekEnded: () -> Unit

    /**
     * VodControlBase sets NotShowing when a fade-out starts and NotHiding when a fade-in starts.
     */
    enum class HideState {
        NotShowing,
        NotHiding
    }

}
