package unnamed

import android.os.Parcelable

/**
 * The email capture screen of a welcome carousel variant (Control: a headline and a description),
 * parcelled with the carousel or control screen it belongs to.
 */
interface EmailCaptureData : Parcelable
