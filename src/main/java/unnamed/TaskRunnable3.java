/*
 * Runs deferred UI work for a card editor: run() switches on taskType and casts target to the
 * class that branch expects, so one Runnable class serves press-and-hold repeaters, snapshot and
 * PDF export, thumbnail capture and small flag resets. The repeat branches do one step, then
 * create a Handler and a stored TaskRunnable3 of the same type on the target if either is missing,
 * and post that runnable again, so each loops every 50 or 200 ms. The export branches work on a
 * CardEditorFragment in a fixed order: reset the editor, put the sticker views into snapshot mode,
 * draw cardView onto a Canvas sized from backgroundInfo, optionally crop to a circle, then hand
 * the bitmap to a save or PDF step. Most of them show bgTransparentImageView again in finally. Any
 * taskType without its own case falls to the default branch, which expects a TextPositionFragment.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.socialcardmaker.R;
import com.ui.view.sticker.CustomImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A single Runnable that chooses its action from taskType. The target's runtime class must match
 * that type, otherwise the cast in the chosen branch throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch of run(); the values with their own case are 0, 3 to 7, 9 to 14, 16 to 24
     * and 26 to 28, and every other value runs the default branch.
     */
    public final int taskType;
    /**
     * Held as Object so one field serves every branch; several branches reach further objects
     * through it, such as the page editor of a PdfPageTask or the owner of a BindingHolder.
     */
    public final Object target;

    /**
     * Takes the target first and the type second; the repeat branches call it with their own type
     * so the posted copy re-enters the same branch.
     */
    public TaskRunnable3(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Handles type 22: renders cardView at the background size times a scale factor into
     * bitmapOverlay, and when the editor has no sticker also into backgroundBitmap, then passes
     * them to saveBitmapsAsync with the export type and output format read from the
     * ActivityLauncher2.
     */
    private final void renderStickerSnapshots() {
        ActivityLauncher2 activityLauncher2 = (ActivityLauncher2) this.target;
        try {
            // Outside mode 0 the three ints carry export type, scale and output format, in that order.
            int exportType = activityLauncher2.isOffline;
            CardEditorFragment cardEditorFragment = (CardEditorFragment) activityLauncher2.fragment;
            // Export type 1 brackets the render: the white background is shown before drawing and
            // cleared again at the end of the try block.
            if (exportType == 1) {
                CardEditorFragment.showWhiteBackgroundIfTransparent(cardEditorFragment);
            }
            // The editor reset and snapshot mode are applied before cardView.draw below, so they
            // are in effect when the bitmap is drawn.
            cardEditorFragment.resetEditor();
            if (cardEditorFragment.imageStickerView != null) {
                cardEditorFragment.imageStickerView.setSnapshotMode(true);
            }
            if (cardEditorFragment.stickerView != null) {
                cardEditorFragment.stickerView.setSnapshotMode(true);
            }
            if (cardEditorFragment.frameStickerView != null) {
                cardEditorFragment.frameStickerView.setSnapshotMode(true);
            }
            View cardView = cardEditorFragment.cardView;
            Canvas canvas = new Canvas();
            int scale = activityLauncher2.isFreeTemplate;
            // The cast binds tighter than the multiply: a width of 1080.7 at scale 2 gives 1080 *
            // 2 = 2160 pixels. A scale of 0 gives a zero size, which makes createBitmap throw into
            // the catch below.
            int width = (int) cardEditorFragment.backgroundInfo.getWidth() * scale;
            int height = (int) cardEditorFragment.backgroundInfo.getHeight() * scale;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            cardEditorFragment.bitmapOverlay = Bitmap.createBitmap(width, height, config);
            canvas.setBitmap(cardEditorFragment.bitmapOverlay);
            // Float division of the target width by the on-screen width, then times scale: a
            // 1080-wide card shown 540 wide at scale 2 draws at 2 * 2 = 4.
            float scaleX = cardEditorFragment.backgroundInfo.getWidth() / cardView.getWidth();
            float factor = scale;
            canvas.scale(scaleX * factor, cardEditorFragment.backgroundInfo.getHeight() / cardView.getHeight() * factor);
            cardView.draw(canvas);
            // Without a sticker, layoutPanel and bottomBar are hidden first and cardView is drawn
            // a second time into backgroundBitmap at the same size and scale.
            if (!cardEditorFragment.hasSticker) {
                if (cardEditorFragment.layoutPanel != null) {
                    cardEditorFragment.layoutPanel.setVisibility(View.GONE);
                }
                if (cardEditorFragment.bottomBar != null) {
                    cardEditorFragment.bottomBar.setVisibility(View.GONE);
                }
                View backgroundView = cardEditorFragment.cardView;
                Canvas backgroundCanvas = new Canvas();
                cardEditorFragment.backgroundBitmap = Bitmap.createBitmap((int) cardEditorFragment.backgroundInfo.getWidth() * scale,
                        (int) cardEditorFragment.backgroundInfo.getHeight() * scale, config);
                backgroundCanvas.setBitmap(cardEditorFragment.backgroundBitmap);
                backgroundCanvas.scale(cardEditorFragment.backgroundInfo.getWidth() / backgroundView.getWidth() * factor,
                        cardEditorFragment.backgroundInfo.getHeight() / backgroundView.getHeight() * factor);
                backgroundView.draw(backgroundCanvas);
            }
            // A fixed ratio sends both results through getCircularBitmap, and the fields are
            // reassigned to whatever bitmap it returns.
            if (cardEditorFragment.isRatioFixed()) {
                cardEditorFragment.bitmapOverlay = cardEditorFragment.getCircularBitmap(cardEditorFragment.bitmapOverlay);
                if (!cardEditorFragment.hasSticker) {
                    cardEditorFragment.backgroundBitmap = cardEditorFragment.getCircularBitmap(cardEditorFragment.backgroundBitmap);
                }
            }
            // backgroundBitmap is passed only when no sticker is present and null otherwise,
            // matching which bitmaps were drawn above.
            boolean hasSticker = cardEditorFragment.hasSticker;
            int outputFormat = activityLauncher2.reEditId;
            int currentExportType = activityLauncher2.isOffline;
            if (!hasSticker) {
                CardEditorFragment.saveBitmapsAsync(cardEditorFragment, currentExportType, cardEditorFragment.bitmapOverlay,
                        outputFormat, cardEditorFragment.backgroundBitmap);
            } else {
                CardEditorFragment.saveBitmapsAsync(cardEditorFragment, currentExportType, cardEditorFragment.bitmapOverlay,
                        outputFormat, null);
            }
            // These restore the editor's normal display once the bitmaps are handed off;
            // setHardwareLayer(false) also runs in the catch, so it is switched off on failure
            // too.
            cardEditorFragment.isMenuShown = true;
            cardEditorFragment.updateEmptyImagePlaceholders();
            cardEditorFragment.setHardwareLayer(false);
            if (currentExportType == 1) {
                CardEditorFragment.clearTransparentBackground(cardEditorFragment);
            }
        } catch (Throwable e) {
            ((CardEditorFragment) activityLauncher2.fragment).setHardwareLayer(false);
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the transparent-background image view is shown
            // again whatever happened above.
            ImageView bgTransparentImageView = ((CardEditorFragment) activityLauncher2.fragment).bgTransparentImageView;
            if (bgTransparentImageView != null) {
                bgTransparentImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles type 23: draws cardView at its unscaled background size into bitmapOverlay, starts
     * one page of the task's document sized in points, paints it white, draws the bitmap scaled to
     * fill the page and finishes the page before calling drawPdfPageAsync.
     */
    private final void exportPdfPage() {
        PdfPageTask borderLayoutTask = (PdfPageTask) this.target;
        try {
            borderLayoutTask.page.resetEditor();
            CardEditorFragment cardEditor = borderLayoutTask.page;
            // Unlike the other export branches, snapshot mode is switched on only when all three
            // sticker views exist; if any is null, none of them is changed.
            if (cardEditor.imageStickerView != null && cardEditor.frameStickerView != null && cardEditor.stickerView != null) {
                cardEditor.imageStickerView.setSnapshotMode(true);
                cardEditor.stickerView.setSnapshotMode(true);
                cardEditor.frameStickerView.setSnapshotMode(true);
            }
            cardEditor.clearSelectionLoop();
            cardEditor.hideEmptyImagePlaceholders();
            View cardView = cardEditor.cardView;
            Canvas canvas = new Canvas();
            // The bitmap is the background size truncated to int pixels, and the canvas factor is
            // 1, so no extra scale is applied.
            cardEditor.bitmapOverlay = Bitmap.createBitmap((int) cardEditor.backgroundInfo.getWidth(),
                    (int) cardEditor.backgroundInfo.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(cardEditor.bitmapOverlay);
            float scaleX = cardEditor.backgroundInfo.getWidth() / cardView.getWidth();
            float factor = 1;
            canvas.scale(scaleX * factor, cardEditor.backgroundInfo.getHeight() / cardView.getHeight() * factor);
            cardView.draw(canvas);
            // The hardware layer is turned off as soon as the bitmap is drawn, before the PDF page
            // is built.
            cardEditor.setHardwareLayer(false);
            // pixels at 300 dpi to PDF points at 72 dpi
            float pageWidth = cardEditor.backgroundInfo.getWidth() / 300.0F * 72.0F;
            float pageHeight = cardEditor.backgroundInfo.getHeight() / 300.0F * 72.0F;
            cardEditor.backgroundInfo.getWidth();
            cardEditor.backgroundInfo.getHeight();
            // Page sizes are truncated to int points: 1200 by 1800 pixels give 288 by 432 points.
            // The page number comes from the task.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) pageWidth, (int) pageHeight,
                    borderLayoutTask.pageNumber).create();
            PdfDocument document = borderLayoutTask.document;
            PdfDocument.Page page = document.startPage(pageInfo);
            // When startPage returns null, nothing is drawn or finished and drawPdfPageAsync is
            // skipped, but the menu flag and placeholders below are still updated.
            if (page != null) {
                Canvas pageCanvas = page.getCanvas();
                Paint paint = new Paint();
                // Color.parseColor gives opaque white, painted over the whole page first so
                // transparent pixels of the bitmap show white.
                paint.setColor(Color.parseColor("#ffffff"));
                pageCanvas.drawPaint(paint);
                // Here the circular crop comes after the page has started and before the bitmap is
                // drawn on it, so the page receives the cropped image.
                if (cardEditor.isRatioFixed()) {
                    cardEditor.bitmapOverlay = cardEditor.getCircularBitmap(cardEditor.bitmapOverlay);
                }
                Bitmap bitmap = cardEditor.bitmapOverlay;
                // Creates a filtered copy at the bitmap's own width and height.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), cardEditor.bitmapOverlay.getHeight(), true);
                // Page-to-bitmap ratio: a 1200-pixel-wide bitmap on a 288-point page gives 0.24,
                // applied from the origin so the image fills the page from its top-left corner.
                float pageScaleX = pageWidth / cardEditor.bitmapOverlay.getWidth();
                float pageScaleY = pageHeight / cardEditor.bitmapOverlay.getHeight();
                Matrix matrix = new Matrix();
                matrix.setScale(pageScaleX, pageScaleY, 0.0F, 0.0F);
                pageCanvas.setMatrix(matrix);
                pageCanvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, new Paint(2));
                // PdfDocument needs the current page finished before another startPage;
                // drawPdfPageAsync receives the document, bitmap, canvas and view only after that.
                document.finishPage(page);
                CardEditorFragment.drawPdfPageAsync(cardEditor, cardEditor.bitmapOverlay, canvas, cardView, document,
                        borderLayoutTask.pageNumber);
            }
            cardEditor.isMenuShown = true;
            cardEditor.updateEmptyImagePlaceholders();
        } catch (Throwable e) {
            borderLayoutTask.page.setHardwareLayer(false);
            e.printStackTrace();
        } finally {
            // Refreshes the toolbar and the empty-image placeholders and shows the
            // transparent-background view again on every path, including after an exception.
            CardEditorFragment cardEditor = borderLayoutTask.page;
            if (cardEditor.bgTransparentImageView != null) {
                cardEditor.bgTransparentImageView.setVisibility(View.VISIBLE);
            }
            cardEditor.updateToolbarVisibility();
            cardEditor.updateEmptyImagePlaceholders();
        }
    }

    /**
     * Handles type 24: checks that cardView and a positive background size exist, draws a
     * full-size bitmapOverlay, and when the task holds a document draws cardView itself onto a PDF
     * page at four times the point size, with a circle drawable over it for fixed-ratio cards.
     */
    private final void exportScaledPdf() {
        PdfPageTask borderLayoutTask = (PdfPageTask) this.target;
        try {
            borderLayoutTask.page.resetEditor();
            if (borderLayoutTask.page.imageStickerView != null) {
                borderLayoutTask.page.imageStickerView.setSnapshotMode(true);
            }
            if (borderLayoutTask.page.stickerView != null) {
                borderLayoutTask.page.stickerView.setSnapshotMode(true);
            }
            if (borderLayoutTask.page.frameStickerView != null) {
                borderLayoutTask.page.frameStickerView.setSnapshotMode(true);
            }
            CardEditorFragment cardEditor = borderLayoutTask.page;
            // If cardView or backgroundInfo is missing, or its width or height is not positive,
            // nothing is drawn and only the finally block runs.
            if (cardEditor.cardView != null) {
                if (cardEditor.backgroundInfo != null && cardEditor.backgroundInfo.getWidth() > 0.0F
                        && borderLayoutTask.page.backgroundInfo.getHeight() > 0.0F) {
                    View previewLayout = borderLayoutTask.page.cardView;
                    Canvas canvas = new Canvas();
                    borderLayoutTask.page.bitmapOverlay = Bitmap.createBitmap((int) borderLayoutTask.page.backgroundInfo.getWidth(),
                            (int) borderLayoutTask.page.backgroundInfo.getHeight(), Bitmap.Config.ARGB_8888);
                    // Here the crop is applied to the freshly created empty bitmap before drawing,
                    // and the canvas then targets the bitmap that getCircularBitmap returned.
                    if (borderLayoutTask.page.isRatioFixed()) {
                        borderLayoutTask.page.bitmapOverlay = borderLayoutTask.page.getCircularBitmap(borderLayoutTask.page.bitmapOverlay);
                    }
                    canvas.setBitmap(borderLayoutTask.page.bitmapOverlay);
                    canvas.scale(borderLayoutTask.page.backgroundInfo.getWidth() / previewLayout.getWidth(),
                            borderLayoutTask.page.backgroundInfo.getHeight() / previewLayout.getHeight());
                    previewLayout.draw(canvas);
                    // Without a document, only the bitmap is produced; the menu flag and hardware
                    // layer are left unchanged in that case.
                    if (borderLayoutTask.document != null) {
                        // four times the size, converted from 300 dpi pixels to 72 dpi points
                        float pageWidth = borderLayoutTask.page.backgroundInfo.getWidth() * 4.0F / 300.0F * 72.0F;
                        float pageHeight = borderLayoutTask.page.backgroundInfo.getHeight() * 4.0F / 300.0F * 72.0F;
                        // A 1200 by 1800 pixel card gives 1200 * 4 / 300 * 72 = 1152 by 1728
                        // points, truncated to int.
                        int pageWidthPx = (int) pageWidth;
                        // Measures the view with the page width and a height spec of 0; getWidth
                        // and getHeight below still report the last layout, since measure alone
                        // does not change them.
                        previewLayout.measure(View.MeasureSpec.makeMeasureSpec(pageWidthPx, 1073741824), 0);
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidthPx, (int) pageHeight,
                                borderLayoutTask.pageNumber).create();
                        PdfDocument.Page page = borderLayoutTask.document.startPage(pageInfo);
                        if (page != null) {
                            Canvas pageCanvas = page.getCanvas();
                            Paint paint = new Paint();
                            // The page is filled white first, as in type 23.
                            paint.setColor(Color.parseColor("#ffffff"));
                            pageCanvas.drawPaint(paint);
                            // The view is drawn straight onto the page rather than through the
                            // bitmap, scaled from its on-screen size: a 600-wide view on a
                            // 1152-point page gives 1.92.
                            float scaleX = pageWidth / previewLayout.getWidth();
                            float scaleY = pageHeight / previewLayout.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleX, scaleY, 0.0F, 0.0F);
                            pageCanvas.setMatrix(matrix);
                            previewLayout.draw(pageCanvas);
                            // The circle drawable is bounded in view coordinates, and the page
                            // matrix scales it to the page like the view itself.
                            if (borderLayoutTask.page.isRatioFixed()) {
                                Drawable drawable = borderLayoutTask.page.getResources().getDrawable(R.drawable.ic_circle_canvas);
                                drawable.setBounds(0, 0, previewLayout.getWidth(), previewLayout.getHeight());
                                drawable.draw(pageCanvas);
                            }
                            borderLayoutTask.document.finishPage(page);
                        }
                        // bitmapOverlay goes through getCircularBitmap a second time here, after
                        // the page is finished and before it is handed to drawPdfPageAsync.
                        if (borderLayoutTask.page.isRatioFixed()) {
                            borderLayoutTask.page.bitmapOverlay = borderLayoutTask.page.getCircularBitmap(borderLayoutTask.page.bitmapOverlay);
                        }
                        CardEditorFragment editor = borderLayoutTask.page;
                        CardEditorFragment.drawPdfPageAsync(editor, editor.bitmapOverlay, canvas, previewLayout,
                                borderLayoutTask.document, borderLayoutTask.pageNumber);
                        borderLayoutTask.page.isMenuShown = true;
                        borderLayoutTask.page.setHardwareLayer(false);
                    }
                }
            }
        } catch (Throwable e) {
            borderLayoutTask.page.setHardwareLayer(false);
            e.printStackTrace();
        } finally {
            if (borderLayoutTask.page.bgTransparentImageView != null) {
                borderLayoutTask.page.bgTransparentImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles type 27: one step of a press-and-hold control, where pressedButton 1 steps up, 0
     * steps down and any other value only keeps the loop going. The step is followed by a repost
     * 200 ms later.
     */
    private final void scheduleIntensityStep() {
        TextIntensityFragment textIntensityFragment = (TextIntensityFragment) this.target;
        int n = textIntensityFragment.pressedButton;
        if (n == 1) {
            textIntensityFragment.stepUp();
        } else if (n == 0) {
            textIntensityFragment.stepDown();
        }
        // The Handler is created on first use and kept on the fragment; the no-argument
        // constructor binds it to the calling thread's Looper, so the repeats run on that thread.
        if (textIntensityFragment.handler == null) {
            textIntensityFragment.handler = new Handler();
        }
        Handler handler = textIntensityFragment.handler;
        // The stored runnable is built once with type 27 and reused for every post, so the handler
        // only ever holds that one object; nothing in this method ends the chain.
        if (textIntensityFragment.repeatStep == null) {
            textIntensityFragment.repeatStep = new TaskRunnable3(textIntensityFragment, 27);
        }
        handler.postDelayed(textIntensityFragment.repeatStep, 200L);
    }

    /**
     * Handles type 28 with the same loop as the intensity control: pressedButton 1 steps up, 0
     * steps down, then the stored type-28 runnable is posted again after 200 ms.
     */
    private final void scheduleThicknessStep() {
        TextThicknessControlFragment textThicknessControlFragment = (TextThicknessControlFragment) this.target;
        int n = textThicknessControlFragment.pressedButton;
        if (n == 1) {
            textThicknessControlFragment.stepUp();
        } else if (n == 0) {
            textThicknessControlFragment.stepDown();
        }
        if (textThicknessControlFragment.handler == null) {
            textThicknessControlFragment.handler = new Handler();
        }
        Handler handler = textThicknessControlFragment.handler;
        if (textThicknessControlFragment.repeatTask == null) {
            textThicknessControlFragment.repeatTask = new TaskRunnable3(textThicknessControlFragment, 28);
        }
        handler.postDelayed(textThicknessControlFragment.repeatTask, 200L);
    }

    @Override
    public final void run() {
        // Each case casts target to its own class; the default branch also takes every type with
        // no case, such as 1, 2, 8, 15 or 25.
        switch (this.taskType) {
            default: {
                // Tints ten image views of a TextPositionFragment from static ViewDefaults flags:
                // a false flag gives color_black_new and a true flag gives color_app_non_selected.
                // SRC_ATOP recolors only the drawn pixels of each image and keeps its
                // transparency. Null views are skipped one by one.
                boolean bl = ViewDefaults.isChecked;
                TextPositionFragment fragment = (TextPositionFragment) this.target;
                if (!bl) {
                    if (fragment.topImage != null) {
                        fragment.topImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.topImage != null) {
                    fragment.topImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                // Each following block repeats the pattern with its own flag and view: isFocused
                // for middleImage, isDragging for bottomImage, isRounded for leftImage, isStriped
                // for centerImage, isDashed for rightImage, isGlowing for swipeTopImage, isBold
                // for swipeBottomImage, isItalic for oneUpImage and isUnderlined for oneDownImage.
                if (!ViewDefaults.isFocused) {
                    if (fragment.middleImage != null) {
                        fragment.middleImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.middleImage != null) {
                    fragment.middleImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isDragging) {
                    if (fragment.bottomImage != null) {
                        fragment.bottomImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.bottomImage != null) {
                    fragment.bottomImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isRounded) {
                    if (fragment.leftImage != null) {
                        fragment.leftImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.leftImage != null) {
                    fragment.leftImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isStriped) {
                    if (fragment.centerImage != null) {
                        fragment.centerImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.centerImage != null) {
                    fragment.centerImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isDashed) {
                    if (fragment.rightImage != null) {
                        fragment.rightImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.rightImage != null) {
                    fragment.rightImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isGlowing) {
                    if (fragment.swipeTopImage != null) {
                        fragment.swipeTopImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.swipeTopImage != null) {
                    fragment.swipeTopImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isBold) {
                    if (fragment.swipeBottomImage != null) {
                        fragment.swipeBottomImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.swipeBottomImage != null) {
                    fragment.swipeBottomImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                if (!ViewDefaults.isItalic) {
                    if (fragment.oneUpImage != null) {
                        fragment.oneUpImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (fragment.oneUpImage != null) {
                    fragment.oneUpImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                }
                // The last pair returns from both branches, which ends the default case with the
                // same effect as the blocks above.
                if (!ViewDefaults.isUnderlined) {
                    if (fragment.oneDownImage != null) {
                        fragment.oneDownImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_black_new), PorterDuff.Mode.SRC_ATOP);
                    }
                    return;
                }
                if (fragment.oneDownImage == null) return;
                fragment.oneDownImage.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected), PorterDuff.Mode.SRC_ATOP);
                return;
            }
            case 28: {
                this.scheduleThicknessStep();
                return;
            }
            case 27: {
                this.scheduleIntensityStep();
                return;
            }
            // Hold-to-resize loop: pressedDirection 1, 0, 3 and 2 call resizeCurrentSticker with
            // 4, 3, 2 and 1, and any other value calls nothing. A null listener also skips the
            // call, but the runnable is still reposted.
            case 26: {
                EditControlFragment editControlFragment = (EditControlFragment) this.target;
                int direction = editControlFragment.pressedDirection;
                if (direction == 1) {
                    if (editControlFragment.listener != null) {
                        editControlFragment.listener.resizeCurrentSticker(4);
                    }
                } else if (direction == 0) {
                    if (editControlFragment.listener != null) {
                        editControlFragment.listener.resizeCurrentSticker(3);
                    }
                } else if (direction == 3) {
                    if (editControlFragment.listener != null) {
                        editControlFragment.listener.resizeCurrentSticker(2);
                    }
                } else if (direction == 2) {
                    if (editControlFragment.listener != null) {
                        editControlFragment.listener.resizeCurrentSticker(1);
                    }
                }
                if (editControlFragment.repeatHandler == null) {
                    editControlFragment.repeatHandler = new Handler();
                }
                Handler handler = editControlFragment.repeatHandler;
                if (editControlFragment.repeatTask == null) {
                    editControlFragment.repeatTask = new TaskRunnable3(editControlFragment, 26);
                }
                // Reposts every 50 ms, four times as often as the 200 ms step controls.
                handler.postDelayed(editControlFragment.repeatTask, 50L);
                return;
            }
            case 24: {
                this.exportScaledPdf();
                return;
            }
            case 23: {
                this.exportPdfPage();
                return;
            }
            case 22: {
                this.renderStickerSnapshots();
                return;
            }
            case 21: {
                // Applies a frame sticker's saved scale type to the CustomImageView held in
                // titleText: 1 fits, 2 fills, and 3 restores position, rotation and size from a
                // stored 3x3 matrix. Any other value, or a null type or values array, leaves the
                // view unchanged.
                ImageLoadCallback imageLoadCallback = (ImageLoadCallback) this.target;
                if (((FrameImageSticker) imageLoadCallback.sticker).getIsScaleType() == null) return;
                if (((FrameImageSticker) imageLoadCallback.sticker).getValues() == null) return;
                // getIsScaleType is compared with null above, so it is unboxed here only after
                // that check.
                int n = ((FrameImageSticker) imageLoadCallback.sticker).getIsScaleType();
                if (n != 1) {
                    if (n != 2) {
                        if (n != 3) return;
                        float[] arrf = ((FrameImageSticker) imageLoadCallback.sticker).getValues();
                        Matrix matrix = new Matrix();
                        // setValues reads the array in row-major order, so indexes 2 and 5, used
                        // below for X and Y, hold the matrix's translation.
                        matrix.setValues(arrf);
                        float matrixScale = ((CustomImageView) imageLoadCallback.titleText).getMatrixScale(matrix);
                        // The pivot is moved to 0,0 below, so this rotation turns the view about
                        // its top-left corner.
                        float matrixAngle = ((CustomImageView) imageLoadCallback.titleText).getMatrixAngle(matrix);
                        ((CustomImageView) imageLoadCallback.titleText).setRotation(matrixAngle);
                        // Scale and translation are multiplied by 4: with a matrix scale of 0.5
                        // and a 300 by 200 backgroundBitmap3, the view becomes 600 by 400 pixels.
                        float sizeScale = matrixScale * 4.0F;
                        float width = ((CardEditorFragment) imageLoadCallback.service).backgroundBitmap3.getWidth() * sizeScale;
                        float height = sizeScale * ((CardEditorFragment) imageLoadCallback.service).backgroundBitmap3.getHeight();
                        ((CustomImageView) imageLoadCallback.titleText).setX(arrf[2] * 4.0F);
                        ((CustomImageView) imageLoadCallback.titleText).setY(arrf[5] * 4.0F);
                        ((CustomImageView) imageLoadCallback.titleText).setPivotX(0.0F);
                        ((CustomImageView) imageLoadCallback.titleText).setPivotY(0.0F);
                        ((CustomImageView) imageLoadCallback.titleText).getLayoutParams().width = (int) width;
                        ((CustomImageView) imageLoadCallback.titleText).getLayoutParams().height = (int) height;
                        ((CustomImageView) imageLoadCallback.titleText).invalidate();
                        ((CustomImageView) imageLoadCallback.titleText).requestLayout();
                        return;
                    }
                    ((CustomImageView) imageLoadCallback.titleText).fillFrame();
                    return;
                } else {
                    ((CustomImageView) imageLoadCallback.titleText).fitToFrame();
                    return;
                }
            }
            // Clears the isProcessing flag on the CardEditorFragment that owns the BindingHolder.
            case 20: {
                BindingHolder bindingHolder = (BindingHolder) this.target;
                ((CardEditorFragment) bindingHolder.owner).isProcessing = false;
                return;
            }
            case 19: {
                // Captures a page thumbnail at one eighth of the card size, stores it in the
                // shared HistoryHolder bitmap list at the page's index and asks the EditorHost to
                // refresh its page thumbnails.
                DeferredFragmentTask captureTask = (DeferredFragmentTask) this.target;
                // A stored background color exactly equal to "#00000000" triggers the
                // white-background swap before drawing; the same test in finally clears it again,
                // whether or not the capture succeeded.
                if (captureTask.fragment.backgroundInfo != null && captureTask.fragment.backgroundInfo.getBackgroundJson() != null
                        && captureTask.fragment.backgroundInfo.getBackgroundJson().getBackgroundColor() != null
                        && captureTask.fragment.backgroundInfo.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                    CardEditorFragment.showWhiteBackgroundIfTransparent(captureTask.fragment);
                }
                // Selection and empty-image placeholders are cleared, and the sticker views are
                // put in snapshot mode, before drawing; the placeholders are brought back at the
                // end of the try block.
                captureTask.fragment.clearSelectionLoop();
                captureTask.fragment.hideEmptyImagePlaceholders();
                captureTask.fragment.resetEditor();
                if (captureTask.fragment.imageStickerView != null) {
                    captureTask.fragment.imageStickerView.setSnapshotMode(true);
                }
                if (captureTask.fragment.stickerView != null) {
                    captureTask.fragment.stickerView.setSnapshotMode(true);
                }
                if (captureTask.fragment.frameStickerView != null) {
                    captureTask.fragment.frameStickerView.setSnapshotMode(true);
                }
                try {
                    if (captureTask.fragment.cardView != null) {
                        if (captureTask.fragment.backgroundInfo != null && captureTask.fragment.backgroundInfo.getWidth() > 0.0F
                                && captureTask.fragment.backgroundInfo.getHeight() > 0.0F) {
                            View cardView = captureTask.fragment.cardView;
                            Canvas canvas = new Canvas();
                            // thumbnail at one eighth of the card size
                            float factor = 1;
                            // A 1080 by 1350 card gives a 135 by 168.75 thumbnail, truncated to
                            // 135 by 168 for the bitmap, while the canvas scale uses the unrounded
                            // floats.
                            float thumbWidth = captureTask.fragment.backgroundInfo.getWidth() / 8.0F * factor;
                            float thumbHeight = captureTask.fragment.backgroundInfo.getHeight() / 8.0F * factor;
                            captureTask.fragment.bitmapFrame = Bitmap.createBitmap((int) thumbWidth, (int) thumbHeight, Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(captureTask.fragment.bitmapFrame);
                            canvas.scale(thumbWidth / cardView.getWidth() * factor, thumbHeight / cardView.getHeight() * factor);
                            cardView.draw(canvas);
                            if (captureTask.fragment.isRatioFixed()) {
                                CardEditorFragment cardEditorFragment = captureTask.fragment;
                                cardEditorFragment.bitmapFrame = cardEditorFragment.getCircularBitmap(cardEditorFragment.bitmapFrame);
                            }
                            CardEditorFragment cardEditorFragment = captureTask.fragment;
                            Bitmap bitmap = cardEditorFragment.bitmapFrame;
                            // isMenuShown is false while the thumbnail is published and is set
                            // back to true afterwards.
                            cardEditorFragment.isMenuShown = false;
                            int pageNumber = cardEditorFragment.pageNumber;
                            if (cardEditorFragment.baseActivity != null) {
                                // ArrayList.add with an index inserts the bitmap and shifts later
                                // entries; an index above the list size throws
                                // IndexOutOfBoundsException, which the catch below prints,
                                // skipping the steps after it.
                                ArrayList thumbnails = HistoryHolder.instance.bitmaps;
                                if (thumbnails != null) {
                                    thumbnails.add(pageNumber, bitmap);
                                }
                            }
                            // refreshPageThumbnails runs only when an editorCallback exists, and
                            // that callback is cast to EditorHost.
                            if (cardEditorFragment.editorCallback != null) {
                                ((EditorHost) cardEditorFragment.editorCallback).refreshPageThumbnails();
                            }
                            captureTask.fragment.isMenuShown = true;
                            captureTask.fragment.updateToolbarVisibility();
                            captureTask.fragment.updateEmptyImagePlaceholders();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (captureTask.fragment.backgroundInfo != null && captureTask.fragment.backgroundInfo.getBackgroundJson() != null
                            && captureTask.fragment.backgroundInfo.getBackgroundJson().getBackgroundColor() != null
                            && captureTask.fragment.backgroundInfo.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                        CardEditorFragment.clearTransparentBackground(captureTask.fragment);
                    }
                }
                return;
            }
            case 18: {
                // Saves a full-size snapshot of cardView through an asynchronous ImageSaveTask;
                // every path that produces nothing to save calls dismissProgress instead.
                BorderLayoutTask saveTask = (BorderLayoutTask) this.target;
                // These editor preparations lie outside the try block, so the dismissProgress and
                // finally handling below cover only the drawing and saving.
                saveTask.editor.clearSelectionLoop();
                CardEditorFragment editor = saveTask.editor;
                editor.hideEmptyImagePlaceholders();
                editor.resetEditor();
                if (editor.imageStickerView != null) {
                    editor.imageStickerView.setSnapshotMode(true);
                }
                if (editor.stickerView != null) {
                    editor.stickerView.setSnapshotMode(true);
                }
                if (editor.frameStickerView != null) {
                    editor.frameStickerView.setSnapshotMode(true);
                }
                try {
                    if (editor.cardView != null) {
                        if (editor.backgroundInfo != null && editor.backgroundInfo.getWidth() > 0.0F && editor.backgroundInfo.getHeight() > 0.0F) {
                            View cardView = editor.cardView;
                            Canvas canvas = new Canvas();
                            // The bitmap is the background size truncated to int pixels, and the
                            // canvas is scaled from the view's on-screen size: a 1080-wide card
                            // shown 360 wide draws at 3.
                            editor.bitmapFrame = Bitmap.createBitmap((int) editor.backgroundInfo.getWidth(), (int) editor.backgroundInfo.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(editor.bitmapFrame);
                            float scaleX = editor.backgroundInfo.getWidth() / cardView.getWidth();
                            float factor = 1;
                            canvas.scale(scaleX * factor, editor.backgroundInfo.getHeight() / cardView.getHeight() * factor);
                            cardView.draw(canvas);
                            if (editor.isRatioFixed()) {
                                editor.bitmapFrame = editor.getCircularBitmap(editor.bitmapFrame);
                            }
                            Bitmap bitmap = editor.bitmapFrame;
                            // The snapshot is saved as a PNG in the app folder; its path lands in fontPath.
                            ImageSaveTask bitmapSaveJob = new ImageSaveTask(1, editor, bitmap);
                            // The save job runs on the IO scheduler, and its result is
                            // delivered on the main thread. The hardware layer is switched off
                            // right after subscribing, not when the save finishes.
                            new CallableObservable(bitmapSaveJob).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread())
                                    .subscribe(new EditorCallbacks2(editor));
                            editor.setHardwareLayer(false);
                            editor.isMenuShown = true;
                        } else {
                            editor.dismissProgress();
                        }
                    } else {
                        editor.dismissProgress();
                    }
                } catch (Throwable e) {
                    // On failure, the progress dialog is dismissed and the hardware layer is
                    // switched off; the finally block still shows the transparent-background view
                    // again.
                    editor.dismissProgress();
                    editor.setHardwareLayer(false);
                    e.printStackTrace();
                } finally {
                    if (editor.bgTransparentImageView != null) {
                        editor.bgTransparentImageView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Refreshes the undo and redo buttons on the CardEditorFragment held in the
            // ActionRunnable's secondary field.
            case 17: {
                ((CardEditorFragment) ((ActionRunnable) this.target).secondary).updateUndoRedoButtons();
                return;
            }
            // Hands the BindingHolder's view, as a CustomImageView, to its owner's
            // runWithCallbacks.
            case 16: {
                BindingHolder bindingHolder = (BindingHolder) this.target;
                ((CardEditorFragment) bindingHolder.owner).runWithCallbacks((CustomImageView) bindingHolder.view);
                return;
            }
            // Clears isLocked on the holder's owner.
            case 14: {
                EditorHolder2 editorHolder2 = (EditorHolder2) this.target;
                editorHolder2.owner.isLocked = false;
                return;
            }
            // Clears stickerAddPending on the callbacks' owner.
            case 13: {
                EditorCallbacks editorCallbacks = (EditorCallbacks) this.target;
                editorCallbacks.owner.stickerAddPending = false;
                return;
            }
            // Press-and-hold step for the blur control: pressDirection 1 steps up and 0 steps
            // down, then the stored type-12 runnable is posted again after 200 ms.
            case 12: {
                BlurButtonFragment blurButtonFragment = (BlurButtonFragment) this.target;
                int n = blurButtonFragment.pressDirection;
                if (n == 1) {
                    blurButtonFragment.stepUp();
                } else if (n == 0) {
                    blurButtonFragment.stepDown();
                }
                if (blurButtonFragment.handler == null) {
                    blurButtonFragment.handler = new Handler();
                }
                Handler handler = blurButtonFragment.handler;
                if (blurButtonFragment.repeatRunnable == null) {
                    blurButtonFragment.repeatRunnable = new TaskRunnable3(blurButtonFragment, 12);
                }
                handler.postDelayed(blurButtonFragment.repeatRunnable, 200L);
                return;
            }
            // Dismisses the fragment's loading dialog only while its activity is alive, the
            // fragment is attached and the dialog is showing.
            case 11: {
                StickerMainFragment stickerMainFragment = (StickerMainFragment) this.target;
                if (AppUtils2.isContextAlive(stickerMainFragment.baseActivity) && stickerMainFragment.isAdded()) {
                    Dialog loadRequest = stickerMainFragment.loadRequest;
                    if (loadRequest != null && loadRequest.isShowing()) {
                        stickerMainFragment.loadRequest.dismiss();
                    }
                }
                return;
            }
            // Hold-to-move loop every 50 ms: pressedIndex 1 calls moveRight, 0 moveLeft, 3 moveUp
            // and 2 nudgeStickerUp. Other values and a null editor do nothing, but the runnable is
            // still reposted.
            case 10: {
                StickerEditFragment stickerEditFragment = (StickerEditFragment) this.target;
                int n = stickerEditFragment.pressedIndex;
                if (n == 1) {
                    if (stickerEditFragment.editor != null) {
                        stickerEditFragment.editor.moveRight();
                    }
                } else if (n == 0) {
                    if (stickerEditFragment.editor != null) {
                        stickerEditFragment.editor.moveLeft();
                    }
                } else if (n == 3) {
                    if (stickerEditFragment.editor != null) {
                        stickerEditFragment.editor.moveUp();
                    }
                } else if (n == 2) {
                    if (stickerEditFragment.editor != null) {
                        stickerEditFragment.editor.nudgeStickerUp();
                    }
                }
                if (stickerEditFragment.handler == null) {
                    stickerEditFragment.handler = new Handler();
                }
                Handler handler = stickerEditFragment.handler;
                if (stickerEditFragment.repeatRunnable == null) {
                    stickerEditFragment.repeatRunnable = new TaskRunnable3(stickerEditFragment, 10);
                }
                handler.postDelayed(stickerEditFragment.repeatRunnable, 50L);
                return;
            }
            // Scrolls the sub-options list to its selected item.
            case 9: {
                ((SubOptionsFragment) this.target).scrollToSelectedItem();
                return;
            }
            // Same guarded dismissal as type 11, for the blog screen's progress dialog; each
            // failed check returns without touching it.
            case 7: {
                BlogContentFragment blogContentFragment = (BlogContentFragment) this.target;
                if (!AppUtils2.isContextAlive(blogContentFragment.baseActivity) || !blogContentFragment.isAdded() || blogContentFragment.progress == null) return;
                if (!blogContentFragment.progress.isShowing()) return;
                blogContentFragment.progress.dismiss();
                return;
            }
            // Hold-to-adjust loop every 200 ms: direction 1 calls incrementProgress, and 0 lowers
            // the seek bar by one and stores the new value in currentValue.
            case 6: {
                SeekBarControlFragment3 seekBarControlFragment3 = (SeekBarControlFragment3) this.target;
                int n = seekBarControlFragment3.direction;
                if (n == 1) {
                    seekBarControlFragment3.incrementProgress();
                } else if (n == 0) {
                    ProgressBar seekBar = seekBarControlFragment3.seekBar;
                    // A progress of 0 is left alone, so the value never goes below 0; from 5 the
                    // bar moves to 4. At 0 the runnable is still reposted.
                    if (seekBar != null && seekBar.getProgress() != 0) {
                        int progress = seekBarControlFragment3.currentValue = seekBarControlFragment3.seekBar.getProgress() - 1;
                        seekBarControlFragment3.seekBar.setProgress(progress);
                    }
                }
                if (seekBarControlFragment3.handler == null) {
                    seekBarControlFragment3.handler = new Handler();
                }
                Handler handler = seekBarControlFragment3.handler;
                if (seekBarControlFragment3.repeatTask == null) {
                    seekBarControlFragment3.repeatTask = new TaskRunnable3(seekBarControlFragment3, 6);
                }
                handler.postDelayed(seekBarControlFragment3.repeatTask, 200L);
                return;
            }
            // Same loop as type 6 for EditorControlsFragment4, storing the lowered value in its
            // progress field.
            case 5: {
                EditorControlsFragment4 editorControlsFragment4 = (EditorControlsFragment4) this.target;
                int n = editorControlsFragment4.direction;
                if (n == 1) {
                    editorControlsFragment4.incrementProgress();
                } else if (n == 0) {
                    ProgressBar seekBar = editorControlsFragment4.seekBar;
                    if (seekBar != null && seekBar.getProgress() != 0) {
                        int progress = editorControlsFragment4.progress = editorControlsFragment4.seekBar.getProgress() - 1;
                        editorControlsFragment4.seekBar.setProgress(progress);
                    }
                }
                if (editorControlsFragment4.handler == null) {
                    editorControlsFragment4.handler = new Handler();
                }
                Handler handler = editorControlsFragment4.handler;
                if (editorControlsFragment4.repeatRunnable == null) {
                    editorControlsFragment4.repeatRunnable = new TaskRunnable3(editorControlsFragment4, 5);
                }
                handler.postDelayed(editorControlsFragment4.repeatRunnable, 200L);
                return;
            }
            // Hold-to-move loop every 50 ms with the same direction mapping as type 26: 1, 0, 3
            // and 2 call moveSticker with 4, 3, 2 and 1.
            case 4: {
                SeekBarController seekBarController = (SeekBarController) this.target;
                int n = seekBarController.pressedDirection;
                if (n == 1) {
                    if (seekBarController.listener != null) {
                        seekBarController.listener.moveSticker(4);
                    }
                } else if (n == 0) {
                    if (seekBarController.listener != null) {
                        seekBarController.listener.moveSticker(3);
                    }
                } else if (n == 3) {
                    if (seekBarController.listener != null) {
                        seekBarController.listener.moveSticker(2);
                    }
                } else if (n == 2) {
                    if (seekBarController.listener != null) {
                        seekBarController.listener.moveSticker(1);
                    }
                }
                if (seekBarController.handler == null) {
                    seekBarController.handler = new Handler();
                }
                Handler handler = seekBarController.handler;
                if (seekBarController.repeatTask == null) {
                    seekBarController.repeatTask = new TaskRunnable3(seekBarController, 4);
                }
                handler.postDelayed(seekBarController.repeatTask, 50L);
                return;
            }
            // Sets the select-all label to false as soon as one non-null channel is unselected,
            // and to true otherwise. Null entries are skipped, and a null or empty list also gives
            // true; for selected, null, unselected the result is false.
            case 3: {
                SocialChannelSheet2 socialChannelSheet2 = (SocialChannelSheet2) this.target;
                ArrayList displayedChannels = socialChannelSheet2.displayedChannels;
                if (displayedChannels != null && displayedChannels.size() > 0) {
                    Iterator iterator = socialChannelSheet2.displayedChannels.iterator();
                    while (iterator.hasNext()) {
                        SocialChannel socialChannel = (SocialChannel) iterator.next();
                        if (socialChannel != null && !socialChannel.getIsSelected()) {
                            socialChannelSheet2.updateSelectAllLabel(false);
                            return;
                        }
                    }
                }
                socialChannelSheet2.updateSelectAllLabel(true);
                return;
            }
            // When the activity is alive and the fragment attached, posts a DispatchRunnable2
            // built from this runnable with type 29 on the scroll view 500 ms later; a null scroll
            // view posts nothing.
            case 0: {
                AnimationHolder animationHolder = (AnimationHolder) this.target;
                if (AppUtils2.isActivityAlive(((FreeTrialSinglePlanFragment) animationHolder.owner).activity)) {
                    FreeTrialSinglePlanFragment fragment = (FreeTrialSinglePlanFragment) animationHolder.owner;
                    if (fragment.isAdded()) {
                        View scrollView = fragment.scrollView;
                        if (scrollView != null) {
                            scrollView.postDelayed(new DispatchRunnable2(this, 29), 500L);
                        }
                    }
                }
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is and
        // the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
