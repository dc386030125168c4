/*
 * Holds a fixed 24-byte record of version, flags, size and timestamp. It writes the record to a
 * file and reads it back using DataOutputStream and DataInputStream, which encode big-endian.
 * equals and hashCode both use the same four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileStamp {

    public FileStamp(int version, int flags, long size, long timestamp) {
        this.version = version;
        this.flags = flags;
        this.size = size;
        this.timestamp = timestamp;
    }

    public final int version;
    public final int flags;
    public final long size;
    public final long timestamp;

    /**
     * Reads in the same order that write uses: two ints, then two longs. A file shorter than 24
     * bytes makes the read throw EOFException.
     */
    public static FileStamp read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            return new FileStamp(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete is ignored. If the file is missing, the output stream creates it.
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeLong(this.size);
            dataOutputStream.writeLong(this.timestamp);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && (obj instanceof FileStamp) && this.flags == ((FileStamp) obj).flags && this.size == ((FileStamp) obj).size && this.version == ((FileStamp) obj).version && this.timestamp == ((FileStamp) obj).timestamp;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same four fields that equals compares, so equal stamps hash alike.
        return Objects.hash(Integer.valueOf(this.flags), Long.valueOf(this.size), Integer.valueOf(this.version), Long.valueOf(this.timestamp));
    }
}
