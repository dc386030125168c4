/*
 * Groups fixed int values into six named public arrays that other code reads by name; the class is
 * abstract and declares nothing besides these arrays.
 */
package unnamed;

public abstract class AttrIdLists {

    /**
     * Each array lists its values in ascending order, and a value's index is its position in its
     * array, so inserting or reordering entries shifts the index of every later entry.
     */
    public static final int[] colorAttrs = {
            0x010101a5,
            0x0101031f,
            0x01010647,
            0x7f04003e,
            0x7f04037e
    };

    public static final int[] sliderAttrs = {
            0x7f0402ab,
            0x7f0402ac,
            0x7f0402ad,
            0x7f0402ae,
            0x7f0402af,
            0x7f0402b0,
            0x7f0402b1,
            0x7f0402b2
    };

    public static final int[] chipAttrs = {
            0x01010532,
            0x01010533,
            0x0101053f,
            0x0101056f,
            0x01010570,
            0x7f0402a9,
            0x7f0402b3,
            0x7f0402b4,
            0x7f0402b5,
            0x7f040732
    };

    /**
     * All three values here also appear in sliderAttrs or chipAttrs, so changing one of them in
     * one array leaves the copies in the other arrays as they were.
     */
    public static final int[] motionAttrs = {
            0x7f0402b1,
            0x7f0402b2,
            0x7f0402b4
    };

    public static final int[] textAppearanceAttrs = {
            0x0101019d,
            0x0101019e,
            0x010101a1,
            0x010101a2,
            0x010101a3,
            0x010101a4,
            0x01010201,
            0x0101020b,
            0x01010510,
            0x01010511,
            0x01010512,
            0x01010513
    };

    public static final int[] shapeAttrs = {
            0x010101a5,
            0x01010514
    };
}
