// Stand-in for AirBnB DeepLinkDispatch's @DeepLinkModule marker, which no registry here serves:
// no annotation processor runs here, so it generates nothing; a BaseRegistry lists the classes.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeepLinkModule {
}
