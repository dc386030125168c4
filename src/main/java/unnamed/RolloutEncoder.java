/*
 * Encodes a rollout assignment by writing its two string fields under the keys "rolloutId" and
 * "variantId".
 */
package unnamed;

import java.io.IOException;

public final class RolloutEncoder implements qw6 {
   public static final RolloutEncoder INSTANCE;
   public static final rs3 rolloutIdKey;
   public static final rs3 variantIdKey;

   @Override
   public final void a(Object value, Object context) throws IOException {
      // The value must be both a qi2 and a tf0, and the context an rw6, or a ClassCastException is
      // thrown.
      qi2 assignment = (qi2) value;
      rw6 encoderContext = (rw6) context;
      String rolloutId = ((tf0) assignment).a;
      encoderContext.a(rolloutIdKey, rolloutId);
      String variantId = ((tf0) assignment).b;
      encoderContext.a(variantIdKey, variantId);
   }

   static {
      INSTANCE = new RolloutEncoder();
      rolloutIdKey = rs3.a("rolloutId");
      variantIdKey = rs3.a("variantId");
   }
}
