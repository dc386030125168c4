package unnamed;

public final class Ref2 {
    public Tracker value;
}
