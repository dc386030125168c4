/*
 * Holds column projections for four kinds of content rows; each starts with the BaseColumns _id
 * column followed by isItSafeId and artifactId, then its own fields.
 */
package unnamed;

import android.provider.BaseColumns;

public abstract class ContentColumns implements BaseColumns {
   public static final String[] adProjection = new String[]{"_id", "isItSafeId", "artifactId", "adKeyword", "adValues"};
   public static final String[] toolProjection = new String[]{"_id", "isItSafeId", "artifactId", "title", "baseUrl", "shareUrl", "topic", "subtopic"};
   public static final String[] typeValueProjection = new String[]{"_id", "isItSafeId", "artifactId", "type", "value"};
   public static final String[] linkProjection = new String[]{"_id", "isItSafeId", "artifactId", "title", "url"};
}
