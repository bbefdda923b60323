package o

import androidx.compose.ui.Modifier
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusStateImpl

object FocusLambdaHolder {

    private val callbackHolder = FunctionHolder<FocusCallbackState?> { null }

    @JvmStatic
    fun holder() = callbackHolder

    @JvmStatic
    fun onFocusEvent(
        modifier: Modifier,
        onFocusEvent: (RestartInputParam) -> Unit
    ): Modifier {
        // Inspector info is built only when inspection is enabled; otherwise the shared no-op
        // lambda is used.
        val inspectorInfo: (InspectorSupport.Info) -> Unit = if (DraggableDefaults.inspectorEnabled()) {
            {
                it.properties.elements.add(FocusEventListener("onFocusEvent", onFocusEvent))
            }
        } else {
            DraggableDefaults.noInspector()
        }

        return SemanticsModifiers.composed(
            modifier,
            inspectorInfo,
            factory = {
                val focusCallbackState = remember(onFocusEvent) {
                    FocusCallbackState(onFocusEvent)
                }

                SideEffect {
                    // SideEffect runs after every successful composition; while the state still
                    // reads 0, report Inactive so the listener gets an initial event.
                    if (focusCallbackState.focusState.value == 0) {
                        val focusStateImpl = FocusStateImpl.Inactive
                        focusCallbackState.onFocusChanged(focusStateImpl)
                    }
                }
                focusCallbackState
            }
        )
    }
}
