/*
 * Parcelable record of one picked media file. Identity comes from getKey, which joins the query
 * URI, original path, MIME type and size. equals and hashCode therefore treat two items with those
 * four values as the same item, whatever their other fields hold. toString gives a debugging line
 * with a human-readable size, and getFileExtension derives a dotted suffix from the MIME type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Locale;

public class MediaItem implements Parcelable {
    public static final Creator<MediaItem> CREATOR = new ParcelableCreator(0x5);
    public String extra = "";
    public long date;
    public String displayName;
    public Date date1;
    public String folder;
    public String mimeType;
    public String originalPath;
    public String queryUri;
    public int rotation;
    public boolean selected;
    public long size;
    public String thumbnailPath;
    public String type;
    /** A picked file's local path and name (the font picker copies from these). */
    public String filePath;
    public String fileName;
    /** A picked image's size and EXIF orientation, and the files ThumbnailTask made from it. */
    public int width;
    public int height;
    public int orientation;
    public String resizedPath;
    public String smallThumbnail;
    public String largeThumbnail;

    public MediaItem() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods together. The fields from filePath onward are neither read nor
     * written here.
     */
    public MediaItem(Parcel p) {
        this.date = p.readLong();
        this.queryUri = p.readString();
        this.originalPath = p.readString();
        this.mimeType = p.readString();
        this.size = p.readLong();
        this.displayName = p.readString();
        // The date travels as epoch milliseconds and is wrapped in a new Date.
        this.date1 = new Date(p.readLong());
        this.type = p.readString();
        this.folder = p.readString();
        this.selected = p.readByte() != 0;
        this.thumbnailPath = p.readString();
        this.rotation = p.readInt();
        this.extra = p.readString();
    }

    public final String getFileExtension() {
        String extension = "";
        if (mimeType != null) {
            String[] parts = mimeType.split("/");
            if (parts.length >= 2 && !parts[1].equals("*")) {
                extension = "." + parts[1];
            }
        }
        return extension;
    }

    /**
     * For queryUri q, path p, type image/png and size 10, the key is q:p:image/png:10. Null fields
     * appear as the text null.
     */
    public final String getKey() {
        String key = queryUri + ":" + originalPath + ":" + mimeType + ':' + size;

        return key;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        // Two items are equal when their keys match, which keeps equals consistent with hashCode.
        MediaItem other = (MediaItem) o;
        return other != null && getKey().equals(other.getKey());
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        String type = this.type;
        String queryUri = this.queryUri;
        String originalPath = this.originalPath;
        String mimeType = this.mimeType;
        long size = this.size;
        String sizeText;
        // Below 1024 bytes the plain count is shown, for example 512 B.
        if (size < 1024) {
            sizeText = LayoutUtils.buildString(new StringBuilder(), this.size, " B");
        } else {
            // Human-readable size with a K/M/G/T/P/E prefix.
            Object[] args = new Object[2];
            double log = Math.log(size);
            double base = 1024;
            // The exponent is the floor of log base 1024 of the size. For 1536 that is 1.06, so
            // the exponent is 1 and the letter is K, and 1536 / 1024 prints as 1.5 KB.
            int exponent = (int) (log / Math.log(base));
            String unit = "" + "KMGTPE".charAt(exponent - 1);
            Locale locale = Locale.ENGLISH;
            args[0] = this.size / Math.pow(base, exponent);
            args[1] = unit;
            sizeText = String.format(locale, "%.1f %sB", args);
        }

        StringBuilder val = AnalyticsLogger.concat("Type: ", type, ", QueryUri: ", queryUri, ", Original Path: ");
        ListUtils.appendAll(val, originalPath, ", MimeType: ", mimeType, ", Size: ");
        val.append(sizeText);
        return val.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.date);
        out.writeString(this.queryUri);
        out.writeString(this.originalPath);
        out.writeString(this.mimeType);
        out.writeLong(this.size);
        out.writeString(this.displayName);
        // date1 must be non-null here, because its time is read directly.
        out.writeLong(this.date1.getTime());
        out.writeString(this.type);
        out.writeString(this.folder);
        out.writeInt(this.selected ? 1 : 0);
        out.writeString(this.thumbnailPath);
        out.writeInt(this.rotation);
        out.writeString(this.extra);
    }
}
