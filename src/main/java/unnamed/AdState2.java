/*
 * Names three ad states: idle, visible and not visible.
 */
package unnamed;

public enum AdState2 {
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE
}
