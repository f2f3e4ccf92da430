package unnamed;

import java.io.Serializable;

/**
 * One customer testimonial shown on the purchase screen: who said it, the title and text, a
 * thumbnail and the link it opens.
 */
public class Testimonial implements Serializable {
    private final TestimonialUser purchaseTestimonialUser;
    private final String title;
    private final String description;
    private final String thumbnail_image;
    private final String redirectUrl;

    public Testimonial(TestimonialUser user, String title, String description, String thumbnailImage, String redirectUrl) {
        this.purchaseTestimonialUser = user;
        this.title = title;
        this.description = description;
        this.thumbnail_image = thumbnailImage;
        this.redirectUrl = redirectUrl;
    }

    public TestimonialUser getPurchaseTestimonialUser() {
        return purchaseTestimonialUser;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail_image() {
        return thumbnail_image;
    }
}
