/*
 * Abstract base that declares no members of its own beyond AppUtils7.
 */
package unnamed;

public abstract class BaseComponent extends AppUtils7 {

}
