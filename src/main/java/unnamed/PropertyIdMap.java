/*
 * Builds a lookup table once, at class initialization, from SvgAttribute ordinals to the numbers 1
 * through 54. Each constant named below gets the next number in the order written. Callers index
 * the array with a constant's ordinal() and branch on the number they read. A slot that no
 * statement fills keeps Java's default 0, so 0 means the constant has no number here.
 */
package unnamed;

// Maps each SvgAttribute constant to its case index.
public abstract class PropertyIdMap {
    /**
     * The array is sized from values().length, so every ordinal of the enum in use is a valid
     * index. For example, SvgAttribute.stroke.ordinal() picks the slot that receives 4, whatever
     * that ordinal is.
     */
    public static final int[] $SwitchMap$unnamed$SvgAttribute = new int[SvgAttribute.values().length];

    static {
        // Each assignment has its own try, so a constant absent at run time raises
        // NoSuchFieldError for that line only. Its slot stays 0, later lines still run, and class
        // initialization does not fail.
        try {
            // fill, fill_rule and fill_opacity take 1 to 3.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.fill.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.fill_rule.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.fill_opacity.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The stroke group, from stroke through stroke_dashoffset, takes 4 to 11 in the order
            // written here.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_opacity.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_width.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_linecap.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_linejoin.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_miterlimit.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_dasharray.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stroke_dashoffset.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // opacity and color take 12 and 13.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.opacity.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.color.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // The font group from font to font_stretch takes 14 to 19; font_kerning and the
            // font_variant constants are numbered separately further down.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_family.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_size.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_weight.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_style.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_stretch.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // text_decoration, direction, text_anchor and overflow take 20 to 23.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.text_decoration.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.direction.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.text_anchor.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.overflow.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // marker and its start, mid and end forms take 24 to 27.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.marker.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.marker_start.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.marker_mid.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.marker_end.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // display and visibility take 28 and 29.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.display.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.visibility.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            // The two stop values take 30 and 31; clip, clip_path, clip_rule and mask follow at 32
            // to 35.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stop_color.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.stop_opacity.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.clip.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.clip_path.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.clip_rule.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.mask.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            // solid_color and solid_opacity take 36 and 37, and the two viewport fill values take
            // 38 and 39.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.solid_color.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.solid_opacity.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.viewport_fill.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.viewport_fill_opacity.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            // vector_effect, image_rendering, isolation and mix_blend_mode take 40 to 43.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.vector_effect.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.image_rendering.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.isolation.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.mix_blend_mode.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            // font_kerning takes 44, then font_variant and its five subforms take 45 to 50.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_kerning.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variant.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variant_ligatures.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variant_position.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variant_caps.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variant_numeric.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variant_east_asian.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            // font_feature_settings and font_variation_settings take 51 and 52.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_feature_settings.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.font_variation_settings.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            // letter_spacing and word_spacing close the table at 53 and 54. The numbers run 1 to
            // 54 with no gaps or repeats, so each numbered constant maps to a distinct value.
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.letter_spacing.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgAttribute[SvgAttribute.word_spacing.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
    }
}
