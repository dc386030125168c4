/*
 * Finds the parent activity that the manifest declares for an activity and builds an intent to it.
 * Both intent builders ask getParentActivityName twice, first for the activity and then for its
 * parent. A parent with no parent of its own gets a main-launcher intent, and any other parent
 * gets a plain intent naming its component.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.util.Property
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.Window
import android.widget.TextView
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * The intent of an activity's parent activity as its manifest names it. This helper was merged
 * into AppUtils7.
 */
object ParentActivityIntents {

    @JvmStatic
    fun getParentIntent(host: ParentActivityHost): Intent? {
        // The platform's own answer comes first, and the manifest lookup below runs only when that
        // answer is null.
        val parentIntent = host.parentActivityIntent
        if (parentIntent != null) {
            return parentIntent
        }

        // A failed lookup of the host's own component goes to
        // PlayerListenerAdapter.throwIllegalArgumentCause, and null is returned if that call comes
        // back.
        val parentName = try {
            getParentActivityName(host, host.componentName)
        } catch (e: PackageManager.NameNotFoundException) {
            PlayerListenerAdapter.throwIllegalArgumentCause(e)
            return null
        }
        if (parentName == null) {
            return null
        }
        // The parent is resolved in the host's package, and its own parent decides which intent
        // form is built. A parent name the package manager does not know is logged and gives null,
        // not an exception.
        val target = ComponentName(host, parentName)
        try {
            if (getParentActivityName(host, target) == null) {
                return Intent.makeMainActivity(target)
            } else {
                return Intent().setComponent(target)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentName' in manifest")
            return null
        }
    }


    @Throws(PackageManager.NameNotFoundException::class)
    @JvmStatic
    fun getParentIntentFor(context: Context, componentName: ComponentName): Intent? {
        // Unlike getParentIntent, this resolves the parent in the given component's package and
        // lets NameNotFoundException reach the caller.
        val parentName = getParentActivityName(context, componentName)
        if (parentName == null) {
            return null
        } else {
            val parentComponent = ComponentName(componentName.packageName, parentName)
            val grandParentName = getParentActivityName(context, parentComponent)
            if (grandParentName == null) {
                return Intent.makeMainActivity(parentComponent)
            } else {
                return Intent().setComponent(parentComponent)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    @JvmStatic
    fun getParentActivityName(context: Context, activityComponent: ComponentName): String? {
        val metaData: Bundle?
        val flags: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 269222528 else 787072
        // The flags mask differs from Android Q on, and the returned info supplies both the
        // parentActivityName attribute and the meta-data checked below.
        val activityInfo: ActivityInfo = context.getPackageManager().getActivityInfo(activityComponent, flags)
        if (activityInfo.parentActivityName != null) {
            return activityInfo.parentActivityName
        }

        if (activityInfo.metaData != null) {
            metaData = activityInfo.metaData
        } else {
            return null
        }
        // The meta-data form is read only when the attribute is absent, and null is returned when
        // both are missing.
        val parentActivity = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
        // A leading dot makes the name relative to the calling context's package, so with package
        // a.b the value .MainActivity becomes a.b.MainActivity.
        if (parentActivity.get(0) == '.') {
            return context.getPackageName() + parentActivity
        } else {
            return parentActivity
        }
    }

}
