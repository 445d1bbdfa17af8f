/*
 * Gives a composable one AssetAudioPlayer built on the application context, kept across
 * recompositions and released on leaving composition; if the context ever changed, the old player
 * would be disposed and released.
 */
package com.veldarel.anma.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberAssetAudioPlayer(): AssetAudioPlayer {
    // Application context keeps no Activity alive; remember is keyed on it.
    val context = LocalContext.current.applicationContext
    val player = remember(context) { AssetAudioPlayer(context) }

    // Releases the player when this composable leaves composition.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }

    return player
}
