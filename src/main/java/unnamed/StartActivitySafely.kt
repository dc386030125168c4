package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment

/** Starts [intent] from this fragment; false (logged) when nothing can handle it or the fragment is detached. */
fun Fragment.startActivitySafely(intent: Intent): Boolean = CalendarJsonImporter.startActivitySafely(this, intent)
