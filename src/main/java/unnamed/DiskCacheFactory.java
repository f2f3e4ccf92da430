/*
 * Serves two roles: o picks a loader for the given factory by kind, and a names a cache folder
 * inside the app's cache directory. The static getMimeFlags maps a format's MIME string to packed
 * flags built by Zb.f, with 4 for the listed types, 1 for other strings that pass p20.j, and 0 for
 * a null string or one that fails p20.j.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.InputStream;

public final class DiskCacheFactory implements By, E20 {
   // Selects which loader o() builds.
   public final int kind;
   public final Context context;

   public DiskCacheFactory(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   // Returns the packed support flags for the format's image MIME type.
   public static int getMimeFlags(jI format) {
      String mimeType = format.n;
      if (mimeType != null && p20.j(mimeType)) {
         String ignored = jU0.a;
         // For example "image/gif" matches no case, keeps type -1 and ends at Zb.f(1, 0, 0, 0),
         // and "image/avif" does the same below API 34.
         int type = -1;
         switch(mimeType) {
         case "image/avif":
            type = 0;
            break;
         case "image/heic":
            type = 1;
            break;
         case "image/heif":
            type = 2;
            break;
         case "image/jpeg":
            type = 3;
            break;
         case "image/webp":
            type = 4;
            break;
         case "image/bmp":
            type = 5;
            break;
         case "image/png":
            type = 6;
            break;
         default:
            break;
         }

         switch(type) {
         case 0:
            // AVIF is only reported as supported from API 34 on.
            if (Build.VERSION.SDK_INT >= 34) {
               return Zb.f(4, 0, 0, 0);
            }
            break;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            return Zb.f(4, 0, 0, 0);
         default:
            break;
         }

         return Zb.f(1, 0, 0, 0);
      } else {
         return Zb.f(0, 0, 0, 0);
      }
   }

   @Override
   public D20 o(rZ0 factory) {
      switch(this.kind) {
      case 2:
         return new e10(this.context, 1);
      default:
         // Every kind other than 2 builds a y7 around the loader the factory returns for Integer
         // keys and InputStream data.
         D20 loader = factory.b(Integer.class, InputStream.class);
         Context appContext = this.context;
         return new y7(appContext, loader);
      }
   }

   @Override
   public File a() {
      File cacheDir = this.context.getCacheDir();
      File cacheDirectory;
      // Only names the subfolder; nothing here creates it, and a null cache directory yields null.
      if (cacheDir == null) {
         cacheDirectory = null;
      } else {
         cacheDirectory = new File(cacheDir, "image_manager_disk_cache");
      }

      return cacheDirectory;
   }
}
