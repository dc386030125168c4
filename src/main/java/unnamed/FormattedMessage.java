/*
 * Holds a message template together with the argument array passed for it.
 */
package unnamed;

public final class FormattedMessage {
    public final MessageTemplate template;
    public final Object[] args;

    public FormattedMessage(MessageTemplate template, Object... args) {
        this.template = template;
        this.args = args;
    }
}
