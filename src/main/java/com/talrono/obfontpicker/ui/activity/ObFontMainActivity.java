package com.talrono.obfontpicker.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.talrono.obfontpicker.ObFontPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AdCloseListener2;
import unnamed.AdManager;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import unnamed.FontDownloadFragment;
import unnamed.FontFamily2;
import unnamed.FontInfo;
import unnamed.FontPagerAdapter;
import unnamed.FontResponse;
import unnamed.FontSearchFragment;
import unnamed.Logger2;
import unnamed.ObFontConfigManager;
import unnamed.ObFontMenuClickListener;
import unnamed.OfferCallback;
import unnamed.PermissionCheckCallback;
import unnamed.PurchaseScreenManager;
import unnamed.StateStoreHost;
import unnamed.SystemBarPaddingListener;

/**
 * The font picker's main screen (phone). Two pages: the fonts already downloaded
 * (FontDownloadFragment, which hands the chosen font back) and the online catalog search
 * (FontSearchFragment, which downloads families). The toolbar adds a font file from the device, and
 * its menu opens ObFontBaseFragmentActivity (code 1 font list, code 3 search with its tutorial).
 * The chosen font goes back to the caller with result 31122018 and the extras FONT_PATH, OB_FONT
 * and FONT_FAMILY_ID. A font of a pro family is not handed back to an unpaid user: the purchase
 * screen opens instead.
 */
public class ObFontMainActivity extends BaseActivity implements AdCloseListener2, OfferCallback {
    public static final String TAG = "ObFontMainActivity";
    /** Result code the callers check (BrandProfileActivity, FontListFragment). */
    public static final int RESULT_FONT_PICKED = 31122018;
    /** Request code of the system app settings screen opened from the permission dialog. */
    public static final int REQUEST_APP_SETTINGS = 101;
    /** Catalog id of the family that holds the fonts stored on the device. */
    public static final int OFFLINE_CATALOG_ID = 17122018;
    public static final int TAB_DOWNLOADED = 0;
    public static final int TAB_SEARCH = 1;
    /** The only kind of font list loaded from storage: a font file the user picks. */
    public static final int FONT_TYPE_FILE = 1;
    /** The types a font file may come as; many file managers give TTF/OTF as octet-stream. */
    public static final String[] FONT_MIME_TYPES = {"font/ttf", "font/otf", "application/x-font-ttf",
            "application/x-font-otf", "application/font-sfnt", "application/octet-stream"};

    public View rootView;
    /** Takes the status bar height as top padding. */
    public View toolbarView;
    /** The bottom bar holding the banner; takes the navigation bar height while ads show. */
    public View anchorView;
    /** The prompt asking for storage permission, shown while it is missing. */
    public View permissionView;
    /** The same prompt, under the name the permission callback reads. */
    public View loadingView;
    public FrameLayout bannerAdView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FontPagerAdapter pagerAdapter;
    public PopupWindow menuWindow;
    public ActivityResultLauncher<String[]> filePickerLauncher;
    public int selectedTab = TAB_DOWNLOADED;
    /** What loadFontList loads once the storage permission is granted. */
    public int pendingFontType = FONT_TYPE_FILE;
    /** 1 while an interstitial is shown before a picked font is handed back. */
    public int showAdScreen = 0;
    /** Set while a menu screen is being opened, so a second tap does not open it twice. */
    public boolean isClickLocked = false;

    public ObFontMainActivity() {
        super(SCREEN_FONT_PICKER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_font_main_activity);
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onFontFilePicked);

        rootView = findViewById(R.id.rootParentView);
        toolbarView = findViewById(R.id.toolbarParentView);
        anchorView = findViewById(R.id.anchorView);
        bannerAdView = findViewById(R.id.bannerAdView);
        permissionView = findViewById(R.id.layStoragePermission);
        loadingView = permissionView;
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenu).setOnClickListener(v -> showMenu(v));
        findViewById(R.id.btnAddFont).setOnClickListener(new ObFontMenuClickListener(this, 1));
        findViewById(R.id.btnAllowPermission).setOnClickListener(new ObFontMenuClickListener(this, 1));
        findViewById(R.id.btnNotNow).setOnClickListener(new ObFontMenuClickListener(this, 0));

        pagerAdapter = new FontPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new FontDownloadFragment(), getString(R.string.ob_font_downloaded_title));
        pagerAdapter.addFragment(new FontSearchFragment(), getString(R.string.ob_font_search_title));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("selectedTab", TAB_DOWNLOADED);
        }
        showSelectedTab();

        SystemBarPaddingListener insets = new SystemBarPaddingListener(this, 0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
            Insets ime = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime());
            insets.systemBarSpacing(bars.top, bars.bottom, ime.bottom);
            return windowInsets;
        });
        updateAdViews();
    }

    /** The user has bought the app: the picker's own flag or the app's stored purchase. */
    public boolean isPurchased() {
        return ObFontPicker.getInstance().isPurchased() || StateStoreHost.getInstance().isPurchasedAdFree();
    }

    /** Banner for an unpaid user, nothing once purchased. */
    public final void updateAdViews() {
        if (bannerAdView == null) {
            return;
        }
        if (isPurchased()) {
            bannerAdView.setVisibility(View.GONE);
        } else {
            bannerAdView.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, this, BannerPosition.BOTTOM);
        }
    }

    /** Shows the page selectedTab names and closes the permission prompt. */
    public final void showSelectedTab() {
        if (permissionView != null) {
            permissionView.setVisibility(View.GONE);
        }
        if (viewPager != null && pagerAdapter != null && selectedTab >= 0 && selectedTab < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(selectedTab);
        }
    }

    /** Below API 33: asks for storage read access; the answer goes to PermissionCheckCallback (8). */
    public final void checkStoragePermission() {
        pendingFontType = FONT_TYPE_FILE;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFontList(pendingFontType);
            return;
        }
        Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionCheckCallback(this, 8)).onSameThread().check();
    }

    /** Storage is readable: load the fonts of that type (a font file the user picks). */
    public final void loadFontList(int fontType) {
        if (permissionView != null) {
            permissionView.setVisibility(View.GONE);
        }
        if (fontType == FONT_TYPE_FILE) {
            openFilePicker(filePickerLauncher);
        }
    }

    /** Opens the system document picker for font files. */
    public final void openFilePicker(ActivityResultLauncher<String[]> launcher) {
        if (launcher == null) {
            return;
        }
        try {
            launcher.launch(FONT_MIME_TYPES);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.ob_font_err_no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the picked file into the font folder and hands it back as the chosen font. Only .ttf
     * and .otf files that load as a typeface are taken.
     */
    public final void onFontFilePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        String name = displayName(uri);
        String lower = name.toLowerCase();
        if (!lower.endsWith(".ttf") && !lower.endsWith(".otf")) {
            Toast.makeText(this, R.string.ob_font_err_valid_font, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean inCache = !ObFontConfigManager.fontCachePath.isEmpty();
        File folder = inCache ? new File(ObFontConfigManager.fontCachePath) : new File(getFilesDir(), "ob_font");
        File file = new File(folder, name);
        try {
            folder.mkdirs();
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new java.io.IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            Typeface.createFromFile(file);
        } catch (Throwable e) {
            Logger2.w(TAG, "onFontFilePicked: " + e);
            file.delete();
            Toast.makeText(this, R.string.ob_font_failed_choose_font, Toast.LENGTH_SHORT).show();
            return;
        }
        FontInfo font = new FontInfo();
        font.setFontFile(name);
        font.setFontName(name.substring(0, name.length() - 4));
        font.setFontUrl(file.getAbsolutePath());
        font.setCatalogId(0);
        if (inCache) {
            // Kept in the device family of the stored list, so it shows among the downloaded fonts.
            ObFontConfigManager manager = ObFontConfigManager.getInstance();
            manager.downloadedFonts.clear();
            manager.downloadedFonts.add(font);
            manager.addOfflineFontFamily();
            font.setCatalogId(OFFLINE_CATALOG_ID);
            font.setFontUrl(file.getAbsolutePath());
        }
        returnFont(font);
    }

    /** The file's name as the provider gives it, else the last part of the uri. */
    public final String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0)).getName();
            }
        } catch (Throwable e) {
            Logger2.w(TAG, "displayName: " + e);
        }
        String last = uri.getLastPathSegment();
        return last == null ? "font.ttf" : new File(last).getName();
    }

    /** The family of a font in the stored list, or null. */
    public static FontFamily2 familyOf(FontInfo font) {
        if (font == null || font.getCatalogId() == null) {
            return null;
        }
        FontResponse response = ObFontConfigManager.getInstance().getCachedFontData();
        if (response == null || response.getData() == null || response.getData().getFontFamily() == null) {
            return null;
        }
        for (FontFamily2 family : response.getData().getFontFamily()) {
            if (family != null && font.getCatalogId().equals(family.getCatalogId())) {
                return family;
            }
        }
        return null;
    }

    /** A font of a family marked not free, while the user has not bought the app. */
    public final boolean isLocked(FontInfo font) {
        FontFamily2 family = familyOf(font);
        return family != null && family.getIsFree() != null && family.getIsFree() == 0 && !isPurchased();
    }

    /** Hands the font back to the caller, or opens the purchase screen for a locked pro font. */
    public final void returnFont(FontInfo font) {
        if (isLocked(font)) {
            showPurchaseScreen(familyOf(font));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("OB_FONT", font);
        intent.putExtra("FONT_PATH", font.getFontUrl());
        intent.putExtra("FONT_FAMILY_ID", font.getCatalogId() == null ? 0 : font.getCatalogId());
        setResult(RESULT_FONT_PICKED, intent);
        finish();
    }

    public final void showPurchaseScreen(FontFamily2 family) {
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "font");
        if (family != null && family.getName() != null && !family.getName().isEmpty()) {
            bundle.putString("extra_parameter_1", family.getName());
        }
        if (family != null && family.getCatalogId() != null) {
            bundle.putString("extra_parameter_2", String.valueOf(family.getCatalogId()));
        }
        bundle.putString("screen_name", "font_picker_screen");
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, this);
    }

    /**
     * After the interstitial (or without one): the font the downloaded-fonts page holds goes
     * back, through the pro check.
     */
    public final void proceedAfterAd() {
        showAdScreen = 0;
        Fragment page = pagerAdapter == null ? null : pagerAdapter.getFragment(TAB_DOWNLOADED);
        if (page instanceof FontDownloadFragment && ((FontDownloadFragment) page).fontDetails != null) {
            FontInfo font = ((FontDownloadFragment) page).fontDetails;
            if (isLocked(font)) {
                showPurchaseScreen(familyOf(font));
            } else {
                ((FontDownloadFragment) page).returnSelectedFont(font);
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (showAdScreen == 1) {
            proceedAfterAd();
        }
    }

    /** The purchase screen closed: the purchase state may have changed. */
    @Override
    public void onDismiss() {
        onResume();
    }

    /** The popup menu under the toolbar's menu button. */
    public final void showMenu(View anchor) {
        if (menuWindow != null && menuWindow.isShowing()) {
            closeMenu(this);
            return;
        }
        View menu = LayoutInflater.from(this).inflate(R.layout.ob_font_main_menu, (ViewGroup) null);
        menu.findViewById(R.id.menuFontList).setOnClickListener(new ObFontMenuClickListener(this, 2));
        menu.findViewById(R.id.menuHowToUse).setOnClickListener(new ObFontMenuClickListener(this, 3));
        menuWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.showAsDropDown(anchor);
    }

    /** Closes the activity's popup menu if it is open. */
    public static void closeMenu(ObFontMainActivity activity) {
        if (activity.menuWindow != null) {
            if (activity.menuWindow.isShowing()) {
                activity.menuWindow.dismiss();
            }
            activity.menuWindow = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            outState.putInt("selectedTab", viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    /** Back from the app settings: with the permission now granted, the pending load runs. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_SETTINGS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFontList(pendingFontType);
        }
    }

    @Override
    public void onBackPressed() {
        if (menuWindow != null && menuWindow.isShowing()) {
            closeMenu(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        closeMenu(this);
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        super.onDestroy();
    }
}
