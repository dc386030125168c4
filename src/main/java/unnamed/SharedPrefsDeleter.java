/*
 * Deletes the SharedPreferences file named s through Context.deleteSharedPreferences and returns
 * that call's result, after getClass null checks on both arguments.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public abstract class SharedPrefsDeleter
{
    @JvmStatic
    public static final boolean delete(@NotNull final Context context, @NotNull final String s) {
        context.getClass();
        s.getClass();
        return context.deleteSharedPreferences(s);
    }
}
