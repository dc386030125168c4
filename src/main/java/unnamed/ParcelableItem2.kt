package unnamed

import android.os.Parcelable

/**
 * The home-screen widgets' user phase, as the widget data loader puts it in the intent
 * ("EXTRA.user_phase_progress"): preconception, pregnancy, baby or aged out. Sealed, as the widget
 * providers render it with a when that names every phase (this was a Java marker interface adding no
 * members to Parcelable; its phases now stand in this package).
 */
sealed interface ParcelableItem2 : Parcelable
