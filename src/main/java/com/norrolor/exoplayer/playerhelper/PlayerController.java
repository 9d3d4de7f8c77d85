package com.norrolor.exoplayer.playerhelper;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.MultiTrackChunkSource;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps an ExoPlayer: a ManifestPreparer builds the renderers, and player state and errors are
 * passed on to the EventListeners on the main thread. Renderer slots: 0 video, 1 audio, 2 text,
 * 4 debug.
 */
public class PlayerController implements ExoPlayer.Listener, DefaultBandwidthMeter.EventListener,
        ChunkSampleSource.EventListener, MediaCodecVideoTrackRenderer.EventListener,
        MediaCodecAudioTrackRenderer.EventListener, TextTrackRenderer.TextRenderer,
        StreamingDrmSessionManager.EventListener {

    public static final int RENDERER_COUNT = 5;

    /** Builds the renderers for one source and answers through the callback. */
    public interface ManifestPreparer {
        void prepare(PlayerController player, RendererBuilderCallback callback);
    }

    public interface RendererBuilderCallback {
        void onRenderers(String[][] trackNames, MultiTrackChunkSource[] multiTrackSources,
                TrackRenderer[] renderers);

        void onRenderersError(Exception e);
    }

    public interface EventListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    public interface MetadataListener {
        void onMetadata(Map<String, Object> metadata);
    }

    private final ManifestPreparer manifestPreparer;
    private final ExoPlayer player;
    private final PlayerControl playerControl;
    private final Handler mainHandler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private BuilderCallback builderCallback;
    private Surface surface;

    MetadataListener metadataListener;

    public PlayerController(ManifestPreparer manifestPreparer) {
        this.manifestPreparer = manifestPreparer;
        mainHandler = new Handler(Looper.getMainLooper());
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        player.addListener(this);
        playerControl = new PlayerControl(player);
    }

    public PlayerControl getPlayer() {
        return playerControl;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void blockingClearSurface() {
        surface = null;
    }

    /** A prepare still building renderers is dropped in favour of this one. */
    public void prepare() {
        if (builderCallback != null) {
            builderCallback.canceled = true;
        }
        builderCallback = new BuilderCallback();
        manifestPreparer.prepare(this, builderCallback);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        if (builderCallback != null) {
            builderCallback.canceled = true;
            builderCallback = null;
        }
        surface = null;
        player.release();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getEventHandler() {
        return mainHandler;
    }

    public Looper getPlaybackLooper() {
        return player.getPlaybackLooper();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (EventListener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    private class BuilderCallback implements RendererBuilderCallback {
        boolean canceled;

        @Override
        public void onRenderers(String[][] trackNames, MultiTrackChunkSource[] multiTrackSources,
                TrackRenderer[] renderers) {
            if (!canceled) {
                player.prepare(renderers);
            }
        }

        @Override
        public void onRenderersError(Exception e) {
            if (!canceled) {
                for (EventListener listener : listeners) {
                    listener.onError(e);
                }
            }
        }
    }
}
