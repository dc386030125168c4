package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes how the annotated value is encoded.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {

    /**
     * Describe the encoding used to transfer this data.
     *
     * @return encoding scheme
     */
    String encoding() default "binary";

}
