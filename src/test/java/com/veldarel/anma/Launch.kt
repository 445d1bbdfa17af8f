/*
 * Launches the app as a device would, in one Robolectric run: it finds the single launcher
 * activity in the manifest, starts it, lets its delay pass, and then starts the activity it asked
 * for. It then taps the texts given in the taps property and logs the on-screen texts after each
 * step. The final screen is drawn to a PNG. NATIVE graphics mode is what lets the view draw real
 * pixels into the bitmap.
 */
package com.veldarel.anma

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * The start, not a test (surefire's default pattern leaves it out): `mvn -B test -Dtest=Launch`,
 * with `-Dtaps=Alfabeto,B` to tap those texts in order. Under Robolectric it does the launcher's
 * and the device's part only, prints the texts on the screen after the start and after each tap,
 * and saves the last screen as target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        // The device's audio: the stand-in MediaPlayer prepares any clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // single() fails unless exactly one activity in this package handles MAIN with LAUNCHER.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName),
            0,
        ).single().activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java)).setup()
        // 1,600 ms is past the splash delay, which StartupActivityTest places between 1,400 and
        // 1,600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_600))
        // Robolectric only records the intent that the splash started; the launcher starts it.
        val next = shadowOf(app).nextStartedActivity
        // The recorded intent is passed on, so the second activity gets the same extras the splash
        // set.
        val activity = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java),
            next,
        ).setup().get()

        printScreen("start")
        // An unset property splits into one empty string, which the filter drops, so no taps
        // happen.
        System.getProperty("taps", "").split(",").filter { it.isNotEmpty() }.forEach { text ->
            rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
            printScreen("tap $text")
        }

        // The decor view holds the whole window, so the PNG shows everything the user would see.
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printScreen(after: String) {
        // The unmerged tree lists each text node on its own, not merged into its clickable parent.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("After $after: ${texts.joinToString(" | ")}")
    }
}
