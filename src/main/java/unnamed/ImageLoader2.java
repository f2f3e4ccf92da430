package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The editor's image helper. It loads URLs, file paths and drawable resources with Glide, either
 * into an ImageView or into a load target; it starts the system image picker and hands the chosen
 * images back; and its shared instance parses the server's schedule dates.
 *
 * <p>A picker callback that is a {@link PickListener} gets the URI strings; one that is an
 * {@link ItemListener} gets {@link MediaItem}s with a local file path.
 *
 * <p>Listeners and targets are taken as Object because the screens pass their own callback
 * classes. A listener that is a Glide {@link RequestListener} is told about the result; a target
 * that is a Glide {@link Target} receives the image.
 */
public class ImageLoader2 {
    /** Request code of the image picker; the hosts' onActivityResult check for it. */
    public static final int REQUEST_PICK_IMAGE = 3111;
    /** Format of the server's schedule times, in UTC. */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static ImageLoader2 instance;

    /** Receives the images chosen in the picker, as content URI or file path strings. */
    public interface PickListener {
        void onImagesPicked(ArrayList<String> images);
    }

    private final Context context;
    private final Drawable placeholder;

    // Picker settings, set by the caller before pickImage/start.
    public Object callback;
    public Object listener;
    public boolean allowMultiple;
    public boolean generateThumbnails = true;
    public boolean generateMetadata = true;
    public boolean keepAspect;
    public boolean showPicker = true;
    public boolean showCamera;
    /** The images from the last handled picker result. */
    public final ArrayList<String> pickedImages = new ArrayList<>();

    public ImageLoader2(Context context) {
        this(context, null);
    }

    public ImageLoader2(Context context, Drawable placeholder) {
        this.context = context;
        this.placeholder = placeholder;
    }

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2(null);
        }
        return instance;
    }

    /** Parses a server schedule time (UTC); returns the current time when it cannot be read. */
    public Date parseDate(String value) {
        if (value != null) {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(value.trim());
            } catch (ParseException e) {
                e.toString();
            }
        }
        return new Date();
    }

    // ---- into an ImageView ----

    public void load(ImageView view, String url, Object listener) {
        intoView(view, url, listener, false, null);
    }

    public void load(ImageView view, String url, Object listener, LoadPriority priority) {
        intoView(view, url, listener, false, priority);
    }

    public void load(ImageView view, String url, Object listener, boolean skipCache, LoadPriority priority) {
        intoView(view, url, listener, skipCache, priority);
    }

    public void loadImage(ImageView view, String url, Object listener) {
        intoView(view, url, listener, false, null);
    }

    public void loadImage(ImageView view, String url, Object listener, LoadPriority priority) {
        intoView(view, url, listener, false, priority);
    }

    public void loadUrl(ImageView view, String url, Object listener) {
        intoView(view, url, listener, false, null);
    }

    public void loadResource(ImageView view, int resId) {
        RequestManager manager = manager(view);
        if (manager != null) {
            manager.load(resId).into(view);
        }
    }

    // ---- into a target ----

    public void load(String url, Object listener, Object target, LoadPriority priority) {
        intoTarget(url, listener, target, priority, false);
    }

    public void loadImage(String url, Object listener, Object target, LoadPriority priority) {
        intoTarget(url, listener, target, priority, false);
    }

    public void loadLocalImage(String path, Object listener, Object target, LoadPriority priority) {
        intoTarget(path, listener, target, priority, false);
    }

    public void loadRemoteImage(String url, Object listener, Object target, LoadPriority priority) {
        intoTarget(url, listener, target, priority, false);
    }

    public void loadBitmap(String url, Object listener, Object target) {
        intoTarget(url, listener, target, null, true);
    }

    public void loadBitmapWithPriority(String url, Object listener, Object target, LoadPriority priority) {
        intoTarget(url, listener, target, priority, true);
    }

    /** Loads a drawable resource into the target. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadPlaceholder(int resId, Object target, LoadPriority priority) {
        RequestManager manager = manager(null);
        if (manager == null || !(target instanceof Target)) {
            return;
        }
        manager.load(resId).priority(toGlide(priority)).into((Target) target);
    }

    // ---- cancelling ----

    public void cancel(ImageView view) {
        clear(view);
    }

    public void cancelLoad(ImageView view) {
        clear(view);
    }

    public void releaseImage(ImageView view) {
        clear(view);
    }

    /** Stops any load into the view and frees its image. */
    public void clear(View view) {
        RequestManager manager = manager(view);
        if (manager != null && view != null) {
            manager.clear(view);
        }
    }

    // ---- picking ----

    /** Opens the system picker for one image, or several when allowMultiple is set. */
    public void pickImage() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (android.content.ActivityNotFoundException e) {
            e.toString();
        }
    }

    /** Same as pickImage; the picker (and the camera when showCamera is set) is offered. */
    public void start() {
        if (showPicker || showCamera) {
            pickImage();
        }
    }

    public void submit(Intent data) {
        handleResult(data);
    }

    public void handleActivityResult(Intent data) {
        handleResult(data);
    }

    /** Reads the chosen images from the picker's result and hands them to callback or listener. */
    public void handleResult(Intent data) {
        pickedImages.clear();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        pickedImages.add(uri.toString());
                    }
                }
            } else if (data.getData() != null) {
                pickedImages.add(data.getData().toString());
            } else if (context != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                String photo = saveCameraImage((Bitmap) data.getExtras().get("data"));
                if (photo != null) {
                    pickedImages.add(photo);
                }
            }
        }
        ArrayList<String> result = new ArrayList<>(pickedImages);
        if (callback instanceof PickListener) {
            ((PickListener) callback).onImagesPicked(result);
        } else if (listener instanceof PickListener) {
            ((PickListener) listener).onImagesPicked(result);
        } else if (callback instanceof ItemListener) {
            ((ItemListener) callback).onImagesPicked(toMediaItems(result));
        }
    }

    /**
     * The picked images as media items whose originalPath is a local file: a file URI's own path,
     * other URIs copied into the cache folder "picked" under their last path segment. An image
     * that cannot be read is left out.
     */
    private ArrayList<MediaItem> toMediaItems(ArrayList<String> uris) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String image : uris) {
            Uri uri = Uri.parse(image);
            MediaItem item = new MediaItem();
            item.queryUri = image;
            if ("file".equals(uri.getScheme())) {
                item.originalPath = uri.getPath();
            } else {
                File dir = new File(context.getCacheDir(), "picked");
                dir.mkdirs();
                File out = new File(dir, uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked_" + System.currentTimeMillis());
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    out.delete();
                    continue;
                }
                item.originalPath = out.getAbsolutePath();
            }
            item.displayName = new File(item.originalPath).getName();
            item.size = new File(item.originalPath).length();
            items.add(item);
        }
        return items;
    }

    /** Writes a camera image into the cache folder "picked" and returns its file URI, or null. */
    private String saveCameraImage(Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, "camera_" + System.currentTimeMillis() + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(out).toString();
    }

    // ---- internals ----

    private Activity activity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    private RequestManager manager(View view) {
        Context ctx = context != null ? context : (view != null ? view.getContext() : null);
        if (ctx == null) {
            return null;
        }
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            return null;
        }
        return Glide.with(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    private static Priority toGlide(LoadPriority priority) {
        return priority == null ? Priority.NORMAL : Priority.valueOf(priority.name());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void intoView(ImageView view, String url, Object listener, boolean skipCache, LoadPriority priority) {
        if (view == null) {
            return;
        }
        RequestManager manager = manager(view);
        if (manager == null) {
            return;
        }
        RequestBuilder builder = manager.load(url).priority(toGlide(priority));
        if (placeholder != null) {
            builder = (RequestBuilder) builder.placeholder(placeholder);
        }
        if (skipCache) {
            builder = (RequestBuilder) builder.skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        }
        RequestListener glideListener = adapt(listener);
        if (glideListener != null) {
            builder = builder.listener(glideListener);
        }
        builder.into(view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void intoTarget(String url, Object listener, Object target, LoadPriority priority, boolean asBitmap) {
        RequestManager manager = manager(null);
        if (manager == null) {
            return;
        }
        RequestBuilder builder = asBitmap ? manager.asBitmap().load(url) : manager.load(url);
        builder = (RequestBuilder) builder.priority(toGlide(priority));
        RequestListener glideListener = adapt(listener);
        if (glideListener != null) {
            builder = builder.listener(glideListener);
        }
        if (target instanceof Target) {
            builder.into((Target) target);
        } else {
            // Without a target the listener alone receives the image.
            builder.submit();
        }
    }

    /** The caller's listener when it is a Glide request listener; null otherwise. */
    @SuppressWarnings("rawtypes")
    private static RequestListener adapt(Object listener) {
        return listener instanceof RequestListener ? (RequestListener) listener : null;
    }
}
