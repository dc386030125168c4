/*
 * Maps HttpMethod ordinals to case numbers: GET to 1 and POST to 2. Other constants read 0.
 */
package unnamed;

public abstract class HttpMethodSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] map = new int[HttpMethod.values().length];
        map[HttpMethod.GET.ordinal()] = 1;
        map[HttpMethod.POST.ordinal()] = 2;
        $EnumSwitchMapping$0 = map;
    }
}
