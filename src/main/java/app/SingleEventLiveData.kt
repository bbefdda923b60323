package app

import java.util.concurrent.atomic.AtomicBoolean
import o.BaseSettings
import o.`AndroidFontLoader_androidKt$loadAsync$2`
import o.`AsyncFontListLoader$load$1`
import o.`SaversKt$TextIndentSaver$1`

class SingleEventLiveData<T> : `AndroidFontLoader_androidKt$loadAsync$2`<T>() {

	private val pending = AtomicBoolean(false)

	override fun read(owner: `SaversKt$TextIndentSaver$1`, observer: `AsyncFontListLoader$load$1`<in T>) {
		if (write > 0) {
			BaseSettings.IconCompatParcelizer("Multiple observers registered but only one will be notified of changes.")
		}

		// Wrap the observer so that each pending value is delivered only once.
		super.read(owner) { value ->
			if(pending.compareAndSet(true, false)) {
				observer.onChanged(value)
			}
		}
	}

	override fun AudioAttributesCompatParcelizer(o1: T) {
		// The flag is set before delivery so the wrapped observer sees it and passes the value on
		// once.
		pending.set(true)
		super.AudioAttributesCompatParcelizer(o1)
	}

	fun trigger() {
		pending.set(true)
		// Sends null as a bare signal, so observers must accept null.
		super.AudioAttributesCompatParcelizer(null)
    }
}
