/*
 * Immutable value holder for a session's execution info, attribute and key lists, background flag,
 * process details and UI orientation. equals and hashCode cover the same seven fields, so equal
 * instances hash alike. Every field except execution may be null, and a null field matches only
 * another null.
 */
package unnamed;

import java.util.List;

public final class ApplicationSessionInfo extends ApplicationSession {
    
    public final ExecutionInfo execution;
    
    public final List customAttributes;
    
    public final List internalKeys;
    
    public final Boolean background;
    
    public final ProcessDetails currentProcess;
    
    public final List appProcesses;

    public final int  uiOrientation;
    
    /**
     * Stores each argument as passed, with no null checks. execution must be non-null, because
     * equals and hashCode call methods on it directly.
     */
    public ApplicationSessionInfo(ExecutionInfo execution, List customAttributes, List internalKeys, Boolean background, ProcessDetails currentProcess, List appProcesses, int uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcess = currentProcess;
        this.appProcesses = appProcesses;
        this.uiOrientation = uiOrientation;
    }

    @Override
    public String toString() {
        return "Application{" +
                "execution=" + execution +
                ", customAttributes=" + customAttributes +
                ", internalKeys=" + internalKeys +
                ", background=" + background +
                ", currentProcessDetails=" + currentProcess +
                ", appProcessDetails=" + appProcesses +
                ", uiOrientation=" + uiOrientation +
                "}";
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ApplicationSession) {
            ApplicationSessionInfo that = (ApplicationSessionInfo) o;
            // Each nullable field matches when both sides are null or when equals holds. execution
            // is compared directly, and uiOrientation by int value.
            return this.execution.equals(that.execution)
                    && (this.customAttributes == null ? that.customAttributes == null : this.customAttributes.equals(that.customAttributes))
                    && (this.internalKeys == null ? that.internalKeys == null : this.internalKeys.equals(that.internalKeys))
                    && (this.background == null ? that.background == null : this.background.equals(that.background))
                    && (this.currentProcess == null ? that.currentProcess == null : this.currentProcess.equals(that.currentProcess))
                    && (this.appProcesses == null ? that.appProcesses == null : this.appProcesses.equals(that.appProcesses))
                    && (this.uiOrientation == that.uiOrientation);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Starting from 1, each field is mixed in by multiplying by 1000003 and then XOR-ing its
        // hash, with a null field contributing 0. After the first step h is 1000003 XOR
        // execution.hashCode(), and overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.execution.hashCode();
        h *= 1000003;
        h ^= (this.customAttributes == null) ? 0 : this.customAttributes.hashCode();
        h *= 1000003;
        h ^= (this.internalKeys == null) ? 0 : this.internalKeys.hashCode();
        h *= 1000003;
        h ^= (this.background == null) ? 0 : this.background.hashCode();
        h *= 1000003;
        h ^= (this.currentProcess == null) ? 0 : this.currentProcess.hashCode();
        h *= 1000003;
        h ^= (this.appProcesses == null) ? 0 : this.appProcesses.hashCode();
        h *= 1000003;
        h ^= this.uiOrientation;
        return h;
    }
}
