package app.collection.ui

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.collection.Result

/**
 * Shared diff callback for collection results.
 */
val collectionDiffCallback: DiffUtil.ItemCallback<Result> = CollectionDiffCallback()
