/*
 * Unchecked exception that carries the IconDrawableBuilder involved, with constructors that mirror
 * RuntimeException's message and cause forms.
 */
package unnamed;

public class IconsPickerException extends RuntimeException {

    final IconDrawableBuilder builder;

    public IconsPickerException(final IconDrawableBuilder builder, final String message) {
        super(message);
        this.builder = builder;
    }

    public IconsPickerException(final IconDrawableBuilder builder, final String message, final Throwable cause) {
        super(message, cause);
        this.builder = builder;
    }

    public IconsPickerException(final IconDrawableBuilder builder, final Throwable cause) {
        super(cause);
        this.builder = builder;
    }

    /**
     * Takes its message from a string resource through the builder's context, so both the builder
     * and its context must be non-null.
     */
    public IconsPickerException(final IconDrawableBuilder builder) {
        this(builder, builder.context.getString(IconPickerStrings.obIconsPicker_no_icon_provided));
    }

}
