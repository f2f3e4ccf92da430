/*
 * Routes many unrelated callbacks through one object. Each constructor fixes kind and stores an
 * owner and a value for that kind, and each interface method casts extra and payload to match.
 * Dismiss callbacks clear click guards and open an instant purchase offer. Upload and download
 * callbacks record file paths or errors. Pager callbacks tie a dot indicator to a ViewPager2 on a
 * bottom sheet. The PDF callback writes an Android PdfDocument, reopens it with PDFBox to add
 * metadata and link annotations, and hands it to the first page editor. attachToPager stores its
 * page callback in payload, and detachFromPager reads it back from there.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.collect.ImmutableList;
import com.ui.BusinessCardApplication;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.social_share.activity.ViewPostActivityTab;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * One class serves many unrelated callback roles, chosen by kind. The meaning and type of payload
 * and extra depend on kind, so every cast below holds only for the constructor that set that kind.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class EmojiEditTextDelegate implements ScrollingPagerIndicator.PagerAttacher<Object>, BillingListener, DialogClickListener, SelectionListener, OnCompleteListener, CheckListener, SubscriberCallback, ResultCallback2 {
    /**
     * Selects the role. Each switch below treats any kind it does not list as its default branch.
     * detachFromPager, attachToPager, onDialogClick and both onComplete methods never read it.
     */
    public final int kind;
    /**
     * Holds the value for the role, such as an offer Bundle, a file name, the page-change
     * callback, a PdfDocument, a BottomSheetDialog, a SavedProject or a font list. In kind 17 it
     * holds the activity instead.
     */
    public Object payload;
    /**
     * Usually the owning activity, fragment or dialog that the callbacks act on. In kind 17 it
     * holds the offer Bundle.
     */
    public Object extra;

    /**
     * Leaves payload and extra null until a method or caller assigns them.
     */
    public EmojiEditTextDelegate(int kind) {
        this.kind = kind;
    }

    public EmojiEditTextDelegate(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Stores kind 14 with an immutable copy of the list, so later changes to the caller's list do
     * not show here. Guava's copyOf rejects null elements. The int array is kept by reference.
     */
    public EmojiEditTextDelegate(ImmutableList list, int[] values) {
        kind = 14;
        payload = ImmutableList.copyOf(list);
        extra = values;
    }

    /**
     * Owner-first form. Here payload starts null, which is what attachToPager and detachFromPager
     * rely on before a callback is stored.
     */
    public EmojiEditTextDelegate(Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
    }

    /**
     * Owner-first form that also sets payload. The boolean is not stored.
     */
    public EmojiEditTextDelegate(Object extra, int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * When the dialog closes, clears the owner's click-in-progress flag where one applies. Then,
     * if the activity can still be used, it opens the instant purchase offer with the Bundle. The
     * default branch covers every kind except 5, 17, 19 and 20.
     */
    @Override
    public final void onDismiss() {
        switch (kind) {
            case 5:
                BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) extra;
                // Both the flag reset and the offer need a live activity in kind 5. Otherwise
                // nothing happens.
                if (ActivityState.isAlive(businessCardMainActivity)) {
                    NavigationBarView navigationBarView = businessCardMainActivity.bottomNavigation;
                    if (navigationBarView != null) {
                        androidx.fragment.app.FragmentManager fragmentManager = businessCardMainActivity.fragmentManager;
                        // The featured home fragment is looked up by its class-name tag only while
                        // the home template tab is selected. Its adapter's current primary page
                        // gets its clickInProgress flag cleared only if that page is a
                        // CategoryImageListFragment.
                        if (fragmentManager != null && navigationBarView.getSelectedItemId() == R.id.home_template) {
                            FeaturedHomeFragment featuredHomeFragment = (FeaturedHomeFragment) fragmentManager.findFragmentByTag(FeaturedHomeFragment.class.getName());
                            if (featuredHomeFragment != null) {
                                SwitchablePagerAdapter switchablePagerAdapter = featuredHomeFragment.pagerAdapter;
                                if (switchablePagerAdapter != null) {
                                    androidx.fragment.app.Fragment currentFragment = switchablePagerAdapter.currentPrimaryItem;
                                    if (currentFragment != null && (currentFragment instanceof CategoryImageListFragment)) {
                                        ((CategoryImageListFragment) currentFragment).clickInProgress = false;
                                    }
                                }
                            }
                        }
                    }
                    PurchaseScreenManager.getInstance().getClass();
                    // The offer still opens when no fragment or tab matched, as long as the
                    // activity passed the liveness check.
                    PurchaseScreenManager.showInstantOffer(businessCardMainActivity, (Bundle) payload);
                    return;
                }
                return;
            case 17:
                PurchaseScreenManager.getInstance().getClass();
                // Kind 17 reads the activity from payload and the Bundle from extra, and runs no
                // liveness check.
                PurchaseScreenManager.showInstantOffer((BaseActivity) payload, (Bundle) extra);
                return;
            case 19:
                SearchResultActivityTab searchResultActivityTab = (SearchResultActivityTab) extra;
                // The flag is cleared before the usability check, so it is reset even when no
                // offer follows.
                searchResultActivityTab.isCardClickInProgress = false;
                if (ActivityState.isUsable(searchResultActivityTab)) {
                    PurchaseScreenManager.getInstance().getClass();
                    PurchaseScreenManager.showInstantOffer(searchResultActivityTab, (Bundle) payload);
                    return;
                }
                return;
            case 20:
                ShareImgActivityTab shareImgActivityTab = (ShareImgActivityTab) extra;
                if (ShareImgActivityTab.isActivityValid(shareImgActivityTab)) {
                    PurchaseScreenManager.getInstance().getClass();
                    PurchaseScreenManager.showInstantOffer(shareImgActivityTab, (Bundle) payload);
                    return;
                }
                return;
            default:
                // Any kind not listed lands here, so extra must be a ToolsShareImgActivity or the
                // cast throws ClassCastException.
                ToolsShareImgActivity toolsShareImgActivity = (ToolsShareImgActivity) extra;
                if (ToolsShareImgActivity.isAlive(toolsShareImgActivity)) {
                    PurchaseScreenManager.getInstance().getClass();
                    PurchaseScreenManager.showInstantOffer(toolsShareImgActivity, (Bundle) payload);
                    return;
                }
                return;
        }
    }

    /**
     * Failure path of a transfer. Kind 24 shows the connection snackbar only for server or
     * connection errors, then hides the progress dialog in every case. Other kinds report a failed
     * upload to a live post view.
     */
    @Override
    public final void onResult3(CancellableTask2 error) {
        switch (kind) {
            case 24:
                TextEffectListFragment textEffectListFragment = (TextEffectListFragment) extra;
                textEffectListFragment.getClass();
                if (error.serverError || error.connectionError) {
                    textEffectListFragment.showSnackbar(textEffectListFragment.activity.getResources().getString(R.string.err_no_unable_to_connect));
                }
                textEffectListFragment.hideProgressBarDialog();
                return;
            default:
                ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) extra;
                if (ViewPostActivityTab.isActivityAlive(viewPostActivityTab)) {
                    // false marks failure. onCancel passes true to the same handler once a file is
                    // ready.
                    viewPostActivityTab.handleUploadResult(false);
                    boolean serverError = error.serverError;
                    return;
                }
                return;
        }
    }

    /**
     * Reverses attachToPager by unregistering the callback it saved in payload. If payload is
     * still null, the pager keeps no callback from here and nothing is removed.
     */
    @Override
    public final void detachFromPager() {
        BrandFrameBottomSheet brandFrameBottomSheet = (BrandFrameBottomSheet) extra;
        PurchasePagerAdapter pagerAdapter = brandFrameBottomSheet.pagerAdapter;
        ViewPager2 viewPager2 = brandFrameBottomSheet.viewPager;
        if (viewPager2 != null) {
            IndicatorPageCallback callback = (IndicatorPageCallback) payload;
            if (callback != null) {
                viewPager2.unregisterOnPageChangeCallback(callback);
            }
        }
    }

    /**
     * The download finished (DownloadRequest reports completion through onCancel).
     */
    @Override
    public final void onCancel() {
        // Kind 24 treats payload as a texture file name inside the fragment's texture folder, then
        // resumes the texture download with downloadTextures(true). Other kinds record the
        // compressed upload image for a live post view.
        switch (kind) {
            case 24:
                TextEffectListFragment textEffectListFragment = (TextEffectListFragment) extra;
                FileUtils.addFileScheme(textEffectListFragment.textureFolder + "/" + (String) payload);
                textEffectListFragment.downloadTextures(true);
                return;
            default:
                ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) extra;
                if (ViewPostActivityTab.isActivityAlive(viewPostActivityTab)) {
                    ArrayList imagePaths = viewPostActivityTab.localImagePaths;
                    String basePath = viewPostActivityTab.getFileHelper().getInternalFilesPath();
                    String separator = File.separator;
                    // With internal path "/data/files" and payload "a.jpg", the result is
                    // "/data/files/" + TEMP_ROOT_FOLDER + "/" + UPLOAD_COMPRESS_IMAGE_FOLDER +
                    // "/a.jpg". File.separator is "/" on Android, so both kinds of join agree.
                    imagePaths.add(basePath.concat(separator).concat(BusinessCardApplication.TEMP_ROOT_FOLDER).concat(separator).concat(BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER).concat("/" + (String) payload));
                    viewPostActivityTab.handleUploadResult(true);
                }
                return;
        }
    }

    /**
     * Saves the pager and indicator on the bottom sheet and syncs the dots to the adapter. It then
     * registers a new page-change callback and keeps it in payload for detachFromPager. A second
     * attach overwrites payload, so only the latest callback can be detached.
     */
    @Override
    public final void attachToPager(ScrollingPagerIndicator scrollingPagerIndicator, Object pager) {
        ViewPager2 viewPager2 = (ViewPager2) pager;
        BrandFrameBottomSheet brandFrameBottomSheet = (BrandFrameBottomSheet) extra;
        brandFrameBottomSheet.viewPager = viewPager2;
        brandFrameBottomSheet.pageIndicator = scrollingPagerIndicator;
        if (scrollingPagerIndicator != null) {
            // One dot per adapter page. With 5 pages and current item 2, five dots appear and the
            // third is active.
            scrollingPagerIndicator.setDotCount(brandFrameBottomSheet.pagerAdapter.pages.size());
            // Reads the viewPager field assigned a few lines above, so that assignment must come
            // first.
            brandFrameBottomSheet.pageIndicator.setCurrentPosition(brandFrameBottomSheet.viewPager.getCurrentItem());
        }
        IndicatorPageCallback callback = new IndicatorPageCallback(this, 1);
        // Stored before registering, so detachFromPager can find the exact instance that was
        // registered.
        payload = callback;
        viewPager2.registerOnPageChangeCallback(callback);
    }

    /**
     * Inserts the suggested text held in payload into the post message. The position argument is
     * not read.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer position) {
        CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) extra;
        EditText editText = createPostActivityTab.messageInput;
        if (editText != null) {
            String text = (String) payload;
            // -1 is DialogInterface.BUTTON_POSITIVE and replaces the whole message, with the
            // cursor placed at its end.
            if (which == -1) {
                editText.setText(text);
                createPostActivityTab.messageInput.setSelection(text.length());
                createPostActivityTab.validatePostText(text, false);
            } else if (which == -2) {
                String concat = editText.getText().toString().concat(" ").concat(text);
                createPostActivityTab.messageInput.setText(concat);
                EditText messageEditText = createPostActivityTab.messageInput;
                messageEditText.setSelection(messageEditText.getText().length());
                createPostActivityTab.validatePostText(createPostActivityTab.messageInput.getText().toString(), false);
            }
            createPostActivityTab.messageInput.requestFocus();
        }
        // Dismissed for every button, even when the message input is null.
        dialogInterface.dismiss();
    }

    /**
     * Finishes a PDF export and then runs a link pass on the written file. If imagePath is null or
     * empty, the method returns without writing or hiding the progress dialog.
     */
    @Override
    public final void onComplete() {
        PdfDocument pdfDocument = (PdfDocument) payload;
        CardEditorFragment cardEditorFragment = (CardEditorFragment) extra;
        String imagePath = cardEditorFragment.imagePath;
        if (imagePath != null && !imagePath.isEmpty()) {
            if (cardEditorFragment.backgroundInfo != null) {
                cardEditorFragment.backgroundInfo.getSampleImg();
            }
            SavedProject savedProject = cardEditorFragment.backgroundInfo;
            if (savedProject != null && savedProject.getSampleImg() != null && !cardEditorFragment.backgroundInfo.getSampleImg().isEmpty()) {
                cardEditorFragment.backgroundInfo.getSampleImg();
            }
            try {
                if (cardEditorFragment.imagePath.startsWith("content://")) {
                    try (java.io.OutputStream out = cardEditorFragment.activity.getContentResolver().openOutputStream(Uri.parse(cardEditorFragment.imagePath))) {
                        pdfDocument.writeTo(out);
                    }
                } else {
                    File file = new File(cardEditorFragment.imagePath);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        pdfDocument.writeTo(out);
                    }
                }
            } catch (IOException e) {
                // On a write failure, the document is closed and the progress dialog hidden, and
                // no link pass runs.
                e.toString();
                pdfDocument.close();
                if (cardEditorFragment.listener != null) {
                    cardEditorFragment.listener.hideProgressBarDialog();
                }
                return;
            }
            // A closed PdfDocument cannot be written again, so everything after this works only on
            // the file just written.
            pdfDocument.close();
            EditorFragment editorFragment = cardEditorFragment.listener;
            if (editorFragment != null) {
                String path = cardEditorFragment.imagePath;
                float cardWidth = cardEditorFragment.cardView.getWidth();
                float cardHeight = cardEditorFragment.cardView.getHeight();
                // The link pass needs the listener's activity alive and the fragment added, since
                // getString on a detached fragment throws. It also needs a card view with nonzero
                // size. If any of these fails, only the progress dialog is hidden.
                if (path != null && !path.isEmpty() && ActivityState.isAlive(editorFragment.activity) && editorFragment.isAdded() && cardWidth > 0.0f && cardHeight > 0.0f) {
                    PDDocument pdf = null;
                    PDPageContentStream contentStream = null;
                    try {
                        // The file is read fully into memory, so it can be saved back over itself.
                        try (java.io.InputStream in = path.startsWith("content://")
                                ? editorFragment.activity.getContentResolver().openInputStream(Uri.parse(path))
                                : new java.io.FileInputStream(path)) {
                            pdf = PDDocument.load(in);
                        }
                        // getDocumentInformation creates the Info dictionary in the trailer when
                        // the file has none, so the metadata below always has a place to go.
                        PDDocumentInformation info = pdf.getDocumentInformation();
                        info.setCreator(editorFragment.getString(com.karumi.dexter.R.string.app_name));
                        info.setProducer(editorFragment.getString(com.karumi.dexter.R.string.app_name));
                        // Title is the file name without its last extension, so "card.v2.pdf"
                        // becomes "card.v2".
                        info.setTitle(new File(path).getName().replaceFirst("[.][^.]+$", ""));
                        // One Calendar instance is used for both dates, so creation and
                        // modification times are identical.
                        Calendar calendar = Calendar.getInstance();
                        info.setCreationDate(calendar);
                        info.setModificationDate(calendar);
                        EditorPagerAdapter editorAdapter = editorFragment.pagerAdapter;
                        // With no editor pages there is nothing to match PDF pages against, so the
                        // document is closed without saving.
                        if (editorAdapter == null || editorAdapter.pages.size() <= 0) {
                            pdf.close();
                            editorFragment.hideProgressBarDialog();
                            return;
                        }
                        // The PDF page count is checked against the editor page count after the
                        // loop.
                        PDPageTree pageTree = pdf.getDocumentCatalog().getPages();
                        int processedPages = 0;
                        // Adds clickable link annotations for the linked texts and stickers of each page.
                        for (PDPage page : pageTree) {
                            // With PREPEND, the new (empty) stream is inserted before the existing
                            // ones, so existing page drawing stays on top.
                            contentStream = new PDPageContentStream(pdf, page, PDPageContentStream.AppendMode.PREPEND, true);
                            // The media box is the page size in points used to scale link
                            // positions. For example, a US Letter page is 612 by 792.
                            PDRectangle mediaBox = page.getMediaBox();
                            float pageWidth = mediaBox.getWidth();
                            float pageHeight = mediaBox.getHeight();
                            // If the page is not found in the tree, the index is -1 and the page
                            // gets no annotations.
                            int pageIndex = pageTree.indexOf(page);
                            ArrayList projects = editorFragment.fragmentList;
                            // Pages beyond fragmentList, or with index -1, are skipped but still
                            // counted in processedPages.
                            if (projects != null && projects.size() > pageIndex && pageIndex >= 0) {
                                // The PDF page order must match fragmentList, one saved project
                                // per page. Link positions are in the page editor's sticker view.
                                SavedProject project = (SavedProject) projects.get(pageIndex);
                                float viewWidth = 0.0f;
                                float viewHeight = 0.0f;
                                // The view size comes from that page's sticker view. If the
                                // fragment is not a CardEditorFragment or has no sticker view, the
                                // sizes stay zero and the page gets no links, which also keeps
                                // addLinkAnnotation from dividing by zero.
                                if (pageIndex < editorAdapter.pages.size() && editorAdapter.getFragment(pageIndex) instanceof CardEditorFragment) {
                                    CardEditorFragment pageEditor = (CardEditorFragment) editorAdapter.getFragment(pageIndex);
                                    if (pageEditor.stickerView != null) {
                                        viewWidth = pageEditor.stickerView.getWidth();
                                        viewHeight = pageEditor.stickerView.getHeight();
                                    }
                                }
                                if (project != null && viewWidth > 0.0f && viewHeight > 0.0f) {
                                    if (project.getTextJson() != null) {
                                        for (TextJson textJson : project.getTextJson()) {
                                            StickerLink linkJson = textJson.getLinkJson();
                                            if (Boolean.TRUE.equals(textJson.getLinkAdded()) && linkJson != null) {
                                                addLinkAnnotation(page, linkJson, linkJson.getWidth(), linkJson.getHeight(), editorFragment.exportQuality, pageWidth, pageHeight, viewWidth, viewHeight);
                                            }
                                        }
                                    }
                                    if (project.getStickerJson() != null) {
                                        for (Sticker2 stickerJson : project.getStickerJson()) {
                                            StickerLink linkJson = stickerJson.getLinkJson();
                                            if (Boolean.TRUE.equals(stickerJson.getLinkAdded()) && linkJson != null) {
                                                // Unlike text links, which take their size from the
                                                // link data, sticker links use the sticker's own
                                                // width and height.
                                                addLinkAnnotation(page, linkJson, stickerJson.getWidth(), stickerJson.getHeight(), editorFragment.exportQuality, pageWidth, pageHeight, viewWidth, viewHeight);
                                            }
                                        }
                                    }
                                }
                            }
                            // Each stream is closed before the next page, so at most one is open
                            // when the catch runs.
                            contentStream.close();
                            contentStream = null;
                            processedPages++;
                        }
                        // Saves only when every editor page matched a PDF page. For example, 3
                        // editor pages with a 2-page PDF closes without saving. On success the
                        // document passes to the first editor's savePdfDocument and is not closed
                        // here.
                        if (processedPages == editorAdapter.pages.size()) {
                            ((CardEditorFragment) editorAdapter.getFragment(0)).savePdfDocument(pdf);
                        } else {
                            pdf.close();
                            editorFragment.hideProgressBarDialog();
                        }
                    } catch (IOException e) {
                        // Quiet closes let cleanup finish even if a close also fails, so the
                        // progress dialog is still hidden.
                        closeQuietly(contentStream);
                        closeQuietly(pdf);
                        editorFragment.hideProgressBarDialog();
                        e.printStackTrace();
                    }
                } else {
                    editorFragment.hideProgressBarDialog();
                }
            }
        }
    }

    /**
     * Adds a URI link annotation over a linked text or sticker. Sizes are pixels at 300 dpi
     * (4 times larger for HD export, exportQuality 2); the position is scaled from the sticker
     * view to the page, with PDF y growing upward.
     */
    private static void addLinkAnnotation(PDPage page, StickerLink linkJson, float width, float height, int exportQuality, float pageWidth, float pageHeight, float viewWidth, float viewHeight) throws IOException {
        String linkValue = linkJson.getLinkValue();
        // A missing or empty link value adds no annotation to the page.
        if (linkValue == null || linkValue.isEmpty()) {
            return;
        }
        // Converts pixels to points at 300 dpi. For example, a width of 600 gives 144 points,
        // and with exportQuality 2 it is 4 times that, 576.
        float scale = exportQuality == 2 ? 4.0f : 1.0f;
        // Example width: 300 pixels gives 72 points, or 288 with exportQuality 2.
        float linkWidth = width * 72.0f * scale / 300.0f;
        float linkHeight = height * 72.0f * scale / 300.0f;
        // yPos 100 in a view 1000 high on a 792 page gives top 79.2 and y 712.8.
        float left = linkJson.getxPos() * pageWidth / viewWidth;
        // Left follows the same scaling, so xPos 50 in a view 500 wide on a 612 page gives 61.2.
        float top = linkJson.getyPos() * pageHeight / viewHeight;
        // Negative angles wrap to positive ones, so -30 becomes 330 and -360 becomes 0. Angles
        // below -360 stay negative and give an empty box.
        int rotation = (int) Math.round(linkJson.getAngle());
        if (rotation < 0) {
            rotation = 360 - Math.abs(rotation);
        }
        // Axis-aligned box of the rotated link. At 30 degrees with width 100 and height 50,
        // boxWidth is round(86.6 + 25) = 112 and boxHeight is round(50 + 43.3) = 93. The other
        // quadrants subtract 90 and swap width and height. Angles outside 0..360 give an empty box.
        float boxWidth;
        float boxHeight;
        // Between 180 and 270 both sine and cosine are negative, so the sizes come out negative.
        // The abs calls below turn them back into positive widths and heights.
        if (rotation >= 0 && rotation <= 90 || rotation >= 180 && rotation <= 270) {
            double angle = Math.toRadians(rotation);
            boxWidth = Math.round(Math.cos(angle) * linkWidth + Math.sin(angle) * linkHeight);
            boxHeight = Math.round(linkWidth * Math.sin(angle) + linkHeight * Math.cos(angle));
        } else if (rotation > 90 && rotation < 180 || rotation > 270 && rotation <= 360) {
            // At 120 degrees with width 100 and height 50, the shifted angle is 30, giving
            // boxWidth round(43.3 + 50) = 93 and boxHeight round(25 + 86.6) = 112.
            double angle = Math.toRadians(rotation - 90);
            boxWidth = Math.round(Math.cos(angle) * linkHeight + Math.sin(angle) * linkWidth);
            boxHeight = Math.round(linkHeight * Math.sin(angle) + linkWidth * Math.cos(angle));
        } else {
            boxWidth = 0.0f;
            boxHeight = 0.0f;
        }
        PDAnnotationLink annotation = new PDAnnotationLink();
        // The lower-left y is the page height minus top minus the box height, so the box's upper
        // edge sits at top measured from the page top. With top 79.2, box height 93 and page 792,
        // y is 619.8.
        annotation.setRectangle(new PDRectangle(left, pageHeight - top - Math.abs(boxHeight), Math.abs(boxWidth), Math.abs(boxHeight)));
        PDActionURI action = new PDActionURI();
        if (!linkValue.startsWith("https://") && !linkValue.startsWith("http://")) {
            action.setURI(linkJson.getLinkPrefix() + linkValue);
        } else {
            action.setURI(linkValue);
        }
        annotation.setAction(action);
        page.getAnnotations().add(annotation);
    }

    /**
     * Null-tolerant close that discards IOException, so cleanup inside a catch cannot throw a
     * second exception.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void onComplete(Task task) {
        // elapsedRealtime is monotonic. reviewStartTime must come from the same clock for the
        // difference to mean anything.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        RateUsDialog rateUsDialog = (RateUsDialog) this.extra;
        long elapsed = elapsedRealtime - rateUsDialog.reviewStartTime;
        int defaultZero = RateUsDialog.DEFAULT_ZERO;
        RateDialogConfig config = rateUsDialog.config;
        long delayMillis = config.delayMillis;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.payload;
        // With a delay of 3000 ms and 1200 ms elapsed, this branch runs. HOPE_RATING notifies the
        // callback's onStart and closes the sheet, while other types show the rate layout. At or
        // past the delay, the callback is muted and the rating is finished.
        if (elapsed < delayMillis) {
            if (rateUsDialog.ratingType == RatingStyle.HOPE_RATING) {
                PlaybackCallback playbackCallback = config.callback;
                if (playbackCallback != null) {
                    playbackCallback.onStart();
                }
                rateUsDialog.closeDialogAndNotify(bottomSheetDialog);
            } else {
                rateUsDialog.showRateLayout();
            }
        } else {
            PlaybackCallback playbackCallback2 = config.callback;
            if (playbackCallback2 != null) {
                playbackCallback2.setMuted(true);
            }
            RateUsDialog.finishRating(rateUsDialog, bottomSheetDialog);
        }
        // Cleared on every path, so a new review flow can be launched afterwards.
        rateUsDialog.reviewFlowLaunched = false;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object value) {
        Boolean result = (Boolean) value;
    }

    /**
     * The Boolean result does not change the outcome. The progress is dismissed and the
     * SavedProject from payload is loaded into the editor.
     */
    @Override
    public final void onResult(Object value) {
        Boolean result = (Boolean) value;
        CardEditorFragment cardEditorFragment = (CardEditorFragment) extra;
        cardEditorFragment.dismissProgress();
        cardEditorFragment.loadDesign((SavedProject) payload);
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
    }

    /**
     * Background step of a BackgroundTask: loads the typefaces of the font list in payload.
     */
    public final void doInBackground() {
        // Kind 10 loads one typeface per font inside each family through FontListFragment. Other
        // kinds set one typeface per family through FontDownloadFragment.
        switch (kind) {
            case 10:
                ArrayList fontFamilies = (ArrayList) payload;
                if (fontFamilies != null) {
                    // One try surrounds the whole loop, so in kind 10 the first failure stops the
                    // remaining fonts. A null list or null family is skipped.
                    try {
                        if (fontFamilies.size() > 0) {
                            for (FontFamily2 fontFamily2 : (ArrayList<FontFamily2>) fontFamilies) {
                                if (fontFamily2 != null) {
                                    for (FontInfo fontInfo : fontFamily2.getFontList()) {
                                        fontInfo.setTypeface(((FontListFragment) extra).loadTypeface(fontInfo.getFontUrl()));
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            default:
                ArrayList fonts = (ArrayList) payload;
                int i = 0;
                for (; i < fonts.size(); i++) {
                    // Here each item has its own try, so one failing family does not stop the ones
                    // after it.
                    try {
                        if (fonts.get(i) != null) {
                            ((FontFamily2) fonts.get(i)).setTypeface(FontDownloadFragment.getTypeFace((FontDownloadFragment) extra, (FontFamily2) fonts.get(i)));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
        }
    }

}
