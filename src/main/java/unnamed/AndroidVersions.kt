/*
 * Reports Android platform levels: SDK extension versions read once when the object loads, and
 * checks that treat a preview build's codename as reaching a release. Each isAtLeast check accepts
 * the final SDK_INT, or a build at the prior level whose codename passes isCodenameAtLeast.
 */
package unnamed

import android.os.Build
import java.util.Locale

object AndroidVersions {
    @JvmField
    val SDK_R: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.os.ext.SdkExtensions.getExtensionVersion(30) else 0

    @JvmField
    val SDK_S: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.os.ext.SdkExtensions.getExtensionVersion(31) else 0

    @JvmField
    val SDK_TIRAMISU: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.os.ext.SdkExtensions.getExtensionVersion(33) else 0

    @JvmField
    val SDK_EXTENSION_1000000: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.os.ext.SdkExtensions.getExtensionVersion(1000000) else 0

    @JvmStatic
    fun isCodenameAtLeast(minCodename: String, codename: String): Boolean {
        // Release builds report "REL" as their codename, so no preview comparison applies.
        if ("REL" == codename) {
            return false
        }

        val minUpperCase = minCodename.uppercase(Locale.ROOT)
        val codenameUpperCase = codename.uppercase(Locale.ROOT)

        // BAKLAVA ranks above every other codename; if only one side is BAKLAVA, the result is
        // true exactly when the device codename is BAKLAVA, so a minimum of "Baklava" against
        // "VanillaIceCream" gives false.
        val minSdkInt: Int? =
            if (minUpperCase == "BAKLAVA") 0 else null
        val codenameSdkInt: Int? =
            if (codenameUpperCase == "BAKLAVA") 0 else null

        if (minSdkInt != null && codenameSdkInt != null) {
            return codenameSdkInt >= minSdkInt
        } else if (minSdkInt != null || codenameSdkInt != null) {
            return codenameSdkInt != null
        }

        // Otherwise the order is alphabetical: "VANILLAICECREAM" against a minimum of
        // "UPSIDEDOWNCAKE" gives true because V follows U.
        return codenameUpperCase.compareTo(minUpperCase) >= 0
    }

    @JvmStatic
    @Deprecated("")
    fun isAtLeastUpsideDownCake(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isCodenameAtLeast(
            "UpsideDownCake",
            Build.VERSION.CODENAME
        ))
    }

    @JvmStatic
    @Deprecated("")
    fun isAtLeastVanillaIceCream(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isCodenameAtLeast(
            "VanillaIceCream",
            Build.VERSION.CODENAME
        ))
    }
}
