/*
 * Builds VodControls on the view's footer holder and binds its five user hooks (seek started,
 * seek, seek ended, pause, resume) to callbacks tied to the same DaldeLiaView, so footer input
 * reaches that view.
 */
package app.story.group.ui

import app.vod.controls.VodControls

class FooterViewHolderFactory(private val groupView: DaldeLiaView): () -> Any {
    override fun invoke(): Any {
        return VodControls(groupView.binding.footerViewHolder).also {
            it.onUserSeekEnded = FooterGroupCallback(groupView)
            it.onUserPause = UserPauseCallback(groupView)
            it.onUserResume = UserResumeCallback(groupView)
            it.onUserSeek = UserSeekCallback(groupView)
            it.onUserSeekStarted = UserSeekStartedCallback(groupView)
        }
    }
}
