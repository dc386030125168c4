/*
 * Declares four constants, DIRECT, SAVE_LAYER, BITMAP and RENDER_NODE, and nothing else.
 */
package unnamed;

public enum RenderMode2 {

    DIRECT,

    SAVE_LAYER,

    BITMAP,

    RENDER_NODE
}
