package unnamed;

/**
 * How a ScalableImageView crops its picture: it fills the view and keeps the named edge or
 * centre of the picture in view.
 */
public enum ImageScaleType2 {
    LEFT_TOP_CROP,
    LEFT_CENTER_CROP,
    LEFT_BOTTOM_CROP,
    CENTER_TOP_CROP,
    CENTER_CROP,
    CENTER_BOTTOM_CROP,
    RIGHT_TOP_CROP,
    RIGHT_CENTER_CROP,
    RIGHT_BOTTOM_CROP
}
