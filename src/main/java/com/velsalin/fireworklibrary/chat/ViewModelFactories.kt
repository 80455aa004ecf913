/*
 * Three factories let ViewModelProvider build view models whose constructors take arguments. Each
 * one ignores modelClass and always builds its single view-model type, cast to T without a check.
 * Asking one of them for any other class therefore fails with a ClassCastException only where the
 * result is used.
 */
package com.velsalin.fireworklibrary.chat

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.ProductViewModel
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.chat.data.ChatRepository
import com.velsalin.fireworklibrary.livestream.data.LivestreamRepositoryImpl
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel
import com.velsalin.fireworklibrary.models.Video

@Suppress("UNCHECKED_CAST")
class VideoViewModelFactory(
    private val application: Application,
    private val video: Video,
    private val playbackViewModel: PlaybackViewModel
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoViewModel(application, video, playbackViewModel) as T
    }
}

@Suppress("UNCHECKED_CAST")
class LivestreamViewModelFactory(
    private val feedId: Int,
    private val index: Int,
    private val playbackViewModel: PlaybackViewModel,
    private val videoViewModel: VideoViewModel,
    private val livestreamRepository: LivestreamRepositoryImpl,
    private val chatRepository: ChatRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The PlaybackViewModel and VideoViewModel given to the factory are handed on as they are,
        // together with both repositories.
        return LivestreamViewModel(
            feedId, index, playbackViewModel, videoViewModel, livestreamRepository, chatRepository
        ) as T
    }
}

@Suppress("UNCHECKED_CAST")
class ProductViewModelFactory(
    private val videoViewModel: VideoViewModel,
    private val livestreamViewModel: LivestreamViewModel?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // livestreamViewModel may be null and is passed through as null.
        return ProductViewModel(videoViewModel, livestreamViewModel) as T
    }
}
