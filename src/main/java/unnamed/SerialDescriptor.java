/*
 * Describes a serialized type's shape: its name, kind and flags, plus element names, indices,
 * annotations, optionality and nested descriptors, each addressed by element index.
 */
package unnamed;

import java.util.List;

public interface SerialDescriptor {
    String getSerialName();

    boolean isInline();

    boolean isNullable();

    List getAnnotations();

    List getElementAnnotations(int index);

    CardUtils getKind();

    int getElementsCount();

    boolean isElementOptional(int index);

    String getElementName(int index);

    int getElementIndex(String name);

    SerialDescriptor getElementDescriptor(int index);
}
