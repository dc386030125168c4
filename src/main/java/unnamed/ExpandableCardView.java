/*
 * Card view contract that adds an expanded state and an only-show-when-expanded toggle.
 */
package unnamed;

public interface ExpandableCardView extends CardViewBase
{
    void setExpanded(final boolean expanded);
    
    void setOnlyShowWhenExpanded(final boolean onlyShowWhenExpanded);
}
