/*
 * Immutable key/value string pair with value equality, a matching hash and a readable toString.
 */
package unnamed;

public final class CustomAttribute extends AttributeBase {
   public final String key;
   public final String value;

   public CustomAttribute(String key, String value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (other != this) {
         if (other instanceof AttributeBase) {
            CustomAttribute attribute = (CustomAttribute)(AttributeBase)other;
            String otherKey = attribute.key;
            boolean matches;
            // Two attributes are equal only when both key and value match. Key and value must not
            // be null, since equals and hashCode call methods on them.
            if (this.key.equals(otherKey) && this.value.equals(attribute.value)) {
               matches = true;
            } else {
               matches = false;
            }

            if (matches) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Both fields feed the hash, so equal attributes hash the same: key hash XOR 1000003, times
      // 1000003, XOR value hash.
      return (this.key.hashCode() ^ 1000003) * 1000003 ^ this.value.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CustomAttribute{key=");
      builder.append(this.key);
      builder.append(", value=");
      return FormatUtils.appendSuffix(this.value, "}", builder);
   }
}
