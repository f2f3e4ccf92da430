/*
 * Handles a tap on a shape item. It does nothing without a page loader or when the item is already
 * selected. It reports the choice to tracking when the item and tracking data are complete. A paid
 * shape without a purchase goes to the crop screen instead of being selected. Otherwise it
 * repaints the old row as unselected and this row as selected, scrolls the host list, stores the
 * URL on the host fragment and notifies its footer.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShapeItemClickListener implements View.OnClickListener {
    public final ShapeListAdapter adapter;
    public final int position;
    public final SearchResponse.ImageItem item;
    public final ShapeViewHolder holder;

    public ShapeItemClickListener(ShapeListAdapter pr, int pos, SearchResponse.ImageItem shapes,
            ShapeViewHolder holder) {
        this.adapter = pr;
        this.position = pos;
        this.item = shapes;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ShapeListAdapter pr = this.adapter;
        // The loader is needed again at the end, so without it nothing runs, not even tracking.
        if (pr.pageLoader == null) return;
        if (pr.selectedPosition == this.position) return;

        SearchResponse.ImageItem shapes = this.item;
        String imgUrl = shapes.getOriginalImg();

        // Report the selection only when the item and the tracking data are complete
        if (shapes.getImgId() != null
            && shapes.getIsFree() != null
            && imgUrl != null
            && !imgUrl.isEmpty()
            && AppConfig.getInstance().trackingName != null
            && !AppConfig.getInstance().trackingName.isEmpty()) {

            // String concatenation gives the id's string form.
            String imgIdStr2 = "" + shapes.getImgId();
            // 47 is the char code of '/': the text after the last slash, lower-cased. For
            // "a/b/Star.PNG" this gives "star.png"; with no slash, lastIndexOf gives -1 and the
            // whole URL is kept.
            String filename = imgUrl.substring(imgUrl.lastIndexOf(47) + 1).toLowerCase();
            ActivityUtils.trackImageSelection(imgIdStr2, filename, shapes.getIsFree(),
                    AppConfig.getInstance().trackingName, AppConfig.getInstance().listener);
        }

        // Paid unless isFree is exactly 1; isFree 0 or null both count as paid.
        boolean paidType = shapes.getIsFree() == null || shapes.getIsFree() != 1;
        boolean canSelect = AppConfig.getInstance().isPurchased;
        if (paidType && !canSelect) {
            // Locked shape: open the crop screen for it instead of selecting it
            StickerCropFragment settings = pr.settings;
            if (settings != null) {
                Logger3.log();
                if (Assertions.isValidContext(pr.context)) {
                    // The id is read from the adapter's list at this position, not from the
                    // captured item, and toString throws if that id is null.
                    String shapesId = ((SearchResponse.ImageItem) pr.items.get(this.position)).getImgId().toString();
                    settings.openCropScreen((AppActivity) pr.context, shapesId, "", "crop_to_shape");
                }
            }
            // Returns even when settings is null, so a locked shape is never selected.
            return;
        }
        int originalPos = pr.selectedPosition;

        // A negative value means nothing was selected yet.
        if (originalPos >= 0) {
            RecyclerView rv = pr.recyclerView;
            if (rv != null) {
                // Returns null for a row not currently laid out; then the old position goes into
                // clearedPosition instead of being repainted.
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(originalPos);
                if (vh instanceof ShapeViewHolder) {
                    ShapeViewHolder vh2 = (ShapeViewHolder) vh;
                    vh2.shapeImage.setColorFilter(
                            ResourceCompat.getColor(pr.context, ShapeColorRes.ob_cs_shape_dis_selected_color),
                            PorterDuff.Mode.SRC_ATOP);
                    vh2.mainLayout.setBackgroundResource(DrawableResources.ob_cs_unselect_border);
                } else {
                    pr.clearedPosition = pr.selectedPosition;
                }
            }
        }
        // Updated before this row is painted and before the host is told, so later reads see the
        // new selection.
        pr.selectedPosition = this.position;

        ShapeViewHolder vh2 = this.holder;
        vh2.shapeImage.setColorFilter(
                ResourceCompat.getColor(pr.context, ShapeColorRes.ob_cs_shape_selected_color),
                PorterDuff.Mode.SRC_ATOP);
        vh2.mainLayout.setBackgroundResource(DrawableResources.ob_cs_select_border);

        DelegatingCallbacks loader = pr.pageLoader;
        String selectedImg = shapes.getOriginalImg();
        // Throws ClassCastException if the loader's target is another type.
        SessionFragment settings = (SessionFragment) loader.target;
        // Any error while scrolling is printed and swallowed, so the URL and footer updates below
        // still run.
        try {
            if (Assertions.isValidContext(settings.activity) && settings.isAdded()
                    && settings.recyclerView != null
                    && this.position != -11) {
                Assertions.smoothScrollToPosition(settings.activity, settings.recyclerView, this.position);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        settings.selectedUrl = selectedImg;
        BaseActivity baseAct = settings.footer;
        // The footer is cast to ShapeFooter before being notified.
        if (baseAct != null) {
            ((ShapeFooter) baseAct).onShapeSelected(selectedImg);
        }
    }

}
