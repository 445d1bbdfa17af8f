/*
 * Shows a near-black splash screen with a centred text wordmark, then hands over to MainActivity.
 * onCreate builds the view tree in code and makes the window draw edge to edge with light
 * system-bar icons. It then schedules openApp on a main-thread handler to run 1.6 seconds later.
 * openAppNow launches MainActivity and finishes this activity, so Back does not return to the
 * splash. onDestroy cancels the pending callback, so a splash closed early never starts
 * MainActivity.
 */
package com.veldarel.anma

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat

class StartupActivity : ComponentActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that removeCallbacks in onDestroy matches the exact Runnable that
     * was posted.
     */
    private val openApp = Runnable { openAppNow() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenColor = Color.rgb(5, 5, 5)
        val textColor = Color.rgb(244, 244, 244)

        window.statusBarColor = screenColor
        window.navigationBarColor = screenColor
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val root = FrameLayout(this).apply {
            setBackgroundColor(screenColor)
        }

        val wordmark = TextView(this).apply {
            text = "www.EXAMPLESTUDIO.example"
            setTextColor(textColor)
            textSize = 20f
            gravity = Gravity.CENTER
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            letterSpacing = 0.08f
            alpha = 1f
        }

        root.addView(
            wordmark,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        setContentView(root)

        WindowCompat.getInsetsController(window, root).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        handler.postDelayed(openApp, 1_600)
    }

    private fun openAppNow() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(openApp)
        super.onDestroy()
    }
}
