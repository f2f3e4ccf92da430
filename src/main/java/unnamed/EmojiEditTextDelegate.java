package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase_Impl;

import com.bg.socialcardmaker.R;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

/**
 * One class serves many unrelated callback roles, chosen by kind. The meaning and type of payload
 * and extra depend on kind, so every cast below holds only for the constructor that set that kind.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class EmojiEditTextDelegate implements PagerIndicatorBinder, Resolver, BillingListener, DialogClickListener, SelectionListener, OnCompleteListener, CheckListener, SubscriberCallback, ResultCallback2, DismissListener {
    public final int kind;
    public Object payload;
    public Object extra;

    /**
     * Lock table for releaseLock: payload maps keys to lock entries, and extra is the pool that
     * recycles them.
     */
    public EmojiEditTextDelegate() {
        this.kind = 8;
        payload = new HashMap<>();
        extra = new LockPool(0);
    }

    public EmojiEditTextDelegate(int kind) {
        this.kind = kind;
    }

    public EmojiEditTextDelegate(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Keeps the application context rather than the given one. A null context stays null.
     */
    public EmojiEditTextDelegate(Context context) {
        this.kind = 7;
        payload = context == null ? null : context.getApplicationContext();
    }

    /**
     * Billing logger setup. If the transport cannot be built, the holder is marked disabled
     * instead of throwing, so construction never fails on transport errors.
     */
    public EmojiEditTextDelegate(Context context, zzku billingContext) {
        kind = 28;
        TransportHolder transportHolder = new TransportHolder(9);
        try {
            TransportRuntime.initialize(context);
            transportHolder.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", zzlk.class, Encoding.of("proto"), new PayloadTransformer(16));
        } catch (Throwable th) {
            transportHolder.disabled = true;
        }
        extra = transportHolder;
        payload = billingContext;
    }

    /**
     * A handler is required only when callbacks are given: getClass fails at once on a null
     * handler. Without callbacks the handler is dropped, so postEvent becomes a no-op.
     */
    public EmojiEditTextDelegate(Handler handler, SurfaceCallbacks surfaceCallbacks) {
        kind = 26;
        if (surfaceCallbacks != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        payload = handler;
        extra = surfaceCallbacks;
    }

    /**
     * Adds the emoji watcher and swaps in the shared editable factory. Existing text is not
     * rewrapped here.
     */
    public EmojiEditTextDelegate(EditText editText) {
        kind = 9;
        payload = editText;
        EmojiTextWatcher textWatcher = new EmojiTextWatcher(editText);
        extra = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // Double-checked creation makes one factory per process. If the watcher class cannot be
        // loaded, watcherClass is simply left unset and the factory is still installed.
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.INSTANCE_LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory;
                    factory = new EmojiEditableFactory();
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    public EmojiEditTextDelegate(WorkDatabase_Impl database) {
        kind = 0;
        payload = database;
        extra = new InsertionAdapter(database, 3);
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

    /**
     * Turns each name into a quoted, JSON-escaped byte string and keeps both the raw names and the
     * encoded forms. Characters below 128 are escaped through the replacement table. U+2028 and
     * U+2029 are always escaped because they end a line in JavaScript.
     */
    public static EmojiEditTextDelegate buildJsStringLiteral(String... names) {
        try {
            ByteSequence[] encodedNames = new ByteSequence[names.length];
            DataBuffer buffer = new DataBuffer();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = name.length();
                int last = 0;
                for (int index = 0; index < length; index++) {
                    char charAt = name.charAt(index);
                    String replacement = charAt < 128 ? replacements[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
                    if (replacement != null) {
                        // Plain characters are copied in runs, so a name needing no escapes costs
                        // one range write plus the two quotes.
                        if (last < index) {
                            buffer.writeUtf8Range(last, index, name);
                        }
                        buffer.writeUtf8(replacement);
                        last = index + 1;
                    }
                }
                if (last < length) {
                    buffer.writeUtf8Range(last, length, name);
                }
                buffer.writeByte(34);
                // Drops the opening quote, so each stored entry is the escaped name followed by
                // the closing quote. For example, the name id is stored as the 3 bytes id".
                // Reading the whole buffer out also leaves it empty for the next name.
                buffer.readByte();
                encodedNames[i] = buffer.readByteString(buffer.size);
            }
            // The names array is cloned, so later changes by the caller do not reach this
            // instance.
            return new EmojiEditTextDelegate(12, (String[]) names.clone(), ByteStringOptions.of(encodedNames));
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so callers need not declare it.
            throw new AssertionError(e);
        }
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
    public final void onDownloadError(DownloadError error) {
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

    @Override
    public final void onDownloadComplete() {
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

    /**
     * Releases one hold on a reference-counted per-key lock. The key must have an entry, and its
     * count must be at least 1; otherwise this throws. For example, two interested threads drop
     * the count from 2 to 1, leaving the entry mapped. The second release drops it to 0, which
     * removes the entry and returns it to the pool.
     */
    public final void releaseLock(String safeKey) {
        LockEntry lockEntry;
        synchronized (this) {
            Object entry = ((HashMap) payload).get(safeKey);
            Checks.checkNotNull(entry, "Argument must not be null");
            lockEntry = (LockEntry) entry;
            int interestedThreads = lockEntry.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lockEntry.interestedThreads);
            }
            if ((lockEntry.interestedThreads = interestedThreads - 1) == 0) {
                LockEntry removedEntry = (LockEntry) ((HashMap) payload).remove(safeKey);
                // Catches a map entry that was replaced while still counted. Removing someone
                // else's entry would let two threads hold different locks for one key.
                if (!removedEntry.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removedEntry + ", safeKey: " + safeKey);
                }
                LockPool lockPool = (LockPool) extra;
                synchronized (lockPool.pool) {
                    // The pool keeps at most 10 spare entries. Any beyond that are dropped for
                    // garbage collection.
                    if (lockPool.pool.size() < 10) {
                        lockPool.pool.offer(removedEntry);
                    }
                }
            }
        }
        // The lock is unlocked only after the bookkeeping is done and outside the monitor on this
        // object.
        lockEntry.lock.unlock();
    }

    @Override
    public final boolean write(Object resource, File file, Options decodeOptions) {
        Bitmap bitmap = ((BitmapDrawable) ((Resource) resource).get()).getBitmap();
        BitmapPool bitmapPool = (BitmapPool) payload;
        BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);
        return ((BitmapEncoder) extra).encode(bitmapResource, file, decodeOptions);
    }

    /**
     * Events are handed to the handler's thread and run later, not on the caller's stack.
     */
    public final void postEvent(PlaybackEvent event) {
        Handler handler = (Handler) payload;
        if (handler != null) {
            handler.post(new DispatchRunnable(28, this, event));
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

    /**
     * A null event is ignored. Any failure while building or sending the record is only logged, so
     * billing logging never throws to the caller.
     */
    public final void logEvent(zzjz event) {
        if (event == null) {
            return;
        }
        try {
            zzli builder = zzlk.zzc();
            builder.zzo((zzku) payload);
            builder.zza(event);
            ((TransportHolder) extra).logBillingEvent((zzlk) builder.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logEventDetails(zzkd event) {
        if (event == null) {
            return;
        }
        try {
            zzli builder = zzlk.zzc();
            builder.zzo((zzku) payload);
            builder.zzm(event);
            ((TransportHolder) extra).logBillingEvent((zzlk) builder.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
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
                                        LinkJson linkJson = textJson.getLinkJson();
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
                                        LinkJson linkJson = stickerJson.getLinkJson();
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

    @Override
    public final void applyTypefaces() {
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

    public final void logEventCode(zzlq event) {
        try {
            TransportHolder transportHolder = (TransportHolder) extra;
            zzli builder = zzlk.zzc();
            builder.zzo((zzku) payload);
            builder.zzp(event);
            transportHolder.logBillingEvent((zzlk) builder.zzf());
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public final ResolvedValue resolve(Options decodeOptions) {
        return ResolvedValue.TRANSFORMED;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 18:
                SolverVariable variable = (SolverVariable) payload;
                String str = "[ ";
                if (variable != null) {
                    for (int i = 0; i < 9; i++) {
                        str = StringBuilders.of(str).append(((SolverVariable) payload).goalStrengthVector[i]).append(" ").toString();
                    }
                }
                return StringConcat.builder(str, "] ").append((SolverVariable) payload).toString();
            default:
                return super.toString();
        }
    }
}
