/*
 * Both constructors pass 0 to ZeroBaseSuperclass, whatever int the second receives.
 */
package unnamed;

public class ZeroBaseHandler extends ZeroBaseSuperclass {
    public ZeroBaseHandler() {
        super(0);
    }

    public ZeroBaseHandler(int i) {
        super(0);
    }
}
