/*
 * Shows the bundled icon set in a searchable grid and returns the user's choice, an icon or a
 * gallery image path, both to the caller's result and to the host fragment held by IconConfig.
 * onCreate sets the layout and finds the views, then runs bindActions, readIcons and showIcons in
 * that order, because showIcons works on the list readIcons filled. Subclasses change the layout,
 * grid width, event tag, permission callbacks, picker callback and button wiring by overriding the
 * protected hooks and bindActions. searchRunnable, run through searchHandler, records currentQuery
 * as searchQuery and dispatches the search event. showIcon, onData and onResult all end in
 * deliver, which sets the result and finishes.
 */
package com.app.obiconpicker.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.BaseActivity;
import unnamed.CallbackAdapter;
import unnamed.DispatchRunnable2;
import unnamed.IconAdapter;
import unnamed.IconCollection;
import unnamed.IconConfig;
import unnamed.IconItem;
import unnamed.IconListModel;
import unnamed.IconPickerStrings;
import unnamed.IconSearchWatcher;
import unnamed.IconsPickerData;
import unnamed.ImageLoader2;
import unnamed.MultiCallbackAdapter;
import unnamed.MultiplexedCallback;
import unnamed.PermissionCheckCallback;
import unnamed.PictogramIconFragment;
import unnamed.ResultCallback7;

/**
 * The icon picker (tablet layout; the phone screen {@link ObIconsPickerIconsActivity} is this
 * screen with its own extras). It shows every icon of the bundled set (assets
 * {@value #ICONS_ASSET}) in a grid, filters it as the user types, and hands the chosen icon, or an
 * image picked from the gallery, to the pictogram fragment that opened it
 * ({@link IconConfig#host}), then closes.
 */
public class ObIconsPickerIconsActivityTab extends BaseActivity implements ResultCallback7 {

    /** Public so dialogs and the purchase screen over this screen can refresh it. */
    @Override
    public void onResume() {
        super.onResume();
    }

    public static final int DEFAULT_ID = 0;
    public static final int MODE = 0;
    public static final int SCREEN_ID = 0;
    /** Request code of the gallery picker (same as the app's other image pickers). */
    public static final int REQUEST_CODE = 3111;
    /** Request code of voice search. */
    public static final int REQUEST_VOICE = 3000;
    /** Request code of the app settings screen opened from the permission dialog. */
    public static final int REQUEST_SETTINGS = 2302;

    /** The bundled icon set: {"icons":[...]} as read by {@link IconListModel}. */
    public static final String ICONS_ASSET = "obiconspicker_icons.json";

    /**
     * Looked up in onCreate; any may be null when the layout lacks that id, so each use below
     * checks for null.
     */
    public View searchContainer;
    public AutoCompleteTextView searchEditText;
    public View clearButton;
    public View searchIcon;
    public View emptyView;
    public TextView emptyMessageText;
    public RecyclerView iconListView;
    public View progressView;

    /**
     * The full set as read from assets; the adapter works on a copy, and onResult searches this
     * full set.
     */
    public IconCollection allIcons = new IconCollection();
    public IconAdapter iconAdapter;
    /** Receives the analytics events of this screen: the fragment that opened it. */
    public PictogramIconFragment eventLogger;

    /**
     * Text of the search field that the next search uses; searchRunnable copies it into
     * searchQuery.
     */
    public String currentQuery = "";
    public String previousQuery = "";
    /** The query last searched (sent with the "pictogram_search" event). */
    public String searchQuery = "";
    /**
     * Set to true by the clear button just before it empties the field, and by the phone screen's
     * watcher when that change arrives.
     */
    public boolean skipDelayedSearch;
    /**
     * Main-looper handler for searchRunnable; the keyboard's search action cancels any pending run
     * and runs it at once, and onDestroy removes it.
     */
    public Handler searchHandler;
    public Runnable searchRunnable;

    public ImageLoader2 imagePicker;
    /**
     * Used only when the layout has no progress view; created on first need and reused.
     */
    private ProgressDialog progressDialog;

    /** Shows the permission-denied dialog that leads to the app's settings page. */
    public static void showGoToSettingsDialog(ObIconsPickerIconsActivityTab activity) {
        // A finishing or destroyed activity can no longer show a dialog, so the request is
        // dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Both buttons go to one listener, which tells them apart by the which argument.
        MultiplexedCallback listener = new MultiplexedCallback(activity, 14);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(IconPickerStrings.obIconsPicker_need_permission))
                .setMessage(activity.getString(IconPickerStrings.obIconsPicker_need_permission_message))
                .setPositiveButton(activity.getString(IconPickerStrings.obIconsPicker_goto_setting), (dialog, which) -> listener.onClick(dialog, which))
                .setNegativeButton(activity.getString(IconPickerStrings.obIconsPicker_text_cancel), (dialog, which) -> listener.onClick(dialog, which))
                .show();
    }

    /** Hands an image picked from the gallery (its file path) to the opener, then closes. */
    public static void showIcon(ObIconsPickerIconsActivityTab activity, String path) {
        if (activity == null) {
            return;
        }
        // The progress shown while the gallery picker ran is hidden before the screen closes.
        activity.dismissLoading();
        activity.deliver(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is overridable, so a subclass's layout is set here; the view lookups below need
        // it set first.
        setContentView(layoutId());
        // deliver reads the host again, so a host replaced while this screen is open still
        // receives the choice.
        eventLogger = IconConfig.getInstance().host;

        searchContainer = findViewById(R.id.layoutIconsPickerSearch);
        searchEditText = findViewById(R.id.edtIconsPickerSearch);
        clearButton = findViewById(R.id.btnIconsPickerClearSearch);
        searchIcon = findViewById(R.id.imgIconsPickerSearch);
        emptyView = findViewById(R.id.layoutIconsPickerEmpty);
        emptyMessageText = findViewById(R.id.txtIconsPickerEmpty);
        iconListView = findViewById(R.id.listIconsPickerIcons);
        progressView = findViewById(R.id.progressIconsPicker);

        searchHandler = new Handler(Looper.getMainLooper());
        // Copies the typed text into searchQuery, then DispatchRunnable2 sends the search event
        // under this screen's tag.
        searchRunnable = () -> {
            searchQuery = currentQuery;
            new DispatchRunnable2(this, searchEventTag()).run();
        };

        bindActions();
        readIcons();
        showIcons();
        // Two watchers with modes 0 and 1; a watcher added in bindActions, such as the phone
        // screen's clear watcher, was added earlier and so is notified first.
        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new IconSearchWatcher(this, 0));
            searchEditText.addTextChangedListener(new IconSearchWatcher(this, 1));
            searchEditText.setOnEditorActionListener((v, actionId, event) -> {
                // The keyboard's search key runs the search now instead of waiting for a delayed
                // one and consumes the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchRunnable.run();
                    return true;
                }
                return false;
            });
        }
    }

    protected int layoutId() {
        return R.layout.ob_iconspicker_activity_icons_tab;
    }

    /**
     * Columns of the icon grid; the phone screen uses 5.
     */
    protected int spanCount() {
        return 9;
    }

    /** Tag of the "pictogram_search" event in {@link DispatchRunnable2}. */
    protected int searchEventTag() {
        return 5;
    }

    /** Back, clear, gallery and voice buttons. */
    protected void bindActions() {
        View back = findViewById(R.id.btnIconsPickerBack);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        if (clearButton != null) {
            // The flag is set before setText, so the change caused here can be told apart from
            // typing.
            clearButton.setOnClickListener(v -> {
                if (searchEditText != null) {
                    skipDelayedSearch = true;
                    searchEditText.setText("");
                }
            });
        }
        View gallery = findViewById(R.id.btnIconsPickerGallery);
        if (gallery != null) {
            gallery.setOnClickListener(v -> requestGalleryPermission());
        }
        View voice = findViewById(R.id.btnIconsPickerVoice);
        if (voice != null) {
            voice.setOnClickListener(v -> startVoiceSearch());
        }
    }

    /** Reads the bundled icon set; an unreadable set leaves the list empty. */
    protected void readIcons() {
        // Cleared first, so a second call does not append the set twice.
        allIcons.getIconArrayList().clear();
        // The whole asset is read into memory before parsing; any failure, from a missing file to
        // malformed JSON, is only printed.
        try (InputStream in = getAssets().open(ICONS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            IconListModel model = new Gson().fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), IconListModel.class);
            // A null model, null list or null item is skipped, so allIcons holds no nulls;
            // showIcons and onResult call item methods without checking.
            if (model != null && model.getObIconsArrayList() != null) {
                for (IconItem item : model.getObIconsArrayList()) {
                    if (item != null) {
                        allIcons.getIconArrayList().add(item);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void showIcons() {
        IconsPickerData data = new IconsPickerData();
        // The adapter gets its own list, so changes it makes leave allIcons as read.
        data.setIconArrayList(new ArrayList<>(allIcons.getIconArrayList()));
        iconAdapter = new IconAdapter(data, this);
        iconAdapter.iconCardView = this;
        if (iconListView != null) {
            iconListView.setLayoutManager(new GridLayoutManager(this, spanCount()));
            iconListView.setAdapter(iconAdapter);
        }
        // An empty set shows the empty view with the no-icon message in place of the grid.
        boolean empty = allIcons.getIconArrayList().isEmpty();
        if (empty && emptyMessageText != null) {
            emptyMessageText.setText(IconPickerStrings.obIconsPicker_no_icon_provided);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (iconListView != null) {
            iconListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (searchEditText != null) {
            // Icon names as suggestions for the search field.
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (IconItem item : allIcons.getIconArrayList()) {
                if (item.getIconName() != null) {
                    names.add(item.getIconName());
                }
            }
            searchEditText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(names)));
        }
    }

    /** Asks for the image permission of this Android version, then opens the gallery. */
    public void requestGalleryPermission() {
        // Android 13 and later ask for READ_MEDIA_IMAGES and older versions for
        // READ_EXTERNAL_STORAGE; onSameThread has Dexter report results on the calling thread.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        Dexter.withContext(this)
                .withPermissions(permission)
                .withListener(new PermissionCheckCallback(this, permissionKind()))
                .withErrorListener(new MultiCallbackAdapter(permissionErrorKind()))
                .onSameThread()
                .check();
    }

    protected int permissionKind() {
        return 11;
    }

    protected int permissionErrorKind() {
        return 7;
    }

    /** Callback of the gallery picker: the chosen image comes back through showIcon. */
    protected Object imagePickerCallback() {
        return new CallbackAdapter(this, 5);
    }

    /** Opens the gallery (called once the image permission is granted). */
    public void loadIcons() {
        // The progress shows first; if creating or starting the picker throws, it is hidden again
        // and an error toast appears.
        showLoading();
        try {
            imagePicker = new ImageLoader2(this);
            imagePicker.callback = imagePickerCallback();
            imagePicker.pickImage();
        } catch (Throwable t) {
            t.printStackTrace();
            hideProgressBar();
            showError(getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
        }
    }

    public void startVoiceSearch() {
        try {
            // Starts the platform speech recognizer with the free-form model; with no recognizer
            // on the device the start throws, and the not-supported message is shown.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            startActivityForResult(intent, REQUEST_VOICE);
        } catch (Throwable t) {
            showError(getString(IconPickerStrings.obIconsPicker_speech_not_supported));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // imagePicker is null when this activity instance never started the picker, for
                // example after it was recreated, so one is built to handle the result; a
                // cancelled or empty pick only hides the progress.
                if (imagePicker == null) {
                    imagePicker = new ImageLoader2(this);
                    imagePicker.callback = imagePickerCallback();
                }
                imagePicker.handleActivityResult(data);
            } else {
                hideProgressBar();
            }
        } else if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results != null && !results.isEmpty() && searchEditText != null) {
                // The first result is the recognizer's top match; setText notifies the search
                // watchers as typing would, and the cursor moves to the end.
                searchEditText.setText(results.get(0));
                searchEditText.setSelection(searchEditText.getText().length());
            }
        }
    }

    // ---- the chosen icon ----

    /** A whole icon item was chosen. */
    @Override
    public void onData(Object data) {
        deliver(data);
    }

    /** An icon was chosen by id and name: the matching item of the set is handed on. */
    @Override
    public void onResult(int iconId, String originalIconName) {
        // Matched by id alone; with no match the name is delivered as plain text, so the result
        // carries it as file_path.
        for (IconItem item : allIcons.getIconArrayList()) {
            if (item.getIconId() == iconId) {
                deliver(item);
                return;
            }
        }
        deliver(originalIconName);
    }

    /** Gives the choice to the opener and closes the picker. */
    protected void deliver(Object choice) {
        // The host is told first, and only about a non-null choice. The caller then gets RESULT_OK
        // with icon_id and original_icon_name for an item, file_path for any other object, or no
        // extras for null.
        PictogramIconFragment host = IconConfig.getInstance().host;
        if (host != null && choice != null) {
            host.onIconSelected(choice);
        }
        Intent result = new Intent();
        if (choice instanceof IconItem) {
            result.putExtra("icon_id", ((IconItem) choice).getIconId());
            result.putExtra("original_icon_name", ((IconItem) choice).getOriginalIconName());
        } else if (choice != null) {
            result.putExtra("file_path", String.valueOf(choice));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    // ---- progress and messages ----

    public void showLoading() {
        // The layout's progress view is preferred; the dialog is only the fallback and is not
        // shown once the screen is finishing.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides both, since either one may be showing.
     */
    public void hideProgressBar() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideProgressBar();
    }

    public void showError(String message) {
        // Nothing is shown for a null or empty message or on a finishing screen.
        if (message != null && !message.isEmpty() && !isFinishing()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // A pending search is dropped so it cannot run after destruction, and a showing dialog is
        // dismissed so its window is not leaked.
        if (searchHandler != null && searchRunnable != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        hideProgressBar();
        super.onDestroy();
    }
}
