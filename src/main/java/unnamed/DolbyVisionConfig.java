/*
 * Turns a Dolby Vision configuration record into a codec string such as "dvhe.08.06"; parse
 * returns null for profiles it has no prefix for, and the second constructor copies a ready-made
 * string.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class DolbyVisionConfig {
    public String codecString;

    public DolbyVisionConfig() {
    }

    public static DolbyVisionConfig parse(ParsableByteArray parsableByteArray) {
        String codecsPrefix;
        parsableByteArray.skipBytes(2);
        int profileData = parsableByteArray.readUnsignedByte();
        int profile = profileData >> 1;
        // Profile is the top seven bits of the third byte; level joins that byte's low bit (as bit
        // 5) with the top five bits of the fourth, e.g. bytes 0x10, 0x30 give profile 8, level 6.
        int level = parsableByteArray.readUnsignedByte() >> 3 & 0x1f | (profileData & 1) << 5;
        // Profiles 4, 5, 7 and 8 map to dvhe, 9 to dvav, 10 to dav1; any other profile yields
        // null.
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                codecsPrefix = "dvav";
            } else if (profile == 10) {
                codecsPrefix = "dav1";
            } else {
                return null;
            }
        } else {
            codecsPrefix = "dvhe";
        }
        // Codec string: <type>.<profile>.<level>, numbers padded to two digits.
        StringBuilder sbN = StringUtils.newBuilder(codecsPrefix);
        if (profile < 10) {
            sbN.append(".0");
        } else {
            sbN.append(".");
        }
        sbN.append(profile);
        if (level < 10) {
            sbN.append(".0");
        } else {
            sbN.append(".");
        }
        sbN.append(level);
        String string = sbN.toString();
        DolbyVisionConfig dolbyVisionConfig = new DolbyVisionConfig();
        dolbyVisionConfig.codecString = string;
        return dolbyVisionConfig;
    }

    public DolbyVisionConfig(MultiListener2 multiListener2) {
        this.codecString = (String) multiListener2.target;
    }
}
