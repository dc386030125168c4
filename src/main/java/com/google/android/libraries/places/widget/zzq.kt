/*
 * A clickable text span tied to one fragment and one Place. On click, it passes the fragment and
 * zze's result for that place to zzd, then calls zzg on the reporter returned by zzf.
 */
package com.google.android.libraries.places.widget

import android.text.style.ClickableSpan
import android.view.View
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.internal.zznr

class zzq(private val zza: PlaceDetailsCompactFragment, private val zzb: Place) : ClickableSpan() {
    override fun onClick(widget: View) {
        PlaceDetailsCompactFragment.zzd(zza, PlaceDetailsCompactFragment.zze(zza, zzb))
        // A null reporter throws UninitializedPropertyAccessException, after zzd has already run.
        val analyticsReporter: zznr = PlaceDetailsCompactFragment.zzf(zza)
            ?: throw UninitializedPropertyAccessException("lateinit property analyticsReporter has not been initialized")
        analyticsReporter.zzg()
    }
}
