/*
 * A BaseRequest built from a RequestSource that also carries one boolean flag.
 */
package unnamed;

public final class FlaggedRequest extends BaseRequest {
    public final boolean flag;

    public FlaggedRequest(RequestSource source, boolean flag) {
        super(source);
        this.flag = flag;
    }
}
