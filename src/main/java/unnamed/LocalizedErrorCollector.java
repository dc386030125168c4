/*
 * Gathers localized messages around a RuntimeException, each message with its own format
 * arguments, plus named attributes, and renders the messages as one string for a given locale.
 * messages and messageArgs are parallel lists that addMessage keeps in step. The private
 * readObject and writeObject replace Java's default serialized form with an explicit
 * count-prefixed layout, and both methods must keep the same order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LocalizedErrorCollector implements Serializable {
    public HashMap attributes;
    /**
     * Holds one Object[] for each entry of messages, at the same index.
     */
    public ArrayList messageArgs;
    public ArrayList messages;
    public Throwable throwable;

    public LocalizedErrorCollector(final RuntimeException throwable) {
        this.throwable = throwable;
        this.messages = new ArrayList();
        this.messageArgs = new ArrayList();
        this.attributes = new HashMap();
    }

    /**
     * Reads in exactly the order writeObject wrote: the throwable, the message count, then for
     * each message the message, its argument count and its arguments, and finally the attribute
     * count and the key/value pairs.
     */
    private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        this.throwable = (Throwable)objectInputStream.readObject();
        final int count = objectInputStream.readInt();
        this.messages = new ArrayList(count);
        this.messageArgs = new ArrayList(count);
        for (int i = 0; i < count; ++i) {
            this.messages.add((LocalizableMessage)objectInputStream.readObject());
            final int argCount = objectInputStream.readInt();
            final Object[] array = new Object[argCount];
            for (int j = 0; j < argCount; ++j) {
                array[j] = objectInputStream.readObject();
            }
            this.messageArgs.add(array);
        }
        final int attributeCount = objectInputStream.readInt();
        this.attributes = new HashMap();
        for (int k = 0; k < attributeCount; ++k) {
            this.attributes.put((String)objectInputStream.readObject(), objectInputStream.readObject());
        }
    }

    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(this.throwable);
        final int size = this.messages.size();
        objectOutputStream.writeInt(size);
        for (int i = 0; i < size; ++i) {
            objectOutputStream.writeObject((LocalizableMessage)this.messages.get(i));
            final Object[] array = (Object[])this.messageArgs.get(i);
            final int length = array.length;
            objectOutputStream.writeInt(length);
            for (int j = 0; j < length; ++j) {
                final Object o = array[j];
                // An argument that is not Serializable is written as a placeholder String naming
                // its class, so after a round trip that slot holds the String, not the original
                // object.
                if (o instanceof Serializable) {
                    objectOutputStream.writeObject(o);
                }
                else {
                    objectOutputStream.writeObject("[Object could not be serialized: " + o.getClass().getName() + "]");
                }
            }
        }
        objectOutputStream.writeInt(this.attributes.size());
        // HashMap iteration order is arbitrary, which does no harm because readObject rebuilds a
        // map from the pairs.
        for (final Map.Entry entry : (Set<Map.Entry>)this.attributes.entrySet()) {
            objectOutputStream.writeObject(entry.getKey());
            final Object value = entry.getValue();
            if (value instanceof Serializable) {
                objectOutputStream.writeObject(value);
            }
            else {
                objectOutputStream.writeObject("[Object could not be serialized: " + value.getClass().getName() + "]");
            }
        }
    }

    public final void addMessage(final LocalizableMessage message, final Object... array) {
        this.messages.add(message);
        this.messageArgs.add(CalendarUtils.copyArray(array));
    }

    /**
     * Formats each message's locale-specific pattern with its stored arguments through
     * MessageFormat and joins the results with ": ". Two messages giving "Bad value" and "field x"
     * yield "Bad value: field x", and no messages yield an empty string.
     */
    public final String formatMessages(final Locale locale) {
        final StringBuilder sb = new StringBuilder();
        final int size = this.messages.size();
        int i = 0;
        int n = 0;
        while (i < size) {
            final LocalizableMessage message = (LocalizableMessage)this.messages.get(i);
            final Object[] array = (Object[])this.messageArgs.get(i);
            final MessageFormat messageFormat = new MessageFormat(message.getLocalizedString(locale), locale);
            sb.append(messageFormat.format(array));
            ++n;
            if (n < size) {
                sb.append(": ");
            }
            ++i;
        }
        return sb.toString();
    }
}
