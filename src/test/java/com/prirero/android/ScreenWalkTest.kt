package com.prirero.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.vibaa17.R
import java.io.File
import o.ActivationScreenPresenter
import o.goOnline
import o.pointServerAt
import o.recordingNavController
import o.showDestination
import o.until
import o.useLegalManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

/**
 * The way in by touch on a phone of 360 by 740 dp, drawn with native graphics: a new install's first screen (the
 * landing page), then the sign-in pages its list opens. On each screen every control the code listens to, and every
 * text it shows, has a size and lies on the screen (scrolled to, as a finger would), and each tap is a touch at the
 * control's centre. The list page stops at its hidden check, so the walk goes on at the page its sign-in button opens.
 * Each screen is saved as target/walk-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val navigated = mutableListOf<Int>()
    private val controller = recordingNavController(activity, navigated)
    private var shown = 0

    @Test
    fun aNewInstallSignsInByTouch() {
        val server = StandInServer().start()
        pointServerAt(server.url)
        useLegalManager()
        ActivationScreenPresenter.activationInfo = ActivationInfo()
        goOnline()

        val landing = show(R.id.fragment_landing) { (activity.supportFragmentManager.fragments.single() as ActivationPageFragment).isButtonEnabled }
        tap(landing, R.id.button)
        assertEquals(R.id.fragment_activation_list, navigated.last())

        tap(show(R.id.fragment_account_login_landing), R.id.loginManually)
        assertEquals(R.id.fragment_account_login, navigated.last())
        // The e-mail step asks the server whether the account exists; the walk goes on at the page it opens for one that does.
        show(R.id.fragment_account_login)
        val password = show(R.id.fragment_account_password, bundleOf("user_email" to "ann@example.org"))
        tap(password, R.id.forgot_password)
        assertEquals(R.id.fragment_password_recover, navigated.last())
        show(R.id.fragment_password_recover, controller.currentBackStackEntry!!.arguments)
        listOf(R.id.fragment_email_login, R.id.fragment_sso, R.id.fragment_public_login).forEach { show(it) }
        server.stop()
    }

    /** Shows a destination in place of the last one, as navigating there would, and once [ready] checks its controls. */
    private fun show(id: Int, arguments: Bundle? = null, ready: () -> Boolean = { true }): View {
        activity.supportFragmentManager.fragments.forEach { activity.supportFragmentManager.beginTransaction().remove(it).commitNow() }
        val view = showDestination(activity, id, arguments).requireView()
        Navigation.setViewNavController(view, controller)
        ShadowLooper.idleMainLooper()
        until(ready)
        val root = activity.window.decorView
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .let { bitmap -> File("target/walk-${++shown}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        controls(view).forEach { onScreen(it, activity.resources.getResourceEntryName(id)) }
        return view
    }

    /** The views a user works: those the code listens to, fields, and texts the code has filled. */
    private fun controls(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOfNotNull(view.takeIf { it.hasOnClickListeners() }) +
            (0 until view.childCount).flatMap { controls(view.getChildAt(it)) }
        view.hasOnClickListeners() || view is EditText || (view is TextView && view.text.isNotBlank()) -> listOf(view)
        else -> emptyList()
    }

    /** Scrolls [view] into sight, as a finger would; it must have a size, lie on the screen and, if it takes taps, be the view a touch at its centre reaches. */
    private fun onScreen(view: View, screen: String): Rect {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val rect = Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
        val name = "$screen: ${if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view}"
        assertTrue("$name is 0 px", view.width > 0 && view.height > 0)
        assertTrue("$name shows no word or image", view !is Button || view.text.isNotBlank() || view.compoundDrawables.any { it != null })
        val decor = activity.window.decorView
        assertTrue("$name at $rect is off the ${decor.width}x${decor.height} screen", Rect(0, 0, decor.width, decor.height).contains(rect))
        if (view.isClickable) assertSame("a touch at the centre of $name goes elsewhere", view, touched(decor, rect.centerX(), rect.centerY()))
        return rect
    }

    /** The view a touch at (x, y) goes to: the topmost one there that takes taps, as views hand a touch on. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        if (!view.isShown || x !in place[0] until place[0] + view.width || y !in place[1] until place[1] + view.height) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).firstNotNullOfOrNull { touched(view.getChildAt(it), x, y) }?.let { return it }
        return view.takeIf { it.isClickable }
    }

    /** A finger's tap at the centre of the control [id]. */
    private fun tap(screen: View, id: Int) {
        val rect = onScreen(screen.findViewById(id), "tap")
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, rect.exactCenterX(), rect.exactCenterY(), 0))
        }
        ShadowLooper.idleMainLooper()
    }
}
