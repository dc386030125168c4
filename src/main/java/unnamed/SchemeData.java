/*
 * Holds one DRM scheme entry: a UUID, an optional license URL, a MIME type and a byte payload.
 * Writing to and reading from a Parcel use the same field order. Equality compares all four
 * fields, with the payload compared by content. The hash is computed lazily and cached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {
   public static final Parcelable.Creator<SchemeData> CREATOR = new SchemeDataCreator(0);
   /**
    * Zero means not yet computed, so an object whose hash really is zero is rehashed on every
    * call.
    */
   public int cachedHashCode;
   public final byte[] data;
   public final String licenseUrl;
   public final String mimeType;
   public final UUID uuid;

   public SchemeData(Parcel parcel) {
      // Reads the most significant bits, then the least significant bits, matching writeToParcel;
      // changing either side breaks round trips.
      this.uuid = new UUID(parcel.readLong(), parcel.readLong());
      this.licenseUrl = parcel.readString();
      String mimeType = parcel.readString();
      String deviceInfo = ContentTypeResolver.DEVICE_INFO;
      // Unlike the other constructor, the MIME type read from a parcel is stored as read, without
      // normalization.
      this.mimeType = mimeType;
      this.data = parcel.createByteArray();
   }

   public SchemeData(UUID uuid, String licenseUrl, String mimeType, byte[] data) {
      // The getClass calls reject a null uuid or mimeType with NullPointerException before any
      // field is set.
      uuid.getClass();
      this.uuid = uuid;
      this.licenseUrl = licenseUrl;
      mimeType.getClass();
      this.mimeType = MimeTypeUtils.normalize(mimeType);
      this.data = data;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (!(other instanceof SchemeData)) {
         return false;
      } else if (other == this) {
         return true;
      } else {
         SchemeData that = (SchemeData) other;
         return Objects.equals(this.licenseUrl, that.licenseUrl) && Objects.equals(this.mimeType, that.mimeType) && Objects.equals(this.uuid, that.uuid) && Arrays.equals(this.data, that.data);
      }
   }

   public int hashCode() {
      if (this.cachedHashCode == 0) {
         int uuidHash = this.uuid.hashCode();
         String licenseUrl = this.licenseUrl;
         int licenseHash;
         if (licenseUrl == null) {
            licenseHash = 0;
         } else {
            licenseHash = licenseUrl.hashCode();
         }

         // Folds the uuid and license hashes with multiplier 31, mixes in mimeType through
         // hashCombine, then adds the payload's content hash.
         this.cachedHashCode = Helpers.hashCombine((uuidHash * 31 + licenseHash) * 31, 31, this.mimeType) + Arrays.hashCode(this.data);
      }

      return this.cachedHashCode;
   }

   public boolean matchesUuid(UUID otherUuid) {
      // A scheme with the wildcard UUID matches any requested UUID; otherwise otherUuid must be
      // non-null.
      return DrmUuids.WILDCARD_UUID.equals(this.uuid) || otherUuid.equals(this.uuid);
   }

   public void writeToParcel(Parcel parcel, int flags) {
      UUID uuid = this.uuid;
      parcel.writeLong(uuid.getMostSignificantBits());
      parcel.writeLong(uuid.getLeastSignificantBits());
      parcel.writeString(this.licenseUrl);
      parcel.writeString(this.mimeType);
      parcel.writeByteArray(this.data);
   }
}
