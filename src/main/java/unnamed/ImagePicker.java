package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the gallery (and the camera when {@link #showCamera} is on). The chosen images
 * are copied into the app's picture folder named with {@link #setFolderName(String)}, off the main
 * thread, and handed to {@link #callback} as {@link ChosenImage}s.
 */
public final class ImagePicker extends MediaPickerBase {

    private static final String TAG = "ImagePicker";

    public ImagePickerCallback callback;
    public boolean multipleSelection;
    public boolean showCamera;
    /** Where the camera writes its photo, kept until the result comes back. */
    private File cameraFile;

    public ImagePicker(Activity activity) {
        super(activity);
    }

    /** Stores the folder the picked images are copied into. */
    public void setFolderName(String folderName) {
        saveFolderName(folderName);
    }

    /** Opens the system picker; its result comes back to the activity under {@link #requestCode}. */
    public void pick() {
        allowMultiple = multipleSelection;
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = gallery;
        Intent camera = showCamera ? cameraIntent() : null;
        if (camera != null) {
            intent = Intent.createChooser(gallery, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startPickerActivity(requestCode, intent);
        } catch (ActivityNotFoundException e) {
            // No app can pick images: the callback reports it as a failed pick.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private Intent cameraIntent() {
        Context context = resolveActivity();
        if (context == null) {
            return null;
        }
        try {
            cameraFile = new File(folder(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(context, getFileProviderAuthority(), cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return camera;
        } catch (RuntimeException e) {
            // No file provider for the camera: the gallery alone is offered.
            cameraFile = null;
            return null;
        }
    }

    /** Reads the picker's result and reports the copied images (or an error) to the callback. */
    public void handleResult(Intent data) {
        final Context context = resolveActivity();
        final List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        final File photo = cameraFile;
        new Thread(() -> {
            List<ChosenImage> images = new ArrayList<>();
            if (context != null) {
                if (uris.isEmpty() && photo != null && photo.length() > 0) {
                    images.add(new ChosenImage(photo.getAbsolutePath()));
                }
                for (Uri uri : uris) {
                    String path = copyToFolder(context, uri);
                    if (path != null) {
                        images.add(new ChosenImage(path));
                    }
                }
            }
            if (callback == null) {
                return;
            }
            if (images.isEmpty()) {
                callback.onError();
            } else {
                callback.onImagesChosen(images);
            }
        }, TAG).start();
    }

    private File folder(Context context) {
        String name = context.getSharedPreferences("com.kbeanie.multipicker.preferences", Context.MODE_PRIVATE)
                .getString("folder_name", "");
        File base = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = name.isEmpty() ? base : new File(base, name);
        dir.mkdirs();
        return dir;
    }

    private String copyToFolder(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        File out = new File(folder(context), "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                out.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "Could not copy " + uri, e);
            out.delete();
            return null;
        }
    }
}
