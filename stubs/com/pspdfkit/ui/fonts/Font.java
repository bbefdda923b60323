// Stand-in for the PDF SDK's com.pspdfkit.ui.fonts.Font (the SDK is served by no registry): a font offered by the
// inspector's font picker, known by its name.
package com.pspdfkit.ui.fonts;

public class Font {
    private final String name;

    public Font(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
