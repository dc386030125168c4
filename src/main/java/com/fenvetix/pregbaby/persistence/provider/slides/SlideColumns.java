/*
 * Holds the slides table name and its column names as constants for building selections. Unlike
 * the memories and poll answer column classes, it defines no content URI, no full column list and
 * no default order.
 */
package com.fenvetix.pregbaby.persistence.provider.slides;

import android.provider.BaseColumns;

public class SlideColumns implements BaseColumns {

    public static final String TABLE_NAME = "slides";

    public static final String _ID = "_id";

    public static final String CARD_ID = "cardId";

    public static final String BODY = "body";

    public static final String TITLE = "title";

    public static final String BUY_LINK_URL = "buyLinkUrl";

    public static final String REGISTRY_LINK_URL = "registryLinkUrl";

    public static final String RETAILER_TEXT = "retailerText";

    public static final String PRICE_TEXT = "priceText";

    public static final String IMAGE_URL = "imageUrl";

    public static final String IMAGE_ALT_TEXT = "imageAltText";

    public static final String IMAGE_PHOTO_CREDIT = "imagePhotoCredit";

    public static final String ARTIFACT_ID = "artifactId";

    /**
     * A column name holding each slide's position, not a sort clause like DEFAULT_ORDER in the
     * sibling column classes.
     */
    public static final String SORT_ORDER = "sortOrder";

    public static final String CATEGORY = "category";
}
