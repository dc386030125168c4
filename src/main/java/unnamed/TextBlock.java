/*
 * One block type with two modes chosen by the constructor. Raw-text mode holds a string and an
 * indexed node carrying its start position, and parse passes both to the parser. HTML-block mode
 * collects lines into a list and writes them to a text node on flush. computeSpan returns null in
 * raw mode; otherwise it gives a span for lines indented four or more, or for blank lines.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class TextBlock extends TableHandler {
	public final int mode;
	public final TreeNode node;
	public final Serializable content;

	@Override
	public void addLine(CharSequence line) {
		switch (mode) {
			case HTML_BLOCK -> ((ArrayList) content).add(line);
			default -> {}
		}
	}

		@Override
		public void flushText() {
			switch (mode) {
				case HTML_BLOCK -> {
					var chunks = (ArrayList<CharSequence>) content;
					// index of the last chunk that is not only whitespace
					int nonWhitespaceChunk = -1;
					// Scanning backwards finds the last chunk with any non-whitespace character;
					// later chunks are dropped, so trailing blank lines never reach the literal.
					scan:
					for (int i = chunks.size() - 1; i >= 0; --i) {
						var chunk = chunks.get(i);
						for (int j = 0, length = chunk.length(); j < length; ++j)
							switch (chunk.charAt(j)) {
								case ' ', '\t', '\n', 0x0B, '\f', '\r' -> {}
								default -> {
									nonWhitespaceChunk = i;
									break scan;
								}
							}
					}

					var builder = new StringBuilder();
					// Each kept chunk is followed by a newline: the chunks a, b and a space-only
					// chunk give a and b, each ending in a newline.
					for (int i = 0; i <= nonWhitespaceChunk; ++i) {
						builder.append(chunks.get(i));
						builder.append('\n');
					}

					String text = builder.toString();
					((TextNode) node).literal = text;
				}
				default -> {}
			}
	}

	@Override
	public final TreeNode getNode() {
		return switch (mode) {
			case RAW_TEXT -> (IndexedNode) node;
			default -> (TextNode) node;
		};
	}

	@Override
	public void parse(Parser parser) {
		switch (mode) {
			case RAW_TEXT -> {
				String text = (String) content;
				parser.parse(text, (IndexedNode) node);
			}
		}
	}

	@Override
	public final Span computeSpan(Scanner scanner) {
		return switch (mode) {
			case RAW_TEXT -> null;
			default -> {
					// With an indent of 4 or more the span ends four columns past the current
					// column, so column 2 gives end 6.
					if (scanner.indent >= 4) {
						int baseOffset = scanner.column;
						int endIndex = baseOffset + 4;
						yield new Span(-1, endIndex, false);
					} else {
						if (scanner.blank) yield Span.of(scanner.nextNonSpaceIndex);
						else yield null;
					}
			}
		};
	}	private final static int HTML_BLOCK = 1;
	private final static int RAW_TEXT = 0;

	private TextBlock( int mode, final TreeNode node, final Serializable content) {
		super();
		this.mode = mode;
		this.node = node;
		this.content = content;
	}
	
	public TextBlock(int begin, String text) {
		this(RAW_TEXT, new IndexedNode(), text);
		((IndexedNode)node).index = begin;
	}

	public TextBlock() {
		this(HTML_BLOCK,new TextNode(), new ArrayList<>());
	}
}
