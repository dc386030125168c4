/*
 * Singleton comparator that orders Comparable values from largest to smallest by having the second
 * value compare itself with the first. Its reversed form is NaturalOrder.
 */
package unnamed;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class ReverseNaturalOrder implements Comparator {

   @NotNull
   public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

   @Override
   public final int compare(Object first, Object second) {
      // Either argument being null throws NullPointerException before any comparison.
      first.getClass();
      second.getClass();
      Comparable firstValue = (Comparable) first;
      return ((Comparable) second).compareTo(firstValue);
   }

   @Override
   public final Comparator reversed() {
      return NaturalOrder.INSTANCE;
   }
}
