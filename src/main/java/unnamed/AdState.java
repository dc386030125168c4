/*
 * Three ad states: idle, visible and not visible, in that ordinal order.
 */
package unnamed;

public enum AdState {
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE;
}
