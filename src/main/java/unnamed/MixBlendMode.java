package unnamed;

/**
 * How a layer's colours combine with what is beneath it (the CSS / SVG mix-blend-mode values).
 */
public enum MixBlendMode {
    normal,
    multiply,
    screen,
    overlay,
    darken,
    lighten,
    color_dodge,
    color_burn,
    hard_light,
    soft_light,
    difference,
    exclusion,
    hue,
    saturation,
    color,
    luminosity
}
