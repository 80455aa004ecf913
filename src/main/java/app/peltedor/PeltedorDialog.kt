package app.peltedor

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.daldelia.json.EventSender
import app.peltedor.binding.PeltedorDialogBinding
import app.peltedor.data.DaldeLiaItem
import app.story.group.ui.DaldeLiaList
import com.appsamurai.peltedor.Story
import e.e.view.styling.DaldeLiaStyles
import e.e.view.styling.PeltedorConfiguration

/**
 * Full-screen window of the story player of a PeltedorView: it holds the group list
 * (DaldeLiaList), which plays the selected group and goes on to the next ones, and closes when the
 * list is closed, dismissed or completed.
 */
internal class PeltedorDialog(
    context: Context,
    groups: List<DaldeLiaItem>,
    groupIndex: Int,
    peltedorTheme: DaldeLiaStyles,
    peltedorConfiguration: PeltedorConfiguration,
    peltedorTracker: EventSender,
    private val onStorySeen: () -> Unit,
    onActionClicked: (Story) -> Unit,
    private val onDismissed: () -> Unit
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val binding = PeltedorDialogBinding.inflate(LayoutInflater.from(context))

    val daldeLiaList = DaldeLiaList(context, binding.dialogLayout, peltedorTheme, peltedorConfiguration, peltedorTracker)

    /**
     * Position, in the list the player was opened with, of the group playing now.
     */
    val currentGroupIndex: Int
        get() = daldeLiaList.selectedPeltedorGroupIndex

    init {
        setContentView(binding.root)
        binding.holder.addView(daldeLiaList, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        daldeLiaList.selectedPeltedorGroupIndex = groupIndex
        daldeLiaList.peltedorGroupItems = groups
        daldeLiaList.scrollToPosition(groupIndex)
        daldeLiaList.onClosed = { dismiss() }
        daldeLiaList.onDismissed = { dismiss() }
        daldeLiaList.onCompleted = { dismiss() }
        daldeLiaList.onActionClicked = onActionClicked
        setOnDismissListener {
            onStorySeen()
            this.onDismissed()
        }
    }
}
