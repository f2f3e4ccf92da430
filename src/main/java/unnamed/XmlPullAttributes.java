/*
 * Presents the current element's attributes from an XmlPullParser through the SAX Attributes
 * interface. Only lookups by index reach the parser; lookups by name return -1 or null, and every
 * type query returns null.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public final class XmlPullAttributes implements Attributes {
    /**
     * Values are read from the parser on each call, so they follow whatever element the parser is
     * on at that moment.
     */
    public final XmlPullParser parser;
    public XmlPullAttributes(XmlPullParser parser) {
        this.parser = parser;
    }
    @Override
    public final int getIndex(String uri, String localName) {
        return -1;
    }
    @Override
    public final int getIndex(String qName) {
        return -1;
    }
    @Override
    public final int getLength() {
        return this.parser.getAttributeCount();
    }
    @Override
    public final String getLocalName(int index) {
        return this.parser.getAttributeName(index);
    }
    @Override
    public final String getQName(int index) {
        XmlPullParser xmlPullParser = this.parser;
        String name = xmlPullParser.getAttributeName(index);
        String prefix = xmlPullParser.getAttributePrefix(index);
        // A prefixed attribute yields prefix:name, so prefix xlink with name href gives
        // xlink:href; otherwise only the name is returned.
        return prefix != null ? prefix + ":" + name : name;
    }
    @Override
    public final String getType(int index) {
        return null;
    }
    @Override
    public final String getType(String qName) {
        return null;
    }
    @Override
    public final String getType(String uri, String localName) {
        return null;
    }
    @Override
    public final String getURI(int index) {
        return this.parser.getAttributeNamespace(index);
    }
    @Override
    public final String getValue(int index) {
        return this.parser.getAttributeValue(index);
    }
    @Override
    public final String getValue(String qName) {
        return null;
    }
    @Override
    public final String getValue(String uri, String localName) {
        return null;
    }
}
