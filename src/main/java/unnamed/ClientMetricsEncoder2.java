package unnamed;

/**
 * Shared single instance; loading the class creates a descriptor for "clientMetrics".
 */
public final class ClientMetricsEncoder2 implements ObjectEncoder {
   public static final ClientMetricsEncoder2 INSTANCE = new ClientMetricsEncoder2();

   // Encoding always fails: a non-null value gets a ClassCastException.
   @Override
   public final void encode(Object value, Object output) {
      value.getClass();
      throw new ClassCastException();
   }

   static {
      FieldDescriptor.of("clientMetrics");
   }
}
