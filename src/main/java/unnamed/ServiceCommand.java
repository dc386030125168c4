/*
 * Three service commands; their ordinals follow declaration order, starting with INITIALIZE at 0.
 */
package unnamed;

public enum ServiceCommand {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA
}
