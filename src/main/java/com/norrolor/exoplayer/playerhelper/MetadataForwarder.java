/*
 * Passes metadata from the metadata track renderer to the player's metadataListener, dropping it
 * when no listener is set. The player field must be assigned before the first callback, or
 * dispatch throws NullPointerException.
 */
package com.norrolor.exoplayer.playerhelper;

import com.google.android.exoplayer.metadata.MetadataTrackRenderer;

import java.util.Map;

/**
 * 用于接收 onMetadata 消息，然后将消息传到上层接口。
 * @see MetadataTrackRenderer
 */
class MetadataForwarder implements MetadataTrackRenderer.MetadataRenderer
{
    PlayerController player;

    @Override
    public void onMetadata(Object o) {
        this.dispatchMetadata((Map<String, Object>)o);
    }

    /**
     * 将 metadata 转交给播放器的 metadata 监听器（若已设置）。
     */
    public void dispatchMetadata( Map<String, Object> metadata ) {
        if( player.metadataListener != null ) {
            player.metadataListener.onMetadata( metadata );
        }
    }
}
