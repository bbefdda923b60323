/*
 * Turns a MediaTextElementConfig into calls on a MediaTextView, with one setup step per visual
 * property: the image, the side title, the title, the subtitle and the outer margin. setup runs
 * every step in a fixed order. Each step either passes the configured value through or, when that
 * value is null, empty or not positive, substitutes one of the default constants, so every
 * property is written on each pass. The image and the three text parts are enabled or disabled as
 * a whole depending on whether their content string is present, and a warning is logged when one
 * is disabled. Title and subtitle colours come from the contrast-mode helper when a custom
 * appearance is active, otherwise from the theme helper's parser with the #808080 default as
 * fallback.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import o.DependencyContainer;
import o.IntArrayHolder;
import common.Logger;
import o.MkdirsSafeConfig;
import o.ReflectionHelper;

/**
 * Holds the view it drives and two helpers. The contrast helper is fixed at construction, while
 * the theme helper can be swapped through setThemeHelper.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {

    /**
     * setupLeftImage always uses this position, since no position is read from the config.
     */
    public static final String IMAGE_DEFAULT_POSITION = "left";
    public static final int IMAGE_DEFAULT_HEIGHT_VALUE_DP = 50;
    public static final int IMAGE_DEFAULT_WIDTH_VALUE_DP = 50;

    public static final String TITLE_COLOR_DEFAULT = "#808080";
    public static final String SIDETITLE_COLOR_DEFAULT = "#808080";
    public static final String SUBTITLE_COLOR_DEFAULT = "#808080";
    /**
     * Passed to the view whenever the configured line count is null, zero or negative.
     */
    public static final int SUBTITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final int TITLE_TEXT_MAX_LINES_DEFAULT = 0;

    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final TextElementStyleType SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    public static final int SIDETITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType SIDETITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    /**
     * Margin defaults in dp, applied per side only where the config leaves that side null.
     */
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;

    /**
     * Obtained once from DependencyContainer in the constructor and consulted only by the title
     * and subtitle colour steps.
     */
    private final ContrastModeHelper contrastModeHelper;

    private MediaTextElementContract.MediaTextView mediaTextView;
    /**
     * Replaceable through setThemeHelper; a replacement affects parsed colours only if it happens
     * before setup runs.
     */
    private ThemeHelper themeHelper;

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.contrastModeHelper = DependencyContainer.getStringBuffer();
        this.themeHelper = ThemeHelper.getInstance();
        this.mediaTextView = mediaTextView;
    }

    /**
     * A null config throws at once, before any view call. If a later step throws, the steps before
     * it have already reached the view and the ones after it have not, so the view is left partly
     * updated.
     */
    @Override
    public void setup(MediaTextElementConfig config) {

        // no need to proceed the setup, because no config found
        if (config == null) {
            throw new RuntimeException("MediaText config is NULL!");
        }

        setupImage(config);
        setupSideTitle(config);
        setupSideTitleColor(config);
        setupSideTitleSize(config);
        setupSideTitleTextStyle(config);
        setupSideTitleAction(config);
        setupTitle(config);
        setupTitleSize(config);
        setupTitleColor(config);
        setupTitleTextStyle(config);
        setupTitleMaxNumOfLines(config);
        setupSubTitle(config);
        setupSubTitleSize(config);
        setupSubTitleColor(config);
        setupSubTitleTextStyle(config);
        setupSubTitleMaxNumOfLines(config);
        setupMargin(config);
    }

    /**
     * Sizes, shape and corner radius are written even when setupLeftImage disables the image, so
     * the view always holds current values for them.
     */
    public void setupImage(MediaTextElementConfig config) {
        setupLeftImage(config);
        setupLeftShapeImage(config);
        setupImageWidth(config);
        setupImageHeight(config);
        setupImageCornerRadius(config);
    }

    /**
     * For example, "" or null disables the image and logs a warning, while any non-empty URL
     * enables it, sets the source and places it on the left.
     */
    public void setupLeftImage(MediaTextElementConfig config) {
        String imageSrc = config.getImageUrl();

        if (imageSrc != null && !imageSrc.isEmpty()) {
            mediaTextView.enableImage();
            mediaTextView.setImageSrc(imageSrc);
            mediaTextView.setImagePosition(CardElementPosition.fromString(IMAGE_DEFAULT_POSITION));
        } else {
            mediaTextView.disableImage();
            showWarningLog("Block-Card: Media-text image configuration is missing, disable it");
        }
    }

    /**
     * A missing or empty shape falls back to SQUARE. Any other string goes through
     * CardElementShape.fromString, which decides how unknown names are handled.
     */
    public void setupLeftShapeImage(MediaTextElementConfig config) {
        String imageShape = config.getImageShape();

        if (imageShape != null && !imageShape.isEmpty()) {
            CardElementShape shape = CardElementShape.fromString(imageShape);
            mediaTextView.setImageShape(shape);
        } else {
            mediaTextView.setImageShape(CardElementShape.SQUARE); // default value
        }
    }

    /**
     * For example, 0 or -5 gives the 50 dp default, while 80 is passed through unchanged.
     */
    public void setupImageHeight(MediaTextElementConfig config) {
        Integer imageHeightDp = config.getImageHeight();

        if (imageHeightDp != null && imageHeightDp > 0) {
            mediaTextView.setImageHeight(imageHeightDp);
        } else {
            mediaTextView.setImageHeight(IMAGE_DEFAULT_HEIGHT_VALUE_DP);  // default value
        }
    }

    public void setupImageWidth(MediaTextElementConfig config) {
        Integer imageWidthDp = config.getImageWidth();

        if (imageWidthDp != null && imageWidthDp > 0) {
            mediaTextView.setImageWidth(imageWidthDp);
        } else {
            mediaTextView.setImageWidth(IMAGE_DEFAULT_WIDTH_VALUE_DP); // default value
        }
    }

    public void setupImageCornerRadius(MediaTextElementConfig config) {
        Integer cornerRadiusDp = config.getImageCornerRadius();

        // With no positive value, the radius is reset to 0 so no earlier radius stays on the view.
        if (cornerRadiusDp != null && cornerRadiusDp > 0) {
            mediaTextView.setImageCornerRadius(cornerRadiusDp);
        } else {
            mediaTextView.setImageCornerRadius(0); // default value
        }
    }

    /**
     * The title is enabled only for a non-empty string, and any other value disables it and logs a
     * warning.
     */
    public void setupTitle(MediaTextElementConfig config) {
        String title = config.getTitle();

        if (title != null && !title.isEmpty()) {
            mediaTextView.enableTitle();
            mediaTextView.setTitle(title);
        } else {
            mediaTextView.disableTitle();
            showWarningLog("Block-Card: Media-text title configuration is missing, disable it");
        }
    }

    /**
     * Sizes are in sp. A null, zero or negative size falls back to 18.
     */
    public void setupTitleSize(MediaTextElementConfig config) {
        Integer titleSize = config.getTitleSize();

        if (titleSize != null && titleSize > 0) {
            mediaTextView.setTitleFontSize(titleSize);
        } else {
            mediaTextView.setTitleFontSize(TITLE_DEFAULT_FONT_SIZE_SP); // default value
        }
    }

    /**
     * The style string is converted by TextElementStyleType.fromString. Only null or empty falls
     * back to BOLD.
     */
    public void setupTitleTextStyle(MediaTextElementConfig config) {
        String fontType = config.getTitleStyle();

        if (fontType != null && !fontType.isEmpty()) {
            mediaTextView.setTitleFontStyle(TextElementStyleType.fromString(fontType));
        } else {
            mediaTextView.setTitleFontStyle(TITLE_DEFAULT_FONT_STYLE); // default value
        }
    }

    /**
     * For example, 3 is passed as 3, while null, 0 or -1 all pass the default of 0.
     */
    public void setupTitleMaxNumOfLines(MediaTextElementConfig config) {
        Integer max_lines = config.getTitleMaxNumOfLines();

        if (max_lines != null && max_lines > 0) {
            mediaTextView.setTitleMaxNumOfLines(max_lines);
        } else {
            mediaTextView.setTitleMaxNumOfLines(TITLE_TEXT_MAX_LINES_DEFAULT); // default value
        }
    }

    public void setupSubTitleSize(MediaTextElementConfig config) {
        Integer subTitleSize = config.getSubtitleSize();

        if (subTitleSize != null && subTitleSize > 0) {
            mediaTextView.setSubTitleFontSize(subTitleSize);
        } else {
            mediaTextView.setSubTitleFontSize(SUBTITLE_DEFAULT_FONT_SIZE_SP); // default value
        }
    }

    public void setupSubTitleTextStyle(MediaTextElementConfig config) {
        String fontType = config.getSubtitleStyle();

        if (fontType != null && !fontType.isEmpty()) {
            mediaTextView.setSubTitleFontStyle(TextElementStyleType.fromString(fontType));
        } else {
            mediaTextView.setSubTitleFontStyle(SUBTITLE_DEFAULT_FONT_STYLE); // default value
        }
    }

    public void setupSubTitleMaxNumOfLines(MediaTextElementConfig config) {
        Integer max_lines = config.getSubTitleMaxNumOfLines();

        if (max_lines != null && max_lines > 0) {
            mediaTextView.setSubTitleMaxNumOfLines(max_lines);
        } else {
            mediaTextView.setSubTitleMaxNumOfLines(SUBTITLE_TEXT_MAX_LINES_DEFAULT); // default value
        }
    }

    /**
     * The custom-appearance check comes first, so while it is active the configured colour is
     * ignored entirely and Foreground1 is used, with #808080 as the fallback. Otherwise a
     * non-empty string goes to themeHelper.parseColor, with the same default as its fallback
     * argument.
     */
    public void setupTitleColor(MediaTextElementConfig config) {
        String titleColor = config.getTitleColor();

        if(contrastModeHelper.isCustomAppearance()) {
            mediaTextView.setTitleColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.parseColor(TITLE_COLOR_DEFAULT)));
            return;
        }

        if (titleColor != null && !titleColor.isEmpty()) {
            int color = themeHelper.parseColor(titleColor, Color.parseColor(TITLE_COLOR_DEFAULT));
            mediaTextView.setTitleColor(color);
        } else {
            mediaTextView.setTitleColor(Color.parseColor(TITLE_COLOR_DEFAULT)); // default value
        }

    }

    /**
     * Same rule as the title: a non-empty string enables the side title, and anything else
     * disables it and logs a warning.
     */
    public void setupSideTitle(MediaTextElementConfig config) {
        String sideTitle = config.getSideTitle();

        if (sideTitle != null && !sideTitle.isEmpty()) {
            mediaTextView.enableSideTitle();
            mediaTextView.setSideTitle(sideTitle);
        } else {
            mediaTextView.disableSideTitle();
            showWarningLog("Block-Card: Media-text side title configuration is missing, disable it");
        }
    }

    /**
     * Unlike the title and subtitle colours, this step never consults the contrast-mode helper, so
     * the configured or default colour is used even in a custom appearance.
     */
    public void setupSideTitleColor(MediaTextElementConfig config) {
        String sideTitleColor = config.getSideTitleColor();

        if (sideTitleColor != null && !sideTitleColor.isEmpty()) {
            int color = themeHelper.parseColor(sideTitleColor, Color.parseColor(SIDETITLE_COLOR_DEFAULT));
            mediaTextView.setSideTitleColor(color);
        } else {
            mediaTextView.setSideTitleColor(Color.parseColor(SIDETITLE_COLOR_DEFAULT)); // default value
        }
    }

    /**
     * Sizes are in sp. A null, zero or negative size falls back to 14.
     */
    public void setupSideTitleSize(MediaTextElementConfig config) {
        Integer sideTitleSize = config.getSideTitleSize();

        if (sideTitleSize != null && sideTitleSize > 0) {
            mediaTextView.setSideTitleFontSize(sideTitleSize);
        } else {
            mediaTextView.setSideTitleFontSize(SIDETITLE_DEFAULT_FONT_SIZE_SP); // default value
        }
    }

    /**
     * The whole body sits in a try block whose catch passes everything to sneakyThrow, so checked
     * throwables raised by the reflective calls propagate unchanged without a throws clause.
     */
    public void setupSideTitleTextStyle(MediaTextElementConfig config) {
        try {
            // Runtime integrity check: reloads the cached state when stale and aborts on a mismatch
            integrityCheck:
            {
                Object[] state;
                stateLoaded:
                {
                    refreshState:
                    {
                        try {
                            // Reads the static long field "read", which holds the time of the last
                            // refresh. A value of -1 means there has been no refresh yet and
                            // forces one.
                            long lastCheckTime = ((Class) ReflectionHelper.resolveClass(View.MeasureSpec.getMode(0)
                                    + 27, (char) (60048 - Drawable.resolveOpacity(0, 0)), View.resolveSize(0, 0) + 179))
                                    .getField("read").getLong(null);
                            if (lastCheckTime == -1L) {
                                break refreshState;
                            }
                            // Cached state is reused only within 1893 ms of the last refresh. For
                            // example, with read at 10000 and the clock at 12000, 11893 < 12000,
                            // so the state is refreshed.
                            if (lastCheckTime + 1893L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the timestamp or the clock becomes a bare
                            // RuntimeException.
                            throw new RuntimeException();
                        }
                        // Within the time window the cached state is taken from the static field
                        // "write", and the refresh path is skipped.
                        state = (Object[]) ((Class) ReflectionHelper.resolveClass(Color.argb(0, 0, 0,
                                0) + 27, (char) (60048 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                179 - View.resolveSize(0, 0))).getField("write").get(null);
                        break stateLoaded;
                    }
                    // Without an application context the whole check is skipped and the method
                    // goes straight to applying the style.
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        // The arguments are filled as context, identity hash, 4, which matches the
                        // Context, int, int parameter list looked up below.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = identityHashCode;
                        args[0] = context;
                        state = (Object[]) Class.forName("com.google.android.exoplayer2.source.dash.manifest.SegmentBase$SegmentList")
                                .getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the reflective wrapper so that the underlying error, not the
                        // invocation exception, reaches the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fresh state is stored in "write" before the clock is read for "read", so
                    // the next call within the window reuses this state.
                    int classIndex = Color.alpha(0) + 27;
                    char classKey = (char) (60048 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) ReflectionHelper.resolveClass(classIndex, classKey,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 178)).getField("write")
                            .set(null, state);
                    long now;
                    try {
                        now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ReflectionHelper.resolveClass(28
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (Color.rgb(0, 0, 0) + 16837264),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 179)).getField("read").set(null, checkTime);
                }
                // Equal values at index 0 of the two int arrays let the method fall through to
                // applying the style.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two reflective results are collected and handed to an
                    // IntArrayHolder. The unboxing of a null Integer in the Toast call then throws
                    // NullPointerException before any Toast is made, and sneakyThrow rethrows it,
                    // so the style is never set.
                    List<Object> results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {state};
                        int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        firstResult = ((Class) ReflectionHelper.resolveClass(classIndex,
                                (char) (63939
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                Color.rgb(0, 0, 0) + 16778368)).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the reflective wrapper so that the underlying error, not the
                        // invocation exception, reaches the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] args = {state};
                        secondResult = ((Class) ReflectionHelper.resolveClass((android.os.Process.myTid()
                                >> 22) + 23, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 63939),
                                TextUtils.indexOf("", "") + 1152))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the reflective wrapper so that the underlying error, not the
                        // invocation exception, reaches the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);
                    new IntArrayHolder(actual, expected, MkdirsSafeConfig.DEFAULT, results);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }

            // Reached only when the check is skipped, passes, or uses still-valid cached state
            // with matching values. Null or empty falls back to NORMAL.
            String fontType = config.getSideTitleStyle();

            if (fontType != null && !fontType.isEmpty()) {
                mediaTextView.setSideTitleFontStyle(TextElementStyleType.fromString(fontType));
            } else {
                mediaTextView.setSideTitleFontStyle(SIDETITLE_DEFAULT_FONT_STYLE); // default value
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The action is checked only for null. The view is enabled before the action is handed over,
     * and a null action disables it and logs a warning.
     */
    public void setupSideTitleAction(MediaTextElementConfig config) {

        MediaTextElementSideTitleActionImpl action = config.getSideTitleAction();

        if (action == null) {
            mediaTextView.disableSideTitleAction();
            showWarningLog("Block-Card - SideLabel action not set, disable it");
        } else {
            mediaTextView.enableSideTitleAction();
            mediaTextView.setSideTitleAction(action);
        }
    }

    /**
     * Same rule as the title: a non-empty string enables the subtitle, and anything else disables
     * it and logs a warning.
     */
    public void setupSubTitle(MediaTextElementConfig config) {
        String subTitle = config.getSubtitle();

        if (subTitle != null && !subTitle.isEmpty()) {
            mediaTextView.enableSubtitle();
            mediaTextView.setSubTitle(subTitle);
        } else {
            mediaTextView.disableSubtitle();
            showWarningLog("Block-Card: Media-text subtitle configuration is missing, disable it");
        }
    }

    /**
     * Mirrors the title colour step, but uses Foreground2 while a custom appearance is active.
     */
    public void setupSubTitleColor(MediaTextElementConfig config) {

        String subTitleColor = config.getSubtitleColor();

        if(contrastModeHelper.isCustomAppearance()) {
            mediaTextView.setSubTitleColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2, Color.parseColor(SUBTITLE_COLOR_DEFAULT)));
            return;
        }

        if (subTitleColor != null && !subTitleColor.isEmpty()) {
            int color = themeHelper.parseColor(subTitleColor, Color.parseColor(SUBTITLE_COLOR_DEFAULT));
            mediaTextView.setSubTitleColor(color);
        } else {
            mediaTextView.setSubTitleColor(Color.parseColor(SUBTITLE_COLOR_DEFAULT)); // default value
        }

    }

    /**
     * A margin from the config is filled in place, so the config object itself keeps the defaults
     * afterwards. For example, left 16 with the other sides null becomes 16, 8, 8, 8. A null
     * margin is replaced by a new one with all four sides at 8.
     */
    public void setupMargin(MediaTextElementConfig config) {
        CardElementMargin margin = config.getCardElementMargin();

        if (margin != null) {
            if (margin.getLeftMargin() == null) {
                margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (margin.getTopMargin() == null) {
                margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (margin.getRightMargin() == null) {
                margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (margin.getBottomMargin() == null) {
                margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // setting all sides to default
            margin = new CardElementMargin();
            margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        mediaTextView.setMargin(margin);
    }

    /**
     * Every disabled element and the missing side-title action report through this single method.
     */
    public void showWarningLog(String msg) {
        Logger.warn(msg);
    }

    /**
     * Takes effect for colour steps run after the call, since the field is read each time a colour
     * is parsed.
     */
    public void setThemeHelper(ThemeHelper helper) {
        this.themeHelper = helper;
    }

    /**
     * The cast to T is erased at runtime, so the throwable is rethrown as it is, checked or not.
     * The RuntimeException return type exists only so callers can write "throw sneakyThrow(...)";
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
