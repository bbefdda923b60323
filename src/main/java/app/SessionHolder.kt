/*
 * Pairs a capture-session listener with composition helpers that keep an animation store and its
 * entries across recompositions. onUpdate writes to the session under a lock, and only while its
 * state is OPENED. rememberItemStore keeps one store per call site and runs its animations on each
 * composition. rememberItemEntry keeps one entry per call site, rebuilds its animation when an end
 * value changes, and registers it in the store while composed.
 */
package app

import androidx.camera.camera2.internal.CaptureSession

class SessionHolder() : ProcessorStage.Listener {
    /**
     * Must be assigned, through the secondary constructor or directly, before onUpdate runs,
     * because reading a lateinit property earlier throws.
     */
    lateinit var session: CaptureSession

    constructor(session: CaptureSession) : this() {
        this.session = session
    }

    override fun onUpdate() {
        // The state check and the write run as one step for any other code synchronized on the
        // session's AudioAttributesCompatParcelizer object.
        synchronized(session.AudioAttributesCompatParcelizer) {
            if (session.read == CaptureSession.State.OPENED) session.write(session.IconCompatParcelizer)
        }
    }

    companion object {
        @JvmStatic
        fun rememberItemStore(composer: UiComposer): ItemStore {
            composer.startGroup(353815743)
            composer.startGroup(-3687241)
            var value = composer.rememberedValue()
            // The store is built only on the first composition at this call site, and later
            // compositions get the same instance back.
            if (value === UiComposer.empty) {
                value = ItemStore()
                composer.updateRememberedValue(value)
            }
            composer.endGroup()
            val store = value as ItemStore
            store.runAnimations(composer, 8)
            composer.endGroup()
            return store
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T, V : AnimationVector> rememberItemEntry(
            store: ItemStore,
            key1: T,
            key2: T,
            converter: VectorConverter<T, V>,
            spec: RepeatSpec<T>,
            composer: UiComposer,
        ): ValueState<T> {
            composer.startGroup(1847699412)
            composer.startGroup(-3687241)
            var value = composer.rememberedValue()
            if (value === UiComposer.empty) {
                // The entry is created once from the first keys and spec, and later key changes
                // are applied by the side effect below.
                value = store.ItemEntry(key1, key2, converter, spec as AnimSpec)
                composer.updateRememberedValue(value)
            }
            composer.endGroup()
            val entry = value as ItemStore.ItemEntry<T, V>

            // Restart the animation whenever either end value changes.
            Effects.sideEffect({
                if (key1 != entry.key1 || key2 != entry.key2) {
                    val newSpec = spec as AnimSpec
                    entry.key1 = key1
                    entry.key2 = key2
                    entry.spec = newSpec
                    entry.animation = TargetAnimation(newSpec, entry.converter, key1, key2)
                    // After the animation is replaced, the store is flagged for refresh and the
                    // entry is marked pending and unchanged.
                    ItemStore.setRefreshNeeded(store, true)
                    entry.changed = false
                    entry.pending = true
                }
            }, composer)

            // Register the entry while it is in the composition and drop it again on dispose.
            Effects.disposableEffect(entry, { _: EffectScopes.DisposableScope ->
                store.entries.add(entry)
                store.running.setValue(true)
                object : DisposeHandle {
                    override fun dispose() {
                        val entries = store.entries
                        // Removes only the first matching entry and does nothing if it is already
                        // gone.
                        val index = entries.indexOf(entry)
                        if (index >= 0) entries.removeAt(index)
                    }
                }
            }, composer)
            composer.endGroup()
            return entry as ValueState<T>
        }

        @JvmStatic
        fun rememberFloatItem(
            store: ItemStore,
            key2: Float,
            spec: RepeatSpec<Float>,
            composer: UiComposer,
        ): ValueState<Float> {
            composer.startGroup(1399864148)
            // The first end is fixed at 0.0f, so only key2 can trigger a rebuild. For example,
            // key2 going from 1f to 2f yields TargetAnimation(spec, converter, 0f, 2f).
            val state = rememberItemEntry(
                store,
                0.0f,
                key2,
                Converters.floatConverter(Float.Companion),
                spec,
                composer,
            )
            composer.endGroup()
            return state
        }
    }
}
