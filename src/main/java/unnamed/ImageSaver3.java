/*
 * Holds two separate setups in one class. The Context constructor configures saveBitmap to write a
 * scaled JPEG at quality 80 into an images folder under the cache directory. The integer
 * constructors reuse the same fields as a string id counter: width is the first id, height the
 * step, quality the current id and format the prefixed id text. advanceId must run before
 * checkIdGenerated passes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver3 {
  public String directory;
  public int width;
  public int height;
  public Object format;
  public int quality;

  public ImageSaver3(Context context) {
    this.width = 612;
    this.height = 816;
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 80;
    this.directory = context.getCacheDir().getPath() + File.separator + "images";
  }
  public ImageSaver3(int firstId, int idStep) {
    this(Integer.MIN_VALUE, firstId, idStep);
  }

  public ImageSaver3(int prefix, int firstId, int idStep) {
    // Integer.MIN_VALUE means no prefix, so ids are the bare numbers.
    this.directory = (prefix != Integer.MIN_VALUE ? (prefix + "/") : "");
    this.width = firstId;
    this.height = idStep;
    this.quality = Integer.MIN_VALUE;
    this.format = "";
  }

  public File saveBitmap(File file, String fileName) throws IOException {
    FileOutputStream stream = null;
    String filePath = directory + File.separator + fileName;

    // Missing parent folders are created so the stream can open, and fileName may contain
    // subfolders.
    File directory = new File(filePath).getParentFile();
    if (!directory.exists()) directory.mkdirs();

    try {
      stream = new FileOutputStream(filePath);
      BitmapUtils2.decodeScaled(file, width, height)
          .compress((Bitmap.CompressFormat) format, quality, stream);
    }
    finally {
      if (stream != null) {
        try {
          stream.flush();
        } finally {
          stream.close();
        }
      }
    }

    return new File(filePath);
  }
  public void advanceId() {
    // The first call yields firstId and later calls add the step. Example: prefix 7, firstId 5,
    // step 3 give "7/5", "7/8", "7/11".
    this.quality = (this.quality == Integer.MIN_VALUE ? width : this.quality + height);
    this.format = (directory + this.quality);
  }
  public void checkIdGenerated() {
    if (quality == Integer.MIN_VALUE) {
      throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
    }
  }
}
