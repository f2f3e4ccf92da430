/*
 * Glide model loader for UrlModel that accepts any model. Before building a fetcher, it first
 * deduplicates each model through a shared cache. The fetcher's timeout is then read from the
 * request's options.
 */
package unnamed;

import java.util.ArrayDeque;
import com.bumptech.glide.load.Options;

public final class TimeoutUrlLoader implements LoaderHandle {
  /**
   * Option created with 2500 under Glide's HttpGlideUrlLoader timeout key, and read back in
   * buildResourceHolder.
   */
  public static final LoaderOption TIMEOUT_OPTION =
      LoaderOption.create(
          2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  public final MultiActionListener modelCache;

  public TimeoutUrlLoader(MultiActionListener modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public final boolean canHandle(Object model) {
    UrlModel obj = (UrlModel) model;
    return true;
  }

  @Override
  public final ResourceHolder buildResourceHolder(Object o, int i, int i2, Options decodeOptions) {
    UrlModel url = (UrlModel) o;
    MultiActionListener cache = this.modelCache;
    
    if (cache != null) {
      // The lookup key comes from a pool and is offered back to keyPool under its lock after the
      // get. A fresh key is obtained for the put, so the stored key is not the one returned to the
      // pool.
      UrlModelKey key = UrlModelKey.obtain(url);
      SizedCache urlCache = (UrlModelCache) cache.target;
      Object cached = urlCache.get(key);
      ArrayDeque queue = UrlModelKey.keyPool;
      
      synchronized (queue) {
        queue.offer(key);
      }
      UrlModel cachedUrl = (UrlModel) cached;
      // On a hit, the cached model replaces this one, so equal URLs share one instance; on a miss,
      // this model is stored.
      if (cachedUrl == null) {
        urlCache.put(UrlModelKey.obtain(url), url);
      } else {
        url = cachedUrl;
      }
    }

    // The option value is unboxed to int, so a null value would throw NullPointerException.
    int intValue = (Integer) decodeOptions.get(TIMEOUT_OPTION);
    UrlStreamFetcher fetcher = new UrlStreamFetcher(url, intValue);
    
    return new ResourceHolder(url, fetcher);
  }
}
