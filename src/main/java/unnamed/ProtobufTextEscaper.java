/*
 * Turns a byte sequence into printable protobuf text-format escapes. Quotes and backslash get a
 * backslash, bytes 7 to 13 get letter escapes, other bytes in 32..126 pass through, and every
 * remaining byte becomes a backslash and three octal digits, so the output holds only characters
 * in 32..126.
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
 * Protobuf's TextFormat byte escaping, split out of MediaUiHelpers. Library code (protobuf), which no
 * app code calls.
 */
public final class ProtobufTextEscaper {
    /**
     * Escapes bytes in C style. Bytes outside 32..126 without a named escape become three octal
     * digits; Java bytes are signed, so 0xFF (-1) prints as \377 and 27 as \033.
     */
    public static String escapeBytes(ByteSequence byteSequence) {
        // The capacity is only a starting size, because one byte can grow to four characters with
        // an octal escape.
        StringBuilder sb = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); i++) {
            byte byteAt = byteSequence.byteAt(i);
            // Double quote (34), single quote (39) and backslash (92) are tested before the
            // switch, and backslash reaches the final else branch.
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt != 92) {
                // Only bytes 7 to 13 have letter escapes, so control bytes such as 0 or 27 fall
                // through to the octal branch.
                switch (byteAt) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Java bytes are signed, so bytes 128..255 arrive as negative values and
                        // pass the byteAt < 32 test, which sends every high byte to the octal
                        // path.
                        if (byteAt < 32 || byteAt > 126) {
                            sb.append('\\');
                            // Adding 48 turns 0..7 into the digits '0'..'7'. For unsigned 200
                            // (byte -56, bits 11001000) the three masked groups are 3, 1 and 0,
                            // giving \310. The masks drop the sign-extended bits that >>> brings
                            // in.
                            sb.append((char) (((byteAt >>> 6) & 3) + 48));
                            sb.append((char) (((byteAt >>> 3) & 7) + 48));
                            sb.append((char) ((byteAt & 7) + 48));
                            break;
                        } else {
                            // At this point the byte is in 32..126, so the char cast gives the
                            // same ASCII character.
                            sb.append((char) byteAt);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
}
