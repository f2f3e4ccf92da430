/*
 * Edits one brand profile on a tablet layout: it loads the stored profile into brandData, copies
 * it into working fields (logoPath, the three font paths and infos, imageList, colorList) and
 * views, and lets the user change them. Logo and brand-image picks go from
 * requestStoragePermission to the system picker, then onActivityResult copies the result to cache
 * and hands it on, and startCrop's output lands in logoPath or imageList depending on pickTarget.
 * Font picks set fontTarget before launching the font picker, so the result fills the right row.
 * The edits shown here call enableSaveButton, and saveBrandData writes the working fields back
 * into brandData, stores it as JSON and closes the screen. Request codes and the typeface,
 * cache-copy, scroll-view and gson helpers come from BrandProfileActivity.
 */
package com.ui.fragment.brand_kit;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityContext;
import unnamed.ActivityUtils;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.BrandFieldTextWatcher;
import unnamed.BrandJsonList;
import unnamed.BrandProfileDialogListener;
import unnamed.BrandProfileTabDialogListener;
import unnamed.BrandProfileTabListener;
import unnamed.DialogClickListener;
import unnamed.DispatchRunnable;
import unnamed.FileUtils;
import unnamed.FontInfo;
import unnamed.FontLoader;
import unnamed.IconItem;
import unnamed.ImageCallback2;
import unnamed.ImageLoadListener2;
import unnamed.ImageLoader3;
import unnamed.KeyboardVisibilityListener;
import unnamed.LongClickHandler2;
import unnamed.MessageDialogFragment;
import unnamed.MultiTypeAdapter;
import unnamed.MultiViewTypeAdapter;
import unnamed.ObFontConfigManager;
import unnamed.PermissionCheckCallback;

/**
 * The tablet brand kit screen. Same job as {@link BrandProfileActivity} (logo, text details, three
 * fonts, images and colours, kept as one {@link BrandJsonList} under "brand_data"), with the
 * tablet's own views and helpers. Here brandData is both what was loaded and what Save writes.
 */
public class BrandProfileActivityTab extends ActivityContext implements View.OnClickListener {

    /** Public so dialogs and the purchase screen over this screen can refresh it. */
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * pickTarget's value until an image pick sets it. With it, a crop result updates neither the
     * logo nor the image list but still enables Save, and startCrop treats it like a brand image
     * (free-style crop, no fixed ratio).
     */
    public static final int UNSET = -1;

    /** What the next picked image is for (pickTarget): the logo or a new brand image. */
    public static final int PICK_LOGO = 1;
    public static final int PICK_BRAND_IMAGE = 2;
    /**
     * Values for fontTarget. In onActivityResult any value other than FONT_SUB_HEADER or FONT_BODY
     * fills the header row.
     */
    public static final int FONT_HEADER = 1;
    public static final int FONT_SUB_HEADER = 2;
    public static final int FONT_BODY = 3;

    /**
     * Both are set to this in onCreate.
     */
    public BrandProfileActivityTab activity;
    public Activity baseActivity;
    /**
     * Must be non-null after onCreate, since bindBrandData and saveBrandData read and write it
     * without a null check; saveBrandData changes this same object in place.
     */
    public BrandJsonList brandData;

    public View rootView, toolbarView, bottomInsetView;
    public ImageView backView;
    public TextView saveButton;
    public ProgressBar progressView;

    public ImageView brandLogoView, editLogoView, removeLogoView;
    public View shimmerContainer;
    /**
     * An empty string means no logo. bindBrandData turns a stored null into "", so showLogo and
     * the save path never see null from the stored profile.
     */
    public String logoPath = "";

    public EditText companyNameInput, emailInput, sloganInput, websiteInput, phoneInput, addressInput, contactInput;
    public View clearCompanyNameView, clearEmailView, clearSloganView, clearWebsiteView, clearPhoneView, clearAddressView, clearContactView;

    public TextView headerFontInput, headerFontNameText;
    public ImageView headerDeleteView;
    /**
     * An empty path means the row uses the default font. The FontInfo next to each path is only
     * kept at save time while its path is non-empty.
     */
    public String headerFontPath = "";
    public FontInfo headerFontInfo;
    public TextView subHeaderFontInput, subHeaderFontNameText;
    public ImageView subHeaderDeleteView;
    public String subHeaderFontPath = "";
    public FontInfo subHeaderFontInfo;
    public TextView bodyFontSample, bodyFontNameText;
    public ImageView bodyDeleteView;
    public String bodyFontPath = "";
    public FontInfo bodyFontInfo;
    /**
     * Which font row the next font-picker result fills. pickFont sets it just before launching the
     * picker.
     */
    public int fontTarget = FONT_HEADER;

    public RecyclerView imagesView, colorsView;
    public MultiTypeAdapter imagesAdapter;
    public MultiViewTypeAdapter colorsAdapter;
    /** The brand images and colours; the null entry first is the add tile. */
    public ArrayList<String> imageList = new ArrayList<>();
    /**
     * Raw list type; saveBrandData casts each non-null entry to String when saving.
     */
    public ArrayList colorList = new ArrayList<String>();
    public ImageCallback2 imageCallback;

    public ImageLoader3 imageLoader;
    public KeyboardVisibilityListener keyboardListener;
    public long startTime = 0;
    /**
     * Read by startCrop to choose crop settings and by the crop result to decide where the output
     * goes. Only a logo click sets it here.
     */
    public int pickTarget = UNSET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_profile);
        activity = this;
        baseActivity = this;
        imageLoader = new ImageLoader3(getApplicationContext());

        rootView = findViewById(R.id.scrollBrandProfile);
        toolbarView = findViewById(R.id.layToolbar);
        bottomInsetView = findViewById(R.id.viewBottomInset);
        backView = findViewById(R.id.btnBack);
        saveButton = findViewById(R.id.btnSave);
        progressView = findViewById(R.id.progressBrandProfile);
        brandLogoView = findViewById(R.id.imgBrandLogo);
        editLogoView = findViewById(R.id.btnEditLogo);
        removeLogoView = findViewById(R.id.btnRemoveLogo);
        shimmerContainer = findViewById(R.id.shimmerLogoContainer);
        companyNameInput = findViewById(R.id.edtBrandName);
        emailInput = findViewById(R.id.edtBrandEmail);
        sloganInput = findViewById(R.id.edtBrandSlogan);
        websiteInput = findViewById(R.id.edtBrandWebsite);
        phoneInput = findViewById(R.id.edtBrandPhone);
        addressInput = findViewById(R.id.edtBrandAddress);
        contactInput = findViewById(R.id.edtBrandContactPerson);
        clearCompanyNameView = findViewById(R.id.btnClearBrandName);
        clearEmailView = findViewById(R.id.btnClearBrandEmail);
        clearSloganView = findViewById(R.id.btnClearBrandSlogan);
        clearWebsiteView = findViewById(R.id.btnClearBrandWebsite);
        clearPhoneView = findViewById(R.id.btnClearBrandPhone);
        clearAddressView = findViewById(R.id.btnClearBrandAddress);
        clearContactView = findViewById(R.id.btnClearBrandContactPerson);
        headerFontInput = findViewById(R.id.txtHeaderFont);
        headerFontNameText = findViewById(R.id.txtHeaderFontName);
        headerDeleteView = findViewById(R.id.btnClearHeaderFont);
        subHeaderFontInput = findViewById(R.id.txtSubHeaderFont);
        subHeaderFontNameText = findViewById(R.id.txtSubHeaderFontName);
        subHeaderDeleteView = findViewById(R.id.btnClearSubHeaderFont);
        bodyFontSample = findViewById(R.id.txtBodyFont);
        bodyFontNameText = findViewById(R.id.txtBodyFontName);
        bodyDeleteView = findViewById(R.id.btnClearBodyFont);
        imagesView = findViewById(R.id.listBrandImages);
        colorsView = findViewById(R.id.listBrandColors);

        // The layout may lack the scroll view. The insets and keyboard listeners are only attached
        // when it exists, and onDestroy removes the same keyboardListener instance.
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new BrandProfileTabDialogListener(this));
            keyboardListener = new KeyboardVisibilityListener(this, rootView, 1);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
        // One click handler serves every button. Null entries are skipped so a layout without one
        // of these views does not crash.
        View[] clickable = {backView, saveButton, brandLogoView, editLogoView, removeLogoView, clearCompanyNameView, clearEmailView,
                clearSloganView, clearWebsiteView, clearPhoneView, clearAddressView, clearContactView,
                headerFontInput, headerDeleteView, subHeaderFontInput, subHeaderDeleteView, bodyFontSample, bodyDeleteView};
        for (View v : clickable) {
            if (v != null) v.setOnClickListener(this);
        }
        if (brandLogoView != null) brandLogoView.setOnLongClickListener(new LongClickHandler2(this, 1));

        // The profile is bound before any text watcher is attached, so the setText calls in
        // bindBrandData cannot mark the screen as changed.
        brandData = BrandProfileActivity.readStoredProfile();
        bindBrandData();
        // The watcher index i follows the same field order as the arrays in bindBrandData.
        EditText[] fields = {companyNameInput, emailInput, sloganInput, websiteInput, phoneInput, addressInput, contactInput};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) fields[i].addTextChangedListener(new BrandFieldTextWatcher(this, i));
        }
        // Save starts disabled and dimmed until an edit enables it.
        setSaveState(false);
    }

    /** Fills the views from brandData. */
    public final void bindBrandData() {
        BrandJsonList b = brandData;
        // The three arrays are parallel: index i pairs a field, its clear button and its stored
        // value.
        EditText[] fields = {companyNameInput, emailInput, sloganInput, websiteInput, phoneInput, addressInput, contactInput};
        View[] clears = {clearCompanyNameView, clearEmailView, clearSloganView, clearWebsiteView, clearPhoneView, clearAddressView, clearContactView};
        String[] values = {b.getBrandName(), b.getBrandEmail(), b.getBrandSlogan(), b.getBrandWebsite(), b.getBrandPhone(), b.getBrandAddress(), b.getBrandContactPerson()};
        for (int i = 0; i < fields.length; i++) {
            // A null or empty stored value leaves the field blank and hides its clear button.
            boolean set = values[i] != null && !values[i].isEmpty();
            if (fields[i] != null) fields[i].setText(set ? values[i] : "");
            if (clears[i] != null) clears[i].setVisibility(set ? View.VISIBLE : View.GONE);
        }
        // A null font path is turned into "" so the isEmpty checks in onClearSubHeaderFont and
        // saveBrandData can run on it.
        headerFontPath = b.getBrandHeaderFontPath() == null ? "" : b.getBrandHeaderFontPath();
        headerFontInfo = b.getBrandHeaderFontText();
        showFont(headerFontInput, headerFontNameText, headerDeleteView, headerFontPath, headerFontInfo);
        subHeaderFontPath = b.getBrandSubHeaderFontPath() == null ? "" : b.getBrandSubHeaderFontPath();
        subHeaderFontInfo = b.getBrandSubHeaderFontText();
        showFont(subHeaderFontInput, subHeaderFontNameText, subHeaderDeleteView, subHeaderFontPath, subHeaderFontInfo);
        bodyFontPath = b.getBrandBodyFontPath() == null ? "" : b.getBrandBodyFontPath();
        bodyFontInfo = b.getBrandBodyFontText();
        showFont(bodyFontSample, bodyFontNameText, bodyDeleteView, bodyFontPath, bodyFontInfo);
        logoPath = b.getBrandLogo() == null ? "" : b.getBrandLogo();
        showLogo();

        // Both lists are rebuilt with the add tile (null) first and blank stored entries dropped.
        // For example, stored images ["a.png", "", null] become [null, "a.png"].
        imageList.clear();
        imageList.add(null);
        for (String s : b.getBrandImages()) if (s != null && !s.isEmpty()) imageList.add(s);
        colorList.clear();
        colorList.add(null);
        for (String s : b.getBrandColors()) if (s != null && !s.isEmpty()) colorList.add(s);

        // Only built when the list view exists. The ImageCallback2 is kept in imageCallback so
        // onActivityResult can pass picked images to the same host.
        if (imagesView != null) {
            imagesAdapter = new MultiTypeAdapter(imageLoader, imageList);
            imageCallback = new ImageCallback2(this);
            imagesAdapter.host = imageCallback;
            imagesView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            imagesView.setAdapter(imagesAdapter);
        }
        if (colorsView != null) {
            colorsAdapter = new MultiViewTypeAdapter(colorList);
            colorsAdapter.dataSource = new BrandProfileTabListener(this);
            colorsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            colorsView.setAdapter(colorsAdapter);
        }
    }

    /**
     * A font counts as set when its path is non-empty. The sample then uses that font file,
     * otherwise Montserrat semi-bold. The name shows only when info has a name, and the delete
     * button only when a font is set.
     */
    public final void showFont(TextView sample, TextView name, View delete, String path, FontInfo info) {
        boolean set = path != null && !path.isEmpty();
        if (sample != null) sample.setTypeface(set ? BrandProfileActivity.typefaceOf(this, path) : FontLoader.getFont(R.font.montserrat_semi_bold, this));
        if (name != null) name.setText(set && info != null && info.getFontName() != null ? info.getFontName() : "");
        if (delete != null) delete.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * With a logo, the shimmer container is shown and the file is loaded with a file scheme added
     * to the path. Without one, the shimmer is hidden and the placeholder logo is drawn. The
     * remove button is updated before the null check on the image view.
     */
    public final void showLogo() {
        boolean set = logoPath != null && !logoPath.isEmpty();
        if (removeLogoView != null) removeLogoView.setVisibility(set ? View.VISIBLE : View.GONE);
        if (brandLogoView == null) return;
        if (set) {
            if (shimmerContainer != null) shimmerContainer.setVisibility(View.VISIBLE);
            imageLoader.load(brandLogoView, FileUtils.addFileScheme(logoPath), new ImageLoadListener2(this, 11));
        } else {
            if (shimmerContainer != null) shimmerContainer.setVisibility(View.GONE);
            brandLogoView.setImageResource(R.drawable.img_yr_logo);
        }
    }

    /** Called by the text watchers: text that differs from the loaded value makes Save available. */
    public static void updateChangedState(BrandProfileActivityTab tab, String text, String stored) {
        // A missing stored value counts as "", so an empty field next to a missing value does not
        // enable Save. This only ever enables: typing the original text back leaves Save enabled.
        if (!text.equals(stored == null ? "" : stored)) {
            tab.enableSaveButton();
        }
    }

    public final void enableSaveButton() {
        setSaveState(true);
    }

    /**
     * The disabled state is shown as half opacity as well as being non-clickable.
     */
    private void setSaveState(boolean enabled) {
        if (saveButton != null) {
            saveButton.setEnabled(enabled);
            saveButton.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /**
     * Delegates to the phone screen's helper.
     */
    public static ScrollView findScrollView(View view) {
        return BrandProfileActivity.findScrollView(view);
    }

    @Override
    public void onClick(View v) {
        // Every button is told apart by its view id.
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.btnSave) {
            saveBrandData();
        } else if (id == R.id.imgBrandLogo || id == R.id.btnEditLogo) {
            // Tapping the logo and tapping its edit button both start a logo pick.
            pickTarget = PICK_LOGO;
            requestStoragePermission();
        } else if (id == R.id.btnRemoveLogo) {
            // Logo removal only happens through the confirmation's listener, not here.
            confirm(R.string.dialog_delete_brand_logo_title, R.string.dialog_delete_brand_logo_msg, new BrandProfileDialogListener(this, 0));
        } else if (id == R.id.btnClearBrandName) {
            // setText("") fires the field's text watcher just as typing would.
            clear(companyNameInput);
        } else if (id == R.id.btnClearBrandEmail) {
            clear(emailInput);
        } else if (id == R.id.btnClearBrandSlogan) {
            clear(sloganInput);
        } else if (id == R.id.btnClearBrandWebsite) {
            clear(websiteInput);
        } else if (id == R.id.btnClearBrandPhone) {
            clear(phoneInput);
        } else if (id == R.id.btnClearBrandAddress) {
            clear(addressInput);
        } else if (id == R.id.btnClearBrandContactPerson) {
            clear(contactInput);
        } else if (id == R.id.txtHeaderFont) {
            pickFont(FONT_HEADER);
        } else if (id == R.id.txtSubHeaderFont) {
            pickFont(FONT_SUB_HEADER);
        } else if (id == R.id.txtBodyFont) {
            pickFont(FONT_BODY);
        } else if (id == R.id.btnClearHeaderFont) {
            // Each font row's removal goes through its own listener. Only the sub-header's handler
            // is part of this class.
            confirm(R.string.dialog_remove_brand_font_title, R.string.dialog_remove_brand_font_msg, new BrandProfileTabListener(this));
        } else if (id == R.id.btnClearSubHeaderFont) {
            confirm(R.string.dialog_remove_brand_font_title, R.string.dialog_remove_brand_font_msg, this::onClearSubHeaderFont);
        } else if (id == R.id.btnClearBodyFont) {
            confirm(R.string.dialog_remove_brand_font_title, R.string.dialog_remove_brand_font_msg, new BrandProfileDialogListener(this, 1));
        }
    }

    private static void clear(EditText view) {
        if (view != null) view.setText("");
    }

    /** The sub-header font's clear confirmation: positive resets it to the default, negative closes. */
    private void onClearSubHeaderFont(DialogInterface dialog, int which, Integer id) {
        // Nothing changes unless the positive button is pressed and a sub-header font is set.
        // Confirming on a row that already uses the default does not enable Save. The dialog is
        // dismissed in every case.
        if (which == DialogInterface.BUTTON_POSITIVE && !subHeaderFontPath.isEmpty()) {
            subHeaderFontPath = "";
            subHeaderFontInfo = null;
            if (subHeaderFontInput != null) subHeaderFontInput.setHint("SubHeader Font");
            showFont(subHeaderFontInput, subHeaderFontNameText, subHeaderDeleteView, "", null);
            enableSaveButton();
        }
        if (dialog != null) dialog.dismiss();
    }

    private void confirm(int title, int message, DialogClickListener listener) {
        try {
            // A yes/no confirmation. It is only shown while this activity is still alive, and any
            // failure is printed instead of being thrown.
            MessageDialogFragment dialog = MessageDialogFragment.newConfirm(getString(title), getString(message), getString(R.string.yes), getString(R.string.no));
            dialog.listener = listener;
            if (AppUtils2.isContextAlive(this)) {
                android.app.Dialog d = dialog.createDialog(this);
                if (d != null) d.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void pickFont(int target) {
        fontTarget = target;
        // The picker's set-up as the editor's font tab gives it.
        ObFontConfigManager.getInstance().isPurchased = AppStateStore.getInstance().isPurchasedAdFree();
        ObFontConfigManager.getInstance().showAds = false;
        // The chosen font comes back through onActivityResult under REQUEST_PICK_FONT.
        ObFontConfigManager.launchFontPicker(this, null);
    }

    /**
     * Asks for storage access where the Android version needs it, then opens the picker for
     * pickTarget (PermissionCheckCallback kind 2 calls showImagePicker once granted).
     */
    public final void requestStoragePermission() {
        // From Android 13 the picker opens without a runtime request. Below that, read access is
        // always requested, and write access too before Android 10. For example, API 28 asks for
        // both, and API 30 asks for read only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showImagePicker();
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dexter reports the outcome to PermissionCheckCallback on the calling thread.
        Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionCheckCallback(this, 2)).onSameThread().check();
    }

    public final void showImagePicker() {
        // Any app that can open image content may answer. If none is installed, the user sees a
        // snackbar instead of a crash.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, BrandProfileActivity.REQUEST_PICK_IMAGE);
        } catch (android.content.ActivityNotFoundException e) {
            showError(getString(R.string.failed_to_choose_img));
        }
    }

    /**
     * Content and file URIs are parsed as they are, and any other string is taken as a file path.
     */
    public final void startCrop(String path) {
        try {
            Uri source = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
            // The crop result goes to a new timestamped PNG in the internal brand_kit folder, so
            // each crop gets its own file.
            File dest = new File(FileUtils.getInternalFolder(this, "brand_kit"), "brand_" + System.currentTimeMillis() + ".png");
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            options.setCompressionQuality(100);
            // A logo gets a fixed 1:1 crop. Brand images (or an unset target) allow free-style
            // cropping. Output is limited to 1024x1024, and PNG at quality 100 keeps the result
            // lossless.
            options.setFreeStyleCropEnabled(pickTarget != PICK_LOGO);
            UCrop crop = UCrop.of(source, Uri.fromFile(dest)).withMaxResultSize(1024, 1024).withOptions(options);
            if (pickTarget == PICK_LOGO) crop = crop.withAspectRatio(1f, 1f);
            crop.start(this);
        } catch (Throwable t) {
            t.printStackTrace();
            showError(getString(R.string.failed_to_choose_img));
        }
    }

    public final void showLoading() {
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
    }

    public final void dismissLoading() {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    public final void showError(String message) {
        // Falls back to the window's content view when the scroll view is missing, and shows
        // nothing for a null message.
        View anchor = rootView != null ? rootView : findViewById(android.R.id.content);
        if (anchor != null && message != null) Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == BrandProfileActivity.REQUEST_PICK_IMAGE) {
            // A cancelled or empty pick returns before the spinner is shown.
            if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
            showLoading();
            // copyToCache can return null. A failed copy is passed on as a one-item list holding
            // null rather than being dropped.
            String path = BrandProfileActivity.copyToCache(this, data.getData());
            ArrayList<IconItem> picked = new ArrayList<>();
            if (path != null) {
                IconItem item = new IconItem();
                item.originalPath = path;
                picked.add(item);
            } else {
                picked.add(null);
            }
            // Uses a fresh ImageCallback2 when the images list was never set up and imageCallback
            // is still null.
            runOnUiThread(new DispatchRunnable(8, imageCallback != null ? imageCallback : new ImageCallback2(this), picked));
        } else if (request == UCrop.REQUEST_CROP) {
            // A successful crop fills the target chosen before the pick and marks the screen as
            // changed.
            if (resultCode == RESULT_OK && data != null && UCrop.getOutput(data) != null) {
                String path = UCrop.getOutput(data).getPath();
                if (pickTarget == PICK_LOGO) {
                    logoPath = path;
                    showLogo();
                } else if (pickTarget == PICK_BRAND_IMAGE) {
                    imageList.add(path);
                    if (imagesAdapter != null) imagesAdapter.notifyDataSetChanged();
                }
                enableSaveButton();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                showError(getString(R.string.failed_to_choose_img));
            }
        } else if (request == BrandProfileActivity.REQUEST_PICK_FONT && resultCode == BrandProfileActivity.RESULT_FONT_PICKED && data != null) {
            String path = data.getStringExtra("FONT_PATH");
            FontInfo info = (FontInfo) data.getSerializableExtra("OB_FONT");
            // An empty path leaves the current font and the Save state unchanged.
            if (path == null || path.isEmpty()) return;
            if (fontTarget == FONT_SUB_HEADER) {
                subHeaderFontPath = path;
                subHeaderFontInfo = info;
                showFont(subHeaderFontInput, subHeaderFontNameText, subHeaderDeleteView, path, info);
            } else if (fontTarget == FONT_BODY) {
                bodyFontPath = path;
                bodyFontInfo = info;
                showFont(bodyFontSample, bodyFontNameText, bodyDeleteView, path, info);
            } else {
                headerFontPath = path;
                headerFontInfo = info;
                showFont(headerFontInput, headerFontNameText, headerDeleteView, path, info);
            }
            enableSaveButton();
        }
    }

    /** Collects the screen into brandData and stores it. */
    public final void saveBrandData() {
        ActivityUtils.hideKeyboard(this);
        // Writes into the loaded object itself, so brandData matches what is stored once this
        // returns.
        BrandJsonList b = brandData;
        b.setBrandName(textOf(companyNameInput));
        b.setBrandEmail(textOf(emailInput));
        b.setBrandSlogan(textOf(sloganInput));
        b.setBrandWebsite(textOf(websiteInput));
        b.setBrandPhone(textOf(phoneInput));
        b.setBrandAddress(textOf(addressInput));
        b.setBrandContactPerson(textOf(contactInput));
        b.setBrandHeaderFont(headerFontPath);
        // A cleared font stores a null FontInfo, so an old name is not saved next to an empty
        // path.
        b.setBrandHeaderFontText(headerFontPath.isEmpty() ? null : headerFontInfo);
        b.setBrandSubHeaderFont(subHeaderFontPath);
        b.setBrandSubHeaderFontText(subHeaderFontPath.isEmpty() ? null : subHeaderFontInfo);
        b.setBrandBodyFont(bodyFontPath);
        b.setBrandBodyFontText(bodyFontPath.isEmpty() ? null : bodyFontInfo);
        b.setBrandLogo(logoPath);
        ArrayList<String> images = new ArrayList<>();
        // Drops the null add-tile entries, so only real images and colours are stored.
        for (String s : imageList) if (s != null) images.add(s);
        b.setBrandImages(images);
        ArrayList<String> colors = new ArrayList<>();
        for (Object s : colorList) if (s != null) colors.add((String) s);
        b.setBrandColors(colors);
        // The whole profile is stored as one JSON string. Save is then disabled and the screen
        // closes.
        AppStateStore.getInstance().setBrandData(BrandProfileActivity.gson().toJson(b));
        setSaveState(false);
        finish();
    }

    private static String textOf(EditText view) {
        // A missing field or missing text reads as "". Text is trimmed, so "  Acme " is saved as
        // "Acme".
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // Removes the same listener instance that onCreate added to the view tree observer.
        if (rootView != null && keyboardListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        super.onDestroy();
    }
}
