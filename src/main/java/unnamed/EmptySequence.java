package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * Shared empty instance; drop and take return this same instance for any count, since any slice of
 * nothing is empty.
 */
public final class EmptySequence implements Sequence, DropTakeSequence {
   @NotNull
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public final Iterator iterator() {
      // The iterator never yields an element.
      return (Iterator)EmptyIterator.INSTANCE;
   }

   @Override
   public final Sequence drop(int count) {
      return INSTANCE;
   }

   @Override
   public final Sequence take(int count) {
      return INSTANCE;
   }
}
