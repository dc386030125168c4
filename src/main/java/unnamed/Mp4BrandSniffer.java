/*
 * Probes the first atoms of an MP4 input to decide whether the extractor should take it and
 * whether it is fragmented. probeBoxes walks atom headers within a search window, widens the
 * window for one container atom type so its children are read, checks one atom type's leading
 * brand and brand list with isKnownFormat, and stops at atoms that mark the input as fragmented.
 * It returns AlphabetFactory(8) for a malformed size, MediaNavigationHelper when a brand list has
 * no known brand, ADAPTER_20 when no known brand was seen, one of the two HomeScreenIntents values
 * on a fragmentation mismatch, and null when the input fits.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;
import androidx.collection.ArrayMap;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.core.content.ContextCompat;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import androidx.room.RoomDatabase;
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.common.primitives.ImmutableIntArray;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * media3's MP4 sniffer (the atom headers and the brands it knows), split out of MediaUiHelpers.
 * Library code (androidx.media3 extractor), which no app code calls.
 */
public final class Mp4BrandSniffer {
    /**
     * Brand values isKnownFormat accepts besides its two special cases.
     */
    public static final int[] knownBoxTypes = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    public static ExtractResult probeBoxes(ExtractorInput input, boolean fragmented, boolean acceptHeic) {
        long length = input.getLength();
        // lengthSign is 0 when the length is unknown (-1), keeping the window at 4096 bytes; a
        // known length caps it: a 1000-byte input searches 1000 bytes, a 10 MB input 4096.
        int lengthSign = length < -1L ? -1 : length == -1L ? 0 : 1;
        int searchLength = (int) (lengthSign != 0 && length <= 4096L ? length : 4096L);
        androidx.media3.common.util.ParsableByteArray buffer = new androidx.media3.common.util.ParsableByteArray(64);
        int bytesSearched = 0;
        int foundGoodBrand = 0;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < searchLength) {
                buffer.reset(8);
                byte[] data = buffer.getData();
                int brandFound = 1;
                // Running out of input here ends the scan as not fragmented.
                if (input.readFully(data, 0, 8, true)) {
                    long atomSize = buffer.readUnsignedInt();
                    int atomType = buffer.readInt();
                    int headerSize;
                    // A size of 1 means a 64-bit size follows the type; it is read into bytes 8 to
                    // 15 of the buffer, making a 16-byte header.
                    if (atomSize == 1L) {
                        input.readBytes(8, 8, buffer.getData());
                        headerSize = 16;
                        buffer.setLimit(16);
                        atomSize = buffer.readLong();
                    } else {
                        // A size of 0 means the atom runs to the end: with a known length it
                        // becomes the remaining bytes plus the 8 header bytes already read; with
                        // an unknown length it stays 0 and fails the next check.
                        if (atomSize == 0L) {
                            long inputLength = input.getLength();
                            if (inputLength != -1L) {
                                atomSize = inputLength - input.getPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    // A size smaller than its own header is malformed and ends the probe at once.
                    if (atomSize < headerLength) {
                        return new AlphabetFactory(8);
                    }
                    bytesSearched += headerSize;
                    // Only this atom's header is counted, and the window grows by its size, capped
                    // at a known length: window 4096 plus size 2000 gives 6096, or 5000 if the
                    // input is 5000 bytes long.
                    if (atomType == 1836019574) {
                        searchLength += (int) atomSize;
                        if (lengthSign != 0 && searchLength > length) {
                            searchLength = (int) length;
                        }
                        continue;
                    }
                    // Either of these two atom types ends the scan with isFragmented set.
                    if (atomType != 1836019558 && atomType != 1836475768) {
                        if (atomType == 1835295092) {
                            foundGoodBrand = 1;
                        }
                        // An atom that reaches past the window ends the scan without being read:
                        // searched 100 of 4096 with an atom size of 5000 stops here.
                        if (bytesSearched + atomSize - headerLength >= searchLength) {
                            isFragmented = false;
                            break;
                        }
                        int atomDataSize = (int) (atomSize - headerLength);
                        bytesSearched += atomDataSize;
                        if (atomType == 1718909296) {
                            // The payload needs at least 8 bytes: the leading brand and the 4
                            // skipped bytes.
                            if (atomDataSize < 8) {
                                return new AlphabetFactory(8);
                            }
                            buffer.reset(atomDataSize);
                            input.readBytes(0, atomDataSize, buffer.getData());
                            if (isKnownFormat(buffer.readInt(), acceptHeic)) {
                                foundGoodBrand = 1;
                            }
                            buffer.skipBytes(4);
                            // Each further 4 bytes is one listed brand (a 28-byte payload gives
                            // 5); they are read only when no known brand was seen yet, stopping at
                            // the first known one.
                            int brandCount = buffer.bytesLeft() / 4;
                            int[] brands;
                            if (foundGoodBrand == 0 && brandCount > 0) {
                                brands = new int[brandCount];
                                int index = 0;
                                while (true) {
                                    if (index >= brandCount) {
                                        brandFound = foundGoodBrand;
                                        break;
                                    }
                                    if (isKnownFormat(brands[index] = buffer.readInt(), acceptHeic)) {
                                        break;
                                    }
                                    index++;
                                }
                            } else {
                                brandFound = foundGoodBrand;
                                brands = null;
                            }
                            // Neither the leading brand nor any listed brand is known, so the
                            // probe ends here.
                            if (brandFound == 0) {
                                MediaNavigationHelper result = new MediaNavigationHelper();
                                if (brands != null) {
                                    ImmutableIntArray.copyOf(brands);
                                    return result;
                                }
                                ImmutableIntArray.of();
                                return result;
                            }
                            foundGoodBrand = brandFound;
                        } else if (atomDataSize != 0) {
                            // Atoms of any other type are skipped unread.
                            input.skipFully(atomDataSize);
                        }
                        continue;
                    }
                    isFragmented = true;
                    break;
                }
            }
            isFragmented = false;
            break;
        }
        if (foundGoodBrand == 0) {
            return MultiTypeAdapter3.ADAPTER_20;
        }
        // FIRST_VALUE when fragment atoms were found but not expected, SECOND_VALUE when expected
        // but not found.
        if (fragmented != isFragmented) {
            if (isFragmented) {
                return HomeScreenIntents.FIRST_VALUE;
            }
            return HomeScreenIntents.SECOND_VALUE;
        }
        return null;
    }

    /**
     * True when the brand's upper three bytes equal one fixed value, for one further brand only
     * when acceptHeic is true, or when the brand is in knownBoxTypes, found by a linear scan.
     */
    public static boolean isKnownFormat(int brand, boolean acceptHeic) {
        if ((brand >>> 8) == 3368816) {
            return true;
        }
        if (brand == 1751476579 && acceptHeic) {
            return true;
        }
        for (int knownType : knownBoxTypes) {
            if (knownType == brand) {
                return true;
            }
        }
        return false;
    }
}
