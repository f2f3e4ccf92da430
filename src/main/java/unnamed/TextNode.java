/*
 * nV node whose w returns "#text" and whose toString returns z(). Copies through m_2 and clone
 * both go through copySelf. endsWithSpace reports whether a builder's last character is a space,
 * giving false for an empty builder before charAt is reached.
 */
package unnamed;

public class TextNode extends nV {

    public TextNode(String text)
    {
        super(text);
    }

    @Override
    public String w()
    {
        return "#text";
    }

    @Override
    public final String toString()
    {
        return z();
    }

    @Override
    public p50 m_2()
    {
        return this.copySelf();
    }

    @Override
    public Object clone()
    {
        return copySelf();
    }

    public TextNode copySelf()
    {
        // Calls the superclass m_2 directly; this class's own m_2 calls copySelf, so calling it
        // here would recurse without end.
        return (TextNode) super.m_2();
    }

    public static boolean endsWithSpace(final StringBuilder builder)
    {
        return builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ';
    }

    @Override
    public void A(final FM logger, Vy settings)
    {
        xC.c(logger, this.J(), settings, 1);
    }
}
