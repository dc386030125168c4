// Stand-in for AirBnB DeepLinkDispatch, which no registry here serves: the @DeepLink annotation,
// kept at run time so BaseRegistry can read the URI templates by reflection (no annotation
// processor runs here). A template is scheme://host/path; "*" matches any run of characters
// within the host or one path segment (anything at all when it ends the template), "{name}"
// captures one path segment as parameter "name", and "<name>" is replaced by the delegate's
// custom argument of that name.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface DeepLink {
    /** Boolean extra set on every dispatched parameter bundle. */
    String IS_DEEP_LINK = "is_deep_link_flag";
    /** String extra holding the full URI that was dispatched. */
    String URI = "deep_link_uri";

    String[] value() default {};
}
