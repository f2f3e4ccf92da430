/*
 * Builds Typeface objects from font sources and caches them. A FontFamilyResult is tried first as
 * a system family name, then through downloadable FontRequests, either blocking the caller or
 * asynchronously with results delivered to a callback. Any other source goes to a platform
 * implementation chosen once from the SDK level. Non-null results are stored in an LruCache
 * created with size 16, keyed by createCacheKey. CallbackRegistry supplies the shared fetch cache,
 * executor, lock and pending map that merges concurrent asynchronous requests for the same key.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
    /**
     * Chosen once in the static initializer: FontFamilyTypefaceImpl on API 29 and above,
     * Api28TypefaceCompat on 28, and BaseTypefaceCompat below that.
     */
    public static Assertions implementation;
    public static final LruCache typefaceCache;

    static {
        Trace.beginSection(ActivityStateUtils.traceLabel("TypefaceCompat static init"));
        if (Build.VERSION.SDK_INT >= 29) {
            TypefaceCompat.implementation = new FontFamilyTypefaceImpl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            TypefaceCompat.implementation = new Api28TypefaceCompat();
        } else {
            TypefaceCompat.implementation = new BaseTypefaceCompat();
        }
        typefaceCache = new LruCache(16);
        Trace.endSection();
    }

    /**
     * Example: package app, path f.ttf, variant 0, resId 7 and style 1 give app-f.ttf-0-7-1.
     */
    public static String createCacheKey(final Resources resources, final int resId, final String path, final int variant, final int style) {
        return resources.getResourcePackageName(resId) + "-" + path + "-" + variant + "-" + resId + "-" + style;
    }

    public static Typeface createFromFontInfo(final Context context, final ByteSource byteSource, final Resources resources, final int resId, final String path, final int variant, final int style, final FontCallback3 fontCallback, final boolean useFetchStrategy) {
        Typeface typeface = null;
        if (byteSource instanceof FontFamilyResult) {
            final FontFamilyResult fontFamilyResult = (FontFamilyResult) byteSource;
            Typeface typeface2;
            if (fontFamilyResult.familyName != null && !fontFamilyResult.familyName.isEmpty()) {
                final Typeface create = Typeface.create(fontFamilyResult.familyName, 0);
                final Typeface create2 = Typeface.create(Typeface.DEFAULT, 0);
                // The named system font is used only when it differs from Typeface.DEFAULT, so a
                // name that resolves to the default falls through to the request path.
                if (create != null && !create.equals(create2)) {
                    typeface2 = create;
                } else {
                    typeface2 = null;
                }
            } else {
                typeface2 = null;
            }
            if (typeface2 != null) {
                if (fontCallback != null) {
                    fontCallback.callbackSuccessAsync(typeface2, null);
                }
                return typeface2;
            }
            // With useFetchStrategy set, blocking means fetchStrategy is 0; otherwise it means no
            // callback was given. Example: useFetchStrategy false with a null callback gives 1,
            // and with a callback gives 0.
            final int blocking = (useFetchStrategy ? (fontFamilyResult.fetchStrategy == 0) : (fontCallback == null)) ? 1 : 0;
            // -1 selects a direct fetch on the calling thread; a real timeout comes only from the
            // result's timeoutMillis when useFetchStrategy is set.
            final int timeout = useFetchStrategy ? fontFamilyResult.timeoutMillis : -1;
            final Handler handler = FontCallback3.getHandler(null);
            final MultiActionHandler multiActionHandler = new MultiActionHandler(23);
            multiActionHandler.target = fontCallback;
            List unmodifiableList;
            // Any fallback request is placed after the primary one. requireNonNull throws if
            // either request is null.
            if (fontFamilyResult.fallbackRequest != null) {
                final ArrayList<Object> requests = new ArrayList<>(2);
                requests.add(Objects.requireNonNull(fontFamilyResult.request));
                requests.add(Objects.requireNonNull(fontFamilyResult.fallbackRequest));
                unmodifiableList = Collections.unmodifiableList(requests);
            }
            else {
                final ArrayList<Object> requests = new ArrayList<>(1);
                requests.add(Objects.requireNonNull(fontFamilyResult.request));
                unmodifiableList = Collections.unmodifiableList(requests);
            }
            final DeviceInfo3 deviceInfo3 = new DeviceInfo3(multiActionHandler, 5, new CallbackExecutor(handler), false);
            if (blocking != 0) {
                // Blocking mode accepts only the single primary request.
                if (unmodifiableList.size() > 1) {
                    throw new IllegalArgumentException("Fallbacks with blocking fetches are not supported for performance reasons");
                }
                final androidx.core.provider.FontRequest fontItem = (androidx.core.provider.FontRequest) unmodifiableList.get(0);
                final LruCache cache = CallbackRegistry.cache;
                final String key = CallbackRegistry.createKey(style, Collections.unmodifiableList((List<?>)Collections.singletonList(fontItem)));
                typeface = (Typeface)CallbackRegistry.cache.get(key);
                // A cache hit is still reported to the callback through the executor, and the
                // cached typeface is returned.
                if (typeface != null) {
                    ((CallbackExecutor)deviceInfo3.executor).execute(new DispatchRunnable(multiActionHandler, 11, typeface, false));
                }
                else if (timeout == -1) {
                    // The fetch runs on the calling thread, and its result is delivered before
                    // typeface is taken from it.
                    final CallbackResult result = CallbackRegistry.fetchTypeface(key, context, Collections.unmodifiableList((List<?>)Collections.singletonList(fontItem)), style);
                    deviceInfo3.deliver(result);
                    typeface = result.typeface;
                }
                else {
                    final TaskCallable2 taskCallable2 = new TaskCallable2(key, context, fontItem, style, 0);
                    try {
                        final Future future = CallbackRegistry.executor.submit(taskCallable2);
                        final Object value;
                        try {
                            // The caller waits at most timeout milliseconds. A timeout becomes an
                            // InterruptedException, so the catch reports failure code -3 and
                            // typeface stays null; an ExecutionException escapes as a
                            // RuntimeException.
                            value = future.get((long) timeout, TimeUnit.MILLISECONDS);
                        } catch (ExecutionException ex) {
                            throw new RuntimeException(ex);
                        } catch (TimeoutException ex) {
                            throw new InterruptedException("timeout");
                        }
                        final CallbackResult result = (CallbackResult) value;
                        deviceInfo3.deliver(result);
                        typeface = result.typeface;
                    } catch (InterruptedException ex) {
                        ((CallbackExecutor) deviceInfo3.executor).execute(new UiTaskRunnable(-3, 6, (MultiActionHandler) deviceInfo3.target));
                    }
                }
            }
            else {
                final String key2 = CallbackRegistry.createKey(style, unmodifiableList);
                typeface = (Typeface) CallbackRegistry.cache.get(key2);
                // In asynchronous mode a cache hit is dispatched through the executor and returned
                // at once.
                if (typeface != null) {
                    ((CallbackExecutor) deviceInfo3.executor).execute(new DispatchRunnable(multiActionHandler, 11, typeface, false));
                } else {
                    final ResultCallback3 resultCallback = new ResultCallback3(deviceInfo3, 0);
                    final Object lock = CallbackRegistry.lock;
                    // Under the lock, the first request for a key creates its pending list and
                    // goes on to start a fetch. Later requests for the same key only join that
                    // list and return null.
                    synchronized (lock) {
                        final ArrayMapBase pending = CallbackRegistry.pending;
                        final ArrayList callbacks = (ArrayList) pending.get(key2);
                        if (callbacks != null) {
                            // A fetch for this key is already running; wait for its result
                            callbacks.add(resultCallback);
                            return null;
                        }
                        final ArrayList<Object> list = new ArrayList<Object>();
                        list.add(resultCallback);
                        pending.put(key2, list);
                    }
                    final TaskCallable2 taskCallable2 = new TaskCallable2(key2, context, unmodifiableList, style, 1);
                    final ThreadPoolExecutor executor = CallbackRegistry.executor;
                    final ResultCallback3 resultCallback2 = new ResultCallback3(key2, 1);
                    Handler handler2;
                    // The completion handler uses the caller's looper, or the main looper on
                    // threads that have none.
                    if (Looper.myLooper() == null) {
                        handler2 = new Handler(Looper.getMainLooper());
                    } else {
                        handler2 = new Handler();
                    }
                    final PurchaseTask purchaseTask = new PurchaseTask();
                    purchaseTask.payload = taskCallable2;
                    purchaseTask.extra = resultCallback2;
                    purchaseTask.owner = handler2;
                    // The task pairing the fetch with its completion callback and handler is
                    // queued, and typeface stays null, so this path returns null.
                    executor.execute(purchaseTask);
                }
            }
        }
        else {
            // Other sources are built synchronously by the platform implementation, and the
            // callback then receives either success or failure code -3.
            typeface = TypefaceCompat.implementation.createFromCompositeSource(context, (CompositeSource) byteSource, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.callbackSuccessAsync(typeface, null);
                } else {
                    fontCallback.callbackFailAsync(-3, null);
                }
            }
        }
        // Only non-null results are cached, so typefaces from the asynchronous fetch are not
        // stored by this method.
        if (typeface != null) {
            TypefaceCompat.typefaceCache.put(createCacheKey(resources, resId, path, variant, style), typeface);
        }
        return typeface;
    }
}
