/*
 * Declares an empty interface with no methods for stage details.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails;

public interface StageDetailsHost {
}
