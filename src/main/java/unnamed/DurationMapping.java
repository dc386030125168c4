/*
 * Fills an array indexed by DurationMinutes ordinal with 1, 2 and 3 for Min20, Min40 and Min60;
 * any other ordinal stays 0.
 */
package unnamed;

// Maps duration options to the case indices used by switch statements.
public abstract class DurationMapping {
   public static final int[] $SwitchMap$unnamed$DurationOption;

   static {
      int[] ordinals = new int[DurationMinutes.values().length];
      try {
         ordinals[DurationMinutes.Min20.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[DurationMinutes.Min40.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[DurationMinutes.Min60.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$DurationOption = ordinals;
   }
}
