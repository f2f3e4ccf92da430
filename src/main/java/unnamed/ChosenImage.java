package unnamed;

/**
 * One image picked from the gallery or camera: the path of the (copied) original file.
 */
public class ChosenImage {
    public String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }
}
