/*
 * Holds a testimonial author's name, country and profession, set by the constructor or filled by
 * Gson from the name, country and profession keys. Only the name can be read back.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The person behind a testimonial on the purchase screen.
 */
public class TestimonialUser implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("profession")
    private String profession;

    public TestimonialUser(String name, String country, String profession) {
        this.name = name;
        this.country = country;
        this.profession = profession;
    }

    public String getName() {
        return name;
    }
}
