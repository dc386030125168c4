/*
 * Creates instances by calling a reflected method on a held allocator object with the requested
 * class. It first asks MultiRoleHolder whether the type can be instantiated. If there is a
 * problem, it logs a warning and returns null without calling the method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceAllocator {
    public final Method allocateMethod;
    public final Object allocator;

    public ReflectiveAllocator(Method method, Object obj) {
        this.allocateMethod = method;
        this.allocator = obj;
    }

    @Override
    public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        String problem = MultiRoleHolder.describeInstantiationProblem(type);
        if (problem == null) {
            // Access and invocation failures from the reflected call propagate to the caller.
            return this.allocateMethod.invoke(this.allocator, type);
        }
        Logger3.warn("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
        return null;
    }
}
