/*
 * Rebuilds a SessionState from a raw map by checking each entry's runtime type in a fixed nesting
 * order. The first required key that fails its check makes the method fall through to null, and
 * nothing else is reported. Only exact String, Integer and Long boxes pass, so a number stored
 * under another boxed type is not converted. The method reads the map without changing it and
 * keeps no state of its own.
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
 * The Snowplow tracker's stored session read back from its map, split out of MiscHelpers. Library
 * code (Snowplow), which no app code calls.
 */
public final class SnowplowSessionStates {
   /**
    * firstEventId, firstEventTimestamp, sessionId, userId, storageMechanism (all Strings) and
    * sessionIndex (an Integer) are required; if any is missing or mistyped the result is null.
    * previousSessionId, eventIndex and lastUpdate become null when absent or mistyped, so a
    * lastUpdate stored as an Integer is dropped.
    */
   public static SessionState parseSessionFromMap(HashMap map) {
      // A missing key and a key mapped to null both give null here, and null fails every
      // instanceof check, so both cases end the same way.
      Object firstEventId = map.get("firstEventId");
      if (firstEventId instanceof String) {
         Object firstEventTimestamp = map.get("firstEventTimestamp");
         if (firstEventTimestamp instanceof String) {
            Object sessionId = map.get("sessionId");
            if (sessionId instanceof String) {
               Object previousSession = map.get("previousSessionId");
               // Read before the sessionIndex check but never required; a non-String value is
               // simply dropped.
               String previousSessionId = previousSession instanceof String ? (String) previousSession : null;
               Object sessionIndex = map.get("sessionIndex");
               // An exact Integer is needed: a sessionIndex stored as a Long, for example 3L,
               // fails here and the whole result is null, even though the value would fit.
               if (sessionIndex instanceof Integer) {
                  Object userId = map.get("userId");
                  if (userId instanceof String) {
                     Object storageMechanism = map.get("storageMechanism");
                     if (storageMechanism instanceof String) {
                        Object eventIndex = map.get("eventIndex");
                        Integer eventIndexValue = eventIndex instanceof Integer ? (Integer) eventIndex : null;
                        Object lastUpdate = map.get("lastUpdate");
                        Long lastUpdateValue = lastUpdate instanceof Long ? (Long) lastUpdate : null;
                        // The constructor takes the values in this order: the three event and
                        // session strings, the previous id, the index, user and storage strings,
                        // then the two optional numbers.
                        return new SessionState((String) firstEventId, (String) firstEventTimestamp, (String) sessionId, previousSessionId,
                              ((Number) sessionIndex).intValue(), (String) userId, (String) storageMechanism, eventIndexValue, lastUpdateValue);
                     }
                  }
               }
            }
         }
      }
      // Reached whenever any of the six required checks fails, whichever key it was.
      return null;
   }
}
