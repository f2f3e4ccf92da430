/*
 * Maps the comma-separated field names of a subtitle "Format:" line to their column positions,
 * returning null unless start, end and text columns are all present.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.base.Ascii;

public final class SsaEventFormat {
	
	public SsaEventFormat(int layer, int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
		this.layer = layer;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.styleIndex = styleIndex;
		this.textIndex = textIndex;
		this.fieldCount = fieldCount;
	}

	public final int layer;
	public final int startIndex;
	public final int endIndex;
	public final int styleIndex;
	public final int textIndex;
	public final int fieldCount;

	public static SsaEventFormat parse(String formatLine) {
		mU0.e(formatLine.startsWith("Format:"));
		String[] keys = TextUtils.split(formatLine.substring(7), ",");
		int layer = -1;
		int startIndex = -1;
		int endIndex = -1;
		int styleIndex = -1;
		int textIndex = -1;

		for (int i = 0; i < keys.length; i++) {
			// Names are trimmed and lowercased; unknown names are skipped but still counted in
			// fieldCount. E.g. "Format: Layer, Start, End, Style, Text" gives layer 0, start 1,
			// end 2, style 3, text 4 and fieldCount 5.
			String key = Ascii.toLowerCase(keys[i].trim());
			switch (key) {
			case "end":
				endIndex = i;
				break;
			case "text":
				textIndex = i;
				break;
			case "layer":
				layer = i;
				break;
			case "start":
				startIndex = i;
				break;
			case "style":
				styleIndex = i;
				break;
			default:
				break;
			}
		}

		// Layer and style may stay -1; a missing start, end or text column yields null.
		if (startIndex != -1 && endIndex != -1 && textIndex != -1) {
			return new SsaEventFormat(layer, startIndex, endIndex, styleIndex, textIndex, keys.length);
		} else {
			return null;
		}
	}

}
