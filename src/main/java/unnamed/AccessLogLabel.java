/*
 * Supplies a log message on demand through invoke, describing one access to a stored key-value
 * entry. The key shown is keyFunction applied to source.getKey(), so it is recomputed on each
 * invoke, and value is printed as given. kind 0 gives a read line; any other kind gives a write
 * line that adds "/APPLY" after the name.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccessLogLabel implements Function0 {
   public final String name;
   public final Function1 keyFunction;
   public final StoredValue source;
   public final Object value;
   public final int kind;

   public AccessLogLabel(String name, Function1 keyFunction, StoredValue source, Object value, int kind) {
      this.kind = kind;
      this.name = name;
      this.keyFunction = keyFunction;
      this.source = source;
      this.value = value;
   }

   // Builds a log line describing a key read (kind 0) or a key write.
   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // Example: name "prefs", a keyFunction result of "id" and value 7 give "GET[prefs]:
         // key=id, value=7".
         return "GET[" + this.name + "]: key=" + this.keyFunction.invoke(this.source.getKey()) + ", value=" + this.value;
      default:
         Object key = this.keyFunction.invoke(this.source.getKey());
         String accessType = this.name;
         return AppUtils6.buildStrings("PUT[", accessType, "/", "APPLY", "]: key=").append(key).append(", value=").append(this.value).toString();
      }
   }
}
