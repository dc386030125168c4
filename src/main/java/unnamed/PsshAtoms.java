/*
 * Reads and writes PSSH boxes in a big-endian layout: a size, the box type, a version and flags
 * word, a 16-byte system id, a key id list (version 1 only), then a length-prefixed data payload.
 * parsePsshAtom checks each field in that order and returns null as soon as one does not fit,
 * after logging why. getPsshDataForUuid sits on top of it and keeps only the payload of an atom
 * for the expected system. buildPsshAtom writes the same fields in the same order into a buffer
 * sized exactly for them.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import kotlin.Pair;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Instant;

/**
 * media3's PSSH atom helpers (build, parse, the data for a scheme UUID), split out of MiscHelpers.
 * Library code (androidx.media3), which no app code calls.
 */
public final class PsshAtoms {

   /**
    * The 32-byte minimum is the smallest version 0 atom: 4 size + 4 type + 4 version/flags + 16
    * system id + 4 data size, with no payload.
    */
   public static PsshData parsePsshAtom(byte[] atom) {
      androidx.media3.common.util.ParsableByteArray data = new androidx.media3.common.util.ParsableByteArray(atom);
      if (data.limit() < 32) {
         return null;
      }
      data.setPosition(0);
      // At position 0 the bytes left are the whole buffer, so the advertised size must match it
      // exactly: a truncated atom or one with trailing bytes returns null.
      int bufferSize = data.bytesLeft();
      int atomSize = data.readInt();
      if (atomSize != bufferSize) {
         AppHelpers2.logWarning("PsshAtomUtil", "Advertised atom size (" + atomSize + ") does not match buffer size: " + bufferSize);
         return null;
      }
      int atomType = data.readInt();
      // 0x70737368 is the "pssh" box type
      if (atomType != 1886614376) {
         Helpers.logWithPrefix(atomType, "Atom type is not pssh: ", "PsshAtomUtil");
         return null;
      }
      int version = VersionUtil.getPsshVersion(data.readInt());
      if (version > 1) {
         Helpers.logWithPrefix(version, "Unsupported pssh version: ", "PsshAtomUtil");
         return null;
      }
      // Both UUID halves are read as big-endian longs, most significant first, which is the order
      // buildPsshAtom writes them.
      UUID uuid = new UUID(data.readLong(), data.readLong());
      UUID[] keyIds;
      // Only version 1 carries key ids, each a 16-byte UUID after a 4-byte count; version 0 leaves
      // keyIds null.
      if (version == 1) {
         int keyIdCount = data.readUnsignedIntToInt();
         keyIds = new UUID[keyIdCount];
         for (int index = 0; index < keyIdCount; index++) {
            keyIds[index] = new UUID(data.readLong(), data.readLong());
         }
      } else {
         keyIds = null;
      }
      // The declared data size must equal exactly what remains. For example, a 40-byte version 0
      // atom has 8 bytes left after its 32-byte header, so dataSize must be 8.
      int dataSize = data.readUnsignedIntToInt();
      int bytesLeft = data.bytesLeft();
      if (dataSize != bytesLeft) {
         AppHelpers2.logWarning("PsshAtomUtil", "Atom data size (" + dataSize + ") does not match the bytes left: " + bytesLeft);
         return null;
      }
      byte[] payload = new byte[dataSize];
      data.readBytes(payload, 0, dataSize);
      return new PsshData(uuid, version, payload, keyIds);
   }

   /**
    * Returns null both when the atom does not parse and when it is for a different system id, so
    * callers cannot tell the two apart from the result.
    */
   public static byte[] getPsshDataForUuid(UUID uuid, byte[] atom) {
      PsshData psshData = parsePsshAtom(atom);
      if (psshData == null) {
         return null;
      }
      UUID atomUuid = (UUID) psshData.uuid;
      if (!uuid.equals(atomUuid)) {
         AppHelpers2.logWarning("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + atomUuid + ".");
         return null;
      }
      return (byte[]) psshData.data;
   }


   public static byte[] buildPsshAtom(UUID systemId, UUID[] keyIds, byte[] data) {
      int length;
      if (data != null) {
         length = data.length;
      } else {
         length = 0;
      }
      // The size is 32 fixed bytes, plus the payload, plus a 4-byte count and 16 bytes per key id.
      // For example, one key id and 10 payload bytes give 32 + 10 + 20 = 62.
      length += 32;
      if (keyIds != null) {
         length += keyIds.length * 16 + 4;
      }
      // ByteBuffer writes big-endian by default, which matches the order parsePsshAtom reads.
      ByteBuffer buffer = ByteBuffer.allocate(length);
      buffer.putInt(length);
      // "pssh" box type
      buffer.putInt(1886614376);
      // full box header: version 1 when key ids are present
      buffer.putInt(keyIds != null ? 16777216 : 0);
      buffer.putLong(systemId.getMostSignificantBits());
      buffer.putLong(systemId.getLeastSignificantBits());
      if (keyIds != null) {
         buffer.putInt(keyIds.length);
         for (UUID keyId : keyIds) {
            buffer.putLong(keyId.getMostSignificantBits());
            buffer.putLong(keyId.getLeastSignificantBits());
         }
      }
      // Null and empty data both write a zero size and no payload.
      if (data != null && data.length != 0) {
         buffer.putInt(data.length);
         buffer.put(data);
      } else {
         buffer.putInt(0);
      }
      // Every allocated byte has been written by this point, so the backing array is the complete
      // atom.
      return buffer.array();
   }
}
