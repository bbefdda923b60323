/*
 * Forwards image-load callbacks to a view target while keeping reference counts on the bitmaps it
 * shows. Start, success, error and clear each call the view first. Unless the holder is an
 * EmptyBitmapReferenceCounter, the shown bitmap is then recorded in a per-view registry keyed by
 * this delegate, and the bitmap it replaces is decremented. Success and error play the request's
 * transition only for DrawableAnchor targets.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class BitmapTarget(
    private val view: ViewTarget<*>,
    private val holder: BitmapReferenceCounter,
    private val enterTransition: TransitionListener,
    @Suppress("UNUSED_PARAMETER") observer: LoaderConfig.Observer?
) : TargetDelegate() {

    override fun target(): Target {
        return view as Target
    }

    override fun start(drawable: Drawable?, bitmap: Bitmap?) {
        // An EmptyBitmapReferenceCounter turns off all counting and registry updates, so every
        // callback only forwards to the view.
        if (holder is EmptyBitmapReferenceCounter) {
            view.onStart(drawable)
            return
        }
        // Incrementing before updateCache keeps a re-shown bitmap alive: B at count 1 becomes 2,
        // then put returns B and the decrement brings it back to 1.
        if (bitmap != null) holder.increment(bitmap)
        view.onStart(drawable)
        updateCache(this, bitmap)
    }

    override suspend fun success(result: SuccessResult) {
        // This is null when the drawable is not a BitmapDrawable, so updateCache removes the entry
        // and releases the previous bitmap.
        val bitmap = (((result as ImageResult).resultDrawable()) as? BitmapDrawable)?.bitmap
        if (holder is EmptyBitmapReferenceCounter) run {
            val data = view as Target
            val request = enterTransition
            val scale = result.request.transition
            // TaskCanceller.NONE means no transition, and the drawable is set directly.
            if (scale == TaskCanceller.NONE)
                data.onSuccess(result.drawable)
            else if (data is DrawableAnchor) {
                request.onTransitionStart(result.request)
                scale.transition(data, result as ImageResult)
                request.onTransitionEnd(result.request)
            } else
                data.onSuccess(result.drawable)
            return
        } else {
            if (bitmap != null) holder.increment(bitmap)
            val data = view as Target
            val request = enterTransition
            val scale = result.request.transition
            if (scale == TaskCanceller.NONE)
                data.onSuccess(result.drawable)
            else if (data is DrawableAnchor) {
                request.onTransitionStart(result.request)
                scale.transition(data, result as ImageResult)
                request.onTransitionEnd(result.request)
            } else
                data.onSuccess(result.drawable)
            updateCache(this, bitmap)

        }
    }

    override suspend fun error(result: ErrorResult) {
        if (holder is EmptyBitmapReferenceCounter) {
            val data = view as Target
            val request = enterTransition
            val scale = result.request.transition
            if (scale == TaskCanceller.NONE)
                data.onError(result.drawable)
            else if (data is DrawableAnchor) {
                request.onTransitionStart(result.request)
                scale.transition(data, result as ImageResult)
                request.onTransitionEnd(result.request)
            } else
                data.onError(result.drawable)
            return

        } else {
            val data = view as Target
            val request = enterTransition
            val scale = result.request.transition
            if (scale == TaskCanceller.NONE)
                data.onError(result.drawable)
            else if (data is DrawableAnchor) {
                request.onTransitionStart(result.request)
                scale.transition(data, result as ImageResult)
                request.onTransitionEnd(result.request)
            } else data.onError(result.drawable)
            // Passing null drops this target's entry and releases the bitmap it was showing.
            updateCache(this, null)

        }
    }

    override fun clear() {
        if (holder is EmptyBitmapReferenceCounter) {
            view.onClear()
            return
        }
        view.onClear()
        updateCache(this, null)
    }

    companion object {
        // Records the bitmap now shown for this target and releases the one it replaces.
        private fun updateCache(target: BitmapTarget, bitmap: Bitmap?) {
            val cache = ViewBitmapRegistries.forView(target.view.targetView())
            // Both put and remove return the bitmap previously held for this target, or null if
            // there was none.
            val previous = if (bitmap != null) cache.bitmaps.put(target, bitmap) else cache.bitmaps.remove(target)
            // A decrement happens only when a bitmap was actually replaced or removed.
            previous?.also { target.holder.decrement(it) }
        }
    }
}
