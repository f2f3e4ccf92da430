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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * One class serves many unrelated callback roles, chosen by kind. The meaning and type of payload
 * and extra depend on kind, so every cast below holds only for the constructor that set that kind.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class EmojiEditTextDelegate implements PagerIndicatorBinder, BillingListener, DialogClickListener, SelectionListener, OnCompleteListener, CheckListener, SubscriberCallback, ResultCallback2 {
    public final int kind;
    public Object payload;
    public Object extra;

    public EmojiEditTextDelegate(int kind) {
        this.kind = kind;
    }

    public EmojiEditTextDelegate(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The list is copied into an immutable snapshot. The int array is kept by reference.
     */
    public EmojiEditTextDelegate(ImmutableList list, int[] values) {
        kind = 14;
        payload = ImmutableList.copyOf(list);
        extra = values;
    }

    public EmojiEditTextDelegate(Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
    }

    public EmojiEditTextDelegate(Object extra, int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 5:
                BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) extra;
                if (ActivityState.isAlive(businessCardMainActivity)) {
                    NavigationBarView navigationBarView = businessCardMainActivity.bottomNavigation;
                    if (navigationBarView != null) {
                        androidx.fragment.app.FragmentManager fragmentManager = businessCardMainActivity.fragmentManager;
                        // The click flag is cleared only on the visible category page, and only
                        // while the home tab is selected. The offer is still shown either way.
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
                    PurchaseScreenManager.showInstantOffer(businessCardMainActivity, (Bundle) payload);
                    return;
                }
                return;
            case 17:
                PurchaseScreenManager.getInstance().getClass();
                PurchaseScreenManager.showInstantOffer((BaseActivity) payload, (Bundle) extra);
                return;
            case 19:
                SearchResultActivityTab searchResultActivityTab = (SearchResultActivityTab) extra;
                // Cleared before the liveness check, so the flag is reset even when the activity
                // is no longer usable.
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
                ToolsShareImgActivity toolsShareImgActivity = (ToolsShareImgActivity) extra;
                if (ToolsShareImgActivity.isAlive(toolsShareImgActivity)) {
                    PurchaseScreenManager.getInstance().getClass();
                    PurchaseScreenManager.showInstantOffer(toolsShareImgActivity, (Bundle) payload);
                    return;
                }
                return;
        }
    }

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
                    viewPostActivityTab.handleUploadResult(false);
                    boolean serverError = error.serverError;
                    return;
                }
                return;
        }
    }

    @Override
    public final void reset() {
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
        switch (kind) {
            case 24:
                TextEffectListFragment textEffectListFragment = (TextEffectListFragment) extra;
                // Payload is the downloaded file name, relative to the fragment's download folder.
                FileUtils.addFileScheme(textEffectListFragment.textureFolder + "/" + (String) payload);
                textEffectListFragment.downloadTextures(true);
                return;
            default:
                ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) extra;
                if (ViewPostActivityTab.isActivityAlive(viewPostActivityTab)) {
                    ArrayList imagePaths = viewPostActivityTab.localImagePaths;
                    String basePath = viewPostActivityTab.getFileHelper().getInternalFilesPath();
                    String separator = File.separator;
                    imagePaths.add(basePath.concat(separator).concat(BusinessCardApplication.TEMP_ROOT_FOLDER).concat(separator).concat(BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER).concat("/" + (String) payload));
                    viewPostActivityTab.handleUploadResult(true);
                }
                return;
        }
    }

    @Override
    public final void bindIndicator(ScrollingPagerIndicator scrollingPagerIndicator, Object pager) {
        ViewPager2 viewPager2 = (ViewPager2) pager;
        BrandFrameBottomSheet brandFrameBottomSheet = (BrandFrameBottomSheet) extra;
        brandFrameBottomSheet.viewPager = viewPager2;
        brandFrameBottomSheet.pageIndicator = scrollingPagerIndicator;
        if (scrollingPagerIndicator != null) {
            scrollingPagerIndicator.setDotCount(brandFrameBottomSheet.pagerAdapter.pages.size());
            brandFrameBottomSheet.pageIndicator.setCurrentPosition(brandFrameBottomSheet.viewPager.getCurrentItem());
        }
        IndicatorPageCallback callback = new IndicatorPageCallback(this, 1);
        payload = callback;
        viewPager2.registerOnPageChangeCallback(callback);
    }

    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer position) {
        CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) extra;
        EditText editText = createPostActivityTab.messageInput;
        if (editText != null) {
            String text = (String) payload;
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
        dialogInterface.dismiss();
    }

    @Override
    public final void onComplete() {
        PdfDocument pdfDocument = (PdfDocument) payload;
        CardEditorFragment cardEditorFragment = (CardEditorFragment) extra;
        String imagePath = cardEditorFragment.imagePath;
        if (imagePath != null && !imagePath.isEmpty()) {
            cardEditorFragment.backgroundInfo.getSampleImg();
            SavedProject savedProject = cardEditorFragment.backgroundInfo;
            if (savedProject != null && savedProject.getSampleImg() != null && !cardEditorFragment.backgroundInfo.getSampleImg().isEmpty()) {
                cardEditorFragment.backgroundInfo.getSampleImg();
            }
            try {
                if (cardEditorFragment.imagePath.startsWith("content://")) {
                    pdfDocument.writeTo(cardEditorFragment.activity.getContentResolver().openOutputStream(Uri.parse(cardEditorFragment.imagePath)));
                } else {
                    File file = new File(cardEditorFragment.imagePath);
                    pdfDocument.writeTo(new FileOutputStream(file));
                }
            } catch (IOException e) {
                e.toString();
            }
            pdfDocument.close();
            EditorListener editorListener = cardEditorFragment.listener;
            if (editorListener != null) {
                String path = cardEditorFragment.imagePath;
                float cardWidth = cardEditorFragment.cardView.getWidth();
                float cardHeight = cardEditorFragment.cardView.getHeight();
                EditorFragment editorFragment = (EditorFragment) editorListener;
                // Annotation runs only for a non-empty path, a live and attached editor, and a
                // card with positive size. Otherwise the progress dialog is hidden.
                if (path != null && !path.isEmpty() && ActivityState.isAlive(editorFragment.activity) && editorFragment.isAdded() && cardWidth > 0.0f && cardHeight > 0.0f) {
                    try {
                        PdfFile pdf;
                        if (path.startsWith("content://")) {
                            pdf = PdfFile.loadFromStream(editorFragment.activity.getContentResolver().openInputStream(Uri.parse(path)));
                        } else {
                            pdf = PdfFile.loadFromFile(new File(path));
                        }
                        // Creates the Info dictionary in the trailer when the file has none, so
                        // the metadata below always has a place to go.
                        if (pdf.documentInformation == null) {
                            PdfDictionary trailer = pdf.document.trailer;
                            PdfName infoName = PdfName.INFO;
                            PdfDictionary info = trailer.getDictionary(infoName);
                            if (info == null) {
                                info = new PdfDictionary();
                                trailer.setItem(infoName, info);
                            }
                            pdf.documentInformation = new PdfObjectWrapper(info, 2);
                        }
                        PdfObjectWrapper documentInformation = pdf.documentInformation;
                        String creator = editorFragment.getString(com.karumi.dexter.R.string.app_name);
                        PdfDictionary infoDictionary = documentInformation.dictionary;
                        infoDictionary.setString(PdfName.CREATOR, creator);
                        String producer = editorFragment.getString(com.karumi.dexter.R.string.app_name);
                        infoDictionary.setString(PdfName.PRODUCER, producer);
                        String storageDir = StorageUtils.externalStorageDir;
                        // Removes only the last extension. For example, card.v2.pdf becomes
                        // card.v2, and a name with no dot stays as it is.
                        String title = new File(path).getName().replaceFirst("[.][^.]+$", "");
                        infoDictionary.setString(PdfName.TITLE, title);
                        Calendar calendar = Calendar.getInstance();
                        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Setting them to
                        // their own values leaves the time of day unchanged.
                        calendar.set(calendar.get(1), calendar.get(2), calendar.get(5));
                        infoDictionary.setDate(PdfName.CREATION_DATE, calendar);
                        infoDictionary.setDate(PdfName.MOD_DATE, calendar);
                        if (pdf.getCatalog() == null) {
                            return;
                        }
                        EditorPagerAdapter editorAdapter = editorFragment.editorAdapter;
                        if (editorAdapter == null) {
                            return;
                        }
                        if (editorAdapter.pages.size() <= 0) {
                            return;
                        }
                        pdf.getCatalog().getPages();
                        PageIterator pages = (PageIterator) pdf.getCatalog().getPages().iterator();
                        int processedPages = 0;
                        // Adds clickable link annotations for the linked texts and stickers of each page.
                        while (pages.hasNext()) {
                            PdfPage page = (PdfPage) pages.next();
                            PdfDictionary pageDictionary = page.dictionary;
                            // With PREPEND, the new stream is inserted before the existing ones,
                            // so existing page drawing stays on top. A single Contents stream is
                            // first wrapped in an array.
                            AppendMode appendMode = AppendMode.PREPEND;
                            new Stack<>();
                            new Stack<>();
                            new Stack<>();
                            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                            PdfOutputStream contentStream;
                            if (!appendMode.isOverwrite() && page.hasContents()) {
                                PdfStream stream = pdf.document.createStream();
                                PdfName contentsName = PdfName.CONTENTS;
                                PdfBase contents = pageDictionary.getDictionaryObject(contentsName);
                                PdfArray contentsArray;
                                if (contents instanceof PdfArray) {
                                    contentsArray = (PdfArray) contents;
                                } else {
                                    contentsArray = new PdfArray();
                                    contentsArray.add(contents);
                                }
                                if (appendMode.isPrepend()) {
                                    contentsArray.items.add(0, stream);
                                } else {
                                    contentsArray.items.add(stream);
                                }
                                pageDictionary.setItem(contentsName, contentsArray);
                                contentStream = stream.createOutputStream(null);
                            } else {
                                page.hasContents();
                                PdfObjectWrapper streamWrapper = new PdfObjectWrapper(pdf);
                                pageDictionary.setWrappedItem(PdfName.CONTENTS, streamWrapper);
                                contentStream = ((PdfStream) streamWrapper.dictionary).createOutputStream(null);
                            }
                            if (page.resources == null) {
                                PdfBase resources = PageTree.getInheritableAttribute(pageDictionary, PdfName.RESOURCES);
                                if (resources instanceof PdfDictionary) {
                                    page.resources = new PdfObjectWrapper((PdfDictionary) resources, 3);
                                }
                            }
                            if (page.resources == null) {
                                PdfObjectWrapper resources = page.resources = new PdfObjectWrapper(3);
                                pageDictionary.setWrappedItem(PdfName.RESOURCES, resources);
                            }
                            numberFormat.setMaximumFractionDigits(5);
                            numberFormat.setGroupingUsed(false);
                            PdfRectangle mediaBox = page.getMediaBox();
                            // The media box is [llx lly urx ury], so [0 0 612 792] gives a 612 by
                            // 792 point page.
                            float pageWidth = ((PdfNumber) mediaBox.array.getObject(2)).floatValue() - ((PdfNumber) mediaBox.array.getObject(0)).floatValue();
                            PdfRectangle mediaBox2 = page.getMediaBox();
                            float pageHeight = ((PdfNumber) mediaBox2.array.getObject(3)).floatValue() - ((PdfNumber) mediaBox2.array.getObject(1)).floatValue();
                            PageTree pageTree = pdf.getCatalog().getPages();
                            PageSearch pageSearch = new PageSearch(0, 0);
                            pageSearch.index = -1;
                            pageSearch.target = page.dictionary;
                            int pageIndex;
                            // The page's index comes from searching the page tree for this
                            // dictionary. If it is not found, the index is -1 and the page gets no
                            // annotations.
                            if (PageTree.findPage(pageSearch, pageTree.root)) {
                                pageIndex = pageSearch.index;
                            } else {
                                pageIndex = -1;
                            }
                            ArrayList projects = editorFragment.fragmentList;
                            if (projects != null && projects.size() > 0 && pageIndex >= 0) {
                                // The PDF page order must match fragmentList, one saved project
                                // per page.
                                SavedProject project = (SavedProject) projects.get(pageIndex);
                                if (project != null && project.getTextJson() != null && project.getTextJson().size() > 0) {
                                    Iterator<TextJson> texts = project.getTextJson().iterator();
                                    while (texts.hasNext()) {
                                        TextJson textJson = texts.next();
                                        textJson.getText();
                                        textJson.getLinkAdded();
                                        if (!textJson.getLinkAdded()) {
                                            continue;
                                        }
                                        StickerLink linkJson = textJson.getLinkJson();
                                        linkJson.toString();
                                        if (linkJson.getLinkValue().isEmpty()) {
                                            continue;
                                        }
                                        LinkAnnotation annotation = new LinkAnnotation();
                                        PdfDictionary annotationDictionary = annotation.dictionary;
                                        float linkWidth;
                                        float scaledHeight;
                                        if (editorFragment.exportQuality != 2) {
                                            // Converts pixels to points at 300 dpi. For example, a
                                            // width of 600 gives 144 points, and with
                                            // exportQuality 2 it is 4 times that, 576. Height is
                                            // divided by 300 after this branch.
                                            linkWidth = linkJson.getWidth() * 72.0f / 300.0f;
                                            scaledHeight = linkJson.getHeight() * 72.0f;
                                        } else {
                                            linkWidth = linkJson.getWidth() * 72.0f * 4.0f / 300.0f;
                                            scaledHeight = linkJson.getHeight() * 72.0f * 4.0f;
                                        }
                                        float linkHeight = scaledHeight / 300.0f;
                                        // Scales view coordinates to page coordinates. PDF y grows
                                        // upward, so the rectangle uses pageHeight - top. For
                                        // example, yPos 100 in a view 1000 high on a 792 page
                                        // gives top 79.2 and y 712.8.
                                        float left = linkJson.getxPos() * pageWidth / linkJson.getViewWidth();
                                        float top = linkJson.getyPos() * pageHeight / linkJson.getViewHeight();
                                        // Negative angles are folded into 0..360, so -30 becomes
                                        // 330.
                                        int rotation = (int) (float) Math.round(linkJson.getAngle().floatValue());
                                        if (rotation < 0) {
                                            rotation = 360 - Math.abs(rotation);
                                        }
                                        float boxWidth;
                                        float boxHeight;
                                        // Axis-aligned box of the rotated link. At 30 degrees with
                                        // width 100 and height 50, boxWidth is round(86.6 + 25) =
                                        // 112 and boxHeight is round(50 + 43.3) = 93. The other
                                        // quadrants subtract 90 and swap width and height. Angles
                                        // outside 0..360 give an empty box, and negative results
                                        // are made positive by abs.
                                        if (rotation >= 0 && rotation <= 90 || rotation >= 180 && rotation <= 270) {
                                            double height = linkHeight;
                                            double angle = rotation;
                                            double heightSin = Math.sin(Math.toRadians(angle)) * height;
                                            double width = linkWidth;
                                            boxWidth = Math.round(Math.cos(Math.toRadians(angle)) * width + heightSin);
                                            double heightCos = height * Math.cos(Math.toRadians(angle));
                                            boxHeight = Math.round(width * Math.sin(Math.toRadians(angle)) + heightCos);
                                        } else if (rotation > 90 && rotation < 180 || rotation > 270 && rotation <= 360) {
                                            double width = linkWidth;
                                            double angle = rotation - 90;
                                            double widthSin = Math.sin(Math.toRadians(angle)) * width;
                                            double height = linkHeight;
                                            boxWidth = Math.round(Math.cos(Math.toRadians(angle)) * height + widthSin);
                                            double widthCos = width * Math.cos(Math.toRadians(angle));
                                            boxHeight = Math.round(height * Math.sin(Math.toRadians(angle)) + widthCos);
                                        } else {
                                            boxWidth = 0.0f;
                                            boxHeight = 0.0f;
                                        }
                                        PdfRectangle rect = new PdfRectangle(left, pageHeight - top, Math.abs(boxWidth), Math.abs(boxHeight));
                                        annotationDictionary.setItem(PdfName.RECT, rect.array);
                                        PdfObjectWrapper action = new PdfObjectWrapper(0);
                                        // Values without an http or https scheme get the link's
                                        // prefix put in front of them.
                                        if (!linkJson.getLinkValue().startsWith("https://") && !linkJson.getLinkValue().startsWith("http://")) {
                                            String uri = linkJson.getLinkPrefix() + linkJson.getLinkValue();
                                            action.dictionary.setString(PdfName.URI, uri);
                                        } else {
                                            String linkValue = linkJson.getLinkValue();
                                            action.dictionary.setString(PdfName.URI, linkValue);
                                        }
                                        annotationDictionary.setWrappedItem(PdfName.ACTION, action);
                                        page.getAnnotations().add(annotation);
                                    }
                                }
                                // Same placement as for texts, but the size comes from the sticker
                                // itself, not from its link data.
                                if (project != null && project.getStickerJson() != null && project.getStickerJson().size() > 0) {
                                    Iterator<Sticker2> stickers = project.getStickerJson().iterator();
                                    while (stickers.hasNext()) {
                                        Sticker2 stickerJson = stickers.next();
                                        stickerJson.getLinkAdded();
                                        if (!stickerJson.getLinkAdded()) {
                                            continue;
                                        }
                                        StickerLink linkJson = stickerJson.getLinkJson();
                                        linkJson.toString();
                                        if (linkJson.getLinkValue().isEmpty()) {
                                            continue;
                                        }
                                        LinkAnnotation annotation = new LinkAnnotation();
                                        PdfDictionary annotationDictionary = annotation.dictionary;
                                        float linkWidth;
                                        float scaledHeight;
                                        if (editorFragment.exportQuality == 2) {
                                            linkWidth = stickerJson.getWidth() * 72.0f * 4.0f / 300.0f;
                                            scaledHeight = stickerJson.getHeight() * 72.0f * 4.0f;
                                        } else {
                                            linkWidth = stickerJson.getWidth() * 72.0f / 300.0f;
                                            scaledHeight = stickerJson.getHeight() * 72.0f;
                                        }
                                        float linkHeight = scaledHeight / 300.0f;
                                        float left = linkJson.getxPos() * pageWidth / linkJson.getViewWidth();
                                        float top = linkJson.getyPos() * pageHeight / linkJson.getViewHeight();
                                        int rotation = (int) (float) Math.round(linkJson.getAngle().floatValue());
                                        if (rotation < 0) {
                                            rotation = 360 - Math.abs(rotation);
                                        }
                                        float boxWidth;
                                        float boxHeight;
                                        if (rotation >= 0 && rotation <= 90 || rotation >= 180 && rotation <= 270) {
                                            double height = linkHeight;
                                            double angle = rotation;
                                            double heightSin = Math.sin(Math.toRadians(angle)) * height;
                                            double width = linkWidth;
                                            boxWidth = Math.round(Math.cos(Math.toRadians(angle)) * width + heightSin);
                                            double heightCos = height * Math.cos(Math.toRadians(angle));
                                            boxHeight = Math.round(width * Math.sin(Math.toRadians(angle)) + heightCos);
                                        } else if (rotation > 90 && rotation < 180 || rotation > 270 && rotation <= 360) {
                                            double width = linkWidth;
                                            double angle = rotation - 90;
                                            double widthSin = Math.sin(Math.toRadians(angle)) * width;
                                            double height = linkHeight;
                                            boxWidth = Math.round(Math.cos(Math.toRadians(angle)) * height + widthSin);
                                            double widthCos = width * Math.cos(Math.toRadians(angle));
                                            boxHeight = Math.round(height * Math.sin(Math.toRadians(angle)) + widthCos);
                                        } else {
                                            boxHeight = 0.0f;
                                            boxWidth = 0.0f;
                                        }
                                        PdfRectangle rect = new PdfRectangle(left, pageHeight - top, Math.abs(boxWidth), Math.abs(boxHeight));
                                        annotationDictionary.setItem(PdfName.RECT, rect.array);
                                        PdfObjectWrapper action = new PdfObjectWrapper(0);
                                        if (!linkJson.getLinkValue().startsWith("https://") && !linkJson.getLinkValue().startsWith("http://")) {
                                            String uri = linkJson.getLinkPrefix() + linkJson.getLinkValue();
                                            action.dictionary.setString(PdfName.URI, uri);
                                        } else {
                                            String linkValue = linkJson.getLinkValue();
                                            action.dictionary.setString(PdfName.URI, linkValue);
                                        }
                                        annotationDictionary.setWrappedItem(PdfName.ACTION, action);
                                        page.getAnnotations().add(annotation);
                                    }
                                }
                            }
                            // Each page's content stream is closed before moving on. The pages
                            // counted here must equal the adapter's page count before the document
                            // is saved; otherwise only the progress dialog is hidden.
                            contentStream.close();
                            processedPages++;
                        }
                        editorFragment.editorAdapter.pages.size();
                        if (processedPages == editorFragment.editorAdapter.pages.size()) {
                            ((CardEditorFragment) editorFragment.editorAdapter.getFragment(0)).savePdfDocument(pdf);
                        } else {
                            editorFragment.hideProgressBarDialog();
                        }
                    } catch (IOException e2) {
                        editorFragment.hideProgressBarDialog();
                        e2.printStackTrace();
                    }
                } else {
                    editorFragment.hideProgressBarDialog();
                }
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        RateUsDialog rateUsDialog = (RateUsDialog) this.extra;
        long elapsed = elapsedRealtime - rateUsDialog.reviewStartTime;
        int defaultZero = RateUsDialog.DEFAULT_ZERO;
        RateDialogConfig config = rateUsDialog.config;
        long delayMillis = config.delayMillis;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.payload;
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
        rateUsDialog.reviewFlowLaunched = false;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object value) {
        Boolean result = (Boolean) value;
    }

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
        switch (kind) {
            case 10:
                ArrayList fontFamilies = (ArrayList) payload;
                if (fontFamilies != null) {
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
                try {
                    for (; i < fonts.size(); i++) {
                        if (fonts.get(i) != null) {
                            ((FontFamily2) fonts.get(i)).setTypeface(FontDownloadFragment.getTypeFace((FontDownloadFragment) extra, (FontFamily2) fonts.get(i)));
                        }
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return;
        }
    }

}
