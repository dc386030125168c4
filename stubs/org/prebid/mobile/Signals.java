// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// OpenRTB signal values; only the API frameworks are used.
package org.prebid.mobile;

public final class Signals {

    private Signals() {
    }

    public static final class Api {

        public static final Api MRAID_1 = new Api(3);
        public static final Api MRAID_2 = new Api(5);
        public static final Api MRAID_3 = new Api(6);

        private final int value;

        private Api(int value) {
            this.value = value;
        }

    }
}
