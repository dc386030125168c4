/*
 * A base class that gives each instance an empty entries list and leaves toMap to subclasses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public abstract class EntryCollector
{
    public final ArrayList entries;
    
    public abstract Map toMap();
    
    public EntryCollector() {
        this.entries = new ArrayList();
    }
}
