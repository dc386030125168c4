/*
 * An abstract, empty subtype of AppUtils7 that declares no members of its own.
 */
package unnamed;

public abstract class BaseHolder extends AppUtils7 {
}
