/*
 * Holds a Compose material Colors palette in one final public field.
 */
package app;

public class ColorPaletteHolder {
    public final androidx.compose.material.Colors colors;

    public ColorPaletteHolder(androidx.compose.material.Colors colorPalette) {
        this.colors = colorPalette;
    }
}
