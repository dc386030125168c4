/*
 * Holds one embedded picture parsed from a binary block and passes its type and bytes to a media
 * metadata builder. read consumes the fields in a fixed order: picture type, a length-prefixed
 * ASCII MIME type, a length-prefixed UTF-8 description, width, height, colour depth, colour count,
 * then length-prefixed image bytes. equals and hashCode cover every field and compare image data
 * by content.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A picture with its type, MIME type, description, dimensions and image data.
 */
public final class PictureFrame implements Coordinate {
    
    public final int colorCount;
    public final int colorDepth;
    public final String description;
    public final byte[] imageData;
    public final String mimeType;
    public final int pictureType;
    public final int height;
    public final int width;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth,
                        int colorCount, byte[] imageData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.imageData = imageData;
    }

    /**
     * Reads from the current position of data and advances past the whole block; each length is
     * read just before the bytes it counts, so the order of reads must not change.
     */
    public static PictureFrame read(ParsableByteArray data) {
        int pictureType = data.readInt();
        int mimeTypeLength = data.readInt();
        String mimeType = data.readString(mimeTypeLength, StandardCharsets.US_ASCII);
        // The normalized MIME type is what gets stored, so equals and hashCode see normalized
        // values.
        String mimeType2 = MimeTypeUtil.normalize(mimeType);
        int descriptionLength = data.readInt();
        String description = data.readString(descriptionLength, StandardCharsets.UTF_8);
        int width = data.readInt();
        int height = data.readInt();
        int colorDepth = data.readInt();
        int colorCount = data.readInt();
        int pictureDataLength = data.readInt();
        // A negative length makes the array allocation throw NegativeArraySizeException before any
        // bytes are read.
        byte[] pictureData = new byte[pictureDataLength];
        data.readBytes(0, pictureDataLength, pictureData);
        return new PictureFrame(pictureType, mimeType2, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public final void populateMediaMetadata(MediaMetadataBuilder builder) {
        byte[] imageData = this.imageData;
        builder.setPicture(pictureType, imageData);
    }

    @Override
    public final String toString() {
        String description = this.description;
        String mimeType = this.mimeType;
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so only another PictureFrame can compare equal.
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame other = (PictureFrame) obj;
        // Image bytes are compared by content with Arrays.equals, so two frames holding separate
        // but identical arrays are equal.
        if (pictureType == other.pictureType && this.mimeType.equals(other.mimeType) &&
                this.description.equals(other.description) && width == other.width &&
                this.height == other.height && colorDepth == other.colorDepth &&
                colorCount == other.colorCount && Arrays.equals(imageData, other.imageData)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int pictureType = this.pictureType;
        // Seeds with 527, which is 17 times 31, plus pictureType, times 31, then folds in the MIME
        // type and description; pictureType 3 gives 530 times 31, or 16430, before the strings.
        int result = Helpers.hashCombine((527 + pictureType) * 31, 31, this.mimeType);
        int mimeType = Helpers.hashCombine(result, 31, this.description);
        int width = this.width;
        int height = this.height;
        int colorDepth = this.colorDepth;
        int colorCount = this.colorCount;
        byte[] imageData = this.imageData;
        // Folds in width, height, colourDepth and colourCount in that order with the
        // multiply-by-31 step, then adds the content hash of the image bytes.
        int result3 = colorCount + ((colorDepth + ((height + ((width + mimeType) * 31)) * 31)) * 31);
        return (result3 * 31) + Arrays.hashCode(imageData);
    }
}
