/*
 * Keeps a TextPaint in step with a text appearance and tells a weakly held StateTarget when text
 * size or state may have changed. setTextStyle applies a new appearance: it uses a cached font at
 * once or requests it through the shared callback, copies the target's drawable state into the
 * paint and marks the helper dirty. The callback marks it dirty again and notifies the target when
 * a font arrives asynchronously or fails, so the target can react after setTextStyle has already
 * returned.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

import o.TextAppearance;

public final class TextPaintHelper {
    public float textSize;
    public final TextPaint paint;
    /**
     * Set to true on construction, on every style change and on every asynchronous font result or
     * failure.
     */
    public boolean dirty;
    public TextAppearance font;
    public final TextAppearanceFontCallback callback;
    /**
     * Held weakly so the helper does not keep its target alive. Once the target is collected,
     * notifications are silently skipped.
     */
    WeakReference<StateTarget> targetRef;

    public TextPaintHelper(StateTarget stateTarget) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.callback = new TextAppearanceFontCallback() {
            @Override
            public final void onFontRetrieved(Typeface typeface, boolean isSynchronous) {
                // Synchronous results are ignored here because setTextStyle notifies the target
                // itself after that path completes.
                if (isSynchronous) {
                    return;
                }
                TextPaintHelper.this.dirty = true;
                StateTarget target = TextPaintHelper.this.targetRef.get();
                if (target != null) {
                    target.onTextSizeChange();
                }
            }

            @Override
            public final void onFontRetrievalFailed(int reason) {
                TextPaintHelper.this.dirty = true;
                StateTarget target = TextPaintHelper.this.targetRef.get();
                if (target != null) {
                    target.onTextSizeChange();
                }
            }
        };
        this.dirty = true;
        // The reference is assigned an empty WeakReference and then the real one, so targetRef is
        // never null, though get may return null.
        this.targetRef = new WeakReference<>(null);
        this.targetRef = new WeakReference<>(stateTarget);
    }

    public final void setTextStyle(TextAppearance textStyle, Context context) {
        // Passing the same instance again, including null twice, changes nothing. Switching to
        // null still notifies the target but leaves the paint untouched.
        if (this.font != textStyle) {
            this.font = textStyle;
            if (textStyle != null) {
                // A zero font id skips the cache lookup and goes straight to the asynchronous
                // request.
                int fontResourceId = textStyle.fontId;
                // Apply an already cached font directly, otherwise resolve it through the callback.
                if ((fontResourceId != 0 ? ResourcesCompat.getCachedFont(context, fontResourceId) : null) != null) {
                    textStyle.applyFont(this.paint, textStyle.getFont(context));
                } else {
                    textStyle.updateFontAsync(context, this.paint, this.callback);
                }
                StateTarget target = this.targetRef.get();
                if (target != null) {
                    this.paint.drawableState = target.getState();
                }
                textStyle.updateDrawState(context, this.paint, this.callback);
                this.dirty = true;
            }
            // The target is told about size first, then about state, using its own current state
            // array.
            StateTarget stateTarget2 = this.targetRef.get();
            if (stateTarget2 != null) {
                stateTarget2.onTextSizeChange();
                stateTarget2.onStateChange(stateTarget2.getState());
            }
        }
    }

    public interface StateTarget {
        int[] getState();

        boolean onStateChange(int[] state);

        void onTextSizeChange();
    }
}
