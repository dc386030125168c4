/*
 * Failure result whose output data is always OutputData.EMPTY. Equality needs the exact same class
 * plus equal output data, so any other WorkResult type is unequal, and the hash mixes the class
 * name's hash with the data's.
 */
package unnamed;

public final class FailureResult2 extends WorkResult {
    public final OutputData outputData;

    public FailureResult2() {
        this.outputData = OutputData.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !FailureResult2.class.equals(o.getClass())) {
            return false;
        }
        return this.outputData.equals(((FailureResult2) o).outputData);
    }

    @Override
    public final int hashCode() {
        return (FailureResult2.class.getName().hashCode() * 31) + this.outputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + '}';
    }
}
