// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// how a demand fetch ended. Here it always ends in NO_BIDS.
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS
}
