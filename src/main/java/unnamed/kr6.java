/*
 * Matches a node when it is an instance of the given class, reports 1 from a(), and prints as "::"
 * followed by the given string.
 */
package unnamed;

public final class kr6 extends lr6 {
    public final Class a;
    public final String b;

    public kr6(Class cls, String str) {
        this.a = cls;
        // The prefixed text is built once here, so toString returns the same string on every call.
        this.b = "::".concat(str);
    }

    @Override // unnamed.lr6
    public final int a() {
        return 1;
    }

    @Override // unnamed.lr6
    public final boolean g(gr6 node) {
        return this.a.isInstance(node);
    }

    @Override
    public final String toString() {
        return this.b;
    }
}
