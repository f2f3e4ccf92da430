/*
 * Runs one of many unrelated tasks, chosen by an integer task type fixed at construction, against
 * a target object and a payload whose expected types differ per type. The tasks report a saved
 * image path to the main thread, start shape image loads, add a sticker, copy picked font files
 * and register them in the stored font list, forward purchase callbacks, show a picked icon, read
 * bundled JSON assets, refresh plan ids, slide search result rows in, show anchored toasts, drain
 * a serial executor, validate and crop a sticker image, and size the card editor's zoom layout.
 * Some tasks chain work onward: image saving posts a DispatchRunnable to the main looper, and font
 * copying queues a type 5 instance of this class for each copied file through AsyncTask.execute.
 * Instances hold only their three final fields; every effect lands on objects reached through the
 * target or payload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;
import com.ui.BusinessCardApplication;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.zoomview.ZoomLayout;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

/**
 * A Runnable whose work is chosen by taskType. Each case casts target and payload to the types it
 * expects, so a mismatched pair throws ClassCastException when run.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class TaskRunnable implements Runnable {
    /**
     * Data the task acts on. Its type depends on taskType: a String path for 0, a list of
     * MediaItem for 4, a MediaItem for 5, 8, 9 and 23, a Context for 12 and the default branch, a
     * SerialExecutor for 21, a SavedProject for 26.
     */
    public final Object payload;
    /**
     * Selects the branch in run. Any value without its own case, such as 10, 11 or 13, runs the
     * default branch and loads the testimonials asset.
     */
    public final int taskType;
    /**
     * Object that receives the result. In cases 4, 6, 7, 8, 9, 23 and 27 it is a wrapper whose own
     * target or owner field is cast again to reach the real receiver.
     */
    public final Object target;

    /**
     * Argument order is type, payload, target.
     */
    public TaskRunnable(int taskType, Object payload, Object parent) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = parent;
    }

    /**
     * Argument order is target, type, payload. The font copy in case 4 uses this form to queue its
     * follow-up type 5 task.
     */
    public TaskRunnable(Object parent, int taskType, Object extras, boolean parentInvalidated) {
        this.taskType = taskType;
        this.target = parent;
        this.payload = extras;
    }

    // The task type chosen at construction selects the work done here.
    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target and payload independently, so a caller must pair the task type
        // with objects of the types that case expects.
        switch (this.taskType) {
            case 0:
                Thread.currentThread().getName();
                Logger3.log();
                try {
                    // The cast sits inside the try, so a payload that is not a String is reported
                    // through the error path below and does not escape run.
                    String filePath = (String) this.payload;
                    ImageResultData imageSaveInfoModel = new ImageResultData();
                    imageSaveInfoModel.filePath = filePath;
                    // Width and height are set to -1; no image dimensions are measured here.
                    imageSaveInfoModel.width = -1;
                    imageSaveInfoModel.height = -1;
                    Looper mainloop = Looper.getMainLooper();
                    // The result is wrapped in DispatchRunnable type 29 with this instance and
                    // posted to the main looper, so its handling runs on the UI thread, not the
                    // calling thread.
                    new Handler(mainloop).post(new DispatchRunnable(29, this, imageSaveInfoModel));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is reported on the main thread instead of propagating out of
                    // run.
                    Looper mainloop2 = Looper.getMainLooper();
                    // DeferredTask calls the error callback of the wrapped runnable's target.
                    new Handler(mainloop2).post(new DeferredTask(new DelayedRunnable(this.target, -1, null, false), e));
                    break;
                }
            case 1:
                // Starts loading the shape image from shapeUrl, sized to frontHostLayout's current
                // dimensions; before that layout is measured, View.getWidth and getHeight return
                // 0.
                ObCShapeMainActivityTab obShapeMain = (ObCShapeMainActivityTab) this.target;
                String url = obShapeMain.shapeUrl;
                // A null or empty URL starts no load and reports nothing.
                if (url != null && !url.isEmpty()) {
                    // Listener variant 3 and resource target 19 separate this request from the one
                    // in case 2.
                    obShapeMain.shapePresenter.loadImage(obShapeMain.shapeUrl, new ImageRequestListener(this, 3), new ImageResourceTarget(19), obShapeMain.frontHostLayout.getWidth(), obShapeMain.frontHostLayout.getHeight(), LoadPriority.IMMEDIATE);
                }
                break;
            // Same as case 1 but with listener variant 4 and resource target 20.
            case 2:
                ObCShapeMainActivityTab obShapeMain2 = (ObCShapeMainActivityTab) this.target;
                String url2 = obShapeMain2.shapeUrl;
                if (url2 != null && !url2.isEmpty()) {
                    obShapeMain2.shapePresenter.loadImage(obShapeMain2.shapeUrl, new ImageRequestListener(this, 4), new ImageResourceTarget(20), obShapeMain2.frontHostLayout.getWidth(), obShapeMain2.frontHostLayout.getHeight(), LoadPriority.IMMEDIATE);
                }
                break;
            // Adds the BitmapScaleItem payload to the sticker view target.
            case 3:
                ((ObCShapeStickerView) this.target).addBitmapSticker((BitmapScaleItem) this.payload);
                break;
            case 4:
                // The real receiver is the FontPickerFragment held in the MultiActionListener's
                // target field; the payload is the list of picked files.
                FontPickerFragment fontPickerFragment = (FontPickerFragment) ((MultiActionListener) this.target).target;
                String str = FontPickerFragment.TAG;
                ArrayList<MediaItem> arrayList = (ArrayList) this.payload;
                // A null or empty list skips to the failure toast after this block.
                if (arrayList != null && arrayList.size() > 0) {
                    // Creating the font directory and checking for it only log their results;
                    // copying is attempted regardless.
                    boolean zCreateDirectory = fontPickerFragment.getFileUtils2().createDirectory(fontPickerFragment.fontDirectory);
                    Logger2.w(FontPickerFragment.TAG, "copyAllTypefaces: isMyArtFolderCreate : " + zCreateDirectory);
                    boolean zFileExists = fontPickerFragment.getFileUtils2().fileExists(fontPickerFragment.fontDirectory);
                    Logger2.w(FontPickerFragment.TAG, "copyAllTypefaces: dirExists : " + zFileExists);
                    // Each item ends with hideProgress and exactly one toast: success, already
                    // exists, or invalid font.
                    for (MediaItem mediaItem : arrayList) {
                        String filePath = mediaItem.filePath;
                        // An item reaches the copy only with a non-empty path, a ttf or otf
                        // extension in any case, and a non-empty fileName; otherwise it falls
                        // through to the invalid-font toast below the loop body.
                        if (filePath != null && !filePath.isEmpty()) {
                            String path = mediaItem.filePath;
                            int mode = ActivityUtils.mode;
                            // The extension is whatever follows the last dot of the path. With no
                            // dot, lastIndexOf gives -1 and the whole path is compared, so
                            // "Roboto" fails while "/x/Roboto.TTF" passes as "ttf".
                            int iLastIndexOf = path.lastIndexOf(".");
                            String lowerCase = path.substring(iLastIndexOf + 1, path.length()).toLowerCase();
                            if (lowerCase.equalsIgnoreCase("ttf") || lowerCase.equalsIgnoreCase("otf")) {
                                String fileName = mediaItem.fileName;
                                if (fileName != null && !fileName.isEmpty()) {
                                    String baseName = mediaItem.fileName;
                                    boolean zMatches = false;
                                    if (baseName == null || baseName.isEmpty()) {
                                        baseName = "";
                                    } else {
                                        // Removes only the final extension, so "My Font.v2.ttf"
                                        // becomes "My Font.v2".
                                        String strReplaceFirst = baseName.replaceFirst("[.][^.]+$", "");
                                        baseName = strReplaceFirst;
                                        Logger2.w(FontPickerFragment.TAG, " >>> destinationFontFileName <<< :  FileNameWithoutExtension -> " + strReplaceFirst);
                                        try {
                                            // The base name must be only ASCII letters, digits and
                                            // underscores; "Roboto_Bold" passes, while "My Font"
                                            // fails because of the space.
                                            zMatches = Pattern.matches("^[A-Za-z0-9_]+$", strReplaceFirst);
                                            if (zMatches) {
                                                Logger2.w(FontPickerFragment.TAG, " >>> isValidFontFileName <<< :  Match found -> ");
                                            } else {
                                                Logger2.w(FontPickerFragment.TAG, " >>> isValidFontFileName <<< :  Match not found -> ");
                                            }
                                        } catch (PatternSyntaxException e) {
                                            e.printStackTrace();
                                        } catch (Throwable th) {
                                            th.printStackTrace();
                                        }
                                        // A rejected name is replaced with the first 13 hex
                                        // characters of a dash-free random UUID followed by
                                        // "_font_file_file_" and the current millisecond time.
                                        if (!zMatches) {
                                            String strReplace = UUID.randomUUID().toString().replace("-", "");
                                            String strSubstring = strReplace.substring(0, 13);
                                            Logger2.w("FontFileUtils", "generateUniqueFileName: UUIdString:" + strSubstring);
                                            baseName = "".concat(strSubstring).concat("_").concat("font_file").concat("_file_" + System.currentTimeMillis());
                                            Logger2.w(FontPickerFragment.TAG, " >>> destinationFontFileName <<< :  newFileName -> " + baseName);
                                        }
                                    }
                                    String originalName = mediaItem.fileName;
                                    // The extension is taken from fileName, not from the path,
                                    // lowercased and given a leading dot, so "Bold.TTF" yields
                                    // ".ttf".
                                    String extension = "." + originalName.substring(originalName.lastIndexOf(".") + 1, originalName.length()).toLowerCase();
                                    Logger2.w(FontPickerFragment.TAG, " >>> destinationFontFileName <<< :  fileExtension -> " + extension);
                                    String destinationName = baseName.concat(extension);
                                    // The destination is the font directory, a platform separator,
                                    // then the new name.
                                    String destinationPath = fontPickerFragment.fontDirectory.concat(File.separator).concat(destinationName);
                                    fontPickerFragment.getFileUtils2().getClass();
                                    // An existing destination file is never overwritten; the item
                                    // is left unchanged and the already-exists toast is shown.
                                    if (!FileUtils2.pathExists(destinationPath)) {
                                        FileUtils2 fileUtils2 = fontPickerFragment.getFileUtils2();
                                        String sourcePath = mediaItem.filePath;
                                        fileUtils2.getClass();
                                        boolean zCopyFile = FileUtils2.copyFile(sourcePath, destinationPath);
                                        Logger2.log(FontPickerFragment.TAG, "copyAllTypefaces: result : " + zCopyFile);
                                        // The item now points at the destination name and path
                                        // whether or not the copy succeeded.
                                        mediaItem.fileName = destinationName;
                                        mediaItem.filePath = destinationPath;
                                        if (zCopyFile) {
                                            // After a successful copy, a type 5 task is queued on
                                            // AsyncTask's executor with the fragment as target and
                                            // the updated item. The session's refresh flag is then
                                            // set before the success toast.
                                            AsyncTask.execute(new TaskRunnable(fontPickerFragment, 5, mediaItem, false));
                                            ObFontSessionManager.getSecondaryInstance().setRefreshList(true);
                                            fontPickerFragment.hideProgress();
                                            fontPickerFragment.showToast(fontPickerFragment.getString(FontStrings.ob_font_custom_success));
                                        } else {
                                            Logger2.log(FontPickerFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + mediaItem.filePath);
                                            fontPickerFragment.hideProgress();
                                            fontPickerFragment.showToast(fontPickerFragment.getString(FontStrings.ob_font_err_valid_font));
                                        }
                                    } else {
                                        fontPickerFragment.hideProgress();
                                        fontPickerFragment.showToast(fontPickerFragment.getString(FontStrings.ob_font_err_exist));
                                    }
                                    // Skips the invalid-font fallback that follows for items that
                                    // failed the checks.
                                    continue;
                                }
                            }
                        }
                        Logger2.log(FontPickerFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + mediaItem.filePath);
                        fontPickerFragment.hideProgress();
                        fontPickerFragment.showToast(fontPickerFragment.getString(FontStrings.ob_font_err_valid_font));
                    }
                    break;
                }
                // Reached only when the picked list is null or empty.
                fontPickerFragment.hideProgress();
                fontPickerFragment.showToast(fontPickerFragment.getString(FontStrings.ob_font_failed_choose_font));
                Logger2.log(FontPickerFragment.TAG, "Failed to choose font");
                break;
            case 5:
                // Registers one copied font in the stored font list. The target is the
                // FontPickerFragment and the payload the item rewritten by case 4.
                MediaItem mediaItem2 = (MediaItem) this.payload;
                String fontPath = mediaItem2.filePath;
                if (fontPath != null && !fontPath.isEmpty()) {
                    // The font URL is the font directory, a slash and the item's file name, passed
                    // through normalizePath.
                    String strRemoveFileName = ActivityUtils.normalizePath(((FontPickerFragment) this.target).fontDirectory + "/" + mediaItem2.fileName);
                    String fontName = "Custom";
                    String fontFilePath = mediaItem2.filePath;
                    try {
                        // The display name comes from the full name in the font file's metadata;
                        // if parsing throws, it stays "Custom".
                        fontName = (String) ByteReader.parseMetadata(fontFilePath).fullName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(strRemoveFileName);
                    // Entries added here carry the fixed catalog id 22071995, and the loop below
                    // looks for a family with that same id.
                    fontInfo.setCatalogId(22071995);
                    fontInfo.setFontName(fontName);
                    fontInfo.setFontFile(mediaItem2.fileName);
                    fontInfo.setFontId(0);
                    // The stored font list JSON is parsed with the shared Gson instance from
                    // ObFontConfigManager.
                    String fontJsonObject = ObFontSessionManager.getSecondaryInstance().getFontListJson();
                    FontResponse fontResponse = (FontResponse) ObFontConfigManager.getInstance().getGson().fromJson(fontJsonObject, FontResponse.class);
                    // With no parsed response, no data, no family list, or a family count of zero,
                    // nothing is changed or handed on.
                    if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && LayoutUtils.familyCount(fontResponse) > 0) {
                        Iterator<FontFamily2> it = fontResponse.getData().getFontFamily().iterator();
                        // The first family with catalog id 22071995 gets the new font prepended.
                        // If none exists, a new free, online family holding only this font is
                        // inserted at index 0.
                        while (true) {
                            if (!it.hasNext()) {
                                FontFamily2 fontFamily2 = new FontFamily2();
                                fontFamily2.setCatalogId(22071995);
                                fontFamily2.setName(fontName);
                                fontFamily2.setIsFree(1);
                                fontFamily2.setIsOffline(0);
                                ArrayList<FontInfo> arrayList2 = new ArrayList<>();
                                arrayList2.add(fontInfo);
                                fontFamily2.setFontList(arrayList2);
                                fontResponse.getData().getFontFamily().add(0, fontFamily2);
                                break;
                            }
                            FontFamily2 fontFamily = it.next();
                            if (fontFamily.getCatalogId().intValue() != 22071995) {
                                continue;
                            }
                            if (fontFamily.getFontList() != null) {
                                fontFamily.getFontList().add(0, fontInfo);
                                // A family named after its single font is renamed "Custom" once it
                                // holds two or more fonts.
                                if (fontFamily.getFontList().size() > 1) {
                                    fontFamily.setName("Custom");
                                }
                            }
                            break;
                        }
                        // The edited response goes to DeferredTask type 29 on AsyncTask's
                        // executor, off the calling thread.
                        AsyncTask.execute(new DeferredTask(fontResponse, 29));
                        break;
                    }
                }
                break;
            // Passes the String payload to onSuccess of the PurchaseTask target's owner, cast to
            // FontCallback2.
            case 6:
                ((FontCallback2) ((PurchaseTask) this.target).owner).onSuccess((String) this.payload);
                break;
            // Passes the Exception payload to onError of the same owner.
            case 7:
                ((FontCallback2) ((PurchaseTask) this.target).owner).onError((Exception) this.payload);
                break;
            // Shows a picked icon in ObIconsPickerIconsActivity, reached through the
            // CallbackDispatcher target.
            case 8:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                MediaItem iconItem = (MediaItem) this.payload;
                // A null item dismisses loading, shows the failed-to-choose message and logs an
                // error.
                if (iconItem != null) {
                    String originalPath = iconItem.originalPath;
                    // The original path is preferred; the thumbnail path is the fallback. With
                    // both empty, loading is dismissed and the error is shown without a log line.
                    if (originalPath != null && !originalPath.isEmpty()) {
                        ObIconsPickerIconsActivity.showIcon((ObIconsPickerIconsActivity) callbackDispatcher.target, iconItem.originalPath);
                    } else {
                        String thumbnailPath = iconItem.thumbnailPath;
                        if (thumbnailPath != null && !thumbnailPath.isEmpty()) {
                            ObIconsPickerIconsActivity.showIcon((ObIconsPickerIconsActivity) callbackDispatcher.target, iconItem.thumbnailPath);
                        } else {
                            ObIconsPickerIconsActivity obIconsPickerIconsActivity = (ObIconsPickerIconsActivity) callbackDispatcher.target;
                            int requestCode = ObIconsPickerIconsActivity.REQUEST_CODE;
                            obIconsPickerIconsActivity.dismissLoading();
                            int messageId = IconPickerStrings.obIconsPicker_failed_choose_image;
                            ObIconsPickerIconsActivity obIconsPickerIconsActivity2 = (ObIconsPickerIconsActivity) callbackDispatcher.target;
                            obIconsPickerIconsActivity2.showError(obIconsPickerIconsActivity2.getString(messageId));
                        }
                    }
                } else {
                    ObIconsPickerIconsActivity obIconsPickerIconsActivity3 = (ObIconsPickerIconsActivity) callbackDispatcher.target;
                    int requestCode = ObIconsPickerIconsActivity.REQUEST_CODE;
                    obIconsPickerIconsActivity3.dismissLoading();
                    int messageId = IconPickerStrings.obIconsPicker_failed_choose_image;
                    ObIconsPickerIconsActivity obIconsPickerIconsActivity4 = (ObIconsPickerIconsActivity) callbackDispatcher.target;
                    obIconsPickerIconsActivity4.showError(obIconsPickerIconsActivity4.getString(messageId));
                    android.util.Log.e("ObIconsPickerIconsActivity", "Failed to choose image");
                }
                break;
            // Same flow as case 8 for ObIconsPickerIconsActivityTab, reached through a
            // CallbackAdapter target.
            case 9:
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.target;
                MediaItem iconItem2 = (MediaItem) this.payload;
                if (iconItem2 != null) {
                    String originalPath = iconItem2.originalPath;
                    if (originalPath != null && !originalPath.isEmpty()) {
                        ObIconsPickerIconsActivityTab.showIcon((ObIconsPickerIconsActivityTab) callbackAdapter.target, iconItem2.originalPath);
                    } else {
                        String thumbnailPath = iconItem2.thumbnailPath;
                        if (thumbnailPath != null && !thumbnailPath.isEmpty()) {
                            ObIconsPickerIconsActivityTab.showIcon((ObIconsPickerIconsActivityTab) callbackAdapter.target, iconItem2.thumbnailPath);
                        } else {
                            ObIconsPickerIconsActivityTab obIconsPickerIconsActivityTab = (ObIconsPickerIconsActivityTab) callbackAdapter.target;
                            int requestCode = ObIconsPickerIconsActivityTab.REQUEST_CODE;
                            obIconsPickerIconsActivityTab.dismissLoading();
                            int messageId = IconPickerStrings.obIconsPicker_failed_choose_image;
                            ObIconsPickerIconsActivityTab obIconsPickerIconsActivityTab2 = (ObIconsPickerIconsActivityTab) callbackAdapter.target;
                            obIconsPickerIconsActivityTab2.showError(obIconsPickerIconsActivityTab2.getString(messageId));
                        }
                    }
                } else {
                    ObIconsPickerIconsActivityTab obIconsPickerIconsActivityTab3 = (ObIconsPickerIconsActivityTab) callbackAdapter.target;
                    int requestCode = ObIconsPickerIconsActivityTab.REQUEST_CODE;
                    obIconsPickerIconsActivityTab3.dismissLoading();
                    int messageId = IconPickerStrings.obIconsPicker_failed_choose_image;
                    ObIconsPickerIconsActivityTab obIconsPickerIconsActivityTab4 = (ObIconsPickerIconsActivityTab) callbackAdapter.target;
                    obIconsPickerIconsActivityTab4.showError(obIconsPickerIconsActivityTab4.getString(messageId));
                    android.util.Log.e("ObIconsPickerIconsActivityTab", "Failed to choose image");
                }
                break;
            case 12:
                // Reads the onboarding JSON asset through the Context payload. The text is stored
                // on the GeneratingText target.
                try {
                    Context context = (Context) this.payload;
                    InputStream inputStreamOpen = context.getAssets().open("postwizz_onboarding_offline.json");
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        // readLine strips line terminators, so lines are joined with no separator
                        // between them.
                        String line = bufferedReader.readLine();
                        if (line != null) {
                            sb.append(line);
                        } else {
                            bufferedReader.close();
                            GeneratingText text = (GeneratingText) this.target;
                            text.text = sb.toString();
                            break;
                        }
                    }
                } catch (Throwable th) {
                    // On any failure the target's text keeps its previous value.
                    th.printStackTrace();
                }
                break;
            case 14:
                // Resets plan ids for the PurchaseFragment target, but only while its activity is
                // alive and the fragment is added.
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
                if (AppUtils2.isContextAlive(purchaseFragment.activity) && purchaseFragment.isAdded()) {
                    // Each plan id is set from its product id before prices and selection are
                    // recomputed, so those steps see the reset ids.
                    purchaseFragment.weeklyPlanId = purchaseFragment.weeklyProductId;
                    purchaseFragment.monthlyPlanId = purchaseFragment.monthlyProductId;
                    purchaseFragment.sixMonthPlanId = purchaseFragment.sixMonthlyProductId;
                    purchaseFragment.twelveMonthPlanId = purchaseFragment.twelveMonthlyProductId;
                    // The String payload prefixes the text given to the price and selection calls.
                    String str14 = (String) this.payload;
                    purchaseFragment.setSmallestPlanPriceMicros(str14 + "resetVarForNotPurchasedUser() \n>");
                    purchaseFragment.refreshUiOnMainThread();
                    PurchaseFragment.showPurchaseSelection(purchaseFragment, str14 + "resetVarForNotPurchasedUser() \n> ");
                    purchaseFragment.updatePurchaseButton();
                }
                break;
            case 17:
                // Slides search result rows in. The payload is the RecyclerView; the target is
                // SearchResultActivity.
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    float width = recyclerView.getWidth();
                    // For each attached child, the adapter position is compared with the size of
                    // searchResults.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recyclerView.getChildAt(i);
                        int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                        SearchResultActivity searchResultActivity = (SearchResultActivity) this.target;
                        ArrayList arrayList3 = searchResultActivity.searchResults;
                        if (arrayList3 != null) {
                            // The slide runs when the position is at or past the list size or the
                            // list is empty. A non-null list and a smaller position make the list
                            // visible instead, and so does a null list. An unbound child reports
                            // -1 and takes the visible branch whenever the list is non-empty.
                            if (childAdapterPosition >= arrayList3.size() || searchResultActivity.searchResults.size() == 0) {
                                try {
                                    // The row starts one full list width to the right, for example
                                    // 1080 px, and moves to 0 over 450 ms with acceleration and
                                    // deceleration. ViewAnimationListener2 variant 1 handles the
                                    // animation events.
                                    childAt.setTranslationX(width);
                                    childAt.animate().translationX(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(450L).setListener(new ViewAnimationListener2(this, 1)).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                break;
            case 18:
                // Shows the String payload as a delayed toast on SearchResultActivity near
                // proButton.
                SearchResultActivity searchResultActivity2 = (SearchResultActivity) this.target;
                ImageView imageView = searchResultActivity2.proButton;
                // Ad-free users get anchorView and others bottomAnchorView, the opposite of the
                // choice in cases 20 and 24.
                View viewQ = AppStateStore.getInstance().isPurchasedAdFree() ? searchResultActivity2.anchorView : searchResultActivity2.bottomAnchorView;
                String message = (String) this.payload;
                MessageType messageType = MessageType.DEFAULT;
                AppUtils2.showToastDelayed(messageType, searchResultActivity2, imageView, viewQ, message);
                break;
            case 19:
                // Same row slide as case 17 for SearchResultActivityTab, compared against
                // selectedTags and using listener variant 2.
                RecyclerView recyclerView2 = (RecyclerView) this.payload;
                if (recyclerView2 != null) {
                    int childCount2 = recyclerView2.getChildCount();
                    float width2 = recyclerView2.getWidth();
                    for (int i = 0; i < childCount2; i++) {
                        View childAt2 = recyclerView2.getChildAt(i);
                        int childAdapterPosition2 = recyclerView2.getChildAdapterPosition(childAt2);
                        SearchResultActivityTab searchResultActivityTab = (SearchResultActivityTab) this.target;
                        ArrayList arrayList4 = searchResultActivityTab.selectedTags;
                        if (arrayList4 != null) {
                            if (childAdapterPosition2 >= arrayList4.size() || searchResultActivityTab.selectedTags.size() == 0) {
                                try {
                                    childAt2.setTranslationX(width2);
                                    childAt2.animate().translationX(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(450L).setListener(new ViewAnimationListener2(this, 2)).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                recyclerView2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView2.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                break;
            case 20:
                // Shows the String payload as a delayed toast on SearchResultActivityTab near
                // backButton.
                SearchResultActivityTab searchResultActivityTab2 = (SearchResultActivityTab) this.target;
                ImageView imageView2 = searchResultActivityTab2.backButton;
                // Ad-free users get bottomAnchorView and others anchorView.
                View viewQ2 = AppStateStore.getInstance().isPurchasedAdFree() ? searchResultActivityTab2.bottomAnchorView : searchResultActivityTab2.anchorView;
                String message2 = (String) this.payload;
                MessageType messageType2 = MessageType.DEFAULT;
                AppUtils2.showToastDelayed(messageType2, searchResultActivityTab2, imageView2, viewQ2, message2);
                break;
            case 21:
                // Runs the target Runnable as one step of the SerialExecutor payload.
                SerialExecutor serialExecutor = (SerialExecutor) this.payload;
                try {
                    ((Runnable) this.target).run();
                } finally {
                    // The finally block drains the executor's queue under its lock even when the
                    // step throws, so queued tasks still proceed. The exception then continues out
                    // of run.
                    synchronized (serialExecutor.lock) {
                        serialExecutor.drainQueue();
                    }
                }
                break;
            case 23:
                // Checks an image picked for a sticker. The payload is the MediaItem; the receiver
                // is the StickerMainFragment in the ActionDispatcher's target field.
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.target;
                MediaItem iconItem3 = (MediaItem) this.payload;
                if (iconItem3 != null) {
                    StickerMainFragment stickerMainFragment = (StickerMainFragment) actionDispatcher.target;
                    String imagePath = iconItem3.originalPath;
                    // Nothing happens unless the activity is alive and the fragment is added.
                    if (AppUtils2.isContextAlive(stickerMainFragment.activity) && stickerMainFragment.isAdded()) {
                        String fileExtension = FileUtils.getFileExtension(imagePath);
                        // The extension is compared with the lowercase literals jpg, png and jpeg
                        // using exact equals; anything else shows the invalid-image message.
                        if (!fileExtension.equals("jpg") && !fileExtension.equals("png") && !fileExtension.equals("jpeg")) {
                            stickerMainFragment.hideProgressBarDialog();
                            stickerMainFragment.showSnackBarWithAnchorView(stickerMainFragment.activity.getResources().getString(R.string.plz_select_valid_img));
                        } else {
                            // The limit is 20971520 bytes, which is 20 × 1024 × 1024. A larger
                            // file shows the too-large message, but only if galleryButton is set,
                            // and is then deleted. File.length returns 0 for a missing file, so
                            // such a path passes this check.
                            if (new File(imagePath).length() > 20971520) {
                                stickerMainFragment.hideProgressBarDialog();
                                if (stickerMainFragment.galleryButton != null && AppUtils2.isContextAlive(stickerMainFragment.activity)) {
                                    stickerMainFragment.showSnackBarWithAnchorView(stickerMainFragment.activity.getString(R.string.err_img_too_large));
                                }
                                FileUtils.deleteFileUri(imagePath);
                            } else {
                                // The accepted path is kept on the fragment and then turned into a
                                // file URI as the crop source.
                                stickerMainFragment.selectedPath = imagePath;
                                stickerMainFragment.hideProgressBarDialog();
                                try {
                                    Uri uriParse = Uri.parse("file://" + stickerMainFragment.selectedPath);
                                    if (AppUtils2.isContextAlive(stickerMainFragment.activity)) {
                                        // The crop output is a new PNG in the app's internal crop
                                        // folder, named with the current millisecond time so
                                        // repeated crops do not clash.
                                        File file = new File(FileUtils.getInternalFolder(stickerMainFragment.activity, BusinessCardApplication.UCROP_FOLDER), "U_Crop_Image_" + System.currentTimeMillis() + ".png");
                                        Uri uriFromFile = Uri.fromFile(file);
                                        if (uriParse != null && uriFromFile != null) {
                                            // The crop result is capped at 1024 by 1024 px, extra
                                            // options come from applyCropOptions, and the result
                                            // returns to the fragment's activity.
                                            stickerMainFragment.applyCropOptions(UCrop.of(uriParse, uriFromFile).withMaxResultSize(1024, 1024)).start(stickerMainFragment.activity);
                                        }
                                    }
                                } catch (Throwable th) {
                                    // A failure while building or starting the crop is only
                                    // printed; the progress dialog was already hidden above.
                                    th.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    ((StickerMainFragment) actionDispatcher.target).hideProgressBarDialog();
                    // A null item hides the progress dialog and shows the failed-to-choose
                    // message.
                    StickerMainFragment stickerMainFragment2 = (StickerMainFragment) actionDispatcher.target;
                    stickerMainFragment2.showSnackBarWithAnchorView(stickerMainFragment2.activity.getResources().getString(R.string.failed_to_choose_img));
                }
                break;
            case 24:
                // Shows the String payload as a delayed toast from the fragment's activity near
                // cancelButton, anchored the same way as case 20.
                StickerMainFragment stickerMainFragment3 = (StickerMainFragment) this.target;
                Activity activity = stickerMainFragment3.activity;
                ImageView imageView3 = stickerMainFragment3.cancelButton;
                View viewQ3 = AppStateStore.getInstance().isPurchasedAdFree() ? stickerMainFragment3.bottomAnchorView : stickerMainFragment3.anchorView;
                String message3 = (String) this.payload;
                MessageType messageType3 = MessageType.DEFAULT;
                AppUtils2.showToastDelayed(messageType3, activity, imageView3, viewQ3, message3);
                break;
            case 26:
                applyZoomLayout();
                break;
            // Passes the CustomImageView payload to runWithCallbacks on the CardEditorFragment
            // held as the BindingHolder target's owner.
            case 27:
                ((CardEditorFragment) ((BindingHolder) this.target).owner).runWithCallbacks((CustomImageView) this.payload);
                break;
            default:
                try {
                    // Reads the testimonials asset into a JSONObject on the AdapterCallback
                    // target. Malformed JSON throws JSONException, which is caught and printed,
                    // leaving jsonData unchanged.
                    Context context = (Context) this.payload;
                    InputStream inputStreamOpen = context.getAssets().open("testimonials.json");
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line != null) {
                            sb.append(line);
                        } else {
                            bufferedReader.close();
                            AdapterCallback adapterCallback = (AdapterCallback) this.target;
                            String string = sb.toString();
                            adapterCallback.jsonData = new JSONObject(string);
                            break;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
        }
    }

    /**
     * Enlarges the card container to four times the card view's current width, keeping the card
     * view's aspect ratio, and fits that into the zoom layout at a matching starting scale. The
     * target is the CardEditorFragment; the payload is the SavedProject.
     */
    private final void applyZoomLayout() {
        CardEditorFragment cardEditorFragment = (CardEditorFragment) this.target;
        SavedProject savedProject = (SavedProject) this.payload;
        // Nothing is changed unless the activity is alive, the fragment is added and both
        // cardContainer and cardView exist.
        if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded() && cardEditorFragment.cardContainer != null && cardEditorFragment.cardView != null) {
            float width = cardEditorFragment.cardView.getWidth() * 4;
            // The height keeps the card view's ratio: a 540 × 960 card view gives width 2160 and
            // height 960 × 2160 / 540 = 3840.
            float height = (cardEditorFragment.cardView.getHeight() * width) / cardEditorFragment.cardView.getWidth();
            View view = cardEditorFragment.frameContainer;
            if (view != null && cardEditorFragment.cardView != null) {
                // frameContainer takes the container's current measured size. That is read before
                // the container's layout params are enlarged below, and those only apply after the
                // next layout pass.
                view.getLayoutParams().width = cardEditorFragment.cardContainer.getWidth();
                cardEditorFragment.frameContainer.getLayoutParams().height = cardEditorFragment.cardContainer.getHeight();
                cardEditorFragment.frameContainer.requestLayout();
            }
            // The scale fits the enlarged card back into the visible container: a container
            // measured 1080 wide with width 2160 gives 0.5. That value becomes the minimum zoom
            // and the starting scale, while the maximum zoom of 1.0 shows the card at full
            // enlarged size.
            float scale = cardEditorFragment.cardContainer.getWidth() / width;
            ZoomLayout zoomLayout = cardEditorFragment.zoomLayout;
            if (zoomLayout != null) {
                zoomLayout.setMaxZoom(1.0f);
                cardEditorFragment.zoomLayout.setMinZoom(scale);
            }
            ZoomLayout zoomLayout2 = cardEditorFragment.zoomLayout;
            if (zoomLayout2 != null) {
                zoomLayout2.setScale(scale);
            }
            cardEditorFragment.cardContainer.getLayoutParams().width = Math.round(width);
            cardEditorFragment.cardContainer.getLayoutParams().height = Math.round(height);
            // Above API 27, a project whose resize ratio number is 3 gets a corner radius of half
            // the rounded width, 1080 for width 2160. Every other case gets no rounding.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && savedProject != null && savedProject.getResizeRatioItem() != null && savedProject.getResizeRatioItem().getNo() != null && savedProject.getResizeRatioItem().getNo().intValue() == 3) {
                cardEditorFragment.cardContainer.setRadius(Math.round(width) / 2.0f);
            } else {
                cardEditorFragment.cardContainer.setRadius(0.0f);
            }
            cardEditorFragment.cardContainer.requestLayout();
            if (cardEditorFragment.zoomLayout != null && cardEditorFragment.cardView != null) {
                // The zoom layout gets the same enlarged size and a 400 ms zoom animation.
                cardEditorFragment.zoomLayout.getLayoutParams().width = Math.round(width);
                cardEditorFragment.zoomLayout.getLayoutParams().height = Math.round(height);
                cardEditorFragment.zoomLayout.requestLayout();
                cardEditorFragment.zoomLayout.setZoomAnimationDuration(400);
            }
            if (savedProject != null) {
                // The project is rendered at the enlarged pixel size. With a null project, only
                // the sizes change.
                cardEditorFragment.renderPage(savedProject, Math.round(width), Math.round(height));
            }
        }
    }

}
