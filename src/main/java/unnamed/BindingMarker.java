/*
 * Empty annotation type with default class retention, so reflection cannot read it at runtime.
 */
package unnamed;

public @interface BindingMarker {
}
