/*
 * Supplier whose result depends on kind and uses the one stored target. Kinds 0 and 1 build a list
 * or set multimap from a Guava MultimapBuilder. The other kinds cast the target to a supplier,
 * comparator, class array or type variable and pass it to a static helper from Commons Lang or
 * Guava.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.MultimapBuilder;

import java.lang.reflect.TypeVariable;
import java.util.Comparator;
import java.util.function.Supplier;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.reflect.TypeUtils;

public final class SwitchSupplier implements Supplier {
    public final int kind;
    public final Object target;

    @Override // java.util.function.Supplier
    public final Object get() {
        // The target must have the type its kind expects; a mismatch throws ClassCastException
        // only when get runs, not at construction.
        switch (this.kind) {
            case 0:
                return ((MultimapBuilder.ListMultimapBuilder) this.target).build();
            case 1:
                return ((MultimapBuilder.SetMultimapBuilder) this.target).build();
            case 2:
                return Failable.b((FailableSupplier) this.target);
            case 3:
                return Functions.a((Functions.FailableSupplier) this.target);
            case 4:
                return ImmutableSortedMultiset.b((Comparator) this.target);
            case 5:
                return MethodUtils.c((Class[]) this.target);
            // Every kind above 5, and any negative kind, ends here and treats the target as a
            // TypeVariable.
            default:
                return TypeUtils.b((TypeVariable) this.target);
        }
    }

    public SwitchSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
