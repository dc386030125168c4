/*
 * Reads an IAB TCF consent string into an object that exposes purpose ids, special features,
 * legitimate interests, purpose count and version. parse splits the string on dots and decodes the
 * first part with URL-safe Base64 as the core segment. It then reads the version from that segment
 * and returns a v1 or v2 reader. Version 2 also decodes each later part as an extra segment.
 */
package unnamed;

import com.iabtcf.exceptions.UnsupportedVersionException;

import java.util.Base64;
import java.util.EnumSet;
import java.util.List;

public interface TcfConsentParser {
    List getPurposeIds();

    BitSetWrapper getSpecialFeatureIds();

    int getPurposeCount();

    BitSetWrapper getLegitimateInterestIds();

    int getVersion();

    public static TcfConsentParser parse(String value, LoadPolicy... policies) {
        EnumSet options = EnumSet.noneOf(LoadPolicy.class);
        for (LoadPolicy loadPolicy : policies) {
            options.add(loadPolicy);
        }
        // A string with no dot gives a single part, so the whole string is the core segment.
        String[] parts = value.split("\\.");
        // The URL-safe decoder throws IllegalArgumentException on characters outside its alphabet.
        byte[] coreBytes = Base64.getUrlDecoder().decode(parts[0]);
        SegmentBitReader bitReader = new SegmentBitReader(coreBytes);
        // CORE_VERSION names the position of the version field within the core segment's bits.
        byte version = bitReader.readByte(OffsetSource.CORE_VERSION);
        if (version == 1) {
            return new ConsentStringV1(bitReader);
        }
        if (version == 2) {
            ConsentStringV2 consent;
            if (parts.length > 1) {
                // Example: "A.B.C" gives a core segment from A and two extra segments, from B at
                // index 0 and from C at index 1.
                SegmentBitReader[] segments = new SegmentBitReader[parts.length - 1];
                for (int index = 1; index < parts.length; index++) {
                    byte[] segmentBytes = Base64.getUrlDecoder().decode(parts[index]);
                    segments[index - 1] = new SegmentBitReader(segmentBytes);
                }
                consent = new ConsentStringV2(bitReader, segments);
            } else {
                SegmentBitReader[] segments = new SegmentBitReader[0];
                consent = new ConsentStringV2(bitReader, segments);
            }
            // Evaluated right away unless the LAZY policy is given
            if (!options.contains(LoadPolicy.LAZY)) {
                consent.hashCode();
            }
            return consent;
        }
        // Any version other than 1 or 2 ends with UnsupportedVersionException, whose message names
        // the version read.
        throw new UnsupportedVersionException(FormatUtils.join(version, "Version ", "is unsupported yet"));
    }
}
