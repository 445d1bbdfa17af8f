/*
 * Checks the launcher splash: it is the manifest's launcher activity, its first view shows the
 * wordmark, and it starts MainActivity only after its delay and then finishes. It also checks that
 * a splash destroyed early starts nothing.
 */
package com.veldarel.anma

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun launcherSplashShowsWordmarkThenOpensMainActivity() {
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName),
            0,
        ).single().activityInfo.name
        // Launch relies on this too when it builds the launcher by name.
        assertEquals(StartupActivity::class.java.name, launcher)

        val splash = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // The content root's first child is a ViewGroup, and the wordmark TextView is its first
        // child.
        val root = splash.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals("www.EXAMPLESTUDIO.example", (root.getChildAt(0) as TextView).text.toString())

        // Nothing has started at 1,400 ms but MainActivity has started by 1,600 ms, which bounds
        // the splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_400))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The splash finishes itself, so Back from MainActivity does not return to it.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashDestroyedBeforeItsDelayOpensNothing() {
        Robolectric.buildActivity(StartupActivity::class.java).setup().destroy()

        // Two seconds is well past the delay, so a null here means destroying the splash cancelled
        // the pending start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
