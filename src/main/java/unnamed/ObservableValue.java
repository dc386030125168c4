/*
 * Holds a fixed value and a flag builder, and hands the value to a listener once per change.
 * notifyListener marks the holder as subscribed. Only when changed is set does it clear that flag
 * and pass the value along with flags built from the queue. Equality and hashing use the value
 * alone.
 */
package unnamed;

public final class ObservableValue
{
    public final Object value;
    public FlagsBuilder queue;
    public boolean subscribed;
    public boolean changed;

    public ObservableValue(Object value)
    {
        this.value = value;
        queue = new FlagsBuilder(2);
    }

    public final void notifyListener(ValueListener listener)
    {
        subscribed = true;
        if (changed)
        {
            // Clearing the flag before delivery means a repeat call without a new change delivers
            // nothing.
            changed = false;
            Flags event = queue.build();
            listener.invoke(value, event);
        }
    }

    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o != null)
        {
            Class cls = o.getClass();
            if (ObservableValue.class == cls)
            {
                Object otherValue = ((ObservableValue) o).value;
                // A null value would throw NullPointerException here and in hashCode.
                return value.equals(otherValue);
            }
        }
        return false;
    }

    public final int hashCode()
    {
        return value.hashCode();
    }
}
