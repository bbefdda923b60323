/*
 * Builds platform Typeface objects from font-provider results and from font resource entries with
 * the android.graphics.fonts API. Each multi-font path turns every entry into a Font, seeds one
 * FontFamily.Builder with the first font that loads and adds the rest, then wraps the family in a
 * Typeface.CustomFallbackBuilder with a style taken from the int flags. An entry that fails with
 * IOException is skipped. If no entry loads, or any other exception escapes, the method returns
 * null. The stream and best-match hooks always throw, so callers must use the other paths.
 */
package androidx.core.graphics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;
import java.io.IOException;
import java.io.InputStream;

public class FontFamilyLoader extends TypefaceCompatBaseImpl {
    @Override
    protected FontsContractCompat.FontInfo findBestInfo(FontsContractCompat.FontInfo[] fonts, int i) {
        // Throws unconditionally, so this hook must never be reached on this path.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    protected Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Throws unconditionally, like findBestInfo.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int i) {
        // Uses the caller's cancellation signal when opening each provider file, so a cancel can
        // stop the loop partway.
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontsContractCompat.FontInfo info : fonts) {
                try {
                    // A null descriptor skips this entry without failing the whole family.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(info.getUri(), "r", cancellationSignal);
                    if (openFileDescriptor != null) {
                        try {
                            // Slant 1 marks italic and 0 upright; the weight and collection index
                            // come from the provider's info.
                            Font build = new Font.Builder(openFileDescriptor).setWeight(info.getWeight()).setSlant(info.isItalic() ? 1 : 0).setTtcIndex(info.getTtcIndex()).build();
                            // FontFamily.Builder needs a font in its constructor, so the first
                            // font that loads seeds it and later ones are added.
                            if (builder == null) {
                                builder = new FontFamily.Builder(build);
                            } else {
                                builder.addFont(build);
                            }
                        } catch (Throwable th) {
                            // Closes the descriptor and attaches any close failure to the original
                            // error before rethrowing, the way try-with-resources does.
                            if (openFileDescriptor != null) {
                                try {
                                    openFileDescriptor.close();
                                } catch (Throwable suppressed) {
                                    th.addSuppressed(suppressed);
                                }
                            }
                            throw th;
                        }
                    }
                    // On success the descriptor is closed only after the Font is built from it.
                    if (openFileDescriptor != null) {
                        openFileDescriptor.close();
                    }
                } catch (IOException ignored) {
                }
            }
            // Every entry was skipped or failed, so there is no family to wrap.
            if (builder == null) {
                return null;
            }
            // Bit 0 of i selects weight 700 over 400 and bit 1 selects the italic slant, so i = 3
            // gives bold italic and i = 0 gives regular upright.
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0)).build();
        } catch (Exception e) {
            // Any other failure, such as a font the family builder rejects, becomes null instead
            // of propagating.
            return null;
        }
    }

    @Override
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int i) {
        try {
            FontFamily.Builder builder = null;
            for (FontResourcesParserCompat.FontFileResourceEntry entry : family.getEntries()) {
                try {
                    // Unlike the provider path, resource fonts also carry their variation
                    // settings.
                    Font build = new Font.Builder(resources, entry.getResourceId()).setWeight(entry.getWeight()).setSlant(entry.isItalic() ? 1 : 0).setTtcIndex(entry.getTtcIndex()).setFontVariationSettings(entry.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            // Uses the same flag mapping as createFromFontInfo: i = 2 gives weight 400 with italic
            // slant.
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0)).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            // Loads a single font straight from the resource id.
            Font build = new Font.Builder(resources, resourceId).build();
            // The style comes from the font's own metadata, not from the style argument.
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(build).build()).setStyle(build.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
