/*
 * Carries a host provider and ten public slot providers as mutable fields, with no behavior of its
 * own.
 */
package unnamed;

public final class SlotHolder2 
implements SlotBinding {
    public SingleInstanceProvider host;
    public Provider3 headerSlot;
    public Provider3 bodySlot;
    public Provider3 footerSlot;
    public Provider3 topSlot;
    public Provider3 bottomSlot;
    public Provider3 leftSlot;
    public Provider3 rightSlot;
    public Provider3 cornerSlot;
    public Provider3 overlaySlot;
    public Provider3 badgeSlot;
}
