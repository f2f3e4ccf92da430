package unnamed;

/**
 * A link type offered for stickers (website, phone, social profile...) and the link built from
 * it. It is the same record as {@link StickerLink}; this name is used by the link type list and
 * the editor when a link is first made. The no-arg form starts empty and is filled with the
 * setters StickerLink provides.
 */
public class HyperLinkType extends StickerLink {

    public HyperLinkType() {
        super(null, "", null, null, null, null, null, null, null, null);
    }

    public HyperLinkType(Integer linkId, String linkValue, String linkIcon, String linkPrefix, String linkPlaceholder,
                         Float xPos, Float yPos, Float height, Float width, Double angle) {
        super(linkId, linkValue, linkIcon, linkPrefix, linkPlaceholder, xPos, yPos, height, width, angle);
    }
}
