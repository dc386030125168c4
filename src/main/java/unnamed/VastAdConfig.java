/*
 * Mutable VAST ad settings, with client fixed to AdBreakParams.VAST. kind picks the delegate that
 * createDelegate builds: 0 gives PrimaryVastAdConfig and any other value gives
 * SecondaryVastAdConfig, each wrapping this config.
 */
package unnamed;

import java.io.Serializable;

public final class VastAdConfig extends AdConfig {
    public String adTag;
    public String clickUrl;
    public Integer bitrate;
    public String mimeType;
    public String userAgent;
    public Boolean muted;
    public Integer width;
    public Integer height;
    public Boolean skippable;
    public AdSettings trackingEvents;
    public String companionId;
    public Serializable payload;
    public final int kind;
    public ObjectAdapter settings;

    public VastAdConfig(int n) {
        super();
        this.kind = n;
        this.client = AdBreakParams.VAST;
        // settings starts enabled, with a null value.
        ObjectAdapter value = new ObjectAdapter();
        value.enabled = true;
        value.value = null;
        this.settings = value;
    }

    @Override
    public final AdConfig createDelegate() {
        switch (kind) {
            case 0:
                return new PrimaryVastAdConfig(this);
            default:
                return new SecondaryVastAdConfig(this);
        }
    }
}
