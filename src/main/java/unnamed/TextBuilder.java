/*
 * Holds a buffer from EncodingUtils.newBuilder, an atStart flag that starts true, and a fixed
 * prefix.
 */
package unnamed;

public final class TextBuilder {
	
	public StringBuilder buffer;
	public boolean atStart;
	public final String prefix;
	
	public TextBuilder(String prefix) {
		this.buffer = EncodingUtils.newBuilder();
		this.atStart = true;
		this.prefix = prefix;
	}
}
