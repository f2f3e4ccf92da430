/*
 * Immutable value describing a motion photo: where the still photo and the video start and how
 * large each is, plus the photo's presentation timestamp in microseconds. Equality, hash and text
 * form all use the five fields.
 */
package unnamed;

import com.google.common.primitives.Longs;

public final class MotionPhotoMetadata implements Named {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj != null) {
                // Exact class comparison, so only another MotionPhotoMetadata with all five fields
                // equal matches; null or other types give false.
                if (MotionPhotoMetadata.class == obj.getClass()) {
                    MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
                    if (this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize) {
                        return equal;
                    }
                }
                return false;
            }
            return false;
        }
        return equal;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Unrolled 31-multiplier hash: ((((527 + h1) * 31 + h2) * 31 + h3) * 31 + h4) * 31 + h5,
        // with h1 to h5 the Longs hashes in field order photoStartPosition to videoSize; all-zero
        // fields give 527 * 31^4 = 486695567.
        return Longs.hashCode(this.videoSize) + ((Longs.hashCode(this.videoStartPosition) + ((Longs.hashCode(this.photoPresentationTimestampUs) + ((Longs.hashCode(this.photoSize) + ((Longs.hashCode(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        long photoStart = this.photoStartPosition;
        long photoLength = this.photoSize;
        long photoTimestamp = this.photoPresentationTimestampUs;
        long videoStart = this.videoStartPosition;
        long videoLength = this.videoSize;
        // 143 is only the starting capacity; the builder grows if the numbers make the text
        // longer.
        StringBuilder sb = new StringBuilder(143);
        sb.append("Motion photo metadata: photoStartPosition=");
        sb.append(photoStart);
        sb.append(", photoSize=");
        sb.append(photoLength);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(photoTimestamp);
        sb.append(", videoStartPosition=");
        sb.append(videoStart);
        sb.append(", videoSize=");
        sb.append(videoLength);
        return sb.toString();
    }
}
