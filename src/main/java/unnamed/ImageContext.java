/*
 * Bundles the shared components of an image-loading setup and wraps the application context of the
 * given context, not the context itself. Every dependency is stored as given except the supplier,
 * which is wrapped in a MemoizingSupplier. getOptions returns that supplier's value cast to
 * ComponentRegistry and throws ClassCastException if it is another type.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ImageContext extends ContextWrapper {
   public static final CompositeEntry DEFAULT_TRANSITION = new CompositeEntry();
   public final ByteArrayPool registry;
   public final TaggedHolder defaultOptions;
   public final LoadEngine transitionFactory;
   public final List modules;
   public final MemoizingSupplier contextCache;
   public final ArrayMapStore memoryCache;
   public final DefaultOptionsFactory engine;
   public final MultiListener loaderFactory;
   public final int logLevel;
   /**
    * The only non-final field; the constructor does not set it, so it is null until assigned
    * elsewhere.
    */
   public EqualityBase requestOptions;

   public ImageContext(Context context, ByteArrayPool registry, FlowStateHolder supplier, MultiListener loaderFactory, DefaultOptionsFactory engine, ArrayMapStore memoryCache, List modules, LoadEngine transitionFactory, TaggedHolder defaultOptions, int logLevel) {
      super(context.getApplicationContext());
      this.registry = registry;
      this.loaderFactory = loaderFactory;
      this.engine = engine;
      this.modules = modules;
      this.memoryCache = memoryCache;
      this.transitionFactory = transitionFactory;
      this.defaultOptions = defaultOptions;
      this.logLevel = logLevel;
      this.contextCache = new MemoizingSupplier(supplier);
   }

   public final ComponentRegistry getOptions() {
      return (ComponentRegistry)this.contextCache.get();
   }
}
