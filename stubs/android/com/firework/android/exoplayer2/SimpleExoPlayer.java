// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// SimpleExoPlayer: a plain player. No media is fetched, decoded or rendered (a device renderer is
// not rebuilt): it keeps its media source, goes from idle through buffering to ready when prepared,
// and tells its listeners of each state or play-when-ready change on the main thread, as
// ExoPlayer does.
package com.firework.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.firework.android.exoplayer2.audio.AudioAttributes;
import com.firework.android.exoplayer2.source.MediaSource;
import com.firework.android.exoplayer2.source.MediaSourceFactory;
import com.firework.android.exoplayer2.source.ProgressiveMediaSource;
import com.firework.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final MediaSourceFactory mediaSourceFactory;
    private MediaSource mediaSource;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean released;

    private SimpleExoPlayer(Builder builder) {
        mediaSourceFactory = builder.mediaSourceFactory;
    }

    @Override
    public void addListener(EventListener listener) {
        if (!released && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        setMediaSource(mediaSourceFactory.createMediaSource(mediaItem));
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        if (released) return;
        this.mediaSource = mediaSource;
        if (playbackState != STATE_IDLE) changeState(STATE_IDLE);
    }

    @Override
    public void prepare() {
        if (released || mediaSource == null || playbackState != STATE_IDLE) return;
        changeState(STATE_BUFFERING);
        changeState(STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(volume, 1f));
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    /** Nothing is decoded, so there is no video format. */
    @Override
    public Format getVideoFormat() {
        return null;
    }

    @Override
    public void stop() {
        if (released) return;
        changeState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void changeState(int newState) {
        if (playbackState == newState) return;
        playbackState = newState;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        final boolean ready = playWhenReady;
        final int state = playbackState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerStateChanged(ready, state);
                }
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private MediaSourceFactory mediaSourceFactory;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public SimpleExoPlayer build() {
            if (mediaSourceFactory == null) {
                mediaSourceFactory = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context));
            }
            return new SimpleExoPlayer(this);
        }
    }
}
