/*
 * Annotation with no members. With no @Retention, it defaults to CLASS retention.
 */
package unnamed;

public @interface MarkerAnnotation2 {}
