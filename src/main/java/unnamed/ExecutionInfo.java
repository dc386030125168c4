/*
 * Immutable record of one execution: its threads, exception, app exit data, signal and binaries,
 * with value equality, a matching hash and a readable string form. equals and hashCode visit the
 * fields in the same order. Threads, exception and app exit data may be null, but signal and
 * binaries are used without null checks, so they must be non-null.
 */
package unnamed;

import java.util.List;

public final class ExecutionInfo extends ExecutionData {
    public final List binaries;
    public final AppExitData appExitInfo;
    public final SignalInfo signal;
    public final List threads;
    public final ExceptionData exception;

    public ExecutionInfo(List threads, ExceptionInfo exception, AppExitData appExitInfo, SignalInfo signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExecutionData) {
            ExecutionData other = (ExecutionData) obj;
            List list = this.threads;
            // Each nullable field counts as equal only when both sides are null or when equals
            // holds. The other object is cast to ExecutionInfo for each field read.
            if (list == null ? ((ExecutionInfo) other).threads == null : list.equals(((ExecutionInfo) other).threads)) {
                ExceptionData exceptionData = this.exception;
                if (exceptionData == null ? ((ExecutionInfo) other).exception == null : exceptionData.equals(((ExecutionInfo) other).exception)) {
                    AppExitData exitData = this.appExitInfo;
                    if (exitData == null ? ((ExecutionInfo) other).appExitInfo == null : exitData.equals(((ExecutionInfo) other).appExitInfo)) {
                        ExecutionInfo executionInfo = (ExecutionInfo) other;
                        SignalInfo otherSignal = executionInfo.signal;
                        // Signal and binaries come last and are compared directly, which needs
                        // both of this object's values to be non-null.
                        if (this.signal.equals(otherSignal) && this.binaries.equals(executionInfo.binaries)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2;
        List list = this.threads;
        int i = 0;
        if (list == null) {
            hashCode = 0;
        } else {
            hashCode = list.hashCode();
        }
        // The hash starts from 1000003. Each field's hash, or 0 for null, is XOR-ed in and the
        // result multiplied by 1000003, so field order changes the result.
        int i2 = (hashCode ^ 1000003) * 1000003;
        ExceptionData exceptionData = this.exception;
        if (exceptionData == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = exceptionData.hashCode();
        }
        int i3 = (i2 ^ hashCode2) * 1000003;
        AppExitData exitData = this.appExitInfo;
        if (exitData != null) {
            i = exitData.hashCode();
        }
        // Binaries are XOR-ed in last without a final multiply, which keeps the hash consistent
        // with the fields equals compares.
        return this.binaries.hashCode() ^ ((((i3 ^ i) * 1000003) ^ this.signal.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Execution{threads=");
        sb.append(this.threads);
        sb.append(", exception=");
        sb.append(this.exception);
        sb.append(", appExitInfo=");
        sb.append(this.appExitInfo);
        sb.append(", signal=");
        sb.append(this.signal);
        sb.append(", binaries=");
        // The result reads like "Execution{threads=..., exception=..., appExitInfo=...,
        // signal=..., binaries=...}", with StringUtils.appendAndClose adding the binaries and the
        // closing brace.
        return StringUtils.appendAndClose(sb, this.binaries, "}");
    }
}
