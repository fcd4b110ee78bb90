package com.dortabex.baby

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.dortabex.baby.base.BaseApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command, not part of the tests: starts the app as Android would, from the
 * manifest's launcher intent with the real BaseApplication, lets the launch animation finish and
 * writes the screen shown to target/screens/launcher.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Android shows the window of a resumed activity; Robolectric leaves it hidden, where the
        // launch animation would never play
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        // The animation is loaded on a worker thread, then played on the main looper's clock
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/screens/launcher.png")
        png.parentFile!!.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${screen.simpleName}; screen written to ${png.absolutePath}")
    }
}
