/*
 * Runtime-retained annotation holding a header value, with an allowUnsafeNonAsciiValues flag that
 * defaults to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiSafeHeader {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
