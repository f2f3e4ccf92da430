/*
 * Collects cue settings in mutable public fields, and build() turns them into a CueSpec, filling
 * unset values from textAlignment. A float of -3.40282347E+38f and an int of -2147483648 are the
 * "unset" markers that build() tests for. build() works out the position first, then the anchor,
 * the Layout alignment and the size, and last the sizeLimit, which depends on both the position
 * and the anchor.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder {
    public long endTime;
    public long startTime = 0L;
    public int textAlignment = 2;
    public float textSize = -3.40282347E+38f;
    public int lineType = 1;
    public int verticalAnchor = 0;
    public float lineHeight = -3.40282347E+38f;
    public int lineAnchor = -2147483648;
    public float textSizeScale = 1.0f;
    public int positionAnchor = -2147483648;
    public CharSequence text;

    public CueBuilder() {
        this.endTime = 0L;
    }

    public final CueSpec build() {
        Layout.Alignment alignment;
        float sizeScale;
        int anchor;
        float size;
        float line;
        float position;
        int alignValue;
        float rawPosition = this.lineHeight;
        // An unset position falls back by alignment: 4 gives 0.0, 5 gives 1.0, and any other value
        // gives 0.5.
        if(rawPosition == -3.40282347E+38f) {
            alignValue = this.textAlignment;
            position = alignValue == 4 ? 0.0f : 0.5f;
            if(alignValue == 5) {
                position = 1.0f;
            }
        }
        else {
            position = rawPosition;
        }

        anchor = this.lineAnchor;
        // An unset anchor follows alignment: 1 and 4 give 0, 3 and 5 give 2, and all other values,
        // including the default 2, give 1.
        if(anchor == -2147483648) {
            alignValue = this.textAlignment;
            anchor = 0;
            if(alignValue != 1) {
                if(alignValue != 3) {
                    anchor = alignValue == 4 ? 0 : 1;
                    if(alignValue == 5) {
                        anchor = 2;
                    }
                }
                else {
                    anchor = 2;
                }
            }
        }

        CueSpec cue = new CueSpec();
        alignValue = this.textAlignment;
        // Alignment 1 and 4 map to ALIGN_NORMAL, 2 maps to ALIGN_CENTER, and 3 and 5 map to
        // ALIGN_OPPOSITE. Any other value leaves the alignment null.
        if(alignValue != 1) {
            if(alignValue != 2) {
                if(alignValue != 3) {
                    if(alignValue == 4) {
                        alignment = Layout.Alignment.ALIGN_NORMAL;
                    }
                    else if(alignValue != 5) {
                        ListUtils.appendNumber(alignValue, "Unknown textAlignment: ");
                        alignment = null;
                    }
                    else {
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                }
                else {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
            }
            else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
        }
        else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        cue.alignment = alignment;
        size = this.textSize;
        int lineTypeValue = this.lineType;
        // With lineType 0, a set size outside 0..1 is replaced by 1.0. Otherwise a set size passes
        // through, and an unset size becomes 1.0 for lineType 0 or stays unset for any other line
        // type.
        if(size == -3.40282347E+38f || lineTypeValue != 0 || !(size < 0.0f) && !(size > 1.0f)) {
            if(size != -3.40282347E+38f) {
                line = size;
            }
            else if(lineTypeValue == 0) {
                line = 1.0f;
            }
            else {
                line = -3.40282347E+38f;
            }
        }
        else {
            line = 1.0f;
        }

        cue.textSize = line;
        cue.lineType = lineTypeValue;
        cue.verticalAnchor = this.verticalAnchor;
        cue.lineHeight = position;
        cue.lineAnchor = anchor;
        sizeScale = this.textSizeScale;
        // Largest size that still fits around the anchored position
        if(anchor != 0) {
            if(anchor != 1) {
                if(anchor != 2) {
                    throw new IllegalStateException(String.valueOf(anchor));
                }
            }
            else if(position <= 0.5f) {
                position *= 2.0f;
            }
            else {
                position = (1.0f - position) * 2.0f;
            }
        }
        else {
            position = 1.0f - position;
        }

        // textSizeScale caps the result, so with the default scale of 1.0 a limit of 0.6 stays
        // 0.6.
        cue.sizeLimit = Math.min(sizeScale, position);
        cue.positionAnchor = this.positionAnchor;
        // Text is copied only when it is set, and in that case image is cleared. With no text,
        // both fields stay as the new CueSpec holds them.
        if(this.text != null) {
            cue.text = this.text;
            cue.image = null;
        }

        return cue;
    }
}
