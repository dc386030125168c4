package unnamed;

/**
 * The welcome date picker's selection callback: it names the controller whose calendar receives
 * each picked date (WelcomeDatePicker.updateSelectedDate writes into target's calendar).
 */
public final class DateSelectionListener {
    public final Object target;
    public final int kind;

    public DateSelectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
