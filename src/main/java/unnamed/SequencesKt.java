/*
 * Static helpers over Kotlin sequences: most return a lazy wrapper that does no work until
 * iterated, while joinToString, toList and toMutableList drain the iterator once. drop and take
 * report a negative count through Logger3.illegalArgument and then return null. They also fold
 * into an existing DropTakeSequence rather than nesting a new wrapper. Both constructors pass 0 to
 * SequenceFunctions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt$asSequence$$inlined$Sequence$1;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.DistinctSequence;
import kotlin.sequences.DropSequence;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.FlatteningSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt__SequenceBuilderKt$sequence$$inlined$Sequence$1;
import kotlin.sequences.TakeSequence;
import kotlin.sequences.TransformingSequence;

public class SequencesKt extends SequenceFunctions {
	public SequencesKt() {
		super(0);
	}
	
	public SequencesKt(int i) {
		super(0);
	}
	
	public static Sequence drop(Sequence sequence, int n) {
		if (n >= 0) {
			// Dropping 0 returns the same sequence object.
			if (n != 0) {
				return sequence instanceof DropTakeSequence ? ((DropTakeSequence) sequence).drop(n) : new DropSequence(sequence, n);
			} else {
				return sequence;
			}
		} else {
			Logger3.illegalArgument(FormatUtils.wrapNumber(n, "Requested element count ", " is less than zero."));
			return null;
		}
	}
	
	/**
	 * true keeps the elements for which function1 returns true.
	 */
	public static FilteringSequence filter(Sequence sequence, Function1 function1) {
		sequence.getClass();
		function1.getClass();
		return new FilteringSequence(sequence, true, function1);
	}
	
	public static String joinToString(Sequence sequence, String s) {
		sequence.getClass();
		StringBuilder sb = new StringBuilder();
		sb.append("");
		Iterator iterator = sequence.iterator();
		int n = 0;
		while (iterator.hasNext()) {
			Object next = iterator.next();
			n++;
			// The separator goes before every element after the first: a, b, c with ", " give "a,
			// b, c", and an empty sequence gives an empty string.
			if (n > 1) {
				sb.append(s);
			}
			// Each element is appended through StringAppends.appendElement with a null transform.
			StringAppends.appendElement(sb, next, null);
		}
		sb.append("");
		return sb.toString();
	}
	
	public static TransformingSequence map(Sequence sequence, Function1 function1) {
		sequence.getClass();
		return new TransformingSequence(sequence, function1);
	}
	
	public static FilteringSequence mapNotNull(Sequence sequence, Function1 function1) {
		// Keeps the mapped elements for which DispatchFunction5(3) returns false, since the filter
		// is built with false.
		return new FilteringSequence(new TransformingSequence(sequence, function1), false, new DispatchFunction5(3));
	}
	
	public static TransformingSequence onEach(Sequence sequence, Function1 function1) {
		sequence.getClass();
		return new TransformingSequence(sequence, new OnEachFunction(function1));
	}
	
	public static FlatteningSequence plus(Sequence sequence, Iterable iterable) {
		return SequenceFlattening.flatten(kotlin.collections.c.n(new Sequence[]{sequence, new CollectionsKt___CollectionsKt$asSequence$$inlined$Sequence$1(iterable)}));
	}
	
	public static SequencesKt__SequenceBuilderKt$sequence$$inlined$Sequence$1 k(Sequence sequence, Function2 function2) {
		return new SequencesKt__SequenceBuilderKt$sequence$$inlined$Sequence$1(new SequenceBuilderBlock(sequence, function2, null));
	}
	
	public static Sequence take(Sequence sequence, int n) {
		sequence.getClass();
		if (n >= 0) {
			if (n != 0) {
				// Taking 0 returns EmptySequence.INSTANCE instead of a wrapper; e.g. take(take(s,
				// 5), 3) folds into one TakeSequence, because the inner result is a
				// DropTakeSequence.
				return sequence instanceof DropTakeSequence ? ((DropTakeSequence) sequence).take(n) : new TakeSequence(sequence, n);
			} else {
				return EmptySequence.INSTANCE;
			}
		} else {
			Logger3.illegalArgument(FormatUtils.wrapNumber(n, "Requested element count ", " is less than zero."));
			return null;
		}
	}
	
	public static List toList(Sequence sequence) {
		sequence.getClass();
		Iterator iterator = sequence.iterator();
		// No elements give Kotlin's shared read-only EmptyList, so callers mustn't modify the
		// result.
		if (!iterator.hasNext()) {
			return EmptyList.INSTANCE;
		}
		Object next = iterator.next();
		// One element goes through kotlin.collections.d.c; only two or more fill a new ArrayList.
		if (!iterator.hasNext()) {
			return kotlin.collections.d.c(next);
		}
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(next);
		while (iterator.hasNext()) {
			list.add(iterator.next());
		}
		return list;
	}
	
	public static final ArrayList toMutableList(DistinctSequence sequence) {
		sequence.getClass();
		// Unlike toList, this returns a new ArrayList even when the sequence is empty.
		ArrayList<Object> list = new ArrayList<Object>();
		Iterator iterator = sequence.iterator();
		while (iterator.hasNext()) {
			list.add(iterator.next());
		}
		return list;
	}
}
