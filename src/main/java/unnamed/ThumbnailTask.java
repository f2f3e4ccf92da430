/*
 * Prepares each MediaItem in the task's list: it can shrink the image file to fit maxWidth by
 * maxHeight, read its dimensions and orientation, and write thumbnail copies beside it. run calls
 * processImage for each item and marks the item selected only when no ThumbnailException is
 * thrown. It then posts a DeferredTask to the UI thread when a listener is set. The resize step
 * points originalPath at the written copy, so the later steps read that copy. Files are written
 * with FileOutputStream below Android Q and through the content resolver from Q on.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class ThumbnailTask extends ImageTaskBase {
  public int maxWidth,maxHeight;
  public int quality;
  public boolean generateThumbnail, readDimensions;
  public ItemListener listener;

  public ThumbnailTask(Activity activity, ArrayList list, int tag) {
    super(activity, list, tag);

  }

  @Override
  public final void run() {
    super.run();
       // items is cast element by element to MediaItem, so any other element type throws
       // ClassCastException and ends the loop.
       for (Object item : (ArrayList<?>) items) {
          MediaItem mediaItem = (MediaItem) item;
            try {
                processImage(mediaItem);
                mediaItem.selected = true;
            } catch (ThumbnailException e) {
                e.printStackTrace();
                mediaItem.selected = false;
            }
      }
     try {
         if(listener!=null) {
             // A NullPointerException here, for example from a null activity, is printed and the
             // run ends normally.
             activity.runOnUiThread(new DeferredTask(this, 12));
         }
     } catch (NullPointerException e) {
         e.printStackTrace();
     }
  }

    public final void processImage(MediaItem mediaItem) throws ThumbnailException {
        // A bound of -1 on either side skips resizing entirely.
        if (maxWidth != -1 && maxHeight != -1) {
            int SIZE_OF = quality;
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels and
                // returns null.
                o.inJustDecodeBounds = true;
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(mediaItem.originalPath));
                Bitmap b = BitmapFactory.decodeStream(bis, null, o);
                if (b != null) b.recycle();
                bis.close();
                //input image dimensions...
                int ow = o.outWidth, oh = o.outHeight;
                int[] newSize = new int[2];
                // The image is fitted inside the bounds with its aspect ratio kept. For 4000x3000
                // and bounds 1920x1080, both sides exceed, so the width is fitted first to
                // 1920x1440. Because 1440 exceeds 1080, the height is fitted instead, which gives
                // 1440x1080. An image already within both bounds keeps its size, and nothing is
                // written.
                if (ow > maxWidth || oh > maxHeight) {
                    if (oh >= maxHeight && ow <= maxWidth) {
                        // Example: 800x2000 within 1000x1000 becomes 0.4 * 1000 = 400 wide and
                        // 1000 high.
                        newSize[0] = (int) (((float) ow / oh) * maxHeight);
                        newSize[1] = maxHeight;
                    } else if (ow >= maxWidth && oh <= maxHeight) {
                        newSize[0] = maxWidth;
                        newSize[1] = (int) (maxWidth / ((float) ow / oh));
                    } else if (ow >= maxWidth && oh >= maxHeight) {
                        newSize[0] = maxWidth;
                        newSize[1] = (int) (maxWidth / ((float) ow / oh));
                        // Too tall for the height bound at that width: fit the height instead.
                        if (newSize[1] > maxHeight) {
                            newSize[0] = (int) (((float) ow / oh) * maxHeight);
                            newSize[1] = maxHeight;
                        }
                    }
                } else {
                    newSize[0] = ow;
                    newSize[1] = oh;
                }
                if (newSize[0] != ow || newSize[1] != oh) {
                    // The source's orientation tag is read now and written into the copy
                    // afterwards, because Bitmap.compress writes pixels without the source's EXIF
                    // data.
                    ExifInterface exif = new ExifInterface(mediaItem.originalPath);
                    String orientString = exif
                            .getAttribute(ExifInterface.TAG_ORIENTATION);
                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(mediaItem.originalPath));
                    // The same options object is reused with bounds-only mode off, so this decode
                    // returns full-size pixels.
                    o.inJustDecodeBounds = false;
                    Bitmap bmp = BitmapFactory.decodeStream(in, null, o); //read the always new stream of image...
                    in.close();
                    if (bmp != null) {
                        File file = new File(mediaItem.originalPath);
                        mediaItem.resizedPath = file.getAbsolutePath();
                        // String.replace changes every dot in the name, so photo.jpg becomes
                        // photo-resized.jpg and a.b.jpg becomes a-resized.b-resized.jpg.
                        File dstFile = new File(file.getParent() + File.separator + file.getName().replace(".", "-resized."));
                        final OutputStream outStream;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                            outStream = new FileOutputStream(dstFile);
                        else
                            outStream = activity.getContentResolver().openOutputStream(Uri.fromFile(dstFile));
                        //lets create bitmap of new size...
                        Matrix m = new Matrix();
                        m.postScale(newSize[0] / (float) ow, newSize[1] / (float) oh);
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);
                        bmp.compress(Bitmap.CompressFormat.JPEG, SIZE_OF, outStream);
                        // From here on the item points at the resized copy, and the readDimensions
                        // and thumbnail steps below read it.
                        mediaItem.originalPath = dstFile.getAbsolutePath();
                        //save orientation in exif...
                        ExifInterface dstExif = new ExifInterface(dstFile.getAbsolutePath());
                        dstExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientString);
                        dstExif.saveAttributes();
                        mediaItem.width = newSize[0];
                        mediaItem.height = newSize[1];
                        outStream.close();
                    }
                }

            } catch (Exception ex) {
                // A failure while resizing is printed and processing goes on with whatever paths
                // were already set.
                ex.printStackTrace();
            }
        }
        final String mimeType = mediaItem.mimeType;
        if (readDimensions) {
            try {
                // readExifDimensions throws NumberFormatException when no size can be read, and
                // that too is only printed here.
                readExifDimensions(mediaItem);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (generateThumbnail) {
            // A failed thumbnail is stored as null and raises no ThumbnailException.
            mediaItem.smallThumbnail = createThumbnail(1, quality, mediaItem.originalPath);
            mediaItem.largeThumbnail = createThumbnail(2, quality, mediaItem.originalPath);
            final String item_path = mediaItem.originalPath;
            OutputStream outputStream = null;
            String thumbnailPath;
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(item_path));
                Bitmap b = BitmapFactory.decodeStream(bis, null, o);
                if (b != null) b.recycle();
                bis.close();
                int ow = o.outWidth, oh = o.outHeight;
                final int maxSize = 1080;
                final ExifInterface exifInterface = new ExifInterface(item_path);
                final int orientation = exifInterface
                        .getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                // Only the three pure rotation values map to an angle. Mirrored or transposed
                // orientations, or a missing tag, leave rotate at 0. -90 turns the image the same
                // way as 270.
                int rotate = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = -90;
                        break;

                }

                //scale down only when the longer side exceeds maxSize...
                boolean portrait_image = (oh > ow);
                // Example: a 3000x4000 portrait becomes 3000 * 1080 / 4000 = 810 by 1080.
                // Multiplying before dividing keeps integer precision. These sizes apply before
                // rotation, so a 90 degree turn swaps them in the written file.
                if ((portrait_image && oh > maxSize) || (!portrait_image && ow > maxSize)) {
                    if (portrait_image) {
                        ow = ow * maxSize / oh;
                        oh = maxSize;
                    } else {
                        oh = oh * maxSize / ow;
                        ow = maxSize;
                    }
                }
                {
                    o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = false;
                    bis = new BufferedInputStream(new FileInputStream(item_path));
                    b = BitmapFactory.decodeStream(bis, null, o); //read the always new stream of image...
                    bis.close();
                    if (b == null) {
                        thumbnailPath = null;
                    } else {
                        // The destination name comes from the URL-decoded path, while the pixels
                        // are read from item_path as given. Dots are replaced as in the resize
                        // step, so photo.jpg becomes photo-scale.jpg.
                        final File file = new File(URLDecoder.decode(item_path, Charset.defaultCharset().name()));
                        final File dstFile = new File(file.getParent() + File.separator + file.getName().replace(".", "-scale."));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                            outputStream = new FileOutputStream(dstFile);
                        else
                            outputStream = activity.getContentResolver().openOutputStream(Uri.fromFile(dstFile));
                        // The full-size bitmap is scaled first and then rotated. When rotate is 0
                        // the matrix stays identity.
                        b = Bitmap.createScaledBitmap(b, ow, oh, true);
                        Matrix matrix = new Matrix();
                        if (rotate != 0) matrix.setRotate(rotate);
                        b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        thumbnailPath = dstFile.getAbsolutePath();
                    }
                }
            } catch (final Exception e) {
                // Any failure becomes a ThumbnailException, which run uses to mark the item
                // unselected. The original cause is not attached.
                throw new ThumbnailException("Error while generating thumbnail: " + item_path);

            } finally {
                // This runs on success and on failure, including when no stream was opened and
                // outputStream is still null.
                StreamUtils.flushQuietly(outputStream);
                StreamUtils.closeQuietly(outputStream);
            }
            mediaItem.thumbnailPath = thumbnailPath;
        }
        mediaItem.toString();

    }

  /**
   * Writes a JPEG copy of the image at path beside it, its longest side 1080 >> scale pixels
   * (scale 1: 540, scale 2: 270), and returns the copy's path. An image already that small is
   * only re-encoded. Returns null when the image can't be read or written.
   */
  public final String createThumbnail(int scale, int quality, String path) {
      if (path == null) return null;
      OutputStream outputStream = null;
      try {
          BitmapFactory.Options bounds = new BitmapFactory.Options();
          bounds.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(path, bounds);
          int ow = bounds.outWidth, oh = bounds.outHeight;
          // A bounds decode that cannot read the file reports -1 sizes and ends here with null.
          if (ow <= 0 || oh <= 0) return null;
          int maxSide = 1080 >> scale;
          int longest = Math.max(ow, oh);
          // A power-of-two sample size keeps the decode small; the exact size comes after.
          BitmapFactory.Options options = new BitmapFactory.Options();
          // Example for a 4000 pixel longest side at limit 540: sample goes 1, 2, 4 and stops
          // because 4000 / 8 = 500 is below 540. The decoded bitmap is therefore about 1000 pixels
          // on its longest side before the exact resize.
          int sample = 1;
          while (longest / (sample * 2) >= maxSide) sample *= 2;
          options.inSampleSize = sample;
          Bitmap bitmap = BitmapFactory.decodeFile(path, options);
          if (bitmap == null) return null;
          if (longest > maxSide) {
              // Target sizes come from the source dimensions, not from the sampled bitmap, so the
              // result does not depend on sample. Math.max keeps thin images at least one pixel
              // wide: for 10000x5 at limit 540, 5 * 540 / 10000 gives 0 before the max.
              int w = Math.max(1, ow * maxSide / longest);
              int h = Math.max(1, oh * maxSide / longest);
              bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
          }
          File file = new File(path);
          String name = file.getName();
          int dot = name.lastIndexOf('.');
          // A name whose only dot comes first, such as .hidden, keeps the whole name, and
          // photo.png becomes photo-thumb-1.jpg at scale 1.
          String base = dot > 0 ? name.substring(0, dot) : name;
          File dstFile = new File(file.getParent(), base + "-thumb-" + scale + ".jpg");
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
              outputStream = new FileOutputStream(dstFile);
          else
              outputStream = activity.getContentResolver().openOutputStream(Uri.fromFile(dstFile));
          bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
          return dstFile.getAbsolutePath();
      } catch (Exception e) {
          e.printStackTrace();
          return null;
      } finally {
          StreamUtils.flushQuietly(outputStream);
          StreamUtils.closeQuietly(outputStream);
      }
  }

  /**
   * Width and height come from the EXIF ImageWidth and ImageLength tags. A missing tag or a value
   * of "0" falls back to decoding the full bitmap.
   */
  public static void readExifDimensions(MediaItem mediaItem) {
        String sizeString = "";
        final String itemPath = mediaItem.originalPath;
        try {
            sizeString = new ExifInterface(itemPath).getAttribute("ImageWidth");
            if(sizeString == null || sizeString.equals("0")) {
                // The decoded bitmap is held only through a soft reference and is cleared once it
                // has been measured. If decoding fails, get returns null, and the
                // NullPointerException is caught below with sizeString still null.
                SoftReference<Bitmap> softReference = new SoftReference(BitmapFactory.decodeFile(Uri.fromFile(new File(itemPath)).getPath()));
                sizeString = Integer.toString(softReference.get().getWidth());
                softReference.clear();
            }
        }catch(Throwable th) {
            th.printStackTrace();
        }
        // parseInt throws if the file could not be read. In that case the height and orientation
        // below are left unchanged.
        mediaItem.width = Integer.parseInt(sizeString);
        // The reset keeps the width string from being parsed as the height if the second
        // ExifInterface call throws.
        sizeString = "";
        try {
            sizeString = new ExifInterface(itemPath).getAttribute("ImageLength");
            if(sizeString == null || sizeString.equals("0")) {
                SoftReference<Bitmap> softReference = new SoftReference(BitmapFactory.decodeFile(Uri.fromFile(new File(itemPath)).getPath()));
                sizeString = Integer.toString(softReference.get().getHeight());
                softReference.clear();
            }
        }catch(Throwable th) {
            th.printStackTrace();
        }
        mediaItem.height = Integer.parseInt(sizeString);
        // 1 is the EXIF value for normal orientation. It is kept when the tag is missing or the
        // file cannot be read.
        int orientation = 1;
        try {
            orientation = new ExifInterface(itemPath).getAttributeInt("Orientation", 1);
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        mediaItem.orientation = orientation;
    }
}
