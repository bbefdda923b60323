package o

import androidx.compose.ui.Modifier
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.SessionConfig
import androidx.fragment.app.strictmode.FragmentStrictMode

public class SessionInvoker(
    @JvmField public var session: ProcessingCaptureSession,
    @JvmField public var config: SessionConfig,
    @JvmField public var device: CameraDevice,
    @JvmField public var callback: SessionCallback,
) : SessionConfigurer {

    @Throws(Exception::class)
    override fun configure(values: List<@JvmSuppressWildcards Any>): SessionResult {
        // @Throws lets Java callers catch the checked exceptions that the read call can raise;
        // nothing here handles them.
        return session.read(config, device, callback, values)
    }

    public companion object {
        @JvmStatic
        public fun interactionModifier(
            textField: Modifier,
            state: FragmentStrictMode.write,
            enabled: Boolean,
        ): Modifier {
            // Records both arguments as inspectable properties when inspection is enabled
            val inspectorInfo: (AndroidViewScope.Holder) -> Unit =
                if (DraggableDefaults.isEnabled()) {
                    {
                        it.sequence.transitions.add(FocusEventListener("interactionSource", state))
                        it.sequence.transitions.add(FocusEventListener("enabled", enabled))
                    }
                } else DraggableDefaults.emptyAction()

            // Every startGroup has a matching endGroup. The inner pair wraps only the cached read,
            // and the outer pair wraps the whole body, so both branches close the outer group
            // before returning.
            val factory: (Modifier, GroupComposer, Int) -> Modifier = { _, composer, _ ->
                composer.startGroup(1294013553)
                composer.startGroup(-492369756)
                // Creates the tracked state once and reuses it on later compositions
                var cached = composer.cachedValue()
                if (cached == GroupComposer.empty()) {
                    cached = BundleFactory.create(null, null)
                    composer.updateCachedValue(cached)
                }
                composer.endGroup()
                val trackedState = cached as TrackedState

                WrapContentSizeModifier.registerEffect(state, exitLambda(trackedState, state), composer)
                WrapContentSizeModifier.launchEffect(enabled, enterLambda(enabled, trackedState, state, null), composer)

                val result = if (enabled) FloatingActionButtonHelper.attachInput(
                    Modifier,
                    state,
                    floatingLambda(state, trackedState, null)
                )
                else Modifier
                composer.endGroup()
                result
            }

            // Both effects are registered even when enabled is false; in that case the factory
            // only yields Modifier.
            return SemanticsModifiers.wrap(textField, inspectorInfo, factory)
        }

        /** Emits a start interaction and stores it, unless one is already active. */
        @JvmStatic
        public suspend fun emitStart(state: FragmentStrictMode.write, trackedState: TrackedState) {
            // An active start blocks a second one, so a start is never emitted twice without an
            // end between them.
            if ((trackedState as ItemProviderHolder).current() != null) return
            val interaction = AnimationTargetKind.Start()
            state.IconCompatParcelizer(interaction)
            trackedState.update(interaction)
        }

        /** Emits the end of the active interaction, if any, and clears it. */
        @JvmStatic
        public suspend fun emitEnd(trackedState: TrackedState, state: FragmentStrictMode.write) {
            // Returns quietly when nothing is active. The end carries the stored start so the two
            // can be paired.
            val active = (trackedState as ItemProviderHolder).current() as AnimationTargetKind.Start? ?: return
            state.IconCompatParcelizer(AnimationTargetKind.End(active))
            // Clearing the stored start lets the next emitStart emit again.
            trackedState.update(null)
        }

        /** Non-suspending variant of [emitEnd]. */
        @JvmStatic
        public fun tryEmitEnd(
            trackedState: TrackedState,
            state: FragmentStrictMode.write,
        ) {
            val active = (trackedState as ItemProviderHolder).current() as AnimationTargetKind.Start? ?: return
            // Uses the non-suspending call, so this can run outside a coroutine.
            state.AudioAttributesCompatParcelizer(AnimationTargetKind.End(active))
            trackedState.update(null)
        }

        @JvmStatic
        public fun bundleOf(uri: String): Bundle {
            // Uri.parse does not validate its input, so a malformed string still yields a Uri.
            val parsedUri = Uri.parse(uri)
            // Whoever reads the Uri back must use exactly this literal key.
            return BundleFactory.bundleOf("ChromeCustomTabsNavigator.URI_KEY" to parsedUri)
        }
    }
}
