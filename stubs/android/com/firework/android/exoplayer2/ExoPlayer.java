// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// ExoPlayer: the player with media sources, audio attributes and its video format; Builder makes
// the plain SimpleExoPlayer.
package com.firework.android.exoplayer2;

import android.content.Context;

import com.firework.android.exoplayer2.audio.AudioAttributes;
import com.firework.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void setMediaSource(MediaSource mediaSource);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    /** The format of the video being rendered, or null when none is. */
    Format getVideoFormat();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new SimpleExoPlayer.Builder(context).build();
        }
    }
}
