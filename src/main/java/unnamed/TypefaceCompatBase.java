/*
 * Declares the ways a Typeface is built from font sources: from an array of resolved font infos,
 * from a parsed font family resource entry, and from a single resource font file given by id and
 * path. Each of these takes a requested style. Subclasses must supply all three. The fallback
 * variant, which takes a style and a font list, has a body here that only throws, so a working one
 * has to come from an overriding subclass.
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
 * androidx.core's TypefaceCompat base (typefaces from font infos, family files and resource font
 * files), split out of MiscHelpers. Library code (androidx.core), which no app code calls.
 */
public abstract class TypefaceCompatBase {
   /**
    * Throws unless a subclass overrides it.
    */
   public Typeface createFromFontInfoWithFallback(int style, Context context, List fonts) {
      // The base class offers no fallback path, so a call that reaches this body ends in an
      // IllegalStateException that this class does not catch.
      throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
   }

   /**
    * Implementations get the parsed family entry, the Resources its files are read through, and
    * the requested style.
    */
   public abstract Typeface createFromFamilyFilesResourceEntry(Context context, androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

   /**
    * The font infos arrive already resolved as an array, and style is the requested style.
    */
   public abstract Typeface createFromFontInfo(Context context, androidx.core.provider.FontsContractCompat.FontInfo[] fonts, int style);

   /**
    * The id and the path name one font resource file, and context and resources are supplied for
    * reading it.
    */
   public abstract Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path);
}
