package com.app.obiconpicker.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bg.socialcardmaker.R;

import unnamed.CallbackDispatcher;
import unnamed.IconsPickerClickListener;
import unnamed.PictogramIconFragment;

/**
 * The icon picker on phones: the tablet screen with the phone layout, a five-column grid and the
 * phone's button handlers ({@link IconsPickerClickListener}).
 */
public class ObIconsPickerIconsActivity extends ObIconsPickerIconsActivityTab {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = 0;

    /** Set by the clear button just before the text is emptied: that change starts no search. */
    public boolean isSearchCleared;
    /** A fragment that searches on the picker's behalf; none on this screen. */
    public PictogramIconFragment iconsFragment;

    /** Hands an image picked from the gallery (its file path) to the opener, then closes. */
    public static void showIcon(ObIconsPickerIconsActivity activity, String path) {
        ObIconsPickerIconsActivityTab.showIcon(activity, path);
    }

    @Override
    protected int layoutId() {
        return R.layout.ob_iconspicker_activity_icons;
    }

    @Override
    protected int spanCount() {
        return 5;
    }

    @Override
    protected int searchEventTag() {
        return 4;
    }

    @Override
    protected int permissionKind() {
        return 10;
    }

    @Override
    protected int permissionErrorKind() {
        return 6;
    }

    @Override
    protected Object imagePickerCallback() {
        return new CallbackDispatcher(this, 5);
    }

    @Override
    protected void bindActions() {
        click(R.id.btnIconsPickerBack, 1);
        click(R.id.btnIconsPickerClearSearch, 0);
        click(R.id.btnIconsPickerGallery, 2);
        click(R.id.btnIconsPickerVoice, 4);
        click(R.id.layoutIconsPickerEmpty, 5);
        if (searchEditText != null) {
            searchEditText.setOnClickListener(new IconsPickerClickListener(this, 6));
            // Runs before the search watchers: a change made by the clear button posts no search.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (isSearchCleared) {
                        skipDelayedSearch = true;
                        isSearchCleared = false;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void click(int id, int mode) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new IconsPickerClickListener(this, mode));
        }
    }

    /** The gallery button: ask for the image permission, then pick an image. */
    public void onActionButtonClick() {
        requestGalleryPermission();
    }

    public void showMessage(String message) {
        showError(message);
    }

    public void showErrorMessage(String message) {
        showError(message);
    }

    /** Public so the purchase screen can refresh this screen after the purchase state changed. */
    @Override
    public void onResume() {
        super.onResume();
    }
}
