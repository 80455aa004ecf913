/*
 * Function object that returns the st_close drawable each time it is called, resolved through the
 * context of the header's root view.
 */
package app.story.pager

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.appsamurai.peltedor.R

internal class CloseIconProvider(
    private val holder: StoryHeaderView
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        return ContextCompat.getDrawable(holder.parentBinding.root.context, R.drawable.st_close)
    }
}
