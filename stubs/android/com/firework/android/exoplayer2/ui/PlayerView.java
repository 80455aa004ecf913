// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// PlayerView: the view of a player. No video is rendered (the renderer is not rebuilt), so it
// shows a black frame; it shows the player's error through the error message provider, a spinner
// while buffering (as setShowBuffering says), and lends its overlay to ads loaders.
package com.firework.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.firework.android.exoplayer2.PlaybackException;
import com.firework.android.exoplayer2.Player;
import com.firework.android.exoplayer2.util.ErrorMessageProvider;

public class PlayerView extends FrameLayout implements AdViewProvider {

    public static final int SHOW_BUFFERING_NEVER = 0;
    public static final int SHOW_BUFFERING_WHEN_PLAYING = 1;
    public static final int SHOW_BUFFERING_ALWAYS = 2;

    private final TextView errorMessageView;
    private final ProgressBar bufferingView;
    private final FrameLayout adOverlayFrameLayout;
    private final Player.EventListener componentListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState != Player.STATE_IDLE) errorMessageView.setVisibility(GONE);
            updateBuffering(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            showError(error);
        }
    };

    private Player player;
    private ErrorMessageProvider<? super PlaybackException> errorMessageProvider;
    private boolean keepContentOnPlayerReset;
    private int showBuffering = SHOW_BUFFERING_NEVER;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        bufferingView = new ProgressBar(context);
        bufferingView.setVisibility(GONE);
        addView(bufferingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorMessageView = new TextView(context);
        errorMessageView.setTextColor(Color.WHITE);
        errorMessageView.setGravity(Gravity.CENTER);
        errorMessageView.setVisibility(GONE);
        addView(errorMessageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adOverlayFrameLayout = new FrameLayout(context);
        addView(adOverlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    /** Shows player (null for none); the view follows its state and errors until replaced. */
    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(componentListener);
        this.player = player;
        errorMessageView.setVisibility(GONE);
        if (player != null) {
            player.addListener(componentListener);
            updateBuffering(player.getPlayWhenReady(), player.getPlaybackState());
        } else {
            bufferingView.setVisibility(GONE);
        }
    }

    public void setErrorMessageProvider(ErrorMessageProvider<? super PlaybackException> errorMessageProvider) {
        this.errorMessageProvider = errorMessageProvider;
    }

    /** Whether the last frame stays shown when the player is reset (no frame is drawn here). */
    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
    }

    public void setShowBuffering(int showBuffering) {
        this.showBuffering = showBuffering;
        if (player != null) updateBuffering(player.getPlayWhenReady(), player.getPlaybackState());
    }

    public boolean getUseController() {
        return useController;
    }

    /** Whether playback controls may be shown (the stand-in has none to show). */
    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    @Override
    public ViewGroup getAdViewGroup() {
        return adOverlayFrameLayout;
    }

    private void updateBuffering(boolean playWhenReady, int playbackState) {
        boolean show = playbackState == Player.STATE_BUFFERING
                && (showBuffering == SHOW_BUFFERING_ALWAYS
                || (showBuffering == SHOW_BUFFERING_WHEN_PLAYING && playWhenReady));
        bufferingView.setVisibility(show ? VISIBLE : GONE);
    }

    private void showError(PlaybackException error) {
        if (errorMessageProvider == null) return;
        Pair<Integer, String> message = errorMessageProvider.getErrorMessage(error);
        errorMessageView.setText(message.second);
        errorMessageView.setVisibility(VISIBLE);
    }
}
