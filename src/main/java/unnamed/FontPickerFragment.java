package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bg.socialcardmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Custom font screen: the user picks .ttf/.otf files from the device and they are copied into
 * fontDirectory and added to the cached font list as custom fonts. The first time, a confirmation
 * dialog comes before the picker; its answer is kept in ObFontSessionManager.
 */
public class FontPickerFragment extends BaseObFontFragment {

    public static final String TAG = "ObFontPickerFragment";
    /** Request code MediaPickerBase uses for a picker opened from a fragment. */
    public static final int REQUEST_PICK_FONT = 7555;
    private static final String KEY_IS_CONFIRMATION = "ob_font_is_confirmation";
    private static final String[] FONT_MIME_TYPES = {
            "font/ttf", "font/otf", "application/x-font-ttf", "application/x-font-otf",
            "application/font-sfnt", "application/vnd.ms-opentype", "application/octet-stream"};

    public Activity activity;
    /** Folder the picked fonts are copied into. */
    public String fontDirectory;
    public FileUtils2 fileUtils2;
    public MediaPickerBase mediaPicker;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity != null ? baseActivity : getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileUtils2 = new FileUtils2(activity);
        // The font cache folder when the picker set one up, else a folder in the app's files.
        String cachePath = ObFontConfigManager.fontCachePath;
        fontDirectory = cachePath != null && !cachePath.isEmpty()
                ? cachePath
                : new File(activity.getFilesDir(), "ob_font").getAbsolutePath();
        mediaPicker = new MediaPickerBase(this) { };
        mediaPicker.allowMultiple = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        Button addButton = new Button(inflater.getContext());
        addButton.setText(R.string.ob_font_add_custom_font);
        addButton.setOnClickListener(new ActionClickListener5(this, 0));
        root.addView(addButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    public final FileUtils2 getFileUtils2() {
        if (fileUtils2 == null) {
            fileUtils2 = new FileUtils2(activity);
        }
        return fileUtils2;
    }

    /** The add-font click: the picker opens at once if the user already confirmed, else the dialog. */
    public static void applySelection(FontPickerFragment fragment) {
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (ObFontSessionManager.getInstance().prefs.getBoolean(KEY_IS_CONFIRMATION, false)) {
            fragment.proceedAfterConfirmation();
        } else {
            fragment.showConfirmationDialog();
        }
    }

    /** Explains that the picked files are copied into the app; OK goes to CallbackDispatcher 14. */
    public final void showConfirmationDialog() {
        DialogClickListener4 listener = new CallbackDispatcher(this, 14);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ob_font_custom_confirm_title)
                .setMessage(R.string.ob_font_custom_confirm_msg)
                .setPositiveButton(R.string.general_ok, listener::onClick)
                .setNegativeButton(R.string.btn_cancel, listener::onClick)
                .show();
    }

    /** Opens the system picker for font files (several at once). */
    public final void proceedAfterConfirmation() {
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, FONT_MIME_TYPES);
        try {
            mediaPicker.startPickerActivity(REQUEST_PICK_FONT, intent);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.ob_font_err_no_app_found));
        }
    }

    /**
     * The picked files are read into local copies on a worker thread; TaskRunnable4 then hands
     * them to TaskRunnable 4, which copies each font into fontDirectory.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_FONT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addItem(items, clip.getItemAt(i).getUri());
            }
        } else {
            addItem(items, data.getData());
        }
        if (items.isEmpty()) {
            showToast(getString(FontStrings.ob_font_failed_choose_font));
            return;
        }
        showProgress();
        ImageTaskBase task = new ImageTaskBase(activity, items, REQUEST_PICK_FONT) {
            @Override
            public void run() {
                for (Object item : items) {
                    copyPickedFile(activity, (MediaItem) item);
                }
                new TaskRunnable4(this, REQUEST_PICK_FONT).run();
            }
        };
        task.listener = new MultiActionListener(this, REQUEST_PICK_FONT);
        task.start();
    }

    private static void addItem(ArrayList<MediaItem> items, Uri uri) {
        if (uri == null) {
            return;
        }
        MediaItem item = new MediaItem();
        item.queryUri = uri.toString();
        items.add(item);
    }

    /**
     * Reads a picked file into the cache under its own name, so the copy keeps the .ttf/.otf
     * extension; filePath and fileName then point at it. A file that can't be read keeps them null.
     */
    static void copyPickedFile(Activity activity, MediaItem item) {
        Uri uri = Uri.parse(item.queryUri);
        String name = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0) {
                    name = cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // no name from the provider
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            return;
        }
        name = new File(name).getName();
        File dir = new File(activity.getCacheDir(), "picked_fonts");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File out = new File(dir, name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            item.displayName = name;
            item.fileName = name;
            item.filePath = out.getAbsolutePath();
            item.originalPath = item.filePath;
            item.size = out.length();
        } catch (Exception e) {
            out.delete();
        }
    }

    public final void showProgress() {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showToast(String message) {
        if (ActivityUtils.isActivityValid(activity) && message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
