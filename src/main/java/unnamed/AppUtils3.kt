/*
 * Holds two static helpers: one sets a color's alpha from a 0–1 fraction, and the other checks an
 * offer field's value against that field's validation rules. Validation stops at the first rule
 * that fails and passes that rule's error message to the listener, so each call reports at most
 * one error.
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

open class AppUtils3(@JvmField val kind: Int) {
    companion object {
        @JvmField
        var instance: AppUtils3? = null

        @JvmStatic
        fun withAlpha(alpha: Float, color: Int): Int {
            // The fraction is scaled to 0–255 and rounded; for example, 0.5 gives 127.5, which
            // rounds to 128.
            return ColorUtils.setAlphaComponent(color, (alpha * 255.0f).roundToInt())
        }

        @JvmStatic
        fun validateField(field: OfferInfo, value: Any?, listener: Function1<Any?, *>): Boolean {
            val rules = field.validationRules as Iterable<ValidationRule>
            // A blank value passes when no rule makes the field required.
            if (!rules.any { it is RequiredRule }) {
                // Whitespace-only strings count as blank because the value is trimmed first.
                if (value is String && value.trim().length == 0) {
                    Logger2.debug("OfferValidator", BlankFieldMessage(field, 0))
                    return true
                }
            }
            for (rule in field.validationRules as List<ValidationRule>) {
                // A rule that does not apply to this field is skipped rather than treated as a
                // failure.
                if (!rule.acceptsRuleType(field)) {
                    Logger2.debug("OfferValidator", CaseFunction(15, field, rule))
                    continue
                }
                if (!rule.validate(field, value)) {
                    Logger2.warn("OfferValidator") { "Field $field has an invalid value $value for $rule" }
                    // Only the first failing rule's message reaches the listener.
                    listener.invoke(rule.errorMessage)
                    return false
                }
            }
            // An empty rule list with a non-blank value also ends here as valid.
            return true
        }
    }
}
