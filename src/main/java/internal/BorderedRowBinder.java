/*
 * Extends the content row binder for rows with a bordered image and an optional background banner.
 * applyTheme sets the banner overlay's alpha and the image border colour after the parent theming,
 * and bind loads the background image after the parent binding.
 */
package internal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class BorderedRowBinder extends ContentRowBinder {
    private final ContrastModeHelper contrastModeHelper = App.contrastModeHelper();

    @Override
    public final void applyTheme(RowBinding.Holder holder, BaseRowInfo baseRowInfo) {
        super.applyTheme(holder, baseRowInfo);
        if (!TextUtils.isEmpty(baseRowInfo.backgroundImg)) {
            // banner_overlay_alpha is read as a percentage, so 40 gives 0.4; a banner without it
            // gets 0.2, and rows with no background image get a fully transparent overlay.
            if (themeNode().has("banner_overlay_alpha")) {
                holder.overlay.setAlpha(((float) themeNode().get("banner_overlay_alpha").asInt()) / 100.0f);
            } else {
                holder.overlay.setAlpha(0.2f);
            }
        } else {
            holder.overlay.setAlpha(0.0f);
        }
        // The "#ffffffff" default applies when the theme value is a JSON null or absent.
        String backgroundColor = themeNode().path("background_color").asText("#ffffffff");
        // Outside the Default contrast appearance the border uses the helper's Background4 colour,
        // otherwise the theme background colour; holder.image must be a BorderImageView for the
        // cast below.
        ColorStateList borderColor = ColorStateList.valueOf((this.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default ? 1 : 0) != 0 ? this.contrastModeHelper.getColor(ContrastModeColor.Background4, Color.WHITE) : ThemeHelper.getInstance().getColor(backgroundColor).intValue());
        ((BorderImageView) holder.image).setBorderColor(borderColor);
    }

    @Override
    public final void bind(RowBinding.Holder holder, BaseRowInfo baseRowInfo) {
        super.bind(holder, baseRowInfo);
        if (!TextUtils.isEmpty(baseRowInfo.backgroundImg)) {
            ImageLoader.load(baseRowInfo.backgroundImg, holder.backgroundImage, null, null, null, false, false, false, null, null, 1964);
        }
    }
}
