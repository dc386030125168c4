/*
 * Function contract adding a readiness query, with one shared RejectingFilter instance as DEFAULT.
 */
package unnamed;

import java.util.function.Function;

public interface Checkable2 extends Function {
    public static final RejectingFilter DEFAULT = new RejectingFilter();

    boolean isReady();
}
