package unnamed;

import java.util.Comparator;

/**
 * The app's list orderings, chosen by kind:
 * 7 categories by their server order, 8 by name A-Z, 9 by name Z-A;
 * 10 font families by name A-Z, 11 by name Z-A;
 * 12 and 13 option ids (text) by their number;
 * 15 stickers by layer index (the drawing order);
 * 16-27 the parts of a saved design by id (frames 16, image stickers 17, 18 and 25, stickers 19,
 * 20 and 24, pictograms 21, 22 and 27, texts 23 and 26), so that they can be binary-searched.
 * Missing values sort first.
 */
public final class IdComparator implements Comparator<Object> {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 7:
                return Integer.compare(((Category) a).getIndex(), ((Category) b).getIndex());
            case 8:
                return compareText(((Category) a).getName(), ((Category) b).getName());
            case 9:
                return compareText(((Category) b).getName(), ((Category) a).getName());
            case 10:
                return compareText(((FontFamily2) a).getName(), ((FontFamily2) b).getName());
            case 11:
                return compareText(((FontFamily2) b).getName(), ((FontFamily2) a).getName());
            case 12:
            case 13:
                return compareNumbers((String) a, (String) b);
            case 15:
                return compareInts(((Sticker) a).getIndex(), ((Sticker) b).getIndex());
            case 16:
                return compareInts(((FrameImageSticker) a).getId(), ((FrameImageSticker) b).getId());
            case 17:
            case 18:
            case 25:
                return compareInts(((ImageSticker2) a).getId(), ((ImageSticker2) b).getId());
            case 19:
            case 20:
            case 24:
                return compareInts(((Sticker2) a).getId(), ((Sticker2) b).getId());
            case 21:
            case 22:
            case 27:
                return compareInts(((PictogramSticker) a).getId(), ((PictogramSticker) b).getId());
            case 23:
            case 26:
                return compareInts(((TextJson) a).getId(), ((TextJson) b).getId());
            default:
                throw new IllegalStateException("No ordering of kind " + kind);
        }
    }

    private static int compareInts(Integer a, Integer b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return Integer.compare(a, b);
    }

    private static int compareText(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareToIgnoreCase(b);
    }

    /** Numeric texts compare as numbers; anything else falls back to text order. */
    private static int compareNumbers(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
        } catch (RuntimeException e) {
            return compareText(a, b);
        }
    }
}
