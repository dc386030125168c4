package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import com.fenvetix.pregbaby.PregBabyApplication

import java.lang.reflect.Method
import java.util.UUID

/**
 * Kinds 12 and 13 of MessageSupplier: a copy of androidx.sqlite's framework-database reflection
 * lookups (SQLiteDatabase.getThreadSession and the session's four-argument beginTransaction), which
 * the sqlite-framework library on the class path does itself; no file builds these kinds. Moved here
 * unchanged so that they may stay out of the build.
 */
class DetachedMessageSupplier(
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when(this.kind) {
            12 -> {
                try {
                    // isAccessible is set so the method can be called even when not public. Any
                    // failure yields null, so callers must handle null.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod(
                        "getThreadSession", *arrayOfNulls<Class<*>>(0))
                    declaredMethod.isAccessible = true
                    return declaredMethod
                } catch (e: Throwable) {
                    return null
                }
            }
            13 -> {
                var o: Method? = null
                try {
                    // This depends on the lookup above. If it is null, or beginTransaction with
                    // this four-parameter signature is missing, the result is null.
                    val value = DatabaseMethods.threadSessionMethod.value as Method?
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            o = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                    o = null
                }
                return o
            }
            else -> throw IllegalStateException("DetachedMessageSupplier: no kind $kind")
        }
    }
}
