/*
 * Defines three constant PropertyKey objects for image data, each made from its own fixed text
 * name: destination, whether the replacement text is a link, and size. The class is final and
 * holds only these static fields, so the constants are its whole contract.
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
 * Markwon's image properties (destination, replacement-text-is-link, size), split out of
 * MediaUiHelpers. Library code (Markwon, not on the class path), which no app code calls.
 */
public final class MarkdownImageProps {
    /**
     * Being static final, each key is built once when the class is first loaded. Every reader of a
     * field then gets that same object for as long as the class stays loaded.
     */
    public static final PropertyKey imageDestination = new PropertyKey("image-destination");
    public static final PropertyKey imageReplacementTextIsLink = new PropertyKey("image-replacement-text-is-link");
    /**
     * The name strings differ from one another, so no two of these keys share a name.
     */
    public static final PropertyKey imageSize = new PropertyKey("image-size");
}
