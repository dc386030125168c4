/*
 * Abstract base that adds nothing to AttestationSender; subclasses inherit its behaviour
 * unchanged.
 */
package unnamed;

public abstract class BaseWidgetGroup extends AttestationSender {
}
