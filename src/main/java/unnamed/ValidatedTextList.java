package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ValidatedTextList {

    // The compiled pattern is not kept.
    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
    /**
     * Raw list with no element type; callers cast what they read.
     */
    public final ArrayList items = new ArrayList();

}
