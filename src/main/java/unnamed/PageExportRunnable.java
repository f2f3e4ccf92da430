package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Posted on a page of the editor while the pages are exported as images: once the page's
 * editing chrome is hidden, draws its card at the template size times quality into a JPEG (format
 * 1) or PNG (format 2) in the app's export folder, adds the page's save data with that sample
 * image to the editor's list, shows the chrome again and asks the editor to go on with the next page
 * (nextIndex is the page after this one): kind 1 for an export (exportNextPage), kind 0 for saving
 * the design before the screen closes (exportPages).
 */
public final class PageExportRunnable implements Runnable {
    public final CardEditorFragment page;
    public final int format;
    public final int quality;
    public final int nextIndex;
    public final int kind;

    public PageExportRunnable(CardEditorFragment page, int format, int quality, int nextIndex, int kind) {
        this.page = page;
        this.format = format;
        this.quality = quality;
        this.nextIndex = nextIndex;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!page.isAdded() || page.activity == null) {
            return;
        }
        String samplePath = "";
        View card = page.cardView;
        if (card != null && page.backgroundInfo != null && card.getWidth() > 0 && card.getHeight() > 0) {
            int scale = Math.max(1, quality);
            int width = Math.max(1, (int) page.backgroundInfo.getWidth() * scale);
            int height = Math.max(1, (int) page.backgroundInfo.getHeight() * scale);
            boolean png = format == 2;
            // A JPEG has no transparency: a transparent page is drawn on white, as the page's own
            // capture does, and made transparent again after the draw.
            if (!png) {
                CardEditorFragment.showWhiteBackgroundIfTransparent(page);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(width / (float) card.getWidth(), height / (float) card.getHeight());
            card.draw(canvas);
            if (!png) {
                CardEditorFragment.clearTransparentBackground(page);
            }
            File file = new File(FileUtils.getInternalFolder(page.activity, BusinessCardApplication.ROOT_FOLDER),
                    BusinessCardApplication.PREFIX_SAVED_IMG + System.currentTimeMillis() + "_" + nextIndex + (png ? ".png" : ".jpg"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An unpaid user's page is saved with the page's watermark (llWatermarkSS, laid out
                // in the card and drawn over it); the page without it is kept under the same name in
                // the success screen's watermark folder, which the share screen copies over the saved
                // file once the user buys.
                if (!AppPreferences.getInstance().isPurchased()) {
                    try (FileOutputStream copy = new FileOutputStream(new File(FileUtils.getInternalFolder(page.activity, BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK), file.getName()))) {
                        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, copy);
                    }
                    View mark = page.layoutPanel;
                    int shown = mark.getVisibility();
                    mark.setVisibility(View.VISIBLE);
                    card.measure(View.MeasureSpec.makeMeasureSpec(card.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(card.getHeight(), View.MeasureSpec.EXACTLY));
                    card.layout(card.getLeft(), card.getTop(), card.getRight(), card.getBottom());
                    canvas.translate(mark.getLeft(), mark.getTop());
                    mark.draw(canvas);
                    mark.setVisibility(shown);
                }
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                samplePath = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }
        page.buildSaveData(samplePath);
        // The page gets its editing chrome back before the host moves on.
        page.updateToolbarVisibility();
        page.updateEmptyImagePlaceholders();
        if (page.bgTransparentImageView != null) {
            page.bgTransparentImageView.setVisibility(View.VISIBLE);
        }
        if (page.listener != null) {
            if (kind == 0) {
                page.listener.exportPages();
            } else {
                page.listener.exportNextPage();
            }
        }
    }
}
