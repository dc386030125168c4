/*
 * Mutable holder grouping a SequenceFactory with four AnimatableDimension references, plus two
 * shared TaggedHolder2 constants created once at class load.
 */
package unnamed;

public final class BufferHolder {

	public SequenceFactory primary;
	public AnimatableDimension secondary;
	public AnimatableDimension tertiary;

	public AnimatableDimension quaternary;
	public AnimatableDimension quinary;

	public static final TaggedHolder2 EMPTY_TEXT = TaggedHolder2.escapeJsonStrings("");
	public static final TaggedHolder2 EMPTY_PAIR = TaggedHolder2.escapeJsonStrings("", "");
}
