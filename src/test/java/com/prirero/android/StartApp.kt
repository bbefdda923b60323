package com.prirero.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.StandInServer

/**
 * The start command (README): runs the app in Robolectric against the stand-in server, as the host
 * would: it launches the manifest's launcher activity, passes on typed steps, prints the screen's
 * visible texts after each and saves a screenshot under target/.
 *
 *   mvn -o -q test -Dtest=StartApp -Dsteps="tap:Sign in;type:Email=ann@example.org;back"
 *
 * Steps: `tap:TEXT` clicks the view showing TEXT, `type:HINT=VALUE` types into the field whose hint
 * or text is HINT, `back` presses back. Nothing else is done for the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** The phone's key store, which Robolectric lacks, is there before the app starts (stubs/). */
        @BeforeClass @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun start() {
        val server = StandInServer().start()
        println("stand-in server: ${server.url}")
        try {
            val context = RuntimeEnvironment.getApplication()
            // The app's own base-URL setting (the diagnostics override) points at the stand-in.
            o.pointServerAt(server.url)
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
            val name = launch.component?.className ?: error("no launcher activity in the manifest")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            val activity = Robolectric.buildActivity(type, launch).setup().get()
            show(activity, "start")
            for ((i, step) in (System.getProperty("steps") ?: "").split(';').filter { it.isNotBlank() }.withIndex()) {
                val root = activity.window.decorView
                when {
                    step == "back" -> @Suppress("DEPRECATION") activity.onBackPressed()
                    step.startsWith("tap:") -> find(root) { it is TextView && it.text.toString() == step.substring(4) }
                        ?.performClick() ?: println("no view shows '${step.substring(4)}'")
                    step.startsWith("type:") -> {
                        val (hint, value) = step.substring(5).split('=', limit = 2)
                        (find(root) { it is EditText && (it.hint?.toString() == hint || it.text.toString() == hint) }
                            as EditText?)?.setText(value) ?: println("no field '$hint'")
                    }
                    else -> println("unknown step '$step'")
                }
                show(activity, "step${i + 1}")
            }
        } catch (e: Throwable) {
            println("start failed: $e")
            e.printStackTrace(System.out)
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("== screen after $name ==")
        texts(root).forEach { println(it) }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $file")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.let { "[$it]" })
        else -> emptyList()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
