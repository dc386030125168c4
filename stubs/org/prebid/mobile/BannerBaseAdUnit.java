// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// a banner ad unit and its OpenRTB parameters.
package org.prebid.mobile;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class BannerBaseAdUnit extends AdUnit {

    @Nullable private Parameters parameters;

    BannerBaseAdUnit(String configId) {
        super(configId);
    }

    public void setParameters(@Nullable Parameters parameters) {
        this.parameters = parameters;
    }

    public static class Parameters {

        @Nullable private List<Signals.Api> api;

        @Nullable
        public List<Signals.Api> getApi() {
            return api;
        }

        public void setApi(@Nullable List<Signals.Api> api) {
            this.api = api;
        }
    }
}
