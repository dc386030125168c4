/*
 * Measures how long a TCF vendor section is, counted from a given start offset in the reader, in
 * the units that OffsetSource lengths use. It reads the entry count at start and steps over the
 * count field. It then walks each entry: a start-or-only vendor id, a range flag, and an end
 * vendor id when that entry is a range. The result is the distance walked, so start plus the
 * result is where the next field begins.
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
 * The consent SDK's TCF string reader (the size of the vendor fields), split out of MiscHelpers.
 * Library code (consent SDK internals): only its TcfFieldExtractor and OffsetMapper copies call it.
 */
public final class TcfVendorFields {
   public static int getVendorFieldsSize(AVCProfiles bits, int start) {
      int entryCount = bits.getNumEntries(start);
      int offset = OffsetSource.NUM_ENTRIES.getLength(bits) + start;
      for (int index = 0; index < entryCount; index++) {
         int rangeFlagLength = OffsetSource.IS_A_RANGE.getLength(bits);
         // The range flag is the entry's first field, so it is read at offset before this entry's
         // length is added. With a 12-bit count, 1-bit flag and 16-bit ids, one range entry
         // followed by one single entry gives 12 + 33 + 17 = 62.
         offset += OffsetSource.START_OR_ONLY_VENDOR_ID.getLength(bits) + rangeFlagLength + (bits.isRangeAt(offset) ? OffsetSource.END_VENDOR_ID.getLength(bits) : 0);
      }
      // With zero entries the result is just the count field's length.
      return offset - start;
   }
}
