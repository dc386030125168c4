/*
 * Works out Opus timing values from raw bytes. getOpusPacketDuration turns a packet's TOC byte and
 * the byte after it into microseconds. buildOpusCodecData turns an identification header into a
 * three-entry list: the header, then two 8-byte longs in native byte order. Both are static and
 * share no state, so they may be called in any order.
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
 * media3's Opus helpers (a packet's duration from its TOC byte, the codec initialization data),
 * split out of MiscHelpers, whose class R8 merged them into. Library code (androidx.media3): only the
 * OpusReader copy calls it.
 */
public final class OpusPackets {
   // Duration in microseconds of an Opus packet, read from its TOC byte and frame count byte
   public static long getOpusPacketDuration(byte toc, byte frameCountByte) {
      // Masking with 0xff turns the signed byte into 0–255, so the shift below gives config 0–31
      // instead of a negative value for TOC bytes of 0x80 and up.
      int tocValue = toc & 0xff;
      int frameCountCode = toc & 3;
      int frameCount;
      // The low two bits code the frame count: 0 is one frame, 1 and 2 are two frames, and 3 takes
      // the count from the low six bits of the next byte, which is read only then.
      if (frameCountCode != 0) {
         frameCount = 2;
         if (frameCountCode != 1 && frameCountCode != 2) {
            frameCount = frameCountByte & 0x3f;
         }
      } else {
         frameCount = 1;
      }
      int config = tocValue >> 3;
      int sizeIndex = config & 3;
      // Frame length by config: 16–31 give 2500 µs shifted by sizeIndex, 12–15 give 10 or 20 ms
      // from the lowest bit, and 0–11 give 10, 20 or 40 ms, or 60 ms when sizeIndex is 3. For
      // example, TOC 0x03 with next byte 0x05 gives 5 frames of 10000 µs, so 50000.
      return (long) frameCount * (config >= 16 ? 2500 << sizeIndex : config >= 12 ? 10000 << (config & 1) : sizeIndex == 3 ? 60000 : 10000 << sizeIndex);
   }


   public static ArrayList buildOpusCodecData(byte[] header) {
      // pre-skip from the identification header, converted from 48 kHz samples to nanoseconds
      long preSkipNanos = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
      ArrayList codecData = new ArrayList<>(3);
      codecData.add(header);
      codecData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
      codecData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
      return codecData;
   }
}
