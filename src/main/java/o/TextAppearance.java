/*
 * Reads a text appearance style into fields and applies it to a TextPaint: typeface with emulated
 * bold and italic, size, color, shadow and, from Lollipop on, letter spacing. The font is resolved
 * lazily. The font field holds the current typeface, and fontResolved marks it final, after which
 * getFont and fetchFont return it without a new lookup. updateDrawState applies a font already in
 * the ResourcesCompat cache straight away. Otherwise it paints a fallback from
 * createDefaultTypeface and loads the font asynchronously, applying it when the callback arrives.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    public Typeface font;
    public float textSize;
    public ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final int textStyle;
    public final int fontId;
    /**
     * Set once a font lookup has finished, whether it succeeded or failed. After that, the stored
     * font is returned and no retry is made.
     */
    boolean fontResolved;
    private String fontFamilyName;
    /**
     * Defaults to 1, which createDefaultTypeface maps to SANS_SERIF. 2 maps to SERIF, 3 to
     * MONOSPACE, and any other value to DEFAULT.
     */
    private int fontFamilyIndex;
    private boolean hasLetterSpacing;

    public TextAppearance(Context context, int id) {
        this.fontResolved = false;
        TypedArray appearance = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        this.textSize = appearance.getDimension(0, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, appearance, 3);
        MaterialResources.getColorStateList(context, appearance, 4);
        MaterialResources.getColorStateList(context, appearance, 5);
        this.textStyle = appearance.getInt(2, 0);
        this.fontFamilyIndex = appearance.getInt(1, 1);
        int fontFamilyResId = 10;
        // Index 12 takes precedence over 10 when the style sets it. The chosen index supplies both
        // fontId and fontFamilyName.
        if (appearance.hasValue(12)) {
            fontFamilyResId = 12;
        }
        this.fontId = appearance.getResourceId(fontFamilyResId, 0);
        this.fontFamilyName = appearance.getString(fontFamilyResId);
        appearance.getBoolean(14, false);
        this.shadowColor = MaterialResources.getColorStateList(context, appearance, 6);
        this.shadowDx = appearance.getFloat(7, 0.0f);
        this.shadowDy = appearance.getFloat(8, 0.0f);
        this.shadowRadius = appearance.getFloat(9, 0.0f);
        // All reads from this array come before recycle; reading a recycled TypedArray is invalid.
        appearance.recycle();
        // TextPaint.setLetterSpacing exists only from Lollipop. Below that, hasLetterSpacing stays
        // false, so applyFont never calls it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray letterSpacingAppearance = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
            // hasValue tells an unset spacing apart from an explicit 0, so a paint's spacing is
            // left alone when the style gives none.
            this.hasLetterSpacing = letterSpacingAppearance.hasValue(0);
            this.letterSpacing = letterSpacingAppearance.getFloat(0, 0.0f);
            letterSpacingAppearance.recycle();
            return;
        }
        this.hasLetterSpacing = false;
        this.letterSpacing = 0.0f;
    }

    public final Typeface getFont(Context context) {
        if (this.fontResolved) {
            return this.font;
        }
        // A restricted context skips the resource lookup and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface typeface = ResourcesCompat.getFont(context, this.fontId);
                this.font = typeface;
                if (typeface != null) {
                    this.font = Typeface.create(typeface, this.textStyle);
                }
            } catch (Exception ignored) {
            }
        }
        // Fills in a fallback only if font is still null after a skipped or failed lookup, so a
        // loaded font is kept.
        createDefaultTypeface();
        this.fontResolved = true;
        return this.font;
    }

    public final void fetchFont(Context context, final TextAppearanceFontCallback callback) {
        Typeface cachedFont;
        // fontId 0 means there is no font resource, so the cache is not consulted.
        if (this.fontId != 0) {
            cachedFont = ResourcesCompat.getCachedFont(context, this.fontId);
        } else {
            cachedFont = null;
        }
        // A cached font is resolved synchronously through getFont. Otherwise a fallback is ensured
        // so font is non-null before any callback.
        if ((cachedFont == null ? 0 : 1) != 0) {
            getFont(context);
        } else {
            createDefaultTypeface();
        }
        // With no font resource there is nothing to load, so the fallback counts as final.
        if (this.fontId == 0) {
            this.fontResolved = true;
        }
        // Covers a font resolved just now or earlier, reported synchronously with fromMemoryCache
        // set to true.
        if (this.fontResolved) {
            callback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            final TextAppearance appearance = this;
            ResourcesCompat.getFont(context, this.fontId, new ResourcesCompat.FontCallback() {
                @Override
                public final void onFontRetrieved(Typeface typeface) {
                    TextAppearance view = appearance;
                    // textStyle is applied to the loaded typeface as in getFont. fromMemoryCache
                    // is false because the font arrived asynchronously.
                    view.font = Typeface.create(typeface, view.textStyle);
                    appearance.fontResolved = true;
                    callback.onFontRetrieved(appearance.font, false);
                }

                @Override
                public final void onFontRetrievalFailed(int reason) {
                    // A failure still marks the font resolved, so later calls report the current
                    // fallback instead of loading again.
                    appearance.fontResolved = true;
                    callback.onFontRetrievalFailed(reason);
                }
            }, null);
        } catch (Resources.NotFoundException e) {
            // Exceptions thrown while starting the request map to not-found or load-error reasons
            // and, like async failures, stop further attempts.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e2) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public final void updateFontAsync(Context context, final TextPaint textPaint, final TextAppearanceFontCallback changed) {
        // The fallback is painted first so text can draw at once; the callback reapplies the real
        // font when it arrives.
        createDefaultTypeface();
        applyFont(textPaint, this.font);
        final TextAppearance appearance = this;
        // If the font is already resolved, this callback runs synchronously and the font is
        // applied to the paint a second time straight away.
        fetchFont(context, new TextAppearanceFontCallback() {
            @Override
            public final void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
                appearance.applyFont(textPaint, typeface);
                changed.onFontRetrieved(typeface, fromMemoryCache);
            }

            @Override
            public final void onFontRetrievalFailed(int reason) {
                // On failure the paint keeps the fallback applied above.
                changed.onFontRetrievalFailed(reason);
            }
        });
    }

    public final void createDefaultTypeface() {
        // A named family is tried first, with textStyle applied to it.
        if (this.font == null && this.fontFamilyName != null) {
            this.font = Typeface.create(this.fontFamilyName, this.textStyle);
        }
        if (this.font == null) {
            int i = this.fontFamilyIndex;
            if (i != 1) {
                switch (i) {
                    case 2:
                        this.font = Typeface.SERIF;
                        break;
                    case 3:
                        this.font = Typeface.MONOSPACE;
                        break;
                    default:
                        this.font = Typeface.DEFAULT;
                        break;
                }
            } else {
                this.font = Typeface.SANS_SERIF;
            }
            // textStyle is applied to the generic family too. For example, fontFamilyIndex 3 with
            // textStyle BOLD gives a bold monospace typeface.
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    public final void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback changed) {
        Typeface tf;
        if (this.fontId != 0) {
            tf = ResourcesCompat.getCachedFont(context, this.fontId);
        } else {
            tf = null;
        }
        // A cached font is applied synchronously; an uncached one goes through the
        // fallback-then-async path.
        if ((tf == null ? 0 : 1) != 0) {
            applyFont(textPaint, getFont(context));
        } else {
            updateFontAsync(context, textPaint, changed);
        }
        // Opaque black is used when the style sets no text color.
        int color = -16777216;
        // The color is chosen by the paint's drawableState, falling back to the list's default
        // color.
        textPaint.setColor(this.textColor != null ? this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor()) : color);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        // A shadow color of 0 (fully transparent) is used when none is set, yet the shadow layer
        // is still set with the radius and offsets.
        int shadow = 0;
        if (this.shadowColor != null) {
            shadow = this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor());
        }
        textPaint.setShadowLayer(radius, dx, dy, shadow);
    }

    public final void applyFont(TextPaint textPaint, Typeface tf) {
        textPaint.setTypeface(tf);
        // styles the typeface itself lacks are emulated on the paint
        int fake = this.textStyle & (~tf.getStyle());
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // Spacing is set only when the style gave a value, which can only be the case from
        // Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
