/*
 * Immutable pair of an alignment and a scale mode, parsed from an SVG-style preserveAspectRatio
 * string. parse skips an optional leading "defer", looks the alignment word up in a static name
 * table, and then reads an optional "meet" or "slice". Two instances are equal when both values
 * are identical. Shared constants cover "none" and the default xMidYMid meet.
 */
package unnamed;

import java.util.HashMap;

public final class PreserveAspectRatio {

    public final AspectScale scale;
    public final AspectRatioAlignment align;

    public PreserveAspectRatio(AspectRatioAlignment align, AspectScale scale) {
        this.align = align;
        this.scale = scale;
    }

    /*
     * Parser.
     */
    public static PreserveAspectRatio parse(String value) throws ParseException2 {
        PathParser scan = new PathParser(value);

        scan.skipWhitespace();
        // Optional 'defer'

        String word = scan.readToken();
        // Example: "defer xMinYMax slice" skips "defer" and gives xMinYMax with slice.
        if ("defer".equals(word)) {
            scan.skipWhitespace();
            word = scan.readToken();
        }

        // An unknown word gives a null alignment instead of an exception.
        AspectRatioAlignment newAlign = alignByName.get(word);

        AspectScale newScale = null;
        scan.skipWhitespace();
        // With no second word, the scale stays null; "none" alone gives none with null scale.
        if (!scan.isEmpty()) {
            word = scan.readToken();
            switch (word) {
                case "meet":
                    newScale = AspectScale.meet;
                    break;
                case "slice":
                    newScale = AspectScale.slice;
                    break;
                default:
                    // Any second word other than meet or slice is rejected.
                    throw new ParseException2("Invalid preserveAspectRatio definition: " + value);
            }
        }
        return new PreserveAspectRatio(newAlign, newScale);

    }

    /*
     * Common instances.
     */

    public static final PreserveAspectRatio NONE_PRESERVE = new PreserveAspectRatio(AspectRatioAlignment.none, null);
    public static final PreserveAspectRatio DEFAULT_PRESERVE = new PreserveAspectRatio(AspectRatioAlignment.xMidYMid, AspectScale.meet);

    /*
     * Misc.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PreserveAspectRatio other = (PreserveAspectRatio) obj;
        return this.align == other.align && this.scale == other.scale;
    }


    @Override
    public final String toString() {
        // Prints, for example, "xMidYMid meet", or "none null" when there is no scale.
        return align + " " + scale;
    }


    /**
     * Name-to-alignment table used by parse, filled once by the static block below.
     */
    public static final HashMap<String, AspectRatioAlignment> alignByName = new HashMap<>(10);

    static {
        AspectRatioAlignment none = AspectRatioAlignment.none;
        AspectRatioAlignment xMidYMid = AspectRatioAlignment.xMidYMid;
        AspectRatioAlignment xMinYMin = AspectRatioAlignment.xMinYMin;
        AspectRatioAlignment xMaxYMax = AspectRatioAlignment.xMaxYMax;
        AspectRatioAlignment xMidYMin = AspectRatioAlignment.xMidYMin;
        AspectRatioAlignment xMidYMax = AspectRatioAlignment.xMidYMax;

        // Initialise the lookup table
        alignByName.put("none", none);
        alignByName.put("xMinYMin", xMinYMin);
        alignByName.put("xMidYMin", xMidYMin);
        alignByName.put("xMaxYMin", AspectRatioAlignment.xMaxYMin);
        alignByName.put("xMinYMid", AspectRatioAlignment.xMinYMid);
        alignByName.put("xMidYMid", xMidYMid);
        alignByName.put("xMaxYMid", AspectRatioAlignment.xMaxYMid);
        alignByName.put("xMinYMax", AspectRatioAlignment.xMinYMax);
        alignByName.put("xMidYMax", xMidYMax);
        alignByName.put("xMaxYMax", xMaxYMax);
    }

}
