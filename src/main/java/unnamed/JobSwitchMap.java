/*
 * Maps each PlaybackEventType constant's ordinal to a fixed case number from 1 to 9 so a switch
 * can branch on ints. The array is sized from the enum's values at load time, and each slot is
 * filled in its own try block, so a constant missing at run time raises NoSuchFieldError, which is
 * caught; that slot stays 0 while the others still get their numbers.
 */
package unnamed;

public abstract class JobSwitchMap {
   public static final int[] $SwitchMap$unnamed$PlaybackEventType = new int[PlaybackEventType.values().length];

   static {
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.PLAY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.BUFFER.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.IDLE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.COMPLETE.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.FIRST_FRAME.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.ERROR.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.WARNING.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$PlaybackEventType[PlaybackEventType.PLAYBACK_RATE_CHANGED.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {}
   }
}
