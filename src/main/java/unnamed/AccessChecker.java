/*
 * Chooses one shared CHECKER when the class loads. It wraps AccessibleObject.canAccess when that
 * method is found on Java 9 or later, and otherwise falls back to DefaultAccessChecker.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessChecker {
    public static final AccessChecker CHECKER;

    static {
        AccessChecker checker;
        // AccessibleObject.canAccess exists from Java 9 on
        if (JavaVersion.MAJOR_VERSION >= 9) {
            try {
                Class[] argTypes = {Object.class};
                Method declaredMethod = AccessibleObject.class.getDeclaredMethod("canAccess", new Class[]{argTypes[0]});
                checker = new ReflectiveAccessChecker(declaredMethod);
            } catch (NoSuchMethodException unused) {
                checker = null;
            }
        } else {
            checker = null;
        }
        if (checker == null) {
            DefaultAccessChecker defaultChecker = new DefaultAccessChecker();
            checker = defaultChecker;
        }
        CHECKER = checker;
    }

    public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);
}
