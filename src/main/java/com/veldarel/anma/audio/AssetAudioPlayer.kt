/*
 * Plays one bundled audio asset at a time with MediaPlayer. play first stops and releases any
 * previous player. It then opens the asset's file descriptor, prepares synchronously and starts
 * playback. canPlay only checks that the asset can be opened. currentPlayer is the single shared
 * state. Completion and error each release their player but clear the field only if it still
 * refers to that player, so a late callback cannot clear a newer one.
 */
package com.veldarel.anma.audio

import android.content.Context
import android.media.MediaPlayer

class AssetAudioPlayer(
    private val context: Context,
) {
    private var currentPlayer: MediaPlayer? = null

    fun canPlay(clip: AudioClip): Boolean {
        return try {
            // Opening and closing the descriptor is the whole check, and any failure, such as a
            // missing asset, gives false.
            context.assets.openFd(clip.assetPath).use { }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun play(clip: AudioClip): Boolean {
        stop()
        return try {
            context.assets.openFd(clip.assetPath).use { descriptor ->
                val player = MediaPlayer()
                // Held at once, so stop() in the catch releases it when setup or prepare fails.
                currentPlayer = player
                player.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length,
                )
                player.setOnCompletionListener { mediaPlayer ->
                    if (currentPlayer === mediaPlayer) {
                        currentPlayer = null
                    }
                    mediaPlayer.release()
                }
                player.setOnErrorListener { mediaPlayer, _, _ ->
                    if (currentPlayer === mediaPlayer) {
                        currentPlayer = null
                    }
                    mediaPlayer.release()
                    true
                }
                // Prepares synchronously.
                player.prepare()
                player.start()
            }
            true
        } catch (e: Exception) {
            stop()
            false
        }
    }

    fun stop() {
        currentPlayer?.let { player ->
            runCatching {
                if (player.isPlaying) player.stop()
            }
            player.release()
        }
        currentPlayer = null
    }

    fun release() {
        stop()
    }
}
