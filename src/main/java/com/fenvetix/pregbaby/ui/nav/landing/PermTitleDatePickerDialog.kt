package com.fenvetix.pregbaby.ui.nav.landing

import android.content.Context
import android.widget.DatePicker
import com.fenvetix.pregbaby.util.PregBabyDatePickerDialog

/**
 * A date picker dialog whose title stays what [setPermanentTitle] set: the platform dialog retitles
 * itself with the picked date on every change, which this dialog puts back.
 */
class PermTitleDatePickerDialog(
    context: Context,
    listener: OnDateSetListener?,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : PregBabyDatePickerDialog(context, listener, year, monthOfYear, dayOfMonth) {

    private var permanentTitle: CharSequence? = null

    fun setPermanentTitle(title: CharSequence?) {
        permanentTitle = title
        setTitle(title)
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        super.onDateChanged(view, year, month, dayOfMonth)
        // With no permanent title set, the platform's date title stands.
        permanentTitle?.let { setTitle(it) }
    }
}
