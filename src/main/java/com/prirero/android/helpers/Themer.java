/*
 * Resolves colours, font sizes and positions from an event theme tree and applies them to views,
 * toolbars, menus and search views. Callers pass either an element name plus the whole theme,
 * resolved through getStyleNode, or a style node directly. The many public entry points funnel
 * into themeView, themeBackground, themeTextColor, themeIcon and themeToolbar, which use the
 * private primitives at the end. A non-null contrast slot is checked first, and while the contrast
 * helper reports a custom appearance its colour wins over the theme's. Navigation bar colours are
 * cached in static fields, filled lazily or by applyNavigationBarTheme, and cleared by refresh.
 */
package com.prirero.android.helpers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o.DependencyContainer;

/**
 * Applies the event theme to views. A theme node holds one style object per element name
 * ("title", "navigation_bar", ...) with keys such as background_color, font_color, font_size and
 * icon_color; a "_secondary" key holds the selected/pressed variant. When the event sets a
 * contrast mode (dark or light appearance), the contrast colour given by the caller replaces the
 * theme's colour.
 */
public final class Themer {

    /** Keys of the variant styles inside an element's style. */
    public enum SpecificThemeSelector {
        /**
         * Looked up inside an element's style, e.g. {"font_color": ..., "_secondary":
         * {"font_color": ...}}, to get the selected colour that is passed alongside the normal
         * one.
         */
        Secondary("_secondary");

        public final String key;

        SpecificThemeSelector(String key) {
            this.key = key;
        }
    }

    private Themer() {
    }

    // region theme nodes

    /** Deep merge: objects are merged key by key, anything else is replaced by the later node. */
    public static JsonNode merge(List<JsonNode> nodes) {
        // The result is always a fresh ObjectNode, so an empty list gives {}, and the merge never
        // writes into the input nodes.
        ObjectNode result = JsonNodeFactory.instance.objectNode();
        // Later nodes win key by key: {"title": {"font_color": "#000", "font_size": 12}} followed
        // by {"title": {"font_color": "#fff"}} gives {"title": {"font_color": "#fff", "font_size":
        // 12}}.
        for (JsonNode node : nodes) {
            mergeInto(result, node);
        }
        return result;
    }

    /**
     * Varargs form of merge; null entries are skipped by mergeInto.
     */
    public static JsonNode mergeNodes(JsonNode... nodes) {
        return merge(Arrays.asList(nodes));
    }

    private static void mergeInto(ObjectNode target, JsonNode source) {
        // A null or non-object source, such as an array or a text node, contributes nothing, so it
        // never wipes the accumulated result.
        if (source == null || !source.isObject()) {
            return;
        }
        Iterator<Map.Entry<String, JsonNode>> fields = source.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            JsonNode existing = target.get(field.getKey());
            // Both sides are objects, so it recurses, and keys present only in the target survive.
            if (existing instanceof ObjectNode && field.getValue().isObject()) {
                mergeInto((ObjectNode) existing, field.getValue());
            } else if (field.getValue().isObject()) {
                ObjectNode copy = JsonNodeFactory.instance.objectNode();
                mergeInto(copy, field.getValue());
                target.set(field.getKey(), copy);
            } else {
                // Scalars, nulls and arrays replace whatever was there, including an earlier
                // object: {"a": {"x": 1}} then {"a": 3} gives {"a": 3}.
                target.set(field.getKey(), field.getValue());
            }
        }
    }

    /** The style of element name in theme; the whole theme when name is null. */
    public static JsonNode getStyleNode(String name, JsonNode theme) {
        // Never returns null: a missing theme and a missing element both give a MissingNode, on
        // which path() and the checks in text() keep working.
        if (theme == null) {
            return MissingNode.getInstance();
        }
        return name == null ? theme : theme.path(name);
    }

    /**
     * Only scalar values count. A number 14 becomes "14", while a missing key, JSON null, object
     * or array gives null so callers fall back to their defaults.
     */
    private static String text(JsonNode style, String key) {
        JsonNode value = style.path(key);
        return value.isValueNode() && !value.isNull() ? value.asText() : null;
    }

    private static ThemeHelper helper() {
        return ThemeHelper.getInstance();
    }

    private static ContrastModeHelper contrastHelper() {
        return DependencyContainer.getStringBuffer();
    }

    /** The contrast colour, or null when no contrast mode is set or no slot is given. */
    private static Integer contrastColor(ContrastModeColor contrast) {
        // A null slot means the caller wants theme colours only, even in a custom appearance.
        if (contrast == null) {
            return null;
        }
        ContrastModeHelper contrastHelper = contrastHelper();
        return contrastHelper.isCustomAppearance() ? contrastHelper.getColor(contrast, Color.WHITE) : null;
    }

    // endregion

    // region colours

    /** Navigation bar colours, read from the theme once and kept until refresh(). */
    private static Integer barColor;
    private static Integer barTitleColor;

    public static int getThemeColor() {
        // Read lazily on first use. Later calls return the cached value until refresh() clears it
        // or applyNavigationBarTheme overwrites it.
        if (barColor == null) {
            barColor = helper().navigationBarBackgroundColor();
        }
        return barColor;
    }

    private static int getBarTitleColor() {
        if (barTitleColor == null) {
            barTitleColor = helper().navigationBarTitleColor();
        }
        return barTitleColor;
    }

    public static int getColorPrimary() {
        // In a custom appearance the Primary contrast colour wins; otherwise the cached navigation
        // bar background serves as the primary colour.
        Integer contrast = contrastColor(ContrastModeColor.Primary);
        return contrast != null ? contrast : getThemeColor();
    }

    public static Integer getAccentColor() {
        // The accent is the primary colour, boxed.
        return getColorPrimary();
    }

    /**
     * Background colour of an element: the contrast slot comes first, then background_color, with
     * Color.TRANSPARENT as the fallback passed to parseColor.
     */
    public static int getColor(String id, JsonNode theme, ContrastModeColor contrast) {
        Integer contrastColor = contrastColor(contrast);
        if (contrastColor != null) {
            return contrastColor;
        }
        return helper().parseColor(text(getStyleNode(id, theme), "background_color"), Color.TRANSPARENT);
    }

    /**
     * Unlike getFontColor, this consults no contrast slot; the fallback passed to parseColor is
     * Color.BLACK.
     */
    public static int getTextColor(String id, JsonNode theme) {
        return helper().parseColor(text(getStyleNode(id, theme), "font_color"), Color.BLACK);
    }

    /**
     * Returns parseColorOrNull's result for the element's background_color, with no fallback
     * colour and no contrast slot.
     */
    public static Integer getOptionalColor(String id, JsonNode theme) {
        return helper().parseColorOrNull(text(getStyleNode(id, theme), "background_color"));
    }

    /**
     * Takes an already resolved style node, not an element name.
     */
    public static int getFontColor(JsonNode style, ContrastModeColor contrast) {
        Integer contrastColor = contrastColor(contrast);
        if (contrastColor != null) {
            return contrastColor;
        }
        return helper().parseColor(text(style, "font_color"), Color.BLACK);
    }

    public static Integer getFontSize(JsonNode style) {
        // Numbers and strings both count, e.g. 14 or "14" gives 14. Anything else gives null, and
        // applyTextStyle then leaves the size alone.
        JsonNode size = style.path("font_size");
        return size.isNumber() || size.isTextual() ? size.asInt() : null;
    }

    // endregion

    // region views

    /** Background, text and icon colours of one element, as far as the view shows them. */
    public static void themeView(String name, View view, JsonNode theme, ContrastModeColor contrast) {
        if (view == null) {
            return;
        }
        JsonNode style = getStyleNode(name, theme);
        // A TextView's background ignores the contrast slot, which then colours only its text in
        // the next branch. Any other view takes the contrast colour as its background.
        applyBackgroundStyle(view, style, view instanceof TextView ? null : contrast);
        // TextView is tested first, so subclasses such as EditText and Button get text styling.
        // ImageView and ProgressBar get theme colours only, never the contrast slot.
        if (view instanceof TextView) {
            applyTextStyle((TextView) view, style, contrast);
        } else if (view instanceof ImageView) {
            applyIconColor((ImageView) view, style);
        } else if (view instanceof ProgressBar) {
            applyProgressColor((ProgressBar) view, style);
        }
    }

    public static void themeView(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    /** As themeView; a background image is loaded at the given width. */
    public static void themeView(String name, View view, JsonNode theme, int width) {
        // The width only gates loading: nothing loads for a width of zero or less, or when the
        // element has no background_image.
        themeView(name, view, theme, (ContrastModeColor) null);
        String image = text(getStyleNode(name, theme), "background_image");
        if (view != null && image != null && width > 0) {
            helper().loadImage(image, null, view, null, null);
        }
    }

    /**
     * Forwards to themeView with the same contrast slot.
     */
    public static void applyStyle(String name, View view, JsonNode theme, ContrastModeColor contrast) {
        themeView(name, view, theme, contrast);
    }

    public static void applyStyle(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    /**
     * Takes a resolved style node, not an element name, and only tints the icon.
     */
    public static void applyStyle(ImageView view, JsonNode theme) {
        applyIconColor(view, theme);
    }

    /** A tag: the row's own colours win over the theme's "tag" style. */
    public static void applyStyle(String name, TextView view, JsonNode theme, String backgroundColor,
                                  String borderColor, String titleColor) {
        // Runs first, so the row's colours applied below override the theme's background and text
        // colour.
        themeView(name, view, theme, (ContrastModeColor) null);
        ThemeHelper themeHelper = helper();
        Integer background = themeHelper.parseColorOrNull(backgroundColor);
        Integer border = themeHelper.parseColorOrNull(borderColor);
        // A shape is built only when the row gives a background or a border; with only a border,
        // the fill is transparent.
        if (background != null || border != null) {
            GradientDrawable shape = new GradientDrawable();
            // A 4dp corner radius in pixels, e.g. 8px at density 2.0.
            shape.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
            shape.setColor(background != null ? background : Color.TRANSPARENT);
            if (border != null) {
                // A border of about 1dp and at least 1px: density 1.5 gives 1px and density 3.0
                // gives 3px.
                shape.setStroke(Math.max(1, (int) view.getResources().getDisplayMetrics().density), border);
            }
            view.setBackground(shape);
        }
        Integer title = themeHelper.parseColorOrNull(titleColor);
        if (title != null) {
            view.setTextColor(title);
        }
    }

    public static void applyTheme(String name, View view, JsonNode theme, ContrastModeColor contrast) {
        themeView(name, view, theme, contrast);
    }

    public static void applyTheme(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void apply(String name, View view, JsonNode theme, ContrastModeColor contrast) {
        themeView(name, view, theme, contrast);
    }

    public static void applyDirectives(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void styleView(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void themeButton(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void applyButtonStyle(String name, View view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void themeText(String name, TextView view, JsonNode theme, ContrastModeColor contrast) {
        themeView(name, view, theme, contrast);
    }

    public static void themeTextView(String name, TextView view, JsonNode theme, ContrastModeColor contrast) {
        themeView(name, view, theme, contrast);
    }

    /** Background only. */
    public static void themeBackground(View view, JsonNode theme, ContrastModeColor contrast) {
        if (view != null) {
            // A null style becomes a MissingNode, so only the contrast slot can set a background.
            applyBackgroundStyle(view, theme == null ? MissingNode.getInstance() : theme, contrast);
        }
    }

    public static void themeBackground(String name, View view, JsonNode theme, ContrastModeColor contrast) {
        // Resolves the named element first; the unnamed overload expects the element's style node
        // itself.
        themeBackground(view, getStyleNode(name, theme), contrast);
    }

    public static void applyBackground(View view, JsonNode theme, ContrastModeColor contrast) {
        themeBackground(view, theme, contrast);
    }

    public static void applyNamedBackground(String name, View view, JsonNode theme, ContrastModeColor contrast) {
        themeBackground(name, view, theme, contrast);
    }

    public static void applyColor(View view, JsonNode theme, ContrastModeColor contrast) {
        themeBackground(view, theme, contrast);
    }

    public static void themerApplyPageBackground(View view, JsonNode theme, ContrastModeColor contrast) {
        themeBackground(view, theme, contrast);
    }

    /** Text colour and size only. */
    public static void themeTextColor(String name, TextView view, JsonNode theme, ContrastModeColor contrast) {
        if (view != null) {
            // Leaves the view's background untouched, unlike themeView.
            applyTextStyle(view, getStyleNode(name, theme), contrast);
        }
    }

    public static void applyForeground(String name, TextView view, JsonNode theme, ContrastModeColor contrast) {
        themeTextColor(name, view, theme, contrast);
    }

    public static void applyText(String name, TextView view, JsonNode theme, ContrastModeColor contrast) {
        themeTextColor(name, view, theme, contrast);
    }

    public static void applyTextTheme(String name, TextView view, JsonNode theme, ContrastModeColor contrast) {
        themeTextColor(name, view, theme, contrast);
    }

    /** Icon tint from the element's icon_color, else its font_color. */
    public static void themeIcon(String name, ImageView view, JsonNode theme) {
        applyIconColor(view, getStyleNode(name, theme));
    }

    /**
     * Takes the style node directly instead of resolving a name.
     */
    public static void themeIcon(ImageView view, JsonNode theme) {
        applyIconColor(view, theme);
    }

    public static void applyIconTint(String name, ImageView view, JsonNode theme) {
        themeIcon(name, view, theme);
    }

    public static void themeImage(String name, ImageView view, JsonNode theme) {
        // Runs the full themeView, so the image also gets the element's background, not just the
        // icon tint that themeIcon gives.
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void themeImageView(String name, ImageView view, JsonNode theme) {
        themeView(name, view, theme, (ContrastModeColor) null);
    }

    public static void styleCheckmark(ImageView view, JsonNode theme) {
        themeIcon("checkmark", view, theme);
    }

    public static void styleSeparator(View view, JsonNode theme) {
        // Uses the "separator" element with no contrast slot, so only the theme's background_color
        // applies.
        themeBackground("separator", view, theme, null);
    }

    public static void applyDividerStyle(View view, JsonNode style) {
        // Takes the divider's style node directly.
        themeBackground(view, style, null);
    }

    public static void themeProgressBar(String name, ProgressBar view, JsonNode theme) {
        if (view != null) {
            // Unlike themeView, this gives the ProgressBar no background.
            applyProgressColor(view, getStyleNode(name, theme));
        }
    }

    public static void themePageControl(String name, View view, JsonNode theme) {
        themeBackground(name, view, theme, null);
    }

    /** Places the element at its "top" percentage of the given height, when the theme sets one. */
    public static void applyPosition(String name, View view, JsonNode theme, int height) {
        JsonNode top = getStyleNode(name, theme).path("top");
        // Only numeric "top" values count; e.g. top 25 with a height of 1000 places the view at y
        // 250.
        if (view != null && top.isNumber()) {
            view.setY(height * top.asInt() / 100f);
        }
    }

    // endregion

    // region bars and menus

    public static void themeToolbar(Toolbar toolbar) {
        // The background always follows getColorPrimary, so a custom appearance's Primary slot
        // replaces the navigation bar colour.
        int color = getColorPrimary();
        int titleColor = getBarTitleColor();
        // Title, subtitle and icons share one colour: the Foreground1 contrast colour in a custom
        // appearance, else the cached bar title colour.
        Integer contrast = contrastColor(ContrastModeColor.Foreground1);
        if (contrast != null) {
            titleColor = contrast;
        }
        toolbar.setBackgroundColor(color);
        toolbar.setTitleTextColor(titleColor);
        toolbar.setSubtitleTextColor(titleColor);
        tintDrawable(toolbar.getNavigationIcon(), titleColor);
        tintDrawable(toolbar.getOverflowIcon(), titleColor);
    }

    public static void applyTheme(Toolbar toolbar) {
        themeToolbar(toolbar);
    }

    public static void applyToolbarTheme(View view) {
        // Depth-first walk of the view tree: a Toolbar is themed and not descended into, and plain
        // views are ignored.
        if (view instanceof Toolbar) {
            themeToolbar((Toolbar) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToolbarTheme(group.getChildAt(i));
            }
        }
    }

    /** Takes the bar colours from the given navigation bar style (e.g. a new event theme's). */
    public static void applyNavigationBarTheme(JsonNode navigationBar) {
        ThemeHelper themeHelper = helper();
        // Overwrites both caches directly, so getThemeColor and the bar title colour use these
        // values until the next refresh(). Color.WHITE is the parse fallback for each.
        barColor = themeHelper.parseColor(text(navigationBar, "background_color"), Color.WHITE);
        // The title colour comes from the nested "title" object, e.g. {"background_color":
        // "#123456", "title": {"font_color": "#ffffff"}}.
        barTitleColor = themeHelper.parseColor(text(navigationBar.path("title"), "font_color"), Color.WHITE);
    }

    public static void applyNavigationTheme(JsonNode navigationBar) {
        applyNavigationBarTheme(navigationBar);
    }

    private static int barContentColor(ContrastModeColor contrast) {
        // Menu icons and search text follow the given contrast slot in a custom appearance, else
        // the bar title colour, matching the toolbar title.
        Integer color = contrastColor(contrast);
        return color != null ? color : getBarTitleColor();
    }

    public static void themeMenuItem(MenuItem item, ContrastModeColor contrast) {
        if (item != null) {
            tintDrawable(item.getIcon(), barContentColor(contrast));
        }
    }

    public static void tint(MenuItem item, ContrastModeColor contrast) {
        themeMenuItem(item, contrast);
    }

    public static void themerSetBackground(MenuItem item, ContrastModeColor contrast) {
        themeMenuItem(item, contrast);
    }

    public static void themeMenu(Menu menu, ContrastModeColor contrast) {
        if (menu == null) {
            return;
        }
        // Each item's icon is tinted; items without an icon are skipped by tintDrawable.
        for (int i = 0; i < menu.size(); i++) {
            themeMenuItem(menu.getItem(i), contrast);
        }
    }

    public static void applyMenu(Menu menu, ContrastModeColor contrast) {
        themeMenu(menu, contrast);
    }

    public static void themeSearchView(SearchView searchView, ContrastModeColor contrast) {
        int color = barContentColor(contrast);
        // Looks up AppCompat's search text field and close button by id; a child that is not found
        // is skipped.
        EditText input = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (input != null) {
            input.setTextColor(color);
            // ANDs the alpha byte with 0x99 and keeps the RGB, e.g. opaque white 0xFFFFFFFF
            // becomes 0x99FFFFFF, about 60% opacity for the hint.
            input.setHintTextColor(color & 0x99ffffff);
        }
        ImageView close = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (close != null) {
            // SRC_ATOP paints the colour only over the icon's opaque pixels, so the icon keeps its
            // shape.
            close.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void applyView(SearchView searchView, ContrastModeColor contrast) {
        themeSearchView(searchView, contrast);
    }

    // endregion

    // region theme state

    /** Drops the cached bar colours after a new event theme; the next call reads them again. */
    public static void refresh() {
        // Call this after the event theme changes. Toolbars themed earlier keep their old colours
        // until they are themed again.
        barColor = null;
        barTitleColor = null;
    }

    /**
     * Alias of refresh.
     */
    public static void reset() {
        refresh();
    }

    // endregion

    // region primitives

    private static void applyBackgroundStyle(View view, JsonNode style, ContrastModeColor contrast) {
        // A contrast colour sets a flat background and returns, so the theme's background and its
        // _secondary variant are skipped.
        Integer contrastColor = contrastColor(contrast);
        if (contrastColor != null) {
            view.setBackgroundColor(contrastColor);
            return;
        }
        String color = text(style, "background_color");
        // Without a background_color, the view keeps its current background even when a _secondary
        // colour is set.
        if (color != null) {
            String selected = text(style.path(SpecificThemeSelector.Secondary.key), "background_color");
            // An absent _secondary colour is passed as an empty string, not null.
            helper().applyBackground(color, selected == null ? "" : selected, view);
        }
    }

    private static void applyTextStyle(TextView view, JsonNode style, ContrastModeColor contrast) {
        Integer contrastColor = contrastColor(contrast);
        if (contrastColor != null) {
            view.setTextColor(contrastColor);
        } else {
            // Without a font_color, the text colour is left as it is.
            String color = text(style, "font_color");
            if (color != null) {
                String selected = text(style.path(SpecificThemeSelector.Secondary.key), "font_color");
                helper().applyTextColor(color, selected == null ? "" : selected, view);
            }
        }
        // The contrast slot replaces only the colour; font size and shadow still come from the
        // theme.
        Integer size = getFontSize(style);
        if (size != null) {
            ThemeHelper.applyTextSize(size.floatValue(), view);
        }
        // Either shadow value is null when the style sets none, and it is passed on as is.
        helper().applyTextShadow(text(style, "text_shadow_color"), text(style, "text_shadow_offset"), view);
    }

    private static void applyIconColor(ImageView view, JsonNode style) {
        if (view == null || style == null) {
            return;
        }
        // icon_color wins, and font_color is the fallback, so an element styled only for text also
        // tints its icon.
        String color = text(style, "icon_color");
        Integer parsed = helper().parseColorOrNull(color != null ? color : text(style, "font_color"));
        // A null result leaves the view's current colour filter in place.
        if (parsed != null) {
            view.setColorFilter(parsed, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private static void applyProgressColor(ProgressBar view, JsonNode style) {
        // The order here is font_color first, then background_color.
        String color = text(style, "font_color");
        Integer parsed = helper().parseColorOrNull(color != null ? color : text(style, "background_color"));
        if (parsed != null) {
            ColorStateList tint = ColorStateList.valueOf(parsed);
            // Both tints are set, so the colour shows whether the bar is indeterminate or not.
            view.setIndeterminateTintList(tint);
            view.setProgressTintList(tint);
        }
    }

    private static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate() gives this drawable its own state, so other views sharing the same drawable
            // resource are not tinted along with it.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    // endregion
}
