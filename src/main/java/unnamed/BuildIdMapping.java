/*
 * Immutable value holding an architecture, a library name and a build id. Equality, hashing and
 * the text form each use all three fields.
 */
package unnamed;

public final class BuildIdMapping extends ValueObject {

    public final String arch;
    public final String buildId;
    public final String libraryName;

    public BuildIdMapping(String str, String str2, String str3) {
        this.arch = str;
        this.libraryName = str2;
        // The argument order is arch, libraryName, buildId; this differs from the order the fields
        // are declared in.
        this.buildId = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ValueObject) {
            BuildIdMapping buildIdMapping = (BuildIdMapping) (ValueObject) obj;
            // Every field is compared with String.equals, so a null field throws
            // NullPointerException here.
            if (this.arch.equals(buildIdMapping.arch) && this.libraryName.equals(buildIdMapping.libraryName) && this.buildId.equals(buildIdMapping.buildId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts with arch's hash XOR 1000003, then multiplies by 1000003 and XORs in each
        // following field's hash; int overflow simply wraps.
        return ((((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003) ^ this.buildId.hashCode();
    }

    @Override
    public final String toString() {
        return "BuildIdMappingForArch{arch=" + this.arch + ", libraryName=" + this.libraryName + ", buildId=" + this.buildId + "}";
    }
}
