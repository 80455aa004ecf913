/*
 * Creates a MetadataHolder on the story view's context. It wires the holder's parts listener and
 * its ready callback back to that story view.
 */
package app.peltedor.layer.views

internal class MetadataFactory(private val storyView: StoryView) : () -> MetadataHolder {
    override fun invoke(): MetadataHolder {
        return MetadataHolder(storyView.context).apply {
            metadataPartsListener = MetadataPartsListener(storyView)
            onMetadataPartsReady = storyView.onMetadataPartsReady
        }
    }
}
