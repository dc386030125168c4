package unnamed;

/**
 * Simple emphasis and strong emphasis delimiter processing.
 */
public final class EmphasisProcessor implements DelimiterHandler {

	public final char delimiter;

	// Variant 1 handles underscores, any other value asterisks.
	public EmphasisProcessor(int variant) {
		this(variant == 1 ? '_' : '*');
	}

	public EmphasisProcessor(char delimiter) {
		this.delimiter = delimiter;
	}

	@Override
	public final char getOpeningCharacter() {
		return delimiter;
	}

	@Override
	public final char getClosingCharacter() {
		return delimiter;
	}

	@Override
	public final int getMinLength() {
		return 1;
	}

	/**
	 * Returning 0 means this pair cannot match. Example: an opener that can close with length 2
	 * and a closer with length 1 sum to 3, and 1 is not a multiple of 3, so they are rejected.
	 */
	@Override
	public final int getDelimiterUse(DelimiterRunInfo opener, DelimiterRunInfo closer) {
		// "multiple of 3" rule for internal delimiter runs
		if ((((DelimiterEntry) opener).canClose || ((DelimiterEntry) closer).canOpen) &&
				((DelimiterEntry) closer).originalLength % 3 != 0 &&
				(((DelimiterEntry) opener).originalLength + ((DelimiterEntry) closer).originalLength) % 3 == 0) {
			return 0;
		} else if (((DelimiterEntry) opener).length >= 2 && ((DelimiterEntry) closer).length >= 2) {
			// Use delimiter run of 2 if we can
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public final void process(TextNode opener, TextNode closer, int delimiterUse) {
		MarkdownNode emphasis;
		String.valueOf(delimiter);
		if (delimiterUse == 1) {
			emphasis = new EmphasisNode();
		} else {
			emphasis = new StrongEmphasisNode();
		}

		// All nodes between the opener and closer will now be children of `emphasis`
		MarkdownNode tmp = opener.getNext();
		// next is read first because appending relinks tmp. The walk stops at the closer or at the
		// end of the chain, and emphasis then goes right after the opener.
		while (tmp != null && tmp != closer) {
			MarkdownNode next = tmp.getNext();
			emphasis.appendChild(tmp);
			tmp = next;
		}
		opener.insertAfter(emphasis);
	}
}
