/*
 * Routes callbacks from several features to the screen or helper object held in target, so one
 * class stands in for many small listener objects. Those features are ad consent, shape cropping,
 * sticker and font search, the colour and image editors, My Art, the paywall plan list and a
 * social sign-out. Behaviour is picked by which interface method the caller invokes and, in
 * onFlagChanged, onIndexSelected2 and refreshContent, also by type. Some handlers do not finish
 * the work themselves but hand this adapter on under a new code, to a UiTaskRunnable (20 or 28) or
 * inside a MultiTypeHolder (7). The two My Art handlers share the fragment's lastTime field as one
 * 500 ms tap guard, and onGradientChanged and onItemClick(int, Object) write static selection
 * fields before notifying their screens.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverInfoActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONArray;

/**
 * Single adapter that serves many listener interfaces. Each method casts target to the class it
 * expects, so the creator must pair type with a matching target or the cast throws
 * ClassCastException. Methods that switch on type pick their branch by it.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class DelegatingCallbacks implements ItemCallback, FlagSelectionListener, PageRenderListener, ItemChangeListener, OptionSelectedListener, ChoiceListener, SelectionListener, ProgressListener, ResultListener, DialogClickListener, InsetsListener, OnApplyWindowInsetsListener, ErrorCallback, ConsentForm.OnConsentFormDismissedListener {
    /**
     * Chooses the branch in onFlagChanged, onIndexSelected2 and refreshContent, limits
     * onItemClick(int, Object) to 21, and decides which target the int-only constructor builds;
     * being final, one adapter never changes role.
     */
    public final int type;

    /**
     * Read again on every callback rather than captured once, so code that reassigns this public
     * field redirects all later calls.
     */
    public Object target;


    /**
     * Stores both values unchanged with no check, so a target that does not match type is only
     * discovered when a callback runs.
     */
    public DelegatingCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * For callers that supply no outside object: type 27 gets a new, empty LinkedHashSet, which
     * keeps insertion order and ignores duplicates; every other type leaves target null, so only
     * methods that never touch target can be used with it.
     */
    public DelegatingCallbacks(int type) {
        this.type = type;
        Object obj = null;
        switch (type) {
            case 27:
                obj = new LinkedHashSet();
                break;
        }
        this.target = obj;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The consent form is gone (or was not needed): the gathering step ends here.
        onConsentGatheringComplete(formError);
    }

    /**
     * Target must be the AdManager whose context locates the ConsentManager singleton. A non-null
     * error is logged with its code and message but does not stop the check; canRequestAds() then
     * only decides which of two log lines is written, and no ad is requested or loaded here.
     */
    public final void onConsentGatheringComplete(FormError formError) {
        if (formError != null) {
            Logger4.debug("ObAdMobConfigManager", " ** consentGatheringComplete: Getting Error  --> ");
            Logger4.debug("ObAdMobConfigManager", formError.getErrorCode() + ": " + formError.getMessage());
        }
        ConsentManager consentManager = ConsentManager.getInstance(((AdManager) this.target).context);
        // Calling getClass() throws NullPointerException if getInstance returned null, so that
        // failure surfaces here rather than at the field read below.
        consentManager.getClass();
        Logger4.debug("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            Logger4.debug("ObAdMobConfigManager", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            Logger4.debug("ObAdMobConfigManager", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * Shows the scroll-to-top button when enabled is true and hides it with GONE otherwise.
     * Visibility is compared with 0 (View.VISIBLE) and 8 (View.GONE) first, so setVisibility runs
     * only on a real change; enabling an already visible button does nothing. Type 9 works on the
     * shape list tab and skips a null button; every other type works on StickerSearchFragment2,
     * whose button is used without a null check.
     */
    @Override
    public final void onFlagChanged(boolean enabled) {
        switch (this.type) {
            case 9:
                ObCShapeListActivityTab obCShapeListActivityTab = (ObCShapeListActivityTab) this.target;
                View view = obCShapeListActivityTab.bottomTopButton;
                if (view != null) {
                    if (enabled) {
                        if (view.getVisibility() != 0) {
                            obCShapeListActivityTab.bottomTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (view.getVisibility() != 8) {
                        obCShapeListActivityTab.bottomTopButton.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                StickerSearchFragment2 stickerSearchFragment2 = (StickerSearchFragment2) this.target;
                if (enabled) {
                    if (stickerSearchFragment2.scrollTopButton.getVisibility() != 0) {
                        stickerSearchFragment2.scrollTopButton.setVisibility(View.VISIBLE);
                    }
                } else if (stickerSearchFragment2.scrollTopButton.getVisibility() != 8) {
                    stickerSearchFragment2.scrollTopButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    /** PageRenderListener: a failed gradient edit leaves the current colour as it is. */
    @Override
    public final void onError() {
    }

    @Override
    public final void onError2(Object error) {
        AppLog.debug("SocialLoginHelper", "onError:  --> ");
    }

    /**
     * Defers the work for the selected index by posting a UiTaskRunnable that carries this adapter
     * onto the list view's message queue, so it runs on the UI thread after this callback returns.
     * Type 9 uses code 20 and posts only if the shape list view exists; other types use code 28 on
     * the sticker RecyclerView.
     */
    @Override
    public final void onIndexSelected2(int index) {
        switch (this.type) {
            case 9:
                int i2 = ObCShapeListActivityTab.DEFAULT_INT;
                Logger3.log();
                View view = ((ObCShapeListActivityTab) this.target).shapeList;
                if (view != null) {
                    view.post(new UiTaskRunnable(index, 20, this));
                    break;
                }
                break;
            default:
                ((StickerSearchFragment2) this.target).stickerRecyclerView.post(new UiTaskRunnable(index, 28, this));
                break;
        }
    }



    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
    }

    public final void onMainActivityReady() {
        int i = ObCShapeMainActivity.DEFAULT_INT;
        Logger3.log();
    }


    /**
     * The text argument is ignored: the row position goes to onColorSelected with a null first
     * argument and -11, the same marker onGradientChanged passes, and the background fragment is
     * refreshed only after that call.
     */
    @Override
    public final void onItemRenamed(int position, String text) {
        ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) this.target;
        obCShapeMainActivityTab.onColorSelected(null, -11, position);
        ObCShapeMainActivityTab.refreshBackgroundFragment(obCShapeMainActivityTab);
    }

    /** The answer to ImageEditorView's "remove this colour?" question; the target is the editor. */
    public final void onItemRemoved(int i, Object obj) {
        // Only -1, the value of DialogInterface.BUTTON_POSITIVE, removes anything; any other
        // answer leaves the editor unchanged.
        if (i == -1) {
            ImageEditorView imageEditorView = (ImageEditorView) this.target;
            int indexOf = imageEditorView.itemList.indexOf(imageEditorView.selectedItem);
            // Removal needs the index inside both the item list and the container's children, and
            // the list must keep at least minItemCount items: with 3 items and minItemCount 2, 3 -
            // 1 = 2 passes; with 2 items, 1 < 2 blocks it. Data and view are removed at the same
            // index so they stay aligned.
            if (indexOf < imageEditorView.itemList.size() && indexOf < imageEditorView.itemContainer.getChildCount() && imageEditorView.itemList.size() - 1 >= imageEditorView.minItemCount) {
                imageEditorView.itemList.remove(indexOf);
                imageEditorView.itemContainer.removeViewAt(indexOf);
                // Selection moves to the previous item, or to index 0 when the first was removed:
                // removing index 2 selects 1, removing 0 selects the new item 0.
                int newIndex = indexOf - 1;
                if (newIndex < 0) {
                    newIndex = 0;
                }
                imageEditorView.selectedItem = (EditorItem) imageEditorView.itemList.get(newIndex);
                imageEditorView.updateSelectedItem();
                imageEditorView.refreshLayout();
            }
        }
    }

    /**
     * Cancels the dialog first, whatever was pressed, if one was passed; num is not read. Only -1
     * (DialogInterface.BUTTON_POSITIVE) then opens the system app-details settings screen,
     * addressed by a package: URI built from the activity's package name.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer num) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
        if (which == -1) {
            PostCalendarFragment postCalendarFragment = (PostCalendarFragment) this.target;
            postCalendarFragment.getClass();
            try {
                // The screen is started only while the fragment's activity is alive; any
                // exception, such as no activity able to handle the intent, is printed and
                // swallowed.
                if (AppUtils2.isContextAlive(postCalendarFragment.activity)) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", postCalendarFragment.activity.getPackageName(), null));
                    postCalendarFragment.startActivity(intent);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * The gradient is stored in the static StreamUtils.selectedGradient before the activity is
     * told, then the background fragment is refreshed and an analytics event is logged, in that
     * order.
     */
    @Override
    public final void onGradientChanged(GradientModel gradientModel, int position) {
        StreamUtils.selectedGradient = gradientModel;
        ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.target;
        obCShapeMainActivity.onGradientSelected(null, -11, gradientModel);
        ObCShapeMainActivity.refreshBackgroundFragment(obCShapeMainActivity);
        ActivityUtils.logEvent("gradient_color_click", "cropshape_menu_background_gradient", AppConfig.getInstance().listener);
    }


    /**
     * getInsets on a mask of several types returns, per side, the largest inset among them: with a
     * 48 px navigation bar and a 300 px keyboard open, bottom is 300 and keyboard is 300; with the
     * keyboard closed, bottom is 48 and keyboard 0. Math.max clamps each value at 0, and the
     * insets are returned unconsumed so child views still receive them.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Bottom: navigation bar, keyboard and cutout; keyboard: the IME alone; top: status bar
        // and cutout.
        Insets insetsForType = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
        Insets insetsForType2 = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        Insets insetsForType3 = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
        ((InsetsListener) this.target).systemBarSpacing(Math.max(insetsForType3.top, 0), Math.max(insetsForType.bottom, 0), Math.max(insetsForType2.bottom, 0));
        Logger2.debug("GQ", ">>> systemBarSpacing : topSpace <<< " + Math.max(insetsForType3.top, 0));
        Logger2.debug("GQ", ">>> systemBarSpacing : bottomSpace <<< " + Math.max(insetsForType.bottom, 0));
        Logger2.debug("GQ", ">>> systemBarSpacing : keyboard <<< " + Math.max(insetsForType2.bottom, 0));
        return windowInsets;
    }

    /**
     * Asks for delete confirmation; the checked flag is ignored. A tap is accepted only if more
     * than 500 ms passed since lastTime, which onItemClick(int, String) shares: taps at 1000 and
     * 1300 ms let only the first through (300 is not over 500), while one at 1600 ms passes. The
     * dialog's listener is a MultiTypeHolder carrying the row position, code 7 and this adapter.
     */
    @Override
    public final void onItemChecked(int position, Boolean checked) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MyArtFragment myArtFragment = (MyArtFragment) this.target;
        if (elapsedRealtime - myArtFragment.lastTime > 500) {
            myArtFragment.lastTime = SystemClock.elapsedRealtime();
            try {
                MessageDialogFragment newConfirm = MessageDialogFragment.newConfirm("Delete !!", "Are you sure you want to delete this image? ", "Yes", "No");
                newConfirm.listener = new MultiTypeHolder(position, 7, this);
                // The dialog is built and shown only while the activity is alive and the fragment
                // is added; a null dialog is skipped and any exception is printed, not thrown.
                if (AppUtils2.isContextAlive(myArtFragment.activity) && myArtFragment.isAdded()) {
                    Dialog createDialog = newConfirm.createDialog(myArtFragment.activity);
                    if (createDialog != null) {
                        createDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Type 21: a cell of the pictogram panel's icon list (CardClickHandler kind 5): its name
     * becomes the selected pictogram's icon and the cell is marked.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        // Any other type, or an item that is not a String, makes the click do nothing. The name is
        // written to the static ViewDefaults.selectedIconName before the fragment is told, then
        // the adapter looks the name up.
        if (this.type == 21 && item instanceof String) {
            PictogramIconFragment fragment = (PictogramIconFragment) this.target;
            ViewDefaults.selectedIconName = (String) item;
            fragment.onIconSelected(item);
            if (fragment.adapter != null) {
                fragment.adapter.findPosition((String) item);
            }
        }
    }

    @Override
    public final void onItemClick(int position, Bundle bundle) {
    }

    /**
     * Copies a picked image into the My Art folder and opens it, under the same 500 ms guard on
     * lastTime as onItemChecked. The folder is created if missing; the copy goes to folder +
     * separator + source file name, so a.png picked into folder art becomes art/a.png. A file
     * already at that path is kept and reused, not overwritten.
     */
    @Override
    public final void onItemClick(int i, String str) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MyArtFragment myArtFragment = (MyArtFragment) this.target;
        if (elapsedRealtime - myArtFragment.lastTime > 500) {
            myArtFragment.lastTime = SystemClock.elapsedRealtime();
            FileUtils2 storage = myArtFragment.getStorage();
            String str2 = myArtFragment.selectedFromMyArtPath;
            // getClass() only throws if getStorage returned null; the file helpers used here are
            // static.
            storage.getClass();
            if (!FileUtils2.fileExists(str2)) {
                FileUtils2 storage2 = myArtFragment.getStorage();
                String str3 = myArtFragment.selectedFromMyArtPath;
                storage2.getClass();
                FileUtils2.createDirectory(str3);
            }
            String fileNameFromPath = FileUtils.getFileNameFromPath(str);
            String destPath = ListUtils.concat(new StringBuilder().append(myArtFragment.selectedFromMyArtPath), File.separator, fileNameFromPath);
            myArtFragment.getStorage().getClass();
            if (!FileUtils2.pathExists(destPath)) {
                FileUtils2 storage3 = myArtFragment.getStorage();
                String absolutePath = FileUtils.toFileOrNull(str).getAbsolutePath();
                storage3.getClass();
                FileUtils2.copyFile(absolutePath, destPath);
            }
            // imagePath is stored with a file scheme added. Ad-free users go straight to the
            // editor; others get an interstitial request with the fragment passed along, and the
            // editor is not opened here. With a dead activity, neither happens.
            myArtFragment.imagePath = FileUtils.addFileScheme(destPath);
            if (UserSession.getInstance().isPurchasedAdFree()) {
                myArtFragment.openEditor(myArtFragment.imagePath);
            } else if (AppUtils2.isContextAlive(myArtFragment.activity)) {
                AdManager.getInstance().showInterstitialAd(myArtFragment.activity, myArtFragment, ClickSource.INSIDE_EDITOR, false);
            }
        }
    }

    /**
     * Acts only for a non-null view at position 0; anything else returns at once. Users without
     * the ad-free purchase are sent to openFromMenu("my_art") instead of the picker.
     */
    @Override
    public final void onItemClick(View view, int i) {
        if (view == null || i != 0) {
            return;
        }
        boolean isPurchasedAdFree = UserSession.getInstance().isPurchasedAdFree();
        MyArtFragment myArtFragment = (MyArtFragment) this.target;
        if (!isPurchasedAdFree) {
            myArtFragment.openFromMenu("my_art");
            return;
        }
        // Pro users: the add tile opens the image picker (after the storage permission).
        MyArtFragment.checkStoragePermission(myArtFragment);
    }

    /**
     * Void has no instances, so the result is expected to be null. On success the helper's
     * googleCredential is cleared and an empty sign-in info string is saved.
     */
    @Override
    public final void onResult(Object obj) {
        Void result = (Void) obj;
        AppLog.debug("SocialLoginHelper", "onResult: Success --> ");
        SocialLoginHelper socialLoginHelper = (SocialLoginHelper) this.target;
        socialLoginHelper.getClass();
        AppLog.debug("SocialLoginHelper", "userSignOutSetToNull:  --> ");
        AppLog.debug("SocialLoginHelper", " >>> setGoogleIdTokenCredential <<< :  -> ");
        socialLoginHelper.googleCredential = null;
        ActionHelper.getInstance().setSocialSignInInfo("");
    }

    /**
     * Reruns the screen's current query. Type 1 reloads the LearnToolsFragment list; type 16
     * searches fonts again with the box text trimmed, so "  serif " becomes "serif", passing 1 and
     * TRUE, and does nothing without the box; any other type repeats the background search with
     * lastQuery.
     */
    public final void refreshContent() {
        switch (this.type) {
            case 1:
                ((LearnToolsFragment) this.target).reloadList();
                break;
            case 16:
                FontSearchFragment fontSearchFragment = (FontSearchFragment) this.target;
                if (fontSearchFragment.searchTagText != null) {
                    fontSearchFragment.searchFonts(fontSearchFragment.searchTagText.getText().toString().trim(), 1, Boolean.TRUE);
                    break;
                }
                break;
            default:
                SearchFragment backgroundSearchFragment = (SearchFragment) this.target;
                backgroundSearchFragment.searchTag(backgroundSearchFragment.lastQuery);
                break;
        }
    }

    /**
     * Writes the target's downloaded catalog back into the font list JSON kept by
     * ObFontSessionManager, stopping early without a catalog or with an empty font list. Only
     * fonts with a non-empty URL are kept, each URL rewritten to fontCachePath/catalogId/fontFile:
     * catalog 12 with file a.ttf gives fontCachePath + "/12/a.ttf" after normalizePath. Nothing is
     * written back if the stored JSON has no font families.
     */
    public final void onFontListUpdated() {
        FontCatalogFragment fontCatalogFragment = (FontCatalogFragment) this.target;
        if (fontCatalogFragment.catalog == null || fontCatalogFragment.fontList == null || fontCatalogFragment.fontList.size() <= 0) {
            return;
        }
        FontFamily2 fontFamily2 = fontCatalogFragment.catalog;
        int catalogId = fontFamily2.getCatalogId();
        ArrayList<FontInfo> arrayList = new ArrayList<>();
        Iterator<FontInfo> it = fontCatalogFragment.fontList.iterator();
        while (it.hasNext()) {
            FontInfo next = it.next();
            if (next.getFontUrl() != null && !next.getFontUrl().equals("")) {
                next.setFontUrl(ActivityUtils.normalizePath(ObFontConfigManager.fontCachePath + "/" + catalogId + "/" + next.getFontFile()));
                arrayList.add(next);
            }
        }
        fontFamily2.setFontList(arrayList);
        String fontListJson = ObFontSessionManager.getSecondaryInstance().getFontListJson();
        FontResponse fontResponse = (FontResponse) ObFontConfigManager.getInstance().getGson().fromJson(fontListJson, FontResponse.class);
        if (fontResponse == null || fontResponse.getData() == null || fontResponse.getData().getFontFamily() == null || LayoutUtils.countFontFamilies(fontResponse) <= 0) {
            return;
        }
        // When movedFiles is non-empty, the family with catalog id 17122018 loses each font whose
        // URL equals a moved URL, and is then dropped from the list if left empty.
        try {
            ArrayList arrayList2 = fontCatalogFragment.movedFiles;
            if (arrayList2 != null && arrayList2.size() > 0) {
                Logger2.debug(FontCatalogFragment.TAG, "updateFontFamilyJson: moveFiles size :" + fontCatalogFragment.movedFiles.size());
                Iterator<FontFamily2> familyIterator = fontResponse.getData().getFontFamily().iterator();
                while (true) {
                    if (!familyIterator.hasNext()) {
                        break;
                    }
                    FontFamily2 family = familyIterator.next();
                    if (family.getCatalogId().intValue() == 17122018) {
                        Logger2.debug(FontCatalogFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                        if (family.getFontList() != null && family.getFontList().size() > 0) {
                            Iterator movedIterator = fontCatalogFragment.movedFiles.iterator();
                            while (movedIterator.hasNext()) {
                                String movedUrl = (String) movedIterator.next();
                                Logger2.debug(FontCatalogFragment.TAG, "updateFontFamilyJson: moved url :" + movedUrl);
                                // Only the first match per moved URL is removed; the break right
                                // after remove(i) also stops the loop from skipping the element
                                // that shifts into index i.
                                for (int i = 0; i < family.getFontList().size(); i++) {
                                    Logger2.debug(FontCatalogFragment.TAG, "updateFontFamilyJson: Misc url :" + family.getFontList().get(i).getFontUrl());
                                    if (family.getFontList().get(i).getFontUrl().equals(movedUrl)) {
                                        family.getFontList().remove(i);
                                        Logger2.debug(FontCatalogFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // The family is looked up again by id; remove(i) is followed by break, so the
                // shifting indices cause no skipped element.
                for (int i = 0; i < fontResponse.getData().getFontFamily().size(); i++) {
                    if (fontResponse.getData().getFontFamily().get(i).getCatalogId().intValue() == 17122018) {
                        if (fontResponse.getData().getFontFamily().get(i).getFontList() == null || fontResponse.getData().getFontFamily().get(i).getFontList().size() == 0) {
                            fontResponse.getData().getFontFamily().remove(i);
                            Logger2.debug(FontCatalogFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                        }
                        break;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Merge: the first family with the same catalog id takes all values of the target's
        // catalog after its corrupted flag is cleared; if none matches, the catalog is inserted at
        // index 0. Integer ids are compared with equals, by value, and the whole response is then
        // serialized and saved.
        Iterator<FontFamily2> familyIterator = fontResponse.getData().getFontFamily().iterator();
        while (true) {
            if (!familyIterator.hasNext()) {
                fontResponse.getData().getFontFamily().add(0, fontCatalogFragment.catalog);
                break;
            }
            FontFamily2 family = familyIterator.next();
            if (family != null && family.getCatalogId().equals(fontFamily2.getCatalogId())) {
                fontCatalogFragment.catalog.setCorruptedCatalog(Boolean.FALSE);
                family.setAllValues(fontCatalogFragment.catalog);
                break;
            }
        }
        ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(fontResponse));
    }

    @Override
    public final void onOptionSelected(int optionId) {
        ((DrawingFragment) this.target).onExitConfirmed(optionId);
    }



    /**
     * Applies the spacing as padding, top on the header and bottom on the footer. Every other side
     * is set to 0, replacing any padding those layouts had, and a missing layout is skipped.
     */
    @Override
    public final void systemBarSpacing(int top, int bottom) {
        ObBgRemoverInfoActivity obBgRemoverInfoActivity = (ObBgRemoverInfoActivity) this.target;
        View view = obBgRemoverInfoActivity.headerLayout;
        if (view != null) {
            view.setPadding(0, top, 0, 0);
        }
        View view2 = obBgRemoverInfoActivity.footerLayout;
        if (view2 != null) {
            view2.setPadding(0, 0, 0, bottom);
        }
    }

    /**
     * Fills the paywall's horizontal plan list: a MultiViewTypeAdapter of kind 4 gets the JSON
     * array as data and a bold font, and the RecyclerView gets a horizontal layout (orientation 0)
     * with page snapping. The adapter is kept on the fragment even when the list view is missing.
     */
    public final void setupFontList(JSONArray jSONArray) {
        FreeTrialOfferFragment freeTrialOfferFragment = (FreeTrialOfferFragment) this.target;
        Activity activity = freeTrialOfferFragment.activity;
        MultiViewTypeAdapter multiViewTypeAdapter = new MultiViewTypeAdapter(4);
        multiViewTypeAdapter.dataSource = jSONArray;
        multiViewTypeAdapter.items = FontLoader.getFont(R.font.mulish_bold, activity);
        freeTrialOfferFragment.featuresAdapter = multiViewTypeAdapter;
        RecyclerView recyclerView = freeTrialOfferFragment.planRecyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            new PageSnapHelper(0).attachToRecyclerView(freeTrialOfferFragment.planRecyclerView);
            freeTrialOfferFragment.planRecyclerView.setAdapter(freeTrialOfferFragment.featuresAdapter);
        }
        try {
            freeTrialOfferFragment.unusedDelay = 0;
            // The PaywallRunnable is created here but posted 5000 ms later only when the fragment
            // has a handler; the scroll listener also needs both handler and list. Exceptions are
            // printed, not thrown.
            freeTrialOfferFragment.pendingRunnable = new PaywallRunnable(freeTrialOfferFragment, 1);
            if (freeTrialOfferFragment.handler != null) {
                if (freeTrialOfferFragment.planRecyclerView != null) {
                    freeTrialOfferFragment.planRecyclerView.addOnScrollListener(new RecyclerScrollListener2(freeTrialOfferFragment, 3));
                }
                freeTrialOfferFragment.handler.postDelayed(freeTrialOfferFragment.pendingRunnable, 5000L);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing unless the editor is attached; otherwise it records the sticker on the fragment
     * and selects it in the current editor, which must be a CardEditorFragment or the cast throws.
     */
    public final void onDataLoaded(Sticker sticker) {
        EditorFragment editorFragment = (EditorFragment) this.target;
        if (editorFragment.isEditorAttached()) {
            editorFragment.selectedSticker = sticker;
            ((CardEditorFragment) editorFragment.getCurrentEditor()).selectSticker(sticker);
        }
    }
}
