// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.FontPickerInspectorView (the SDK is served by no registry; nothing
// is rendered): a plain view in place of the font picker. It keeps the fonts, the picked font and whether its list is open,
// and tells its listener of a picked font.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.ui.fonts.Font;

import java.util.ArrayList;
import java.util.List;

public class FontPickerInspectorView extends FrameLayout {
    public interface FontPickerListener {
        void onFontSelected(Font font);
    }

    public final List<Font> fonts = new ArrayList<>();
    public Font font;
    public boolean fontListShown;
    private FontPickerListener listener;

    public FontPickerInspectorView(Context context) {
        super(context);
    }

    public FontPickerInspectorView(Context context, List<Font> fonts, Font defaultValue, FontPickerListener listener) {
        super(context);
        this.fonts.addAll(fonts);
        this.font = defaultValue;
        this.listener = listener;
    }

    /** Opens the list of fonts (animate: whether it slides in). */
    public void showFontList(boolean animate) {
        fontListShown = true;
    }

    public void setFont(Font font, boolean notifyListener) {
        this.font = font;
        fontListShown = false;
        if (notifyListener && listener != null) {
            listener.onFontSelected(font);
        }
    }
}
