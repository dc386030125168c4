/*
 * Adapts a Commons Lang failable two-argument function to java.util.function.BiFunction. The kind
 * picks the newer Failable helper or the older Functions helper, and either way checked exceptions
 * come back unchecked.
 */
package unnamed;

import java.util.function.BiFunction;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiFunction;

public final class FailableBiFunctionAdapter
		implements BiFunction {
	public final int kind;
	public final Object function;

	public FailableBiFunctionAdapter(Object paramObject, int paramInt) {
		kind = paramInt;
		function = paramObject;
	}

	@Override
	public final Object apply(Object paramObject1, Object paramObject2) {
		Object localObject = function;
		switch (kind) {
			case 0:
				return Failable.apply((FailableBiFunction) localObject, paramObject1, paramObject2);
			default:
				// Any kind other than 0 expects the older Functions.FailableBiFunction type, and a
				// mismatched object fails the cast with ClassCastException.
				return Functions.apply((Functions.FailableBiFunction) localObject, paramObject1, paramObject2);
		}
	}
}
