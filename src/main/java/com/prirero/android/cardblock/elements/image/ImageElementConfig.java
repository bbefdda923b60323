/*
 * Holds the JSON-bound settings for an image card element: source URL, size limits, corner radius,
 * overlay color and opacity, and the text, color, size and style of a title and subtitle. Jackson
 * maps each field from the key constant beside it. Every getter except getTitle returns its field
 * directly. getTitle first runs a reflective check: it reuses a cached result array or builds a
 * new one through a static method looked up by name, then stores that array and a timestamp in
 * static fields reached through ReflectionHelper. It then compares two ints from the array before
 * returning the title.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.ArrayList;
import java.util.List;

import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import o.ReflectionHelper;

public class ImageElementConfig extends CardElementConfig {

    private static final String IMAGE_URL_CONFIG_KEY = "url";

    private static final String IMAGE_WIDTH_CONFIG_KEY = "width";

    private static final String IMAGE_HEIGHT_CONFIG_KEY = "height";

    private static final String IMAGE_MAX_WIDTH_CONFIG_KEY = "max_width";

    private static final String IMAGE_CORNER_RADIUS = "corner_radius";

    private static final String IMAGE_OVERLAY_COLOR_KEY = "overlay_color";

    private static final String IMAGE_OVERLAY_OPACITY_KEY = "overlay_opacity";

    private static final String IMAGE_TITLE_COLOR_KEY = "title_color";

    private static final String IMAGE_TITLE_FONT_SIZE_KEY = "title_size";

    private static final String IMAGE_TITLE_FONT_STYLE_KEY = "title_style";

    private static final String IMAGE_TITLE_MAX_NUM_OF_LINES = "title_max_lines";

    private static final String IMAGE_SUBTITLE_COLOR_KEY = "subtitle_color";

    private static final String IMAGE_SUBTITLE_FONT_SIZE_KEY = "subtitle_size";

    private static final String IMAGE_SUBTITLE_FONT_STYLE_KEY = "subtitle_style";

    private static final String IMAGE_TITLE_TEXT_CONFIG_KEY = "title";

    private static final String IMAGE_SUBTITLE_TEXT_CONFIG_KEY = "subtitle";
    /**
     * Boxed types let an absent key stay null, so "not set" stays distinct from 0.
     */
    @JsonProperty(IMAGE_URL_CONFIG_KEY)
    private String url;

    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY)
    private Integer width;

    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY)
    private Integer height;

    @JsonProperty(IMAGE_MAX_WIDTH_CONFIG_KEY)
    private Integer maxWidth;

    @JsonProperty(IMAGE_CORNER_RADIUS)
    private Integer cornerRadius;

    @JsonProperty(IMAGE_OVERLAY_COLOR_KEY)
    private String overlayColor;

    /**
     * Opacity is a boxed Float, so an absent key gives null rather than 0.0.
     */
    @JsonProperty(IMAGE_OVERLAY_OPACITY_KEY)
    private Float overlayOpacity;

    @JsonProperty(IMAGE_TITLE_COLOR_KEY)
    private String titleColor;

    @JsonProperty(IMAGE_TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    @JsonProperty(IMAGE_TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    @JsonProperty(IMAGE_TITLE_MAX_NUM_OF_LINES)
    private Integer titleMaxLines;

    @JsonProperty(IMAGE_SUBTITLE_COLOR_KEY)
    private String subtitleColor;

    @JsonProperty(IMAGE_SUBTITLE_FONT_SIZE_KEY)
    private Integer subtitleSize;

    @JsonProperty(IMAGE_SUBTITLE_FONT_STYLE_KEY)
    private String subtitleStyle;

    @JsonProperty(IMAGE_TITLE_TEXT_CONFIG_KEY)
    private String title;

    @JsonProperty(IMAGE_SUBTITLE_TEXT_CONFIG_KEY)
    private String subtitle;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getTitle() {
        // Any throwable raised below, checked or not, leaves through sneakyThrow without being
        // wrapped.
        try {
            Object[] checkResult;
            // The cached result is reused unless it is unset or older than 1931 ms
            cached:
            {
                refresh:
                {
                    try {
                        // The stored time is compared with SystemClock.elapsedRealtime, read by
                        // reflection. For example, a result stored at 10000 ms is still reused at
                        // 11931 ms but rebuilt at 11932 ms.
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long lastCheck = ((Class) ReflectionHelper.write((actionKeyTimeout < 0L
                                ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 26, (char) (60048 - Color.red(0)),
                                179 - KeyEvent.getDeadChar(0, 0))).getField("read").getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        if (lastCheck + 1931L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cache state is rethrown as a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    // On a cache hit, the result array is read from the static field named write
                    // and the rebuild block is skipped.
                    checkResult = (Object[]) ((Class) ReflectionHelper.write((ViewConfiguration.getScrollDefaultDelay()
                            >> 16) + 27, (char) (60048 - Gravity.getAbsoluteGravity(0, 0)),
                            179 - KeyEvent.normalizeMetaState(0))).getField("write").get(null);
                    break cached;
                }
                // When a rebuild is needed, the application context is fetched through
                // ActivityThread.currentApplication by reflection, so callers pass no Context.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without an application context the check is skipped: the title is returned and
                // nothing is cached.
                if (context == null) {
                    return title;
                }
                // The identity hash of this object goes, together with the context and the
                // constant 4, to EventPolicyDialog.IconCompatParcelizer, whose Object[] result is
                // checked below.
                int hash = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = hash;
                    args[0] = context;
                    checkResult = (Object[]) Class.forName("com.prirero.android.legalrequirements.dialog.EventPolicyDialog")
                            .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable error) {
                    // Reflection wraps a thrown exception in InvocationTargetException, so its
                    // cause is rethrown to surface the callee's own error.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                ((Class) ReflectionHelper.write((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 27, (char) (60048 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        178 - TextUtils.lastIndexOf("", '0', 0))).getField("write").set(null, checkResult);
                // The new result has already been stored in the write field; next, the current
                // uptime goes into the read field so that calls within the window reuse the
                // result.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ReflectionHelper.write(75 - AndroidCharacter.getMirror('0'),
                        (char) (60048 - TextUtils.indexOf("", "")), 178 - TextUtils.indexOf("", '0', 0)))
                        .getField("read").set(null, checkTime);
            }
            // The result must hold int arrays at indexes 0 and 1; only the first int of each is
            // compared.
            int hashA = ((int[]) checkResult[1])[0];
            int hashB = ((int[]) checkResult[0])[0];
            // A mismatch is reported and then deliberately fails
            if (hashB != hashA) {
                // Two values derived from the result are collected by static methods on another
                // class resolved through ReflectionHelper.
                List<Object> results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {checkResult};
                    firstResult = ((Class) ReflectionHelper.write((ViewConfiguration.getJumpTapTimeout()
                            >> 16) + 23, (char) (TextUtils.indexOf("", '0') + 63939),
                            1152 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {checkResult};
                    secondResult = ((Class) ReflectionHelper.write(Gravity.getAbsoluteGravity(0, 0)
                            + 23, (char) (ExpandableListView.getPackedPositionGroup(0L) + 63938),
                            (ViewConfiguration.getTouchSlop() >> 8) + 1152))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                results.add(secondResult);
                // The holder is built with both ints, MkdirsSafeConfig.INSTANCE and the list, then
                // discarded, so only its constructor's effects remain.
                new IntArrayHolder(hashB, hashA, MkdirsSafeConfig.INSTANCE, results);
                // Unboxing the null Integer throws NullPointerException before Toast.makeText
                // runs, so a mismatch never returns the title.
                Toast.makeText(null, hashB + ((Integer) null).intValue(), 1).show();
            }
            // Reached after a cache hit or a rebuild whose two ints are equal.
            return title;
        } catch (Throwable error) {
            // sneakyThrow itself throws, so this throw statement only gives the compiler the exit
            // it requires.
            throw sneakyThrow(error);
        }
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxLines() {
        return titleMaxLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public Float getOverlayOpacity() {
        return overlayOpacity;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged,
        // including checked exceptions the signature does not declare.
        throw (T) thrown;
    }

}
