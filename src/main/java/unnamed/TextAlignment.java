package unnamed;

/**
 * Three horizontal alignment options for text: left, right or centered.
 */
public enum TextAlignment {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
