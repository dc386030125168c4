package unnamed

import android.os.Parcelable

/**
 * What the calendar tabs screen does on opening, passed in its arguments (or saved state) under
 * "ARGS.pendingAction": show one of its tabs ([ShowTab]) or start one of the calendar's add-event
 * flows (a CalendarEventCta: note, symptoms, appointment).
 */
interface PendingAction : Parcelable
