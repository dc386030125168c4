/*
 * Supplies a value chosen by a fixed kind number. Most kinds return constant log or error
 * messages, but some build new objects or values on every call: kinds 4 and 22 create view-model
 * factories, and kind 17 returns a random UUID string. Any kind without its own branch, including
 * negative ones and anything above 28, falls to the last branch.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import com.fenvetix.pregbaby.PregBabyApplication

import java.lang.reflect.Method
import java.util.UUID

class MessageSupplier(
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when(this.kind) {
            0 -> {
                return "apply: expected method to be ConceptionDate"
            }
            1 -> {
                return "apply: expected method to be Ivf"
            }
            2 -> {
                return "apply: expected method to be LastPeriod"
            }
            3 -> {
                return "apply: expected method to be Ultrasound"
            }
            4 -> {
                // The factory is created first and then given the application from the shared app
                // component. The cast throws ClassCastException when that holder's value is not a
                // PregBabyApplication.
                val ta = ViewModelFactory12()
                val tm = AppComponentHolder.appComponent
                ta.app = tm.applicationHolder.value as PregBabyApplication
                return ta
            }
            5 -> {
                return "onDateSelected: missing action in the arguments"
            }
            6 -> {
                return "While resolving email"
            }
            7 -> {
                return "EXIT APP"
            }
            8 -> {
                return "getImageUploadInfo: file does not exist"
            }
            9 -> {
                return "getImageUploadInfo: empty file"
            }
            10 -> {
                return "asFileUri: file does not exist"
            }
            11 -> {
                return "asFileUri: empty file"
            }
            // Kinds 12 and 13 (androidx.sqlite's framework database reflection lookups, getThreadSession and
            // its beginTransaction; library code that no file builds) stand in DetachedMessageSupplier.
            14 -> {
                return "While resolving geo data"
            }
            15 -> {
                return "HTTP request executed"
            }
            16 -> {
                return "operation response converted"
            }
            17 -> {
                // Returns a new random UUID on each call, in its 36-character hyphenated text
                // form.
                return UUID.randomUUID().toString()
            }
            18 -> {
                // Kinds 18 to 21 begin with a tab and a dash, unlike the other messages.
                return "\t- call sync API"
            }
            19 -> {
                return "\t- successful response"
            }
            20 -> {
                return "\t- db cleanup"
            }
            21 -> {
                return "\t- handle uploaded records"
            }
            22 -> {
                // Returns a new factory instance on each call, built with argument 1.
                return ViewModelFactory4(1)
            }
            23 -> {
                return "onConsentFeed: already handled"
            }
            24 -> {
                return "Cannot show tooltip dialog"
            }
            25 -> {
                return "onLoyaltyProgramPointsRefresh"
            }
            26 -> {
                return "onLoyaltyProgramJoinClick"
            }
            27 -> {
                return "onStreakLabelClick"
            }
            28 -> {
                return "onLoyaltyProgramPointsClick"
            }
            else -> {
                // Kinds 12 and 13 also reach this branch, since they have no branch of their own
                // here.
                return "onMoveBack"
            }
        }
    }
}
