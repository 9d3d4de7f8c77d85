/*
 * Builds renderers that play a plain URI through the platform media extractor. A MediaCodec video
 * renderer and a MediaCodec audio renderer read from one shared sample source. A debug renderer is
 * added only when a text view is given. The resulting five-slot array goes to the callback.
 */
package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.source.DefaultSampleSource;
import com.google.android.exoplayer.source.FrameworkSampleExtractor;

public class FrameworkRendererBuilder implements PlayerController.ManifestPreparer {
    private final Context context;
    private final Uri uri;
    private final TextView textView;

    public FrameworkRendererBuilder(Context context, Uri uri, TextView textView) {
        this.context = context;
        this.uri = uri;
        this.textView = textView;
    }

    @Override
    public void prepare(final PlayerController player, final PlayerController.RendererBuilderCallback callback) {
        FrameworkSampleExtractor extractor = new FrameworkSampleExtractor(context, uri, null);
        // This one source feeds both renderers created below.
        DefaultSampleSource sampleSource = new DefaultSampleSource(extractor, 2);
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(sampleSource, null, true,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, null, player.getEventHandler(), player, 50);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, null, true,
                player.getEventHandler(), player);

        // ExoPlayerView passes a null text view, so this stays null there.
        DebugInfoUpdater debugViewRenderer = textView == null ? null : new DebugInfoUpdater(textView, videoRenderer);

        // Slots 2 and 3 stay null, and slot 4 is null whenever there is no text view.
        TrackRenderer[] renderers = new TrackRenderer[5];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[4] = debugViewRenderer;
        callback.onRenderers(null,null,renderers);
    }






}
