/*
 * Records a reflective call: the target class, target object, Method and arguments, the last
 * exposed as a read-only view. toString gives, for example, "com.a.Foo.bar() [1, 2]" for a method
 * bar called with 1 and 2.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
   public final Class targetClass;
   public final Object target;
   public final Method method;
   public final List arguments;

   public MethodInvocation(Class targetClass, Object target, Method method, ArrayList arguments) {
      this.targetClass = targetClass;
      this.target = target;
      this.method = method;
      this.arguments = Collections.unmodifiableList(arguments);
   }

   @Override
   public final String toString() {
      return String.format("%s.%s() %s", this.targetClass.getName(), this.method.getName(), this.arguments);
   }
}
