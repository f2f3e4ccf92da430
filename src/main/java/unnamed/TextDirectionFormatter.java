/*
 * Wraps text with Unicode direction marks and embeddings so it reads correctly inside a
 * left-to-right or right-to-left context, fixed per instance, with LTR_CONTEXT and RTL_CONTEXT
 * shared. wrap judges the text's overall direction with the StateConstants heuristics. It then
 * calls getLeadingDirection and getTrailingDirection to choose LRM, RLM or nothing for each side.
 * Both helpers return -1, 1 or 0 from the first or last strong character, either at top level or
 * through the embedding that encloses it. The directionality codes are Java's Character constants:
 * 0 L, 1 R, 2 AL, 9 BN, 14 LRE, 15 LRO, 16 RLE, 17 RLO, 18 PDF.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class TextDirectionFormatter {

    public static final String LRM_STRING;
    public static final String RLM_STRING;
    public static final TextDirectionFormatter LTR_CONTEXT;
    public static final TextDirectionFormatter RTL_CONTEXT;

    public final boolean isRtl;

    static {
        DelegatingCallback2 plainRef = StateConstants.plainRef;
        // U+200E and U+200F are the left-to-right and right-to-left marks that wrap places around
        // text.
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        LTR_CONTEXT = new TextDirectionFormatter(false);
        RTL_CONTEXT = new TextDirectionFormatter(true);
    }

    public TextDirectionFormatter(boolean isRtl) {
        DelegatingCallback2 plainNull = StateConstants.plainNull;
        this.isRtl = isRtl;
    }

    // Scans forward from the start: -1 for left-to-right, 1 for right-to-left, 0 if no direction is found.
    public static int getLeadingDirection(CharSequence charSequence) {
        BidiScanner bidiScanner = new BidiScanner(charSequence);
        int noDirection = 0;
        // firstLevel takes the embedding level of each character that is neither BN, an embedding
        // control, nor strong at level 0; the loop runs until such a character appears inside an
        // embedding. levelDirection holds the direction of the last initiator and is reset by PDF.
        bidiScanner.position = 0;
        int firstLevel = 0;
        int levelDirection = 0;
        int level = 0;
        while (true) {
            int position = bidiScanner.position;
            if (position < bidiScanner.length && firstLevel == 0) {
                CharSequence text = bidiScanner.text;
                byte directionality;
                // A high surrogate is read as a full code point, and the position advances by its
                // char count, which is 2 for supplementary characters.
                if (Character.isHighSurrogate(bidiScanner.lastChar = text.charAt(position))) {
                    int codePoint = Character.codePointAt(text, bidiScanner.position);
                    bidiScanner.position = Character.charCount(codePoint) + bidiScanner.position;
                    directionality = Character.getDirectionality(codePoint);
                } else {
                    bidiScanner.position++;
                    char lastChar = bidiScanner.lastChar;
                    // characters below U+0700 use the cached table
                    if (lastChar < '\u0700') {
                        directionality = BidiScanner.DIRECTIONALITY_CACHE[lastChar];
                    } else {
                        directionality = Character.getDirectionality(lastChar);
                    }
                }
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                level++;
                                levelDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                level++;
                                levelDirection = 1;
                                continue;
                            case 18:
                                level--;
                                levelDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (level == 0) {
                        return 1;
                    }
                } else if (level == 0) {
                    // A left-to-right character at level 0 ends the loop and falls through to the
                    // final return -1.
                    break;
                }
                firstLevel = level;
                continue;
            }
            // Reached with firstLevel 0 when the text ran out with no strong character at level 0
            // and nothing inside an embedding, e.g. for an empty string or "123 ", giving 0.
            if (firstLevel == 0) {
                return noDirection;
            }
            if (levelDirection != 0) {
                return levelDirection;
            }
            // Otherwise the last control was a PDF, so the scan walks backward to the initiator
            // that opened the firstLevel embedding. Each PDF raises the level, an initiator at
            // firstLevel returns its direction, and any other initiator lowers the level.
            while (bidiScanner.position > 0) {
                switch (bidiScanner.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstLevel == level) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstLevel == level) {
                            return 1;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }
            return noDirection;
        }
        return -1;
    }

    // Scans backward from the end: -1 for left-to-right, 1 for right-to-left, 0 if no direction is found.
    public static int getTrailingDirection(CharSequence charSequence) {
        BidiScanner bidiScanner = new BidiScanner(charSequence);
        bidiScanner.position = bidiScanner.length;
        int res = 0;
        int level = 0;
        scan:
        while (true) {
            // lastLevel keeps the level of the last character that is not BN or an embedding
            // control; while it is 0, meeting such a character restarts the outer loop, which
            // copies the current level into it.
            int lastLevel = level;
            while (true) {
                if (bidiScanner.position > 0) {
                    byte directionality = bidiScanner.previousDirectionality();
                    if (directionality != 0) {
                        // At level 0 a right-to-left character returns 1 at once, while a
                        // left-to-right one falls through to res = -1.
                        if (directionality == 1 || directionality == 2) {
                            if (level != 0) {
                                if (lastLevel == 0) {
                                    break;
                                }
                                continue;
                            }
                            return 1;
                        }
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                // An initiator at the remembered level encloses the trailing
                                // content: LRE/LRO break to res = -1 and RLE/RLO return 1, while
                                // any other initiator lowers the level.
                                if (lastLevel == level) {
                                    break;
                                }
                                level--;
                                continue;
                            case 16:
                            case 17:
                                if (lastLevel == level) {
                                    return 1;
                                }
                                level--;
                                continue;
                            // Walking backward, a PDF means the text before it sits one embedding
                            // level deeper.
                            case 18:
                                level++;
                                continue;
                            default:
                                if (lastLevel == 0) {
                                    continue scan;
                                }
                                continue;
                        }
                    } else if (level != 0) {
                        if (lastLevel == 0) {
                            break;
                        }
                        continue;
                    }
                    res = -1;
                }
                // Reaching the start without a decision gives 0; "abc!" steps over '!' as neutral
                // and returns -1 at 'c'.
                return res;
            }
        }
    }

    public final SpannableStringBuilder wrap(CharSequence charSequence) {
        String leadingMark;
        DelegatingCallback2 plainRef = StateConstants.plainRef;
        // A null argument returns null without consulting any heuristic.
        if (charSequence == null) {
            return null;
        }
        // isRtlText, from the plainRef heuristic over the whole text, picks the second heuristic
        // below and decides whether an explicit embedding is needed.
        boolean isRtlText = plainRef.isTextRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        DelegatingCallback2 heuristic = isRtlText ? StateConstants.flaggedNull : StateConstants.plainNull;

        boolean isRtlText2 = heuristic.isTextRtl(charSequence, charSequence.length());
        String trailingMark = "";
        String lrm = LRM_STRING;
        String rlm = RLM_STRING;
        boolean rtlContext = isRtl;
        // An LTR context puts LRM before text that looks RTL or starts RTL; an RTL context puts
        // RLM before text that does not look RTL or starts LTR; otherwise no mark is added.
        if (!rtlContext && (isRtlText2 || getLeadingDirection(charSequence) == 1)) {
            leadingMark = lrm;
        } else if (!rtlContext || (isRtlText2 && getLeadingDirection(charSequence) != -1)) {
            leadingMark = trailingMark;
        } else {
            leadingMark = rlm;
        }
        spannableStringBuilder.append(leadingMark);

        // Text whose direction differs from the context is enclosed in RLE (U+202B) or LRE
        // (U+202A) and closed with PDF (U+202C).
        if (isRtlText != isRtl) {
            spannableStringBuilder.append(isRtlText ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        DelegatingCallback2 heuristic2 = isRtlText ? StateConstants.flaggedNull : StateConstants.plainNull;
        boolean isRtlText3 = heuristic2.isTextRtl(charSequence, charSequence.length());
        // The trailing mark follows the same rule with getTrailingDirection; in LTR_CONTEXT,
        // Hebrew text judged RTL by plainRef becomes LRM, RLE, the text, PDF, LRM.
        if (!rtlContext && (isRtlText3 || getTrailingDirection(charSequence) == 1)) {
            trailingMark = lrm;
        } else {
            if (rtlContext && (!isRtlText3 || getTrailingDirection(charSequence) == -1)) {
                trailingMark = rlm;
            }
        }
        spannableStringBuilder.append(trailingMark);
        return spannableStringBuilder;
    }
}
