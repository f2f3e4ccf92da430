package unnamed;

import java.util.ArrayList;

/**
 * Retries opening the editor for a tapped template once the tap guard has passed: calls
 * {@link CategoryImageListFragment#openEditScreen} again with the same template values. The
 * category name is not carried (the editor launch doesn't read it).
 */
public final class EditLaunchRunnable implements Runnable {

    public final CategoryImageListFragment fragment;
    public final int isOfflineImage;
    public final int bigBgJsonId;
    public final String sampleImage;
    public final float sampleImageWidth;
    public final float sampleImageHeight;
    public final String multipleImagesObj;
    public final ArrayList multipleImgSequence;
    public final int isFreeTemplate;

    public EditLaunchRunnable(CategoryImageListFragment fragment, int isOfflineImage, int bigBgJsonId,
                              String sampleImage, float sampleImageWidth, float sampleImageHeight,
                              String multipleImagesObj, ArrayList multipleImgSequence, int isFreeTemplate) {
        this.fragment = fragment;
        this.isOfflineImage = isOfflineImage;
        this.bigBgJsonId = bigBgJsonId;
        this.sampleImage = sampleImage;
        this.sampleImageWidth = sampleImageWidth;
        this.sampleImageHeight = sampleImageHeight;
        this.multipleImagesObj = multipleImagesObj;
        this.multipleImgSequence = multipleImgSequence;
        this.isFreeTemplate = isFreeTemplate;
    }

    @Override
    public void run() {
        fragment.openEditScreen(isOfflineImage, bigBgJsonId, null, sampleImage, sampleImageWidth,
                sampleImageHeight, multipleImagesObj, multipleImgSequence, isFreeTemplate);
    }
}
