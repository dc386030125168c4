package unnamed;

/**
 * The companion of {@link SkinTone} ({@code SkinTone.Companion}): the receiver of the lookups that
 * read a skin tone back from its stored value.
 */
public final class SkinToneLookup {
}
