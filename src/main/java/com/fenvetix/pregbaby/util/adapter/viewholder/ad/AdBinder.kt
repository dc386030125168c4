/*
 * Base for native ad renderers. A subclass creates a view binding for a container and fills it
 * from a NativeAdDelegate. The public bind runs both steps, starts open-measurement tracking on
 * the root view and returns that view. Subclasses send taps through performClick.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder.ad

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.customrendering.NativeAdDelegate

abstract class AdBinder<B : ViewBinding> {
    private var binding: B? = null

    abstract fun createBinding(container: ViewGroup): B
    abstract fun bind(binding: B, ad: NativeAdDelegate)
    fun bind(container: ViewGroup, ad: NativeAdDelegate): View {
        val binding = binding ?: synchronized(this) {
            createBinding(container)
        }
        bind(binding, ad)

        // Open measurement is optional, and null skips it; setView runs before start. Any
        // Throwable here is caught, so the bound view is still returned.
        try {
            ad.displayOpenMeasurement?.let {
                it.setView(binding.root)
                it.start()
            }
        } catch (e: Throwable) {
            // swallowed
        }

        return binding.root
    }

    protected fun performClick(ad: NativeAdDelegate, assetName: String) {
        if (Advertisement.LOGS_ENABLED) {
            Log.d("BCAds", "Native ad click: $assetName")
        }
        ad.performClick(assetName)
    }
}
