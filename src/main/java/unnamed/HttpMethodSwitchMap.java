package unnamed;

public abstract class HttpMethodSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unguarded, unlike the other tables: a missing GET or POST makes class initialization
        // fail.
        int[] map = new int[RequestMethod.values().length];
        map[RequestMethod.GET.ordinal()] = 1;
        map[RequestMethod.POST.ordinal()] = 2;
        $EnumSwitchMapping$0 = map;
    }
}
