// Stand-in for Amazon Publisher Services / DTB (com.amazon.android:aps-sdk), which no registry here serves:
// a bid; no bid is ever made here, so none is created.
package com.amazon.device.ads;

public class DTBAdResponse {

    DTBAdResponse() {
    }
}
