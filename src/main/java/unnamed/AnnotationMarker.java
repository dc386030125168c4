/*
 * Annotation type kept at runtime; its Companion constant refers to the shared
 * AnnotationMarkerCompanion instance.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface AnnotationMarker {
   @NotNull
   AnnotationMarkerCompanion Companion = AnnotationMarkerCompanion.$$INSTANCE;
}
