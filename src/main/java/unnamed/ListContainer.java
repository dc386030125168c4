/*
 * Value type for a list block, told apart only by whether the list is ordered. equals, hashCode
 * and toString all depend on that one flag, so two instances with the same flag are
 * interchangeable.
 */
package unnamed;

public final class ListContainer extends ButtonBase {
    public final boolean isOrderedList;

    public ListContainer(boolean isOrderedList) {
        this.isOrderedList = isOrderedList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ListContainer)) {
                return false;
            }

            if (this.isOrderedList != ((ListContainer) other).isOrderedList) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOrderedList);
    }

    @Override
    public final String toString() {
        return StringUtils.joinBoolean("ListContainer(isOrderedList=", ")", this.isOrderedList);
    }
}
