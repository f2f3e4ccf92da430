package unnamed;

/**
 * One template page as the editor and the template lists handle it: its canvas size, its
 * background, frame, text, sticker and pictogram layers and its sample image. Every field and
 * its JSON name are those of SavedProject, the page format the server and the saved designs
 * use, so a page read as either type is the same page.
 */
public class TemplateItem extends SavedProject {

    public TemplateItem() {
        super();
    }
}
