/*
 * Hosts a FloatingView inside Compose and ties it to a lifecycle. FloatingOverlay picks a bottom
 * padding from the bar state and places FloatingViewHost at the bottom-end corner, passing the
 * composition's current lifecycle owner. FloatingViewHost creates the view through AndroidView and
 * keeps it in a local. When an owner is given, it registers an observer that forwards resume and
 * stop, which LifecycleDisposable removes when the effect leaves. The class itself only delegates
 * content() to its module.
 */
package o

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ContentHost(private var module: ContentModule) : ContentSource.Provider {
    override fun content(): Any? {
        return module.provideContent()
    }

    companion object {
        @JvmStatic
        @Composable
        fun FloatingOverlay(
            modifier: Modifier = Modifier,
            barState: BottomBarState,
            source: String,
            isActive: Boolean
        ) {
            // Lift the overlay further up while the bottom bar takes more room.
            val bottomPadding = if (barState.isExpanded.value) 72.dp
            else if (barState.isShown.value) 52.dp
            else 12.dp
            Box(modifier.padding(end = 8.dp, bottom = bottomPadding)) {
                FloatingViewHost(
                    Modifier.align(Alignment.BottomEnd),
                    source,
                    isActive,
                    LocalLifecycleOwner.current
                )
            }
        }

        @JvmStatic
        @Composable
        fun FloatingViewHost(
            modifier: Modifier,
            source: String,
            isActive: Boolean,
            lifecycleOwner: LifecycleOwner? = null
        ) {
            // Set by the factory and read by the observer, whose safe calls skip events that
            // arrive before the view exists.
            var floatingView: FloatingView? = null
            // The factory copies source and isActive only when it creates the view. The update
            // step runs ClipChildrenDisabler so the parent lets the 120 by 200 dp view draw
            // outside its bounds.
            AndroidView(
                factory = { context ->
                    FloatingView(context).apply {
                        this.source = source
                        this.isActive = isActive
                    }.also { floatingView = it }
                },
                modifier = modifier.width(120.dp).height(200.dp),
                update = ClipChildrenDisabler
            )
            // Without an owner, no observer is added, so onResume and onStop are never called from
            // here.
            if (lifecycleOwner != null) {
                // Keyed on the owner, so a different owner disposes the old observer before a new
                // one is registered.
                DisposableEffect(lifecycleOwner) {
                    // Forwards resume and stop of the owner to the hosted view.
                    val observer = LifecycleEventObserver { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_RESUME -> floatingView?.onResume()
                            Lifecycle.Event.ON_STOP -> floatingView?.onStop()
                            else -> {}
                        }
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    // Returned as the effect result so that the observer is removed when the
                    // effect is disposed.
                    LifecycleDisposable(lifecycleOwner, observer)
                }
            }
        }
    }
}
