package unnamed;

/**
 * One post of the blog feed shown under "learn more" in the settings: title, link to the post
 * and the address of its picture (may be empty).
 */
public final class BlogPost {
    public final String title;
    public final String link;
    public final String imageUrl;

    public BlogPost(String title, String link, String imageUrl) {
        this.title = title;
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
