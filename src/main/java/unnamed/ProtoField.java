/*
 * An annotation with a required tag number and an intEncoding that defaults to
 * SigningMode.DEFAULT; without @Retention it has CLASS retention, so reflection cannot see it at
 * runtime.
 */
package unnamed;

public @interface ProtoField {
    SigningMode intEncoding() default SigningMode.DEFAULT;

    int tag();
}
