/*
 * Holds a tracking consent value that any thread can read without locking, while changes, listener
 * registration and clearing all share the instance monitor. Each real change notifies every
 * registered listener with the old and new value. The companion holds a composable that provides
 * either an alternate style and palette pair or one default local, then runs the given content
 * inside them.
 */
package app

import androidx.compose.runtime.internal.composableLambda
import com.datadog.android.privacy.TrackingConsent
import java.util.LinkedList
import o.`Fragment$SavedState`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`
import o.`RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`
import o.`ScrollingLogic$onDragStopped$1`
import o.`SpacerMeasurePolicy$measure$1$1`
import o.`TapGestureDetectorKt$consumeUntilUp$1`
import o._outputUptoMillion
import o.setFactory

class DefaultConsentTracker(initialConsent: TrackingConsent = TrackingConsent.PENDING) :
    ConsentTracker {

    /**
     * Volatile so getConsent, which takes no lock, sees the latest value written by setConsent on
     * another thread.
     */
    @Volatile
    private var consent = initialConsent
    /**
     * Guarded by the instance monitor; adding the same listener twice makes it run twice per
     * change.
     */
    private val listeners: MutableCollection<ConsentListener> = LinkedList<ConsentListener>()

    override fun getConsent(): TrackingConsent {
        return consent
    }

    @Synchronized
    override fun addListener(impl: ConsentListener) {
        listeners.add(impl)
    }

    @Synchronized
    override fun setConsent(consent: TrackingConsent) {
        // Setting the current value again does nothing, so PENDING then GRANTED then GRANTED
        // notifies once; listeners run on the caller's thread with the lock held.
        if (consent != this.consent) {
            val previousConsent = this.consent
            this.consent = consent
            listeners.forEach { it.onConsentChanged(previousConsent, consent) }
        }
    }

    @Synchronized
    override fun removeAllListeners() {
        listeners.clear()
    }

	companion object {
		// Composable written out with an explicit composer and its change and default bit masks;
		// bit 0 of defaults turns the alternate palette off.
		@JvmStatic
		fun ProvideTheme(
			alternate: Boolean,
			content: Function2<`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit>,
			parentComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
			changed: Int,
			defaults: Int
		) {
			var useAlternate = alternate
			val composer = parentComposer.read(1233472202)
			val alternateDefaulted = defaults and 1
			// Bits 1 to 3 describe alternate: 6 when defaulted, otherwise 4 or 2 from
			// composer.AudioAttributesCompatParcelizer unless the caller set them; bits 4 to 6 do
			// the same for content below.
			var dirty = if (alternateDefaulted != 0) {
				changed or 6
			} else if ((changed and 0xe) == 0) {
				(if (composer.AudioAttributesCompatParcelizer(useAlternate)) 4 else 2) or changed
			} else {
				changed
			}
			if ((defaults and 2) != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x70) == 0) {
				dirty = dirty or (if (composer.RemoteActionCompatParcelizer(content)) 32 else 16)
			}
			// With changed 0, defaults 0 and both checks giving the lower value, dirty is 2 or 16
			// = 0x12, so the masked xor is 0 and the body may be skipped; bit 0 of changed in 0x5b
			// forces the body to run.
			if (((dirty and 0x5b) xor 0x12) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
				composer.`PlaybackStateCompat$CustomAction`()
			} else {
				if (alternateDefaulted != 0) {
					// A defaulted alternate selects the default palette whatever value was passed.
					useAlternate = false
				}
				val values: Array<`SpacerMeasurePolicy$measure$1$1`<*>>
				if (useAlternate) {
					composer.write(1233472359)
					composer.`MediaBrowserCompat$ItemReceiver`()
					values = arrayOf<`SpacerMeasurePolicy$measure$1$1`<*>>(
						`SpacerMeasurePolicy$measure$1$1`(ThemeLocals.localStyle(), AlternateStyle(), true),
						`SpacerMeasurePolicy$measure$1$1`(ThemeLocals.localColorPalette(), AlternateColorPalette(), true)
					)
				} else {
					composer.write(1233472516)
					values = arrayOf<`SpacerMeasurePolicy$measure$1$1`<*>>(
						`SpacerMeasurePolicy$measure$1$1`(
							`Fragment$SavedState`.IconCompatParcelizer(),
							_outputUptoMillion.IconCompatParcelizer(composer),
							true
						)
					)
					composer.`MediaBrowserCompat$ItemReceiver`()
				}
				val themedContent: (`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit = { innerComposer, innerChanged ->
					if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
						innerComposer.`PlaybackStateCompat$CustomAction`()
					} else {
						// Content's bits 4 to 6 move to bits 10 to 12 for the callee, e.g. 0x20
						// shl 6 = 0x800.
						`TapGestureDetectorKt$consumeUntilUp$1`.read(
							setFactory.read(
								`ScrollingLogic$onDragStopped$1`.write(innerComposer),
								(innerComposer.IconCompatParcelizer(ThemeLocals.localColorPalette()) as ColorPalette).primaryColor(),
								0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, 8190
							),
							null,
							null,
							content,
							innerComposer,
							(dirty shl 6) and 0x1c00,
							6
						)
					}
				}
				@Suppress("UNCHECKED_CAST")
				`RowColumnImplKt$rowColumnMeasurePolicy$1$measure$4`.IconCompatParcelizer(
					values.copyOf(),
					composableLambda(composer, -819894972, true, themedContent)
							as Function2<`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit>,
					composer,
					56
				)
			}
			// The restart re-runs ProvideTheme with changed bit 0 set, which by the mask above
			// always runs the body.
			val scope = composer.AudioAttributesImplApi26Parcelizer()
			if (scope != null) {
				scope.write { restartComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, _: Int ->
					ProvideTheme(useAlternate, content, restartComposer, changed or 1, defaults)
				}
			}
		}
	}
}
