/*
 * Edits one brand profile that is stored as JSON in AppStateStore. onCreate binds the views and
 * reads the stored profile twice: brandProfile is the baseline and brandJson the working copy.
 * bindProfile then fills the form, and the text watchers are attached afterwards. For the logo and
 * brand images, selectedAction records the purpose and handleSelectedAction asks for permissions
 * where needed. The picker's result is copied to the cache and dispatched to the image listener,
 * and a crop result lands back in onActivityResult. For fonts, fontTarget remembers which slot the
 * picker is for. Every accepted change calls onBrandChanged, and saveProfile writes the whole form
 * back and closes the screen.
 */
package com.ui.fragment.brand_kit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.ActivityContext;
import unnamed.ActivityUtils;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.BrandColorListener;
import unnamed.BrandDialogListener;
import unnamed.BrandJsonList;
import unnamed.BrandProfileCallback;
import unnamed.BrandProfileCallbacks;
import unnamed.BrandProfileListener;
import unnamed.DispatchRunnable;
import unnamed.FileUtils;
import unnamed.FontInfo;
import unnamed.FontLoader;
import unnamed.ImageLoadListener2;
import unnamed.ImageLoader3;
import unnamed.KeyboardVisibilityListener;
import unnamed.LongClickHandler2;
import unnamed.MediaItem;
import unnamed.MessageDialogFragment;
import unnamed.MultiTypeAdapter;
import unnamed.MultiViewTypeAdapter;
import unnamed.ObFontConfigManager;
import unnamed.PermissionCheckCallback;
import unnamed.ProfileFieldWatcher;

/**
 * The phone brand kit screen: the brand's logo, its text details (name, email, slogan, website,
 * phone, address, contact person), its three fonts (header, sub-header, body), and its lists of
 * images and colours. Everything is kept as one {@link BrandJsonList} in the app settings store
 * ("brand_data"); Save writes it back. The brand fragments of the editor read the same entry.
 */
public class BrandProfileActivity extends ActivityContext implements View.OnClickListener {

    /** Public so dialogs and the purchase screen over this screen can refresh it. */
    @Override
    public void onResume() {
        super.onResume();
    }
    /** Read by the listeners before they act; no value is set yet. */
    public static final int UNSET = -1;
    public static final int DEFAULT_FLAG = 0;
    public static final int INIT_FLAG = 0;
    public static final int defaultPosition = -1;
    /** Request code of the return from the app's system settings page. */
    public static final int requestCode = 123;

    /** Request code of the system image picker. */
    public static final int REQUEST_PICK_IMAGE = 3111;
    /** Request code of the font picker, and the result code it answers with. */
    public static final int REQUEST_PICK_FONT = 1712;
    /**
     * onActivityResult matches this exact result code for the font picker, not RESULT_OK.
     */
    public static final int RESULT_FONT_PICKED = 31122018;

    /** What the next picked image is for (selectedAction): the logo or a new brand image. */
    public static final int ACTION_PICK_LOGO = 1;
    /**
     * Also chooses the crop: the logo gets a fixed 1:1 frame, and a brand image is cropped freely.
     */
    public static final int ACTION_ADD_IMAGE = 2;

    /** Which font the font picker was opened for. */
    public static final int FONT_HEADER = 1;
    public static final int FONT_SUB_HEADER = 2;
    public static final int FONT_BODY = 3;

    public BrandProfileActivity activity;
    public Activity baseActivity;
    public Context context;

    /** The profile as stored when the screen opened (edits are compared with it). */
    public BrandJsonList brandProfile;
    /** The profile being edited; Save stores it. */
    public BrandJsonList brandJson;

    public View container, topView, bottomView;
    public ImageView btnBack;
    public TextView btnSave;
    public ProgressBar loadingView;

    public ImageView imgLogo, editLogoView, btnRemoveLogo;
    public View logoOverlay, shimmerContainer;
    public String logoPath = "";

    public EditText edtBrandName, edtBrandEmail, edtBrandSlogan, edtBrandWebsite, edtBrandPhone, edtBrandAddress, edtBrandContactPerson;
    public View brandNameIcon, brandEmailIcon, brandSloganIcon, brandWebsiteIcon, brandPhoneIcon, brandAddressIcon, brandContactPersonIcon;

    public TextView txtHeaderFont, txtHeaderFontName;
    public ImageView btnClearHeaderFont;
    public String headerFontPath = "";
    public FontInfo headerFontInfo;
    public TextView subHeaderFontText, subHeaderFontPreview;
    public ImageView clearSubHeaderFontButton;
    public String subHeaderFontPath = "";
    public FontInfo subHeaderFontInfo;
    public TextView txtBodyFont, txtBodyFontName;
    public ImageView btnRemoveBodyFont;
    public String bodyFontPath = "";
    public FontInfo bodyFontInfo;
    /**
     * Any value other than FONT_SUB_HEADER or FONT_BODY sends a picked font to the header slot.
     */
    public int fontTarget = FONT_HEADER;

    public RecyclerView brandImagesList, brandColorsList;
    public MultiTypeAdapter imageAdapter;
    public RecyclerView.Adapter colorAdapter;
    /** The brand images; the null entry first is the add tile. */
    public ArrayList<String> brandImages = new ArrayList<>();
    /** The brand colours; the null entry first is the add tile. colorList is the same list. */
    public ArrayList<String> brandColors = new ArrayList<>();
    /**
     * A raw alias of the same list object, so changes made through either name are seen by both
     * and by the colour adapter.
     */
    public ArrayList colorList = brandColors;
    public BrandProfileListener imageListener;

    public ImageLoader3 imageLoader;
    public KeyboardVisibilityListener keyboardListener;
    public long lastClickTime = 0;
    public long startTime = 0;
    /**
     * While it is UNSET, handleSelectedAction returns without doing anything.
     */
    public int selectedAction = UNSET;
    /**
     * Set by onBrandChanged and cleared by saveProfile.
     */
    public boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_profile);
        activity = this;
        baseActivity = this;
        context = this;
        // Built on the application context rather than on this activity.
        imageLoader = new ImageLoader3(getApplicationContext());

        container = findViewById(R.id.scrollBrandProfile);
        topView = findViewById(R.id.layToolbar);
        bottomView = findViewById(R.id.viewBottomInset);
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        loadingView = findViewById(R.id.progressBrandProfile);
        imgLogo = findViewById(R.id.imgBrandLogo);
        editLogoView = findViewById(R.id.btnEditLogo);
        btnRemoveLogo = findViewById(R.id.btnRemoveLogo);
        logoOverlay = findViewById(R.id.layLogoOverlay);
        shimmerContainer = findViewById(R.id.shimmerLogoContainer);
        edtBrandName = findViewById(R.id.edtBrandName);
        edtBrandEmail = findViewById(R.id.edtBrandEmail);
        edtBrandSlogan = findViewById(R.id.edtBrandSlogan);
        edtBrandWebsite = findViewById(R.id.edtBrandWebsite);
        edtBrandPhone = findViewById(R.id.edtBrandPhone);
        edtBrandAddress = findViewById(R.id.edtBrandAddress);
        edtBrandContactPerson = findViewById(R.id.edtBrandContactPerson);
        brandNameIcon = findViewById(R.id.btnClearBrandName);
        brandEmailIcon = findViewById(R.id.btnClearBrandEmail);
        brandSloganIcon = findViewById(R.id.btnClearBrandSlogan);
        brandWebsiteIcon = findViewById(R.id.btnClearBrandWebsite);
        brandPhoneIcon = findViewById(R.id.btnClearBrandPhone);
        brandAddressIcon = findViewById(R.id.btnClearBrandAddress);
        brandContactPersonIcon = findViewById(R.id.btnClearBrandContactPerson);
        txtHeaderFont = findViewById(R.id.txtHeaderFont);
        txtHeaderFontName = findViewById(R.id.txtHeaderFontName);
        btnClearHeaderFont = findViewById(R.id.btnClearHeaderFont);
        subHeaderFontText = findViewById(R.id.txtSubHeaderFont);
        subHeaderFontPreview = findViewById(R.id.txtSubHeaderFontName);
        clearSubHeaderFontButton = findViewById(R.id.btnClearSubHeaderFont);
        txtBodyFont = findViewById(R.id.txtBodyFont);
        txtBodyFontName = findViewById(R.id.txtBodyFontName);
        btnRemoveBodyFont = findViewById(R.id.btnClearBodyFont);
        brandImagesList = findViewById(R.id.listBrandImages);
        brandColorsList = findViewById(R.id.listBrandColors);

        // Attached only if the layout has the scroll view. The same condition guards the removal
        // of the keyboard listener in onDestroy.
        if (container != null) {
            ViewCompat.setOnApplyWindowInsetsListener(container, new BrandProfileCallback(this));
            keyboardListener = new KeyboardVisibilityListener(this, container, 0);
            container.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
        // Views missing from the layout are skipped; all the others are routed to onClick, which
        // tells them apart by id.
        View[] clickable = {btnBack, btnSave, imgLogo, editLogoView, btnRemoveLogo, brandNameIcon, brandEmailIcon,
                brandSloganIcon, brandWebsiteIcon, brandPhoneIcon, brandAddressIcon, brandContactPersonIcon,
                txtHeaderFont, btnClearHeaderFont, subHeaderFontText, clearSubHeaderFontButton, txtBodyFont, btnRemoveBodyFont};
        for (View v : clickable) {
            if (v != null) v.setOnClickListener(this);
        }
        if (imgLogo != null) imgLogo.setOnLongClickListener(new LongClickHandler2(this, 0));

        // Two separate reads give two independent objects, so edits made to brandJson leave
        // brandProfile as stored.
        brandProfile = readStoredProfile();
        brandJson = readStoredProfile();
        bindProfile();
        // The watchers are added after bindProfile, so the setText calls made while filling the
        // form do not count as edits.
        EditText[] fields = {edtBrandName, edtBrandEmail, edtBrandSlogan, edtBrandWebsite, edtBrandPhone, edtBrandAddress, edtBrandContactPerson};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) fields[i].addTextChangedListener(new ProfileFieldWatcher(this, i));
        }
        // Save starts disabled and only becomes available through onBrandChanged.
        setSaveEnabled(false);
    }

    /** Reads the stored brand profile; an empty or unreadable entry gives an empty profile. */
    public static BrandJsonList readStoredProfile() {
        BrandJsonList list = null;
        String json = AppStateStore.getInstance().getBrandData();
        if (json != null && !json.isEmpty()) {
            try {
                // Malformed JSON is caught here, and the profile falls back to an empty one below.
                list = gson().fromJson(json, BrandJsonList.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (list == null) list = new BrandJsonList();
        // Null lists are replaced so that bindProfile and saveProfile can iterate them without
        // checks.
        if (list.getBrandImages() == null) list.setBrandImages(new ArrayList<>());
        if (list.getBrandColors() == null) list.setBrandColors(new ArrayList<>());
        return list;
    }

    public static Gson gson() {
        // Only fields marked @Expose are read and written. A BrandJsonList field without the
        // annotation is neither stored nor restored.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /** Fills the views from brandJson. */
    public final void bindProfile() {
        BrandJsonList b = brandJson;
        setText(edtBrandName, b.getBrandName());
        setText(edtBrandEmail, b.getBrandEmail());
        setText(edtBrandSlogan, b.getBrandSlogan());
        setText(edtBrandWebsite, b.getBrandWebsite());
        setText(edtBrandPhone, b.getBrandPhone());
        setText(edtBrandAddress, b.getBrandAddress());
        setText(edtBrandContactPerson, b.getBrandContactPerson());
        View[] icons = {brandNameIcon, brandEmailIcon, brandSloganIcon, brandWebsiteIcon, brandPhoneIcon, brandAddressIcon, brandContactPersonIcon};
        String[] values = {b.getBrandName(), b.getBrandEmail(), b.getBrandSlogan(), b.getBrandWebsite(), b.getBrandPhone(), b.getBrandAddress(), b.getBrandContactPerson()};
        for (int i = 0; i < icons.length; i++) {
            // A clear icon is shown only for a non-empty value: null or "" hides it.
            if (icons[i] != null) icons[i].setVisibility(values[i] != null && !values[i].isEmpty() ? View.VISIBLE : View.GONE);
        }

        // Normalised to "" so that the isEmpty checks in saveProfile cannot meet null.
        headerFontPath = nonNull(b.getBrandHeaderFontPath());
        headerFontInfo = b.getBrandHeaderFontText();
        showFont(txtHeaderFont, txtHeaderFontName, btnClearHeaderFont, headerFontPath, headerFontInfo);
        subHeaderFontPath = nonNull(b.getBrandSubHeaderFontPath());
        subHeaderFontInfo = b.getBrandSubHeaderFontText();
        showFont(subHeaderFontText, subHeaderFontPreview, clearSubHeaderFontButton, subHeaderFontPath, subHeaderFontInfo);
        bodyFontPath = nonNull(b.getBrandBodyFontPath());
        bodyFontInfo = b.getBrandBodyFontText();
        showFont(txtBodyFont, txtBodyFontName, btnRemoveBodyFont, bodyFontPath, bodyFontInfo);

        logoPath = nonNull(b.getBrandLogo());
        showLogo();

        brandImages.clear();
        // The null at index 0 is the add tile, so stored items start at index 1. Null and empty
        // stored entries are dropped.
        brandImages.add(null);
        for (String s : b.getBrandImages()) if (s != null && !s.isEmpty()) brandImages.add(s);
        brandColors.clear();
        brandColors.add(null);
        for (String s : b.getBrandColors()) if (s != null && !s.isEmpty()) brandColors.add(s);

        if (brandImagesList != null) {
            // The adapter wraps brandImages itself, so items that onActivityResult later appends
            // show up after notifyDataSetChanged.
            imageAdapter = new MultiTypeAdapter(imageLoader, brandImages);
            imageListener = new BrandProfileListener(this);
            imageAdapter.host = imageListener;
            brandImagesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            brandImagesList.setAdapter(imageAdapter);
        }
        if (brandColorsList != null) {
            MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(brandColors);
            adapter.dataSource = new BrandColorListener(this);
            colorAdapter = adapter;
            brandColorsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            brandColorsList.setAdapter(adapter);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static void setText(EditText view, String value) {
        if (view != null) view.setText(value == null ? "" : value);
    }

    /** Shows a chosen font: its name, a sample in it, and the clear button; or the defaults. */
    public final void showFont(TextView sample, TextView name, View clear, String path, FontInfo info) {
        // A font counts as set only when its path is non-empty. Otherwise the sample uses the
        // Montserrat semi-bold resource, the name is blanked and the clear button is hidden.
        boolean set = path != null && !path.isEmpty();
        if (sample != null) sample.setTypeface(set ? typefaceOf(this, path) : FontLoader.getFont(R.font.montserrat_semi_bold, this));
        if (name != null) name.setText(set && info != null && info.getFontName() != null ? info.getFontName() : "");
        if (clear != null) clear.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /** The typeface of a font path from the font picker: an asset under fonts/, or a file. */
    public static Typeface typefaceOf(Activity activity, String path) {
        try {
            if (path.startsWith("fonts/")) {
                return Typeface.createFromAsset(ObFontConfigManager.getInstance().getAssetManager(activity), path);
            }
            return Typeface.createFromFile(path.replace("file://", ""));
        } catch (Throwable t) {
            t.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /** Shows the logo from logoPath, or the placeholder. */
    public final void showLogo() {
        boolean set = logoPath != null && !logoPath.isEmpty();
        if (btnRemoveLogo != null) btnRemoveLogo.setVisibility(set ? View.VISIBLE : View.GONE);
        if (logoOverlay != null) logoOverlay.setVisibility(set ? View.VISIBLE : View.GONE);
        if (imgLogo == null) return;
        if (set) {
            // The shimmer is shown while the loader fetches the logo; the listener passed to the
            // loader gets the outcome.
            if (shimmerContainer != null) shimmerContainer.setVisibility(View.VISIBLE);
            imageLoader.load(imgLogo, FileUtils.addFileScheme(logoPath), new ImageLoadListener2(this, 10));
        } else {
            if (shimmerContainer != null) shimmerContainer.setVisibility(View.GONE);
            // Without a logo the placeholder drawable is shown and the shimmer is hidden.
            imgLogo.setImageResource(R.drawable.img_yr_logo);
        }
    }

    /** Called by the text watchers: an edit that differs from the stored value marks a change. */
    public static void onBrandFieldEdited(BrandProfileActivity activity, String text, String stored) {
        // text must not be null, since equals is called on it, while a null stored value compares
        // as "". This only ever marks a change: editing back to the stored text leaves Save
        // enabled.
        if (!text.equals(stored == null ? "" : stored)) {
            activity.onBrandChanged();
        }
    }

    /** Something in the profile differs from what is stored: Save becomes available. */
    public final void onBrandChanged() {
        isChanged = true;
        setSaveEnabled(true);
    }

    /** A font or the logo was removed: the profile is to be saved again. */
    public final void updateBrandKit() {
        onBrandChanged();
    }

    private void setSaveEnabled(boolean enabled) {
        if (btnSave != null) {
            btnSave.setEnabled(enabled);
            // A disabled Save is drawn at half opacity.
            btnSave.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /** Finds the ScrollView that holds the form, searching down from view. */
    public static ScrollView findScrollView(View view) {
        // Searches depth-first in child order and returns the first ScrollView it meets, or null
        // if there is none.
        if (view instanceof ScrollView) return (ScrollView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public final void hideKeyboard() {
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            // Leaves without storing anything, because only saveProfile writes the store.
            onBackPressed();
        } else if (id == R.id.btnSave) {
            saveProfile();
        } else if (id == R.id.imgBrandLogo || id == R.id.btnEditLogo) {
            selectedAction = ACTION_PICK_LOGO;
            handleSelectedAction();
        } else if (id == R.id.btnRemoveLogo) {
            // Removes nothing itself: it shows a yes/no dialog, and the given listener receives
            // the answer.
            confirm(R.string.dialog_delete_brand_logo_title, R.string.dialog_delete_brand_logo_msg, new BrandDialogListener(this, 0));
        } else if (id == R.id.btnClearBrandName) {
            // Setting the text fires that field's watcher, so clearing a field whose stored value
            // is non-empty makes Save available.
            setText(edtBrandName, "");
        } else if (id == R.id.btnClearBrandEmail) {
            setText(edtBrandEmail, "");
        } else if (id == R.id.btnClearBrandSlogan) {
            setText(edtBrandSlogan, "");
        } else if (id == R.id.btnClearBrandWebsite) {
            setText(edtBrandWebsite, "");
        } else if (id == R.id.btnClearBrandPhone) {
            setText(edtBrandPhone, "");
        } else if (id == R.id.btnClearBrandAddress) {
            setText(edtBrandAddress, "");
        } else if (id == R.id.btnClearBrandContactPerson) {
            setText(edtBrandContactPerson, "");
        } else if (id == R.id.txtHeaderFont) {
            pickFont(FONT_HEADER);
        } else if (id == R.id.txtSubHeaderFont) {
            pickFont(FONT_SUB_HEADER);
        } else if (id == R.id.txtBodyFont) {
            pickFont(FONT_BODY);
        } else if (id == R.id.btnClearHeaderFont) {
            // Each font slot has its own listener: header uses BrandColorListener, sub-header uses
            // BrandProfileCallbacks, and body uses BrandDialogListener with 1 (the logo uses it
            // with 0).
            confirm(R.string.dialog_remove_brand_font_title, R.string.dialog_remove_brand_font_msg, new BrandColorListener(this));
        } else if (id == R.id.btnClearSubHeaderFont) {
            confirm(R.string.dialog_remove_brand_font_title, R.string.dialog_remove_brand_font_msg, new BrandProfileCallbacks(this));
        } else if (id == R.id.btnClearBodyFont) {
            confirm(R.string.dialog_remove_brand_font_title, R.string.dialog_remove_brand_font_msg, new BrandDialogListener(this, 1));
        }
    }

    private void confirm(int title, int message, unnamed.DialogClickListener listener) {
        try {
            MessageDialogFragment dialog = MessageDialogFragment.newConfirm(getString(title), getString(message), getString(R.string.yes), getString(R.string.no));
            dialog.listener = listener;
            // The dialog is created and shown only while this context is alive. Any exception is
            // caught and printed instead of ending the screen.
            if (AppUtils2.isContextAlive(this)) {
                android.app.Dialog d = dialog.createDialog(this);
                if (d != null) d.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void pickFont(int target) {
        // Stored before the picker opens so that the result branch in onActivityResult knows which
        // slot to fill.
        fontTarget = target;
        // The picker's set-up as the editor's font tab gives it.
        ObFontConfigManager.getInstance().isPurchased = AppStateStore.getInstance().isPurchasedAdFree();
        ObFontConfigManager.getInstance().showAds = false;
        ObFontConfigManager.launchFontPicker(this, null);
    }

    /**
     * Starts the pick chosen in selectedAction (logo or brand image): from Android 13 the picker
     * needs no permission; below it storage access is asked first (PermissionCheckCallback then
     * opens the picker).
     */
    public final void handleSelectedAction() {
        // Any other value, such as UNSET, does nothing.
        if (selectedAction != ACTION_PICK_LOGO && selectedAction != ACTION_ADD_IMAGE) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showImagePicker();
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // On API 28 both read and write are requested; on API 29 to 32 only read; from API 33
        // nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionCheckCallback(this, 1)).onSameThread().check();
    }

    /** Opens the system picker for one image. */
    public final void showImagePicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } catch (android.content.ActivityNotFoundException e) {
            showError(getString(R.string.failed_to_choose_img));
        }
    }

    /** Crops the picked image into the app's brand folder; the result comes to onActivityResult. */
    public final void startCrop(String path) {
        try {
            Uri source = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
            // The timestamp makes each crop a new file, so paths stored earlier still point at
            // their own images.
            File dest = new File(FileUtils.getInternalFolder(this, "brand_kit"), "brand_" + System.currentTimeMillis() + ".png");
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            options.setCompressionQuality(100);
            options.setFreeStyleCropEnabled(selectedAction != ACTION_PICK_LOGO);
            // The output is limited to at most 1024×1024 and written as PNG at quality 100.
            UCrop crop = UCrop.of(source, Uri.fromFile(dest)).withMaxResultSize(1024, 1024).withOptions(options);
            if (selectedAction == ACTION_PICK_LOGO) crop = crop.withAspectRatio(1f, 1f);
            // UCrop returns its result to this activity with UCrop.REQUEST_CROP.
            crop.start(this);
        } catch (Throwable t) {
            t.printStackTrace();
            showError(getString(R.string.failed_to_choose_img));
        }
    }

    public final void showLoading() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    public final void dismissLoading() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    public final void showError(String message) {
        View anchor = container != null ? container : findViewById(android.R.id.content);
        if (anchor != null && message != null) Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == REQUEST_PICK_IMAGE) {
            // A cancelled pick, or one without data, ends quietly with nothing shown.
            if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
            showLoading();
            String path = copyToCache(this, data.getData());
            ArrayList<MediaItem> picked = new ArrayList<>();
            if (path != null) {
                MediaItem item = new MediaItem();
                item.originalPath = path;
                picked.add(item);
            } else {
                // A failed copy still dispatches a one-item list whose item is null.
                picked.add(null);
            }
            // Falls back to a new BrandProfileListener when bindProfile made none because the
            // image list view is missing.
            runOnUiThread(new DispatchRunnable(7, imageListener != null ? imageListener : new BrandProfileListener(this), picked));
        } else if (request == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK && data != null && UCrop.getOutput(data) != null) {
                // dest was built with Uri.fromFile, so the output URI's path is a plain file path.
                String path = UCrop.getOutput(data).getPath();
                // selectedAction still holds the choice made before picking, and it decides
                // whether the crop becomes the logo or is appended as an image.
                if (selectedAction == ACTION_PICK_LOGO) {
                    logoPath = path;
                    showLogo();
                } else if (selectedAction == ACTION_ADD_IMAGE) {
                    // Appended after the add tile and the existing images.
                    brandImages.add(path);
                    if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
                }
                onBrandChanged();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                showError(getString(R.string.failed_to_choose_img));
            }
        } else if (request == REQUEST_PICK_FONT && resultCode == RESULT_FONT_PICKED && data != null) {
            String path = data.getStringExtra("FONT_PATH");
            FontInfo info = (FontInfo) data.getSerializableExtra("OB_FONT");
            // A result without a path is ignored: no slot changes and Save is not enabled.
            if (path == null || path.isEmpty()) return;
            if (fontTarget == FONT_SUB_HEADER) {
                subHeaderFontPath = path;
                subHeaderFontInfo = info;
                showFont(subHeaderFontText, subHeaderFontPreview, clearSubHeaderFontButton, path, info);
            } else if (fontTarget == FONT_BODY) {
                bodyFontPath = path;
                bodyFontInfo = info;
                showFont(txtBodyFont, txtBodyFontName, btnRemoveBodyFont, path, info);
            } else {
                headerFontPath = path;
                headerFontInfo = info;
                showFont(txtHeaderFont, txtHeaderFontName, btnClearHeaderFont, path, info);
            }
            onBrandChanged();
        }
    }

    /** Copies a picked content URI into the cache folder, named with the type's extension. */
    public static String copyToCache(Context context, Uri uri) {
        // The extension comes from the content resolver's MIME type, with the URI string as
        // fallback. For example "image/jpeg" gives "jpeg", which is renamed to "jpg" below.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (ext == null) ext = FileUtils.getFileExtension(uri.toString());
        if ("jpeg".equals(ext)) ext = "jpg";
        File out = new File(context.getCacheDir(), "brand_pick_" + System.currentTimeMillis() + "." + ext);
        // try-with-resources closes both streams on every path, including the early null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, so the loop stops on any value of zero or
            // below.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /** Collects the screen into brandJson and stores it. */
    public final void saveProfile() {
        hideKeyboard();
        BrandJsonList b = brandJson;
        // textOf trims, so "  Acme " is stored as "Acme", and a missing field is stored as "".
        b.setBrandName(textOf(edtBrandName));
        b.setBrandEmail(textOf(edtBrandEmail));
        b.setBrandSlogan(textOf(edtBrandSlogan));
        b.setBrandWebsite(textOf(edtBrandWebsite));
        b.setBrandPhone(textOf(edtBrandPhone));
        b.setBrandAddress(textOf(edtBrandAddress));
        b.setBrandContactPerson(textOf(edtBrandContactPerson));
        b.setBrandHeaderFont(headerFontPath);
        // Font details are stored only with a path; a cleared slot stores "" as its path and null
        // as its info.
        b.setBrandHeaderFontText(headerFontPath.isEmpty() ? null : headerFontInfo);
        b.setBrandSubHeaderFont(subHeaderFontPath);
        b.setBrandSubHeaderFontText(subHeaderFontPath.isEmpty() ? null : subHeaderFontInfo);
        b.setBrandBodyFont(bodyFontPath);
        b.setBrandBodyFontText(bodyFontPath.isEmpty() ? null : bodyFontInfo);
        b.setBrandLogo(logoPath);
        ArrayList<String> images = new ArrayList<>();
        // Drops the add-tile null and keeps the rest in display order.
        for (String s : brandImages) if (s != null) images.add(s);
        b.setBrandImages(images);
        ArrayList<String> colors = new ArrayList<>();
        for (String s : brandColors) if (s != null) colors.add(s);
        b.setBrandColors(colors);
        String json = gson().toJson(b);
        AppStateStore.getInstance().setBrandData(json);
        // Re-read from the JSON just written, so the baseline holds exactly the stored @Expose
        // fields.
        brandProfile = gson().fromJson(json, BrandJsonList.class);
        isChanged = false;
        setSaveEnabled(false);
        finish();
    }

    private static String textOf(EditText view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // Removes the global layout listener added in onCreate, under the same null conditions
        // that guarded adding it.
        if (container != null && keyboardListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        super.onDestroy();
    }
}
