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
 * Guava AbstractFuture's atomic helper (compare-and-set of its listeners, waiters and value, and the
 * waiter links), split out of MediaUiHelpers, whose class R8 merged it into; UpdaterAtomicHelper
 * supplies it. Library code (Guava, served), which no app code calls.
 */
public abstract class GuavaAtomicHelper {
    public abstract boolean checkPair(AbstractFuture2 future, Listener expected, Listener update);

    public abstract boolean checkPairEquality(AbstractFuture2 future, Waiter expected, Waiter update);

    public abstract boolean checkPairEqualityWith(AbstractFuture2 future, Object expected, Object update);

    public abstract void onPairChanged(Waiter waiter, Waiter next);

    public abstract void onThreadChanged(Waiter waiter, Thread thread);
}
