/*
 * Text element with the tag name "tref" that holds a reference string and the text container
 * returned by getTextContainer.
 */
package unnamed;

public final class SvgTref extends TextBase implements ResultProvider {
    public String href;
    public TextContainer textContainer;


    @Override
    public final TextContainer getTextContainer() {
        return textContainer;
    }


    @Override
    public final String getTagName() {
        return "tref";
    }
}
