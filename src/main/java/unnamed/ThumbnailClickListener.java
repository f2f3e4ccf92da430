/*
 * Click handler for one thumbnail in TemplateGridAdapter. When the adapter has a listener, it may
 * first send a selection report built from the adapter's list entry at position. It then opens the
 * crop screen for an image that is not free when the user is not premium, and otherwise hands the
 * original image URL to the listener.
 */
package unnamed;

import android.view.View;

public final class ThumbnailClickListener implements View.OnClickListener {

    public final TemplateGridAdapter owner;
    /**
     * Index into owner.items, fixed when this listener is created.
     */
    public final int position;
    public final SearchResponse.ImageItem item;

    public ThumbnailClickListener(TemplateGridAdapter adapter, int position, SearchResponse.ImageItem imageItem) {
        this.owner = adapter;
        this.position = position;
        this.item = imageItem;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing at all: no report, no crop screen and no
        // result.
        if (owner.listener != null) {
            // The selection report reads owner.items at position, not item, and runs only when that
            // entry is complete and a tracking name is set.
            SearchResponse.ImageItem entry = owner.items != null ? (SearchResponse.ImageItem) owner.items.get(position) : null;
            if (entry != null
                    && entry.getImgId() != null && entry.getOriginalImg() != null
                    && !entry.getOriginalImg().isEmpty() && entry.getIsFree() != null) {
                int imgId = entry.getImgId();

                String imageUrl = entry.getOriginalImg();
                int isFreeUse = entry.getIsFree();

                if (AppConfig.getInstance().trackingName != null && !AppConfig.getInstance().trackingName.isEmpty()) {
                    String idStr = ListUtils.formatId(imgId, "");

                    // The file name is the text after the last '/': "a/b/c.png" gives "c.png".
                    // With no slash, lastIndexOf returns -1 and the whole URL is kept.
                    int lastSlashIndex = imageUrl.lastIndexOf('/');
                    String fileName = imageUrl.substring(lastSlashIndex + 1);
                    String storageDir = ImageSaver.externalStorageDir;

                    // Same report as a pick in the shape list (ShapeItemClickListener).
                    ActivityUtils.trackImageSelection(idStr, fileName, isFreeUse, AppConfig.getInstance().trackingName, AppConfig.getInstance().listener);
                }
            }
            SearchResponse.ImageItem imageItem = item;
            // Gating reads item, not the list entry. When item's free flag is not 1 and the user
            // is not premium, the listener gets nothing, and the crop screen opens only when
            // settings exists and the context is valid.
            if (imageItem.getIsFree() != 1
                    && !AppConfig.getInstance().premium) {

                if (owner.settings != null) {
                    Logger3.log();
                    if (Assertions.isValid(owner.context)) {

                        // The image id is passed as text, together with an empty string and the
                        // "crop_to_shape" label.
                        owner.settings.openCropScreen(owner.context, imageItem.getImgId().toString(), "", "crop_to_shape");
                    }
                }
                return;
            }

            // Reached for a free item or a premium user; the listener receives the original image
            // URL.
            owner.listener.onResult(imageItem.getOriginalImg());
        }
    }
}
