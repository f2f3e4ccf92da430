/*
 * Immutable holder for one link sticker entry: the constructor sets all nine fields once and the
 * getters only return them, so an entry never changes after it is built. Every field is an int or
 * a String, so the whole entry can be serialized.
 */
package unnamed;

import java.io.Serializable;

/**
 * One entry of the link sticker list (website, phone, e-mail...): the link type with its prefix,
 * placeholder, icon and default value, and the sticker (kind, text and image) added for it.
 */
public class StickerData implements Serializable {
    /**
     * The link-type fields come first; the sticker fields start at stickerType.
     */
    private final int linkId;
    private final String linkType;
    private final String linkPrefix;
    private final String linkPlaceholder;
    private final String linkIcon;
    private final String linkValue;
    private final int stickerType;
    private final String stickerText;
    private final String stickerImg;

    /**
     * Arguments are positional and six of them are Strings, so swapping two still compiles; each
     * value, null included, is stored as given without checks.
     */
    public StickerData(int linkId, String linkType, String linkPrefix, String linkPlaceholder, String linkIcon,
                       String linkValue, int stickerType, String stickerText, String stickerImg) {
        this.linkId = linkId;
        this.linkType = linkType;
        this.linkPrefix = linkPrefix;
        this.linkPlaceholder = linkPlaceholder;
        this.linkIcon = linkIcon;
        this.linkValue = linkValue;
        this.stickerType = stickerType;
        this.stickerText = stickerText;
        this.stickerImg = stickerImg;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkPrefix() {
        return linkPrefix;
    }

    public String getLinkPlaceholder() {
        return linkPlaceholder;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public int getStickerType() {
        return stickerType;
    }

    public String getStickerText() {
        return stickerText;
    }

    public String getStickerImg() {
        return stickerImg;
    }
}
