/*
 * Adapts Uri models for a wrapped loader. handles() accepts only schemes exactly "http" or
 * "https", and buildLoadData() wraps the Uri's string form in a UrlModel before delegating with
 * unchanged size and options.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.Options;

/**
 * Loads http and https {@link android.net.Uri}s using a wrapped model loader for {@link UrlModel}s.
 */
public final class UriModelLoader implements LoaderHandle {
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<String>(Arrays.asList("http", "https")));
  public final LoaderHandle wrapped;

  public UriModelLoader(LoaderHandle wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public boolean handles(Object model) {
    // The cast is unchecked. A scheme-less Uri yields null, which the set does not contain.
    Uri uri = (Uri) model;
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  @Override
  public ResourceHolder buildLoadData(Object model, int width, int height,
                                   Options options) {
    Uri uri = (Uri) model;
    UrlModel url = new UrlModel(uri.toString());
    return wrapped.buildLoadData(url, width, height, options);
  }
}
