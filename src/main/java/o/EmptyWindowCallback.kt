/*
 * Window.Callback that handles nothing: every callback with no result has an empty body, every
 * Boolean result is false and every nullable result is null, so it can stand where a callback is
 * required without reacting to any window event.
 */
package o

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

class EmptyWindowCallback : Window.Callback {
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) { }

    override fun onContentChanged() { }

    override fun onWindowFocusChanged(hasFocus: Boolean) { }

    override fun onAttachedToWindow() { }

    override fun onDetachedFromWindow() { }

    override fun onPanelClosed(featureId: Int, menu: Menu) { }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean = false

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean = false

    /**
     * Returning false here and from onPreparePanel tells the window not to display the panel.
     */
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean = false

    override fun onCreatePanelView(featureId: Int): View? = null

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean = false

    override fun onSearchRequested(): Boolean = false

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean = false

    /**
     * Null leaves starting the action mode to the system rather than to this callback.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? = null

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? = null

    override fun onActionModeStarted(mode: ActionMode?) { }

    override fun onActionModeFinished(mode: ActionMode?) { }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean = false

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = false

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean = false

    /**
     * False reports the event as not consumed, so dispatch is treated as unhandled; the key,
     * trackball and generic motion dispatchers behave alike.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = false

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean = false

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean = false
}
