/*
 * Both constructors pass 0 to BaseStateHolder; the int argument is ignored.
 */
package unnamed;

public class DefaultStateHolder extends BaseStateHolder {
    public DefaultStateHolder() {
        super(0);
    }

    public DefaultStateHolder(int unused) {
        super(0);
    }
}
