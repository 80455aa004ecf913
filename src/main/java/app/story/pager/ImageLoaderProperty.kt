/*
 * Observable delegate that, on every assignment, works out the group item's icon URL and loads it
 * with Glide into the header's icon view. The assigned string is ignored: the URL comes from the
 * owning view's peltedorGroupItem and the header's thematicIconLabel.
 */
package app.story.pager

import com.bumptech.glide.Glide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ImageLoaderProperty(private val holder: StoryHeaderView) : ObservableProperty<String?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        val peltedorGroupItem = holder.daldeLiaView.peltedorGroupItem

        val iconUrl = peltedorGroupItem?.iconUrl?.let { iconUrl ->
            var url = peltedorGroupItem.mediaHost + iconUrl
            // An iconUrl starting with http is used as it is; otherwise mediaHost is prefixed,
            // e.g. "a.png" becomes mediaHost + "a.png".
            if (iconUrl.startsWith("http")) {
                url = iconUrl
            }
            // A thematic icon for the current label overrides both and always gets the mediaHost
            // prefix.
            peltedorGroupItem.thematicIcons?.let { iconUrls ->
                holder.thematicIconLabel?.let { thematicIconLabel ->
                    if (iconUrls[thematicIconLabel] != null) {
                        url = "${peltedorGroupItem.mediaHost}${iconUrls[thematicIconLabel]}"
                    }
                }
            }
            url
        }

        // iconUrl is null when there is no group item or it has no iconUrl.
        Glide.with(holder.parentBinding.root.context.applicationContext)
            .load(iconUrl)
            .into(holder.iconView)
    }
}
