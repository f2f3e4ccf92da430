/*
 * Loads images through Glide on the application context, either into an ImageView or into a
 * caller-supplied target. Each public overload only fixes defaults and hands off to intoView or
 * intoTarget; clear and its aliases delegate to clear. Both routes build a request and pass it
 * through configure, which adds the listener, cache bypass, size override and priority. View loads
 * also get the optional placeholder, and they can skip the caches. Target loads take a URL only,
 * never skip the caches, and choose between a bitmap or a drawable request.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The app's Glide front: loads a URL, file path, content URI or drawable resource id either into
 * an ImageView (with the loader's placeholder) or into a target, with an optional request listener,
 * size and priority.
 *
 * <p>Listener and target are taken as Object because the screens pass their own callback classes:
 * one that is a Glide {@link RequestListener} is attached, one that is a Glide {@link Target}
 * receives the image; anything else is ignored. The priority is matched on its name
 * (IMMEDIATE, HIGH, NORMAL, LOW).
 */
public class ImageLoader3 {
    /**
     * Glide.with on this context ties requests to the application lifecycle, so they are not
     * paused or cleared when an activity stops.
     */
    private final Context context;
    /**
     * May be null; when set, it is applied only to view loads, never to target loads or
     * loadDrawable.
     */
    private final Drawable placeholder;

    public ImageLoader3(Context context) {
        this(context, null);
    }

    public ImageLoader3(Context context, Drawable placeholder) {
        // Falls back to the given context only if it has no application context, as can happen
        // with some test or wrapper contexts.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.placeholder = placeholder;
    }

    // ---- into an ImageView ----

    public void load(ImageView view, Object model, Object listener) {
        // Defaults used by the short overloads: caches on, no listener-specific priority (so
        // NORMAL), and width and height 0, which means no size override.
        intoView(view, model, listener, false, null, 0, 0);
    }

    public void load(ImageView view, Object model, Object listener, Object priority) {
        intoView(view, model, listener, false, priority, 0, 0);
    }

    public void load(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void loadImage(ImageView view, Object model, Object listener) {
        intoView(view, model, listener, false, null, 0, 0);
    }

    public void loadImage(ImageView view, Object model, Object listener, Object priority) {
        intoView(view, model, listener, false, priority, 0, 0);
    }

    public void loadImage(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void loadImageWithPriority(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void loadImageWithCallback(ImageView view, Object model, Object listener) {
        intoView(view, model, listener, false, null, 0, 0);
    }

    public void loadWithCallback(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void loadInto(ImageView view, Object model, Object listener, Object priority) {
        intoView(view, model, listener, false, priority, 0, 0);
    }

    public void loadInto(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void loadIntoView(ImageView view, Object model, Object listener, Object priority) {
        intoView(view, model, listener, false, priority, 0, 0);
    }

    public void loadIntoView(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void loadPlain(ImageView view, Object model, Object listener, Object priority) {
        intoView(view, model, listener, false, priority, 0, 0);
    }

    public void loadFit(ImageView view, Object model, Object listener, boolean skipCache, Object priority) {
        intoView(view, model, listener, skipCache, priority, 0, 0);
    }

    public void displayImage(ImageView view, Object model, Object listener) {
        intoView(view, model, listener, false, null, 0, 0);
    }

    /**
     * The size takes effect only when both width and height are positive; for example 200 by 0
     * leaves Glide to size the image from the view.
     */
    public void loadSized(ImageView view, Object model, Object listener, int width, int height, Object priority) {
        intoView(view, model, listener, false, priority, width, height);
    }

    /**
     * A drawable request from a URL; the listener, if it is a RequestListener, receives a
     * Drawable.
     */
    public void load(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void load(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadImage(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void loadImage(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    /**
     * bitmap true makes intoTarget use asBitmap, so any RequestListener or Target passed here must
     * handle Bitmap resources.
     */
    public void loadBitmap(String url, Object listener, Object target) {
        intoTarget(url, listener, target, null, true, 0, 0);
    }

    public void loadBitmap(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, true, 0, 0);
    }

    public void loadBitmap(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, true, width, height);
    }

    /** As a drawable, but as a bitmap for the preview thumbnails' ImageLoadListener4, which takes one. */
    public void loadWithTarget(String url, Object listener, Object target, Object priority) {
        // The bitmap flag depends on the listener's type here; the sized overload below always
        // asks for a drawable.
        intoTarget(url, listener, target, priority, listener instanceof ImageLoadListener4, 0, 0);
    }

    public void loadWithTarget(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadImageResource(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void loadImageResource(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void requestBitmap(String url, Object listener, Object target) {
        intoTarget(url, listener, target, null, true, 0, 0);
    }

    public void requestBitmap(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, true, 0, 0);
    }

    public void requestBitmap(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, true, width, height);
    }

    public void requestBitmapWithPriority(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, true, 0, 0);
    }

    public void requestBitmapWithPriority(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, true, width, height);
    }

    public void requestImage(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void requestImage(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void requestStickerImage(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void requestStickerImage(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadRemote(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void loadRemote(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadSticker(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void loadSticker(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadWithListener(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, false, 0, 0);
    }

    public void loadWithListener(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadBitmapUrl(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, true, 0, 0);
    }

    public void loadBitmapUrl(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, true, width, height);
    }

    public void loadBitmapSized(String url, Object listener, Object target, Object priority) {
        intoTarget(url, listener, target, priority, true, 0, 0);
    }

    /** Sized load handed to the listener as a drawable (the shape-crop mask). */
    public void loadBitmapSized(String url, Object listener, Object target, int width, int height, Object priority) {
        intoTarget(url, listener, target, priority, false, width, height);
    }

    public void loadInto(ImageView view, Object model, Object listener) {
        intoView(view, model, listener, false, null, 0, 0);
    }

    public void loadIntoView(ImageView view, Object model, Object listener) {
        intoView(view, model, listener, false, null, 0, 0);
    }

    /** Loads a drawable resource (by id) into target, as a drawable. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadDrawable(int resId, Object target, Object priority) {
        // No listener and no cache bypass are applied; only the priority is. The resource id goes
        // to Glide as an Integer model.
        RequestBuilder builder = configure(Glide.with(context).load(resId), null, false, priority, 0, 0);
        if (target instanceof Target) {
            builder.into((Target) target);
        } else {
            // Without a Target, submit still runs the load; the returned future is dropped, so the
            // result is only cached.
            builder.submit();
        }
    }

    // ---- clearing ----

    /** Cancels the view's request and frees what it held. */
    public void clear(ImageView view) {
        // A null view is ignored rather than passed to Glide.
        if (view != null) {
            Glide.with(context).clear(view);
        }
    }

    public void clearImage(ImageView view) {
        clear(view);
    }

    public void cancelLoad(ImageView view) {
        clear(view);
    }

    public void cancelRequest(ImageView view) {
        clear(view);
    }

    public void release(ImageView view) {
        clear(view);
    }

    // ---- plumbing ----

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void intoView(ImageView view, Object model, Object listener, boolean skipCache, Object priority, int width, int height) {
        // With a null view, nothing is loaded and the listener is never called.
        if (view == null) {
            return;
        }
        // The model is passed unchanged, so any model type Glide accepts (String, Uri, File,
        // resource id) works; Glide resolves a null model as a failed load.
        RequestBuilder builder = Glide.with(context).load(model);
        if (placeholder != null) {
            // The cast is needed because, on a raw RequestBuilder, placeholder's return type
            // erases to its options base class.
            builder = (RequestBuilder) builder.placeholder(placeholder);
        }
        builder = configure(builder, listener, skipCache, priority, width, height);
        // Glide cancels any earlier request on the same view before starting this one, so repeated
        // loads into a recycled view do not overwrite each other.
        builder.into(view);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void intoTarget(String url, Object listener, Object target, Object priority, boolean bitmap, int width, int height) {
        RequestManager manager = Glide.with(context);
        // asBitmap changes the resource type delivered to the listener and target from Drawable to
        // Bitmap.
        RequestBuilder builder = bitmap ? manager.asBitmap().load(url) : manager.load(url);
        // Target loads always keep the memory and disk caches; skipCache is false here.
        builder = configure(builder, listener, false, priority, width, height);
        if (target instanceof Target) {
            // The cast is unchecked, so the target's resource type has to match the bitmap or
            // drawable choice made above.
            builder.into((Target) target);
        } else {
            // No target to take the image: fetch it anyway so the listener hears the outcome.
            builder.preload();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static RequestBuilder configure(RequestBuilder builder, Object listener, boolean skipCache, Object priority, int width, int height) {
        // Any listener that is not a Glide RequestListener, including null, adds nothing to the
        // request.
        if (listener instanceof RequestListener) {
            builder = builder.listener((RequestListener) listener);
        }
        if (skipCache) {
            // Skipping only one cache would still allow a cached copy to be returned, so both are
            // turned off and the image is fetched from its source.
            builder = (RequestBuilder) builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // The override is applied only when both dimensions are positive. For example, 300 by 300
        // forces that size, while 300 by 0 keeps Glide's normal sizing.
        if (width > 0 && height > 0) {
            builder = (RequestBuilder) builder.override(width, height);
        }
        // A priority is always set, so an unrecognised or null value explicitly gives NORMAL.
        return (RequestBuilder) builder.priority(toPriority(priority));
    }

    private static Priority toPriority(Object priority) {
        // String.valueOf gives the constant name for a plain enum (Priority.HIGH becomes "HIGH"),
        // and it leaves a String unchanged. Null becomes the empty string, which falls to NORMAL.
        String name = priority == null ? "" : String.valueOf(priority);
        // Matching is case-sensitive: "high" or any other text returns NORMAL, and "NORMAL" itself
        // also reaches the default branch.
        switch (name) {
            case "IMMEDIATE":
                return Priority.IMMEDIATE;
            case "HIGH":
                return Priority.HIGH;
            case "LOW":
                return Priority.LOW;
            default:
                return Priority.NORMAL;
        }
    }
}
