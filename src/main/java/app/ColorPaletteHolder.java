package app;

public class ColorPaletteHolder {
    public final ColorPalette colors;

    public ColorPaletteHolder(ColorPalette colorPalette) {
        // Keeps the reference passed in, with no null check.
        this.colors = colorPalette;
    }
}
