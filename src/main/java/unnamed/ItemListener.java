package unnamed;

import java.util.ArrayList;

/**
 * Hears the end of picking (and preparing) media items: the list of picked items, or an error.
 * {@link ThumbnailTask} reports through {@link #onComplete(ArrayList)} once every item is done.
 */
public interface ItemListener {

    void onImagesPicked(ArrayList items);

    void onError();

    /** All items are processed; hands them on as the picked list. */
    default void onComplete(ArrayList items) {
        onImagesPicked(items);
    }
}
