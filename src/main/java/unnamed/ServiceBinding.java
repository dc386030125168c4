/*
 * Runtime-retained annotation whose with() names a class, ConfigSource by default, and can be read
 * through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceBinding {
	Class with() default ConfigSource.class;
}
