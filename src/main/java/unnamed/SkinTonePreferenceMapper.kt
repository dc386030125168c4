/*
 * Turns a SkinTone into the string held in its value property.
 */
package unnamed

object SkinTonePreferenceMapper : (SkinTone) -> String {
    override fun invoke(skinTone: SkinTone): String = skinTone.value
}
