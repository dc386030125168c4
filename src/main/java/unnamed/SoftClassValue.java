package unnamed;

import java.lang.ref.SoftReference;

// Gives every class its own holder, starting with an empty soft reference.
public final class SoftClassValue extends ClassValue {

    @Override
    public final Object computeValue(Class type) {
        // A null type throws NullPointerException before any holder is built.
        type.getClass();
        SoftCacheHolder holder = new SoftCacheHolder();
        holder.reference = new SoftReference(null);

        return holder;
    }
}
