/*
 * Lookup table that maps each pdfjet CoreFont constant, indexed by ordinal, to a fixed number from
 * 1 to 14 in declaration order. The array starts filled with zeros, so any constant not listed
 * here maps to 0.
 */
package unnamed;

public abstract class FontSwitchMap {
   /**
    * The array is sized from the linked library's CoreFont count, so every ordinal indexes inside
    * it. For example, COURIER's slot holds 1 and ZAPF_DINGBATS's slot holds 14.
    */
   public static final int[] $SwitchMap$unnamed$StandardFont = new int[com.pdfjet.CoreFont.values().length];

   static {
      // Each assignment sits in its own try block. A constant missing from the linked library only
      // leaves its slot at 0 instead of failing class initialisation.
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.COURIER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.COURIER_BOLD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.COURIER_OBLIQUE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.COURIER_BOLD_OBLIQUE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.HELVETICA.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.HELVETICA_BOLD.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.HELVETICA_OBLIQUE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.HELVETICA_BOLD_OBLIQUE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.TIMES_ROMAN.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.TIMES_BOLD.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.TIMES_ITALIC.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.TIMES_BOLD_ITALIC.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.SYMBOL.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$StandardFont[com.pdfjet.CoreFont.ZAPF_DINGBATS.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
   }
}
