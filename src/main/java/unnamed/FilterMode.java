package unnamed;

/** Which items of the shopping checklist a category shows: all, those the user has, those still needed, or none. */
public enum FilterMode {
    All,
    ItemIHave,
    ItemINeed,
    None
}
