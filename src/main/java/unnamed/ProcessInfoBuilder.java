/*
 * Collects a process's name, pid, importance and default flag; build() produces ProcessDetails
 * only once all four are present.
 */
package unnamed;

public final class ProcessInfoBuilder {
    // Bits of the fields that were set: 1 pid, 2 importance, 4 defaultProcess
    public byte setFields;
    public boolean defaultProcess;
    public int importance;
    public String processName;
    public int pid;

    public final ProcessDetails build() {
        String str;
        // All three bits (7) and a non-null name are required. Otherwise the missing names are
        // listed and passed to ErrorHelper.fail; e.g. setFields 5 with no name gives " processName
        // importance".
        if (this.setFields != 7 || (str = this.processName) == null) {
            StringBuilder sb = new StringBuilder();
            if (this.processName == null) {
                sb.append(" processName");
            }
            if ((this.setFields & 1) == 0) {
                sb.append(" pid");
            }
            if ((this.setFields & 2) == 0) {
                sb.append(" importance");
            }
            if ((this.setFields & 4) == 0) {
                sb.append(" defaultProcess");
            }
            ErrorHelper.fail(Helpers.concatWithBuilder("Missing required properties:", sb));
            return null;
        }
        return new ProcessDetails(str, this.pid, this.importance, this.defaultProcess);
    }
}
