/*
 * Class initialization sets a to 0, then reads the file and line separators, fetches two t89
 * strings and creates two tl1-initialised ThreadLocals, discarding every result.
 */
package unnamed;

import java.io.File;

public abstract class kr4 {
    public static final int a;

    static {
        a = 0;
        char separatorChar = File.separatorChar;
        System.lineSeparator();
        t89.LF.getString();
        t89.CRLF.getString();
        ThreadLocal.withInitial(new tl1(15));
        ThreadLocal.withInitial(new tl1(16));
    }
}
