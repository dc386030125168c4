package unnamed;

public interface PositionListener {
    /**
     * Receives a tab item together with an int argument.
     */
    void accept(TabItem tabItem, int i);
}
