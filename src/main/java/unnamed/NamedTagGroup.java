/*
 * A mutable holder for a name, a description and a list of tags, compared by all three fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class NamedTagGroup
{
    public String description;
    public String name;
    public List tags;
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamedTagGroup)) {
            return false;
        }
        final NamedTagGroup namedTagGroup = (NamedTagGroup)o;
        // Objects.equals accepts null fields, so two groups with null names still match when their
        // other fields match.
        return Objects.equals(this.name, namedTagGroup.name) && Objects.equals(this.description, namedTagGroup.description) && Objects.equals(this.tags, namedTagGroup.tags);
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.description, this.tags);
    }
}
