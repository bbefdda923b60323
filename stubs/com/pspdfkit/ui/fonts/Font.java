// Stand-in for the PDF SDK's com.pspdfkit.ui.fonts.Font (the SDK is served by no registry): a font offered by the
// inspector's font picker, known by its name; its typeface is the system's family of that name.
package com.pspdfkit.ui.fonts;

import android.graphics.Typeface;

public class Font {
    private final String name;
    public final Typeface typeface;

    public Font(String name) {
        this.name = name;
        this.typeface = Typeface.create(name, Typeface.NORMAL);
    }

    public String getName() {
        return name;
    }
}
