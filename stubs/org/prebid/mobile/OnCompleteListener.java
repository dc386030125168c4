// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// told how a demand fetch ended.
package org.prebid.mobile;

public interface OnCompleteListener {

    void onComplete(ResultCode resultCode);
}
