package unnamed

/**
 * One empty slot of a SlotList; SlotList makes its fixed number of them at construction and no
 * caller reads or fills them, so it has no members.
 */
class Slot
