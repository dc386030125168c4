/*
 * Maps the SeekEventType ordinals of SEEK, SEEKED and TIME to case numbers 1, 2 and 3; a constant
 * missing at run time is skipped and its slot stays 0.
 */
package unnamed;

public abstract class SeekEventSwitchMap {
   public static final int[] $SwitchMap$unnamed$SeekEventType = new int[SeekEventType.values().length];

   static {
      try {
         $SwitchMap$unnamed$SeekEventType[SeekEventType.SEEK.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$SeekEventType[SeekEventType.SEEKED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$SeekEventType[SeekEventType.TIME.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
   }
}
