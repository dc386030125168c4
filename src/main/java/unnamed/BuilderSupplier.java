/*
 * Defers a read of the StrBuilder until get is called: kind 0 returns StrBuilder.d(builder), and
 * any other kind returns the builder's null text.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.text.StrBuilder;

public final class BuilderSupplier implements Supplier {
	
	public final int kind;
	public final StrBuilder builder;
	
	public BuilderSupplier(StrBuilder builder, int kind) {
		this.kind = kind;
		this.builder = builder;
	}
	
	@Override
	public final Object get() {
		int kind = this.kind;
		StrBuilder builder = this.builder;
		switch (kind) {
			case 0: {
				return StrBuilder.d(builder);
			}
			default: {
				return builder.getNullText();
			}
		}
	}
}
