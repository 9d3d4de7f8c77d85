/*
 * Loads a SmoothStreaming manifest once and turns it into video, audio and text track renderers
 * for the player. prepare stores the player and callback and starts the fetch. The fetcher then
 * calls onManifest, which runs buildRenderers, or onManifestError, which forwards the IOException.
 * buildRenderers reports DRM and decoder-query failures through callback.onRenderersError and
 * stops there; otherwise it hands arrays indexed by renderer slot to callback.onRenderers. All
 * renderers share one load control and one bandwidth meter, and every chunk source reads from the
 * same manifest fetcher.
 */
package com.norrolor.exoplayer.playerhelper;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.widget.TextView;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.ChunkSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.chunk.MultiTrackChunkSource;
import com.google.android.exoplayer.drm.DrmSessionManager;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifest;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifest.StreamElement;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifestParser;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.text.ttml.TtmlParser;
import com.google.android.exoplayer.upstream.BufferPool;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class SmoothStreamingRendererBuilder implements PlayerController.ManifestPreparer, ManifestFetcher.ManifestCallback<SmoothStreamingManifest> {
    private final String userAgent;
    private final String manifestUrl;
    private final String contentId;
    private final TextView subtitleView;
    private final MediaDrmCallback drmCallback;
    /**
     * Created in prepare and passed to every chunk source below, so they all read stream data
     * through the manifest loaded here.
     */
    private ManifestFetcher<SmoothStreamingManifest> manifestFetcher;

    /**
     * Set only by prepare, and buildRenderers dereferences player and callback, so calling it
     * before prepare throws NullPointerException.
     */
    private PlayerController player;
    private PlayerController.RendererBuilderCallback callback;

    /**
     * @param userAgent          User agent for HTTP requests.
     * @param manifestUrl        The manifest URL.
     * @param contentId          Identifier of the content.
     * @param drmCallback        DRM callback for key acquisition.
     * @param subtitleView       Optional view for debug info rendering.
     */
    public SmoothStreamingRendererBuilder(String userAgent, String manifestUrl, String contentId,
                                          MediaDrmCallback drmCallback, TextView subtitleView) {
        this.manifestUrl = manifestUrl;
        this.userAgent = userAgent;
        this.contentId = contentId;
        this.drmCallback = drmCallback;
        this.subtitleView = subtitleView;
    }

    @Override
    public void prepare( PlayerController player, PlayerController.RendererBuilderCallback callback ) {
        this.player = player;
        this.callback = callback;

        SmoothStreamingManifestParser parser = new SmoothStreamingManifestParser();
        manifestFetcher = new ManifestFetcher<>( parser, contentId, manifestUrl, userAgent );
        // The manifest is fetched once, with its callbacks delivered on the main handler's looper,
        // so buildRenderers runs on that thread.
        manifestFetcher.singleLoad( player.getMainHandler().getLooper(), this );
    }

    @Override
    public void onManifestError(String contentId, IOException e) {
        callback.onRenderersError(e);
    }

    @Override
    public void onManifest(String contentId, SmoothStreamingManifest manifest) {
        buildRenderers( contentId, manifest );
    }

    public void buildRenderers(String contentId, SmoothStreamingManifest manifest) {
        Handler mainHandler = player.getMainHandler();

        // The pool hands out 64 KiB units, and all sample sources below share this one load
        // control. Video reserves 200 units (13,107,200 bytes), audio 60 (3,932,160 bytes) and
        // text two (131,072 bytes).
        DefaultLoadControl loadControl = new DefaultLoadControl( new BufferPool( 64 * 1024 ) );
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter( mainHandler, player );

        DrmSessionManager drmSessionManager = null;
        // DRM is set up only for protected manifests; unprotected content leaves drmSessionManager
        // null for both media renderers.
        if( manifest.protectionElement != null ) {
            // Below API 18 the platform DRM classes are absent, so the builder reports code 0 and
            // builds nothing.
            if( Util.SDK_INT < 18 ) {
                // DRM is unavailable on this platform version.
                callback.onRenderersError( new DrmException( 0 ) );
                return;
            }
            try {
                // A DrmException from the creator, with code 1 or 2, is forwarded as is, and no
                // renderers are built.
                drmSessionManager = DrmSessionCreator.createDrmSessionManager( manifest.protectionElement.uuid,
                        player, drmCallback );
            } catch (DrmException e) {
                callback.onRenderersError(e);
                return;
            }
        }

        // Check capabilities.
        int maxDecodableFrameSize;
        try {
            // A video track is kept only if maxWidth times maxHeight fits this size. With a limit
            // of 921,600, a 1280x720 track (921,600) stays and a 1920x1080 track (2,073,600) is
            // dropped.
            maxDecodableFrameSize = MediaCodecUtil.maxH264DecodableFrameSize();
        } catch (MediaCodecUtil.DecoderQueryException e) {
            callback.onRenderersError(e);
            return;
        }

        int videoStreamIndex = -1;
        ArrayList<Integer> adaptiveVideoTracks = new ArrayList<>();

        int numTextElements = 0, numAudioElements = 0;
        // Counts audio and text elements to size the arrays below, and takes only the first video
        // element. Later video elements, and elements of any other type, are skipped by the
        // continue.
        for( int i = 0; i < manifest.streamElements.length; i++ ) {
            StreamElement streamElement = manifest.streamElements[i];
            if( streamElement.type == StreamElement.TYPE_AUDIO )
                numAudioElements++;
            else if( streamElement.type == StreamElement.TYPE_TEXT )
                numTextElements++;
            else {
                if( videoStreamIndex != -1 || streamElement.type != StreamElement.TYPE_VIDEO )
                    continue;
                videoStreamIndex = i;
                StreamElement videoElement = manifest.streamElements[ videoStreamIndex ];
                for( int j = 0; j < videoElement.tracks.length; j++ ) {
                    if( videoElement.tracks[j].maxWidth * videoElement.tracks[j].maxHeight
                            <= maxDecodableFrameSize )
                        adaptiveVideoTracks.add(j);
                }

            }
        } // for 循环结束

        DebugInfoUpdater debugInfoUpdater = null;
        MediaCodecVideoTrackRenderer videoRenderer = null;

        // The video renderer exists only if a video element was found and at least one of its
        // tracks fits. Otherwise slot 0 stays null and no debug updater is created.
        if( adaptiveVideoTracks.isEmpty() == false ) {
            int[] tracks = Util.toArray(adaptiveVideoTracks);

            UriDataSource uriDataSource = new UriDataSource( userAgent, bandwidthMeter );
            // The adaptive evaluator chooses among the filtered track indices using the shared
            // bandwidth meter, so video quality follows measured throughput.
            ChunkSource videoChunkSource = new SmoothStreamingChunkSource(
                    manifestFetcher, videoStreamIndex, tracks, uriDataSource, new FormatEvaluator.AdaptiveEvaluator(
                            bandwidthMeter ), 30000 );

            // The last argument is the event source id: video uses 0, audio 1 and text 2, matching
            // their renderer slots.
            ChunkSampleSource videoSampleSource = new ChunkSampleSource(
                    videoChunkSource, loadControl, 200 * 64 * 1024, true, mainHandler, player,
                    0 );
            videoRenderer = new MediaCodecVideoTrackRenderer( videoSampleSource, drmSessionManager, true,
                    MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, null, mainHandler, player, 50 );

            // The debug updater needs both a view and a video renderer, so it is never created for
            // content without decodable video.
            if( subtitleView != null ) {
                debugInfoUpdater = new DebugInfoUpdater( subtitleView, videoRenderer, videoSampleSource );
            }

        }


        String[] audioTrackNames = null;
        MultiTrackChunkSource audioTrackChunkSource = null;
        MediaCodecAudioTrackRenderer audioRenderer = null;

        if( numAudioElements != 0 ) {
            audioTrackNames = new String[ numAudioElements ];
            ChunkSource[] chunkSources = new ChunkSource[ numAudioElements ];

            UriDataSource uriDataSource = new UriDataSource( userAgent, bandwidthMeter );

            FormatEvaluator formatEvaluator = new FormatEvaluator.FixedEvaluator();
            int j = 0;
            // j packs matching elements into consecutive slots in manifest order. Because the
            // first loop counted the same elements, the arrays end up exactly full. For elements
            // [video, audio "en", text, audio "fr"], names become ["en", "fr"], taken from stream
            // indices 1 and 3.
            for( int i = 0; i < manifest.streamElements.length; i++ ) {
                if( manifest.streamElements[i].type != StreamElement.TYPE_AUDIO )
                    continue;
                audioTrackNames[j] = manifest.streamElements[i].name;
                // Each audio element gets its own chunk source pinned to track 0 by the fixed
                // evaluator, so alternative tracks inside one element are never switched between.
                chunkSources[j] = new SmoothStreamingChunkSource( manifestFetcher, i, new int[] {0},
                        uriDataSource, formatEvaluator, 30000 );
                j++;
            }

            // One renderer plays whichever audio element the multi-track source selects. The
            // source is handed back in slot 1 next to audioTrackNames, which lists the elements in
            // the same order.
            audioTrackChunkSource = new MultiTrackChunkSource(chunkSources);

            ChunkSampleSource audioSampleSource = new ChunkSampleSource( audioTrackChunkSource, loadControl,
                    60 * 64 * 1024, true, mainHandler, player, 1 );
            audioRenderer = new MediaCodecAudioTrackRenderer( audioSampleSource, drmSessionManager, true,
                    mainHandler, player);
        }


            // Build text renderer
        String[] textTrackNames = null;
        MultiTrackChunkSource textTrackChunkSource = null;
        TrackRenderer textRenderer = null;
        if( numTextElements != 0 ) {
            textTrackNames = new String[ numTextElements ];
            ChunkSource[] chunkSources = new ChunkSource[ numTextElements ];

            UriDataSource uriDataSource = new UriDataSource( userAgent, bandwidthMeter );

            FormatEvaluator formatEvaluator = new FormatEvaluator.FixedEvaluator();
            int j = 0;
            for( int i = 0; i < manifest.streamElements.length; i++ ) {
                if( manifest.streamElements[i].type != StreamElement.TYPE_TEXT )
                    continue;
                // Text tracks are labeled by language, while audio tracks above are labeled by
                // element name.
                textTrackNames[j] = manifest.streamElements[i].language;
                chunkSources[j] = new SmoothStreamingChunkSource( manifestFetcher, i, new int[] {0},
                        uriDataSource, formatEvaluator, 30000 );
                j++;
            }

            textTrackChunkSource = new MultiTrackChunkSource(chunkSources);

            ChunkSampleSource textSampleSource = new ChunkSampleSource( textTrackChunkSource, loadControl,
                    128 * 1024, true, mainHandler, player, 2 );
            textRenderer = new TextTrackRenderer( textSampleSource, player, mainHandler.getLooper(), new TtmlParser() );
        }

            // Invoke the callback. Renderer slots: 0 video, 1 audio, 2 text, 4 debug.
            String[][] trackNames = new String[ 5 ][];
            trackNames[ 1 ] = audioTrackNames;
            trackNames[ 2 ] = textTrackNames;

            MultiTrackChunkSource[] multiTrackChunkSources = new MultiTrackChunkSource[
                5 ];
            multiTrackChunkSources[ 1 ] = audioTrackChunkSource;
            multiTrackChunkSources[ 2 ] = textTrackChunkSource;

            TrackRenderer[] renderers = new TrackRenderer[ 5 ];
            renderers[ 0 ] = videoRenderer;
            renderers[ 1 ] = audioRenderer;
            renderers[ 2 ] = textRenderer;
            renderers[ 4 ] = debugInfoUpdater;

            callback.onRenderers(trackNames, multiTrackChunkSources, renderers);
    }

    /**
     * StreamingDrmSessionManager and UnsupportedSchemeException are used only inside this class,
     * and it is reached only after the SDK check above. The narrower catch comes first, so an
     * unsupported scheme maps to code 1 without a cause. Any other failure becomes code 2 with the
     * original exception attached.
     */
    @TargetApi(18)
    private static class DrmSessionCreator {
        public static DrmSessionManager createDrmSessionManager(UUID uuid, PlayerController player, MediaDrmCallback drmCallback) throws DrmException {
            try {
                return new StreamingDrmSessionManager(uuid, player.getPlaybackLooper(), drmCallback, null,
                        player.getMainHandler(), player);
            } catch (UnsupportedSchemeException e) {
                throw new DrmException(1);
            } catch (Exception e) {
                throw new DrmException(2, e);
            }
        }
    }
}
