/*
 * Four panel states whose toString gives the lowercase constant name, for example "opening".
 */
package unnamed;

public enum PanelState {
    OPENING,
    OPEN,
    CLOSING,
    CLOSED;

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
