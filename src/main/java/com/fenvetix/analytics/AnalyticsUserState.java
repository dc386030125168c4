/*
 * Source-only annotation with no members and no @StringDef, so it constrains nothing.
 */
package com.fenvetix.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsUserState {
}
