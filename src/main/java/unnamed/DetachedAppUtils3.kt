/*
 * Checks a list of consent checkboxes in order. For each consent it finds the view, checks the
 * view's tag, reads the checkbox and decides whether the consent is granted, not granted or
 * ignored. Granted consents go to the callback as the loop runs. The first failure stops the loop
 * and is returned, and null means every consent passed.
 */
package unnamed
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppUtils3 {
    /**
     * Callbacks already made for earlier consents are not undone when a later one fails. Example:
     * A is checked, then B is required and unchecked with a non-empty offers list.
     * grantedAddress(A) runs, B's error shows, and ConsentNotGranted(B) is returned.
     */
    @JvmStatic
    fun validateOffers(
        offers: List<*>?,
        viewMap: Map<Consent, View>,
        consents: List<Consent>,
        grantedAddress: Function1<Consent, *>
    ): ConsentValidationResult? {
        for (handler in consents) {
            val consentView = viewMap[handler]
            // Both view problems return this same instance, so only the log tells a missing view
            // from a wrong tag.
            val mismatch = ConsentViewMismatch.INSTANCE
            if (consentView == null) {
                Logger2.info("OfferValidator", null, ConsentLogMessage(handler, 28))
                return mismatch
            }
            if (consentView.tag != handler) {
                Logger2.info("OfferValidator", null, CaseFunction(17, consentView, handler))
                return mismatch
            }
            val binding = ConsentItemBinding.bind(consentView)
            val errorText: View = binding.errorText as TextView
            val checkBox = binding.checkBox as CheckBox
            val result: ConsentState
            // A checked box counts as granted whether or not the consent is required.
            if (checkBox.isChecked) {
                result = ConsentState.Granted
            } else if (handler.required) {
                // A null offers list is treated like a non-empty one; only an empty list lets an
                // unchecked required consent pass.
                if (offers == null) {
                    checkBox.requestFocus()
                    // The error text is shown and focus moves to the box.
                    errorText.visibility = View.VISIBLE
                    result = ConsentState.NotGranted
                } else if (offers.isEmpty()) {
                    result = ConsentState.Ignored
                } else {
                    checkBox.requestFocus()
                    errorText.visibility = View.VISIBLE
                    result = ConsentState.NotGranted
                }
            } else {
                result = ConsentState.Ignored
            }
            when (result) {
                ConsentState.Granted -> grantedAddress.invoke(handler)
                ConsentState.NotGranted -> return ConsentNotGranted(handler)
                ConsentState.Ignored -> {
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                    return null
                }
            }
        }
        return null
    }

}
