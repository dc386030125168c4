package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the photo editor's sticker list calls with the sticker the user picked.
 */
public interface StickerCallback extends Function1<Sticker, Unit> {
}
