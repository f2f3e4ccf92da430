/*
 * Scores one video format from a track group against selection parameters hx so a track selector
 * can rank and group candidates. The constructor computes the fields used for ranking: whether the
 * format's values fall within the parameter limits, the first preferred language and MIME
 * positions, the default and role scores, flags from the renderer support bits, a codec rank and a
 * support level from 0 to 2. getSupportLevel returns that level. isCompatibleWith allows two
 * candidates together only if they share MIME type, secure flag and hardware-accelerated flag. The
 * allowAnyMime field is set to false regardless of the constructor argument. That argument only
 * gates the limit checks.
 */
package unnamed;

import java.util.Objects;

public final class VideoFormatSupport extends AudioTrackCandidate {
    public final boolean allowAnyMime;
    public final boolean supportsFormat;
    public final int decoderScore;
    public final int languageScore;
    public final int languageIndex;
    public final boolean isDefault;
    public final int roleScore;
    public final int mimeIndex;
    public final boolean isSecure;
    public final boolean isHardwareAccelerated;
    public final boolean isHighFrameRate;
    public final int bitrate;
    public final int frameSize;
    public final boolean meetsMaxLimits;
    public final boolean meetsMinLimits;
    public final int codecRank;
    public final hx params;
    public final int supportLevel;

    public VideoFormatSupport(int rendererIndex, PQ0 group, int formatIndex, hx params, int requiredRoleFlags, String preferredRole, int maxFrameSize, boolean allowAnyMime) {
        super(rendererIndex, group, formatIndex);
        this.params = params;
        // Becomes the bit mask tested against requiredRoleFlags when the support level is chosen.
        int formatSupport = params.v ? 24 : 16;
        this.allowAnyMime = false;
        // True only when the constructor argument is true and each of format.u, v, y and j is
        // unknown (-1) or no larger than params a, b, c and d in turn. For example, u = 1920 with
        // a = 1280 makes it false.
        this.meetsMaxLimits = allowAnyMime && (this.format.u == -1 || this.format.u <= params.a) && (this.format.v == -1 || this.format.v <= params.b) && (this.format.y == -1.0f || this.format.y <= params.c) && (this.format.j == -1 || this.format.j <= params.d);
        // Each value must be unknown or non-negative. When the argument is false this flag is
        // false, like the previous one.
        this.meetsMinLimits = allowAnyMime && (this.format.u == -1 || this.format.u >= 0) && (this.format.v == -1 || this.format.v >= 0) && (this.format.y == -1.0f || this.format.y >= 0.0f) && (this.format.j == -1 || this.format.j >= 0);
        this.supportsFormat = BitUtils.isSupported(requiredRoleFlags, false);
        float frameRate = this.format.y;
        // An unknown frame rate (-1) never counts as high. A known rate of 10 or more does.
        this.isHighFrameRate = frameRate != -1.0f && frameRate >= 10.0f;
        this.frameSize = this.format.b();
        this.bitrate = this.format.j;
        int bestLanguageIndex = Integer.MAX_VALUE;
        int bestLanguageScore = 0;
        int languagePosition = 0;
        // Finds the first entry in params.j whose language score is positive. For a list of three
        // where only the second matches, the index is 1. With no match, the index stays
        // Integer.MAX_VALUE and the score is 0.
        while (true) {
            if (languagePosition < params.j.size()) {
                bestLanguageScore = AudioTrackSelector.getLanguageScore(this.format, (String) params.j.get(languagePosition), false);
                if (bestLanguageScore > 0) {
                    bestLanguageIndex = languagePosition;
                    break;
                }
                languagePosition++;
            } else {
                bestLanguageScore = 0;
                break;
            }
        }
        this.languageIndex = bestLanguageIndex;
        this.languageScore = bestLanguageScore;
        this.decoderScore = AudioTrackSelector.scoreMatch(this.format.f, 0);
        jI format = this.format;
        int selectionFlags = format.f;
        // Selection flags of 0, or flags with bit 1 set, count as default.
        this.isDefault = selectionFlags == 0 || (selectionFlags & 1) != 0;
        // The last argument is true only when the preferred role does not normalise to a language.
        this.roleScore = AudioTrackSelector.getLanguageScore(this.format, preferredRole, AudioTrackSelector.normalizeLanguage(preferredRole) == null);
        int matchedMimeIndex = Integer.MAX_VALUE;
        int mimePosition = 0;
        // Takes the first exact match of format.n in params.i. A null format.n or no match leaves
        // Integer.MAX_VALUE, which ranks after every real position.
        while (true) {
            if (mimePosition < params.i.size()) {
                String str = this.format.n;
                if (str != null && str.equals(params.i.get(mimePosition))) {
                    matchedMimeIndex = mimePosition;
                    break;
                }
                mimePosition++;
            } else {
                break;
            }
        }
        this.mimeIndex = matchedMimeIndex;
        this.isSecure = BitUtils.decoderSupport(requiredRoleFlags) == 128;
        this.isHardwareAccelerated = BitUtils.accelerationSupport(requiredRoleFlags) == 64;
        int rank = 0;
        String mimeType = this.format.n;
        if (mimeType != null) {
            // A null or unlisted MIME type ranks 0. VP9 ranks between AVC and HEVC.
            switch (mimeType) {
                case "video/dolby-vision":
                    rank = 5;
                    break;
                case "video/av01":
                    rank = 4;
                    break;
                case "video/hevc":
                    rank = 3;
                    break;
                case "video/avc":
                    rank = 1;
                    break;
                case "video/x-vnd.on2.vp9":
                    rank = 2;
                    break;
                default:
                    rank = 0;
                    break;
            }
        }
        this.codecRank = rank;
        int level = 0;
        // Level 0 when bit 16384 of format.f is set, when the support check with params.z fails,
        // or when neither meetsMaxLimits nor params.u holds.
        if ((format.f & 16384) == 0 && BitUtils.isSupported(requiredRoleFlags, params.z) && (this.meetsMaxLimits || params.u)) {
            // Level 2 needs full support, both limit flags, a known format.j and a shared bit with
            // formatSupport. Otherwise the level is 1. For example, with params.v false the mask
            // is 16, and role flags with bit 16 set give 2.
            level = (!BitUtils.isSupported(requiredRoleFlags, false) || !this.meetsMinLimits || !this.meetsMaxLimits || this.format.j == -1 || (requiredRoleFlags & formatSupport) == 0) ? 1 : 2;
        }
        this.supportLevel = level;
    }

    @Override // unnamed.AudioTrackCandidate
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override // unnamed.AudioTrackCandidate
    public final boolean isCompatibleWith(AudioTrackCandidate other) {
        // The other candidate must also be a VideoFormatSupport, or this cast throws.
        VideoFormatSupport otherVideoFormat = (VideoFormatSupport) other;
        // Because allowAnyMime is false, MIME types must match. Objects.equals treats two null
        // MIME types as equal.
        if ((!this.allowAnyMime && !Objects.equals(this.format.n, otherVideoFormat.format.n)) || this.isSecure != otherVideoFormat.isSecure || this.isHardwareAccelerated != otherVideoFormat.isHardwareAccelerated) {
            return false;
        }
        return true;
    }

}
