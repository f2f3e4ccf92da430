/*
 * Builds a ColorStateList from an XML selector resource. createFromXml skips to the first start
 * tag and hands the parser to createFromXmlInner, which reads each item's color, alpha multiplier
 * and optional L* tone, turns the item's other attributes into a state spec, and stores colors and
 * specs in two parallel arrays grown together. A color that references a non-color resource is
 * parsed recursively through createFromXml, and that list's default color is used. One TypedValue
 * per thread is reused for those lookups.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Holds one TypedValue per thread, created on first use, so resolving item color references
     * does not allocate each time.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal<>();

    public static ColorStateList createFromXml(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int next;
        while (true) {
            next = xmlResourceParser.next();
            // XmlPullParser events 2 and 1 are START_TAG and END_DOCUMENT, so any text or comments
            // before the first element are skipped.
            if (next == 2 || next == 1) {
                break;
            }
        }
        if (next == 2) {
            return createFromXmlInner(resources, xmlResourceParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    public static ColorStateList createFromXmlInner(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        boolean hasLStar;
        int next;
        float alphaMod;
        float lStar;
        String name = xmlResourceParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Depth of the selector's direct children; only start tags at this depth or shallower are
        // read, so elements nested inside an item are ignored.
        int depth = xmlResourceParser.getDepth() + 1;
        // Both arrays start with room for 20 items; count is the number filled so far.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int count = 0;
        while (true) {
            next = xmlResourceParser.next();
            if (next == 1) {
                break;
            }
            int depth2 = xmlResourceParser.getDepth();
            // Event 3 is END_TAG; an end tag above item depth means the selector itself has
            // closed.
            if (depth2 < depth && next == 3) {
                break;
            }
            if (next == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                int[] attrs = StyleableIds.ColorStateListItem;
                // With a theme, theme attribute references in the item resolve; without one,
                // attributes are read from the resources alone.
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                int colorIndex = StyleableIds.ColorStateListItem_android_color;
                // A result of -1 means the color attribute is not a resource reference, so it is
                // read as a literal color below.
                int resourceId = obtainAttributes.getResourceId(colorIndex, -1);
                if (resourceId != -1) {
                    ThreadLocal threadLocal = typedValueCache;
                    TypedValue typedValue = (TypedValue) threadLocal.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        threadLocal.set(typedValue);
                    }
                    resources.getValue(resourceId, typedValue, true);
                    int type = typedValue.type;
                    // TypedValue types 28 to 31 are the color-int range. A reference to anything
                    // else is parsed as another color state list XML and its default color is
                    // taken; any failure there falls back to reading the attribute as a plain
                    // color with -65281 as the default.
                    if (type < 28 || type > 31) {
                        try {
                            // From here on, next holds this item's color rather than a parser
                            // event.
                            next = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            next = obtainAttributes.getColor(StyleableIds.ColorStateListItem_android_color, -65281);
                        }
                    } else {
                        next = obtainAttributes.getColor(colorIndex, -65281);
                    }
                } else {
                    next = obtainAttributes.getColor(colorIndex, -65281);
                }
                int alphaIndex = StyleableIds.ColorStateListItem_android_alpha;
                // The framework alpha attribute wins over the app one; with neither, the
                // multiplier stays 1.0 and alpha is left alone.
                if (obtainAttributes.hasValue(alphaIndex)) {
                    alphaMod = obtainAttributes.getFloat(alphaIndex, 1.0f);
                } else {
                    int appAlphaIndex = StyleableIds.ColorStateListItem_alpha;
                    alphaMod = obtainAttributes.hasValue(appAlphaIndex) ? obtainAttributes.getFloat(appAlphaIndex, 1.0f) : 1.0f;
                }
                // From API 31 the framework lStar attribute is preferred; otherwise only the app
                // attribute is read, and -1 means no tone was given.
                if (Build.VERSION.SDK_INT >= 31) {
                    int lStarIndex = StyleableIds.ColorStateListItem_android_lStar;
                    if (obtainAttributes.hasValue(lStarIndex)) {
                        lStar = obtainAttributes.getFloat(lStarIndex, -1.0f);
                    } else {
                        lStar = obtainAttributes.getFloat(StyleableIds.ColorStateListItem_lStar, -1.0f);
                    }
                } else {
                    lStar = obtainAttributes.getFloat(StyleableIds.ColorStateListItem_lStar, -1.0f);
                }
                // Recycled only after every attribute has been read, including the fallback read
                // in the catch above.
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int specLength = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    // Two fixed attribute ids plus the alpha and lStar attributes are not states;
                    // every other attribute on the item becomes one entry of the state spec.
                    if (attributeNameResource != 16843173 && attributeNameResource != 16843551 && attributeNameResource != AttrIds.alpha && attributeNameResource != AttrIds.lStar) {
                        int nextLength = specLength + 1;
                        // An attribute with id n set to false is stored as -n, which StateSet
                        // treats as a state that must not be present.
                        if (!attributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[specLength] = attributeNameResource;
                        specLength = nextLength;
                    }
                }
                int[] trimStateSet = StateSet.trimStateSet(stateSpec, specLength);
                // A tone is used only within 0 to 100; the -1 default falls outside this range and
                // disables it.
                if (lStar < 0.0f || lStar > 100.0f) {
                    hasLStar = false;
                } else {
                    hasLStar = true;
                }
                // The color is rewritten only when the alpha multiplier differs from 1 or a usable
                // tone was given.
                if (alphaMod != 1.0f || hasLStar) {
                    // Alpha is scaled, rounded and clamped to 0..255; for example, alpha 255 with
                    // multiplier 0.5 gives (int)(127.5 + 0.5) = 128.
                    int alpha = AppLog.clamp((int) ((Color.alpha(next) * alphaMod) + 0.5f), 0, 255);
                    if (hasLStar) {
                        Cam fromInt = Cam.fromInt(next);
                        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                        float highChroma = fromInt.chroma;
                        // Nearly gray colors (chroma below 1) and tones that round to 0 or 100
                        // skip the search and take a color built from the tone alone.
                        if (!(highChroma < 1.0d) && !(Math.round(lStar) <= 0.0d) && !(Math.round(lStar) >= 100.0d)) {
                            float hue = fromInt.hue < 0.0f ? 0.0f : Math.min(360.0f, fromInt.hue);
                            float lowChroma = 0.0f;
                            Cam bestCam = null;
                            float chroma = highChroma;
                            boolean firstPass = true;
                            // Bisects chroma, and tone within each chroma, for a color close to the requested L*.
                            while (true) {
                                // The chroma search ends once its bracket is narrower than 0.4. It
                                // returns the last chroma that matched, or the tone-only color if
                                // none did.
                                if (Math.abs(lowChroma - highChroma) < 0.4f) {
                                    if (bestCam == null) {
                                        next = AppLog.lStarToArgb(lStar);
                                    } else {
                                        next = bestCam.toInt(viewingConditions);
                                    }
                                    break;
                                } else {
                                    float bestDeltaE = 1000.0f;
                                    float bestLStarDiff = 1000.0f;
                                    Cam candidate = null;
                                    float lowTone = 0.0f;
                                    float highTone = 100.0f;
                                    while (true) {
                                        // Bisects tone between 0 and 100, down to a bracket of
                                        // 0.01, looking for the tone whose rendered color has the
                                        // requested L*.
                                        if (Math.abs(lowTone - highTone) <= 0.01f) {
                                            break;
                                        }
                                        float tone = ((highTone - lowTone) / 2.0f) + lowTone;
                                        int argb = Cam.fromJch(tone, chroma, hue).toInt(ViewingConditions.DEFAULT);
                                        float red = AppLog.linearize(Color.red(argb));
                                        float green = AppLog.linearize(Color.green(argb));
                                        float blue = AppLog.linearize(Color.blue(argb));
                                        // Relative luminance Y comes from the linearized RGB and
                                        // the matrix's second row. It is then turned into CIE L*:
                                        // 903.2963·Y/100 below 0.008856, else 116·cbrt(Y/100) −
                                        // 16, so a Y of 100 gives an L* of 100.
                                        float[] matrixRow = AppLog.XYZ_MATRIX[1];
                                        float y = (red * matrixRow[0]) + (green * matrixRow[1]) + (blue * matrixRow[2]);
                                        float argbLStar = y / 100.0f <= 0.008856452f ? (float) (y / 100.0f) * 903.2963f : (((float) Math.cbrt(y / 100.0f)) * 116.0f) - 16.0f;
                                        float abs = Math.abs(lStar - argbLStar);
                                        // A color within 0.2 of the target L* is kept only if it
                                        // stays close to the requested hue. It is compared with
                                        // the same J and chroma at that hue, and the distance
                                        // scaled as 1.41·d^0.63 must be at most 1.
                                        if (abs < 0.2f) {
                                            Cam fromInt2 = Cam.fromInt(argb);
                                            Cam fromJch = Cam.fromJch(fromInt2.j, fromInt2.chroma, hue);
                                            float deltaJ = fromInt2.jstar - fromJch.jstar;
                                            float deltaA = fromInt2.astar - fromJch.astar;
                                            float deltaB = fromInt2.bstar - fromJch.bstar;
                                            float deltaE = (float) (Math.pow(Math.sqrt((deltaB * deltaB) + ((deltaA * deltaA) + (deltaJ * deltaJ))), 0.63d) * 1.41d);
                                            if (deltaE <= 1.0f) {
                                                bestDeltaE = deltaE;
                                                bestLStarDiff = abs;
                                                candidate = fromInt2;
                                            }
                                        }
                                        if (bestLStarDiff == 0.0f && bestDeltaE == 0.0f) {
                                            break;
                                        }
                                        // A rendered color that is too dark raises the lower tone
                                        // bound; otherwise the upper bound drops.
                                        if (argbLStar < lStar) {
                                            lowTone = tone;
                                        } else {
                                            highTone = tone;
                                        }
                                    }
                                    // The first pass tries the source color's full chroma and uses
                                    // any match at once; on failure the search continues at half
                                    // that chroma.
                                    if (firstPass) {
                                        if (candidate != null) {
                                            next = candidate.toInt(viewingConditions);
                                            break;
                                        }
                                        firstPass = false;
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                    } else {
                                        // A match keeps the candidate and raises the lower bound,
                                        // and no match lowers the upper bound. For example, with
                                        // chroma 40, a failure at 40 tries 20, and a match at 20
                                        // then tries 30.
                                        if (candidate != null) {
                                            bestCam = candidate;
                                            lowChroma = chroma;
                                        } else {
                                            highChroma = chroma;
                                        }
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                    }
                                }
                            }
                        } else {
                            next = AppLog.lStarToArgb(lStar);
                        }
                    }
                    // Keeps the RGB bits and replaces the top byte with the computed alpha.
                    next = (next & 16777215) | (alpha << 24);
                }
                count++;
                int length = colors.length;
                int newCapacity = 8;
                // The arrays grow only past their current length. Since count - 1 is the number
                // already stored, with the initial 20 the 21st item grows the array to 40.
                if (count > length) {
                    int[] newColors = new int[count - 1 <= 4 ? 8 : (count - 1) * 2];
                    System.arraycopy(colors, 0, newColors, 0, count - 1);
                    colors = newColors;
                }
                colors[count - 1] = next;
                int length2 = stateSpecs.length;
                if (count > length2) {
                    Class<?> componentType = stateSpecs.getClass().getComponentType();
                    if (count - 1 > 4) {
                        newCapacity = (count - 1) * 2;
                    }
                    int[][] newStateSpecs = (int[][]) Array.newInstance(componentType, newCapacity);
                    System.arraycopy(stateSpecs, 0, newStateSpecs, 0, count - 1);
                    stateSpecs = newStateSpecs;
                }
                stateSpecs[count - 1] = trimStateSet;
            }
        }
        // Copies just the filled entries so the ColorStateList gets arrays of exactly count items;
        // an empty selector yields empty arrays.
        int[] colorList = new int[count];
        int[][] stateSpecList = new int[count][];
        System.arraycopy(colors, 0, colorList, 0, count);
        System.arraycopy(stateSpecs, 0, stateSpecList, 0, count);
        return new ColorStateList(stateSpecList, colorList);
    }
}
