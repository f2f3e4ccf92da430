/*
 * Builds Typeface objects from font files opened through a ContentResolver, or from font
 * resources, using the platform FontFamily and Typeface.CustomFallbackBuilder APIs.
 * createFontFamily turns FontFileSpec arrays into families, and the create methods wrap them in a
 * typeface. Each typeface takes its style from the family member that findBestFont picks as
 * closest to the requested bold and italic flags. The create methods return null rather than throw
 * when nothing loads or an exception occurs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

public final class FontFamilyTypefaceImpl extends Assertions {
    public FontFamilyTypefaceImpl() {
    }

    /**
     * Counts one point per full 100 units of weight difference, plus 2 if the slants differ. For
     * example, 700 upright against 400 italic gives 300/100 + 2 = 5. A 50-unit weight gap counts
     * as 0 because of integer division.
     */
    public static int computeStyleDistance(FontStyle s1, FontStyle s2) {
        int slantPenalty = s1.getSlant() != s2.getSlant() ? 2 : 0;
        return Math.abs(s1.getWeight() - s2.getWeight()) / 100 + slantPenalty;
    }

    /**
     * The first font that loads seeds the builder, and later ones are added to it. If no entry
     * yields a font, including for an empty array, the result is null.
     */
    public static FontFamily createFontFamily(FontFileSpec[] fonts, ContentResolver resolver) {
        FontFamily.Builder builder = null;

        for(int i = 0; i < fonts.length; ++i) {
            FontFileSpec font = fonts[i];

            // An IOException from opening, building or closing skips only this entry. Other
            // exceptions propagate to the caller.
            try {
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.uri, "r", null);
                // A null descriptor skips the entry instead of failing the whole family.
                if (pfd == null) {
                    continue;
                }
                try {
                    Font platformFont = (new Font.Builder(pfd)).setWeight(font.weight).setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : 0).setTtcIndex(font.ttcIndex).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(platformFont);
                    } else {
                        builder.addFont(platformFont);
                    }
                } catch (Throwable error) {
                    // The descriptor is closed before the rethrow so it is not left open. A
                    // failure while closing is attached as suppressed to the original error.
                    try {
                        pfd.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                pfd.close();
            } catch (IOException e) {
            }
        }

        return builder == null ? null : builder.build();
    }

    @Override
    public final Typeface createFromFiles(Context context, FontFileSpec[] fonts, int style) {
        // The typeface style is copied from the family font closest to the requested flags. An
        // empty result or any exception yields null.
        ContentResolver contentResolver = context.getContentResolver();

        Typeface typeface;
        try {
            FontFamily family = createFontFamily(fonts, contentResolver);
            if (family == null) {
                return null;
            }

            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(family);
            typeface = builder.setStyle(findBestFont(family, style).getStyle()).build();
        } catch (Exception e) {
            return null;
        }

        return typeface;
    }

    @Override
    public final Typeface createFromFontFamilies(Context context, List fonts, int style) {
        // Element 0 is the primary family and must load, or the method returns null; an empty list
        // makes get(0) throw, which also ends in null. Elements from index 1 on become custom
        // fallbacks in list order, and any that load nothing are skipped.
        ContentResolver contentResolver = context.getContentResolver();

        Typeface typeface;
        try {
            FontFileSpec[] fontFileSpecs = (FontFileSpec[])fonts.get(0);
            FontFamily mainFamily = createFontFamily(fontFileSpecs, contentResolver);
            if (mainFamily == null) {
                return null;
            }

            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(mainFamily);

            for(int i = 1; i < fonts.size(); ++i) {
                FontFamily family = createFontFamily((FontFileSpec[])fonts.get(i), contentResolver);
                if (family != null) {
                    builder.addCustomFallback(family);
                }
            }

            // Style matching looks only at the primary family.
            typeface = builder.setStyle(findBestFont(mainFamily, style).getStyle()).build();
        } catch (Exception e) {
            return null;
        }

        return typeface;
    }

    @Override
    public final Typeface createFromResourceFallback(Context context, Resources resources, int resourceId, String path, int style) {
        // Wraps a single resource font in a one-font family and uses that font's own style. The
        // style argument plays no part, and any failure yields null.
        Typeface typeface;
        try {
            Font platformFont = (new Font.Builder(resources, resourceId)).build();
            FontFamily family = (new FontFamily.Builder(platformFont)).build();
            typeface = new Typeface.CustomFallbackBuilder(family).setStyle(platformFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }

        return typeface;
    }

    @Override
    public final Typeface createFromResources(Context context, CompositeSource compositeSource, Resources resources, int style) {
        // Mirrors createFontFamily but reads each entry from resources and also applies its
        // variation settings. An entry whose build throws IOException is skipped.
        Typeface typeface;
        FontFamily family;
        try {
            FontFamilyFilesResourceEntry[] entries = compositeSource.handlers;
            FontFamily.Builder builder = null;

            for(int i = 0; i < entries.length; ++i) {
                FontFamilyFilesResourceEntry entry = entries[i];

                try {
                    Font platformFont = (new Font.Builder(resources, entry.resourceId)).setWeight(entry.weight).setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : 0).setTtcIndex(entry.ttcIndex).setFontVariationSettings(entry.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(platformFont);
                    } else {
                        builder.addFont(platformFont);
                    }
                } catch (IOException e) {
                }
            }

            // No entry produced a font, so there is nothing to build a typeface from.
            if (builder == null) {
                return null;
            }

            family = builder.build();
            Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(family);

            customFallbackBuilder.setStyle(findBestFont(family, style).getStyle());
            typeface = customFallbackBuilder.build();

        } catch (Exception e) {
            return null;
        }

        return typeface;
    }

    @Override
    public final FontFileSpec findFontFile(FontFileSpec[] fontFiles, int style) {
        // Every call throws. In this class, style selection goes through findBestFont over a built
        // family.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Maps the flags to weight 700 for bold or 400 otherwise, and to an italic or upright slant,
     * then keeps the font with the smallest computeStyleDistance. Ties keep the earlier font, and
     * index 0 is read unconditionally, so the family must be non-empty. For example, BOLD against
     * fonts at 400 and 600 upright gives distances 3 and 1, so the 600 font is chosen.
     */
    public static Font findBestFont(FontFamily fontFamily, int style) {
        boolean isBold = (style & Typeface.BOLD) != 0;
        boolean isItalic = (style & Typeface.ITALIC) != 0;
        int desiredWeight = isBold ? 700 : 400;
        int desiredSlant = isItalic ? FontStyle.FONT_SLANT_ITALIC : 0;
        FontStyle requiredStyle = new FontStyle(desiredWeight, desiredSlant);
        Font closestFont = fontFamily.getFont(0);
        int minDistance = computeStyleDistance(requiredStyle, closestFont.getStyle());

        for (int i = 1; i < fontFamily.getSize(); ++i) {
            Font candidateFont = fontFamily.getFont(i);
            int distance = computeStyleDistance(requiredStyle, candidateFont.getStyle());
            if (distance < minDistance) {
                closestFont = candidateFont;
                minDistance = distance;
            }
        }

        return closestFont;
    }
}
