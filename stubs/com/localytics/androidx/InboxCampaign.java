// Stand-in for the Localytics SDK's InboxCampaign, which no registry here serves: one inbox message
// (id, title, summary, optional creative URL, attributes, read and deleted state), parcelable so
// screens can pass it in an Intent.
package com.localytics.androidx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub carries only these fields, while the Localytics InboxCampaign also has values such as
 * a thumbnail and a received date.
 */
public class InboxCampaign implements Parcelable {
    private final long campaignId;
    private final String title;
    private final String summary;
    private final String creativeUrl;
    private final HashMap<String, String> attributes;
    private boolean read;
    private boolean deleted;

    public InboxCampaign(long campaignId, String title, String summary, String creativeUrl,
                         Map<String, String> attributes) {
        this.campaignId = campaignId;
        this.title = title;
        this.summary = summary;
        this.creativeUrl = creativeUrl;
        this.attributes = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
    }

    protected InboxCampaign(Parcel in) {
        campaignId = in.readLong();
        title = in.readString();
        summary = in.readString();
        creativeUrl = in.readString();
        attributes = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            attributes.put(in.readString(), in.readString());
        }
        read = in.readInt() != 0;
        deleted = in.readInt() != 0;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public boolean hasCreative() {
        return creativeUrl != null && !creativeUrl.isEmpty();
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void delete() {
        deleted = true;
        Localytics.deleteInboxCampaign(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(campaignId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(creativeUrl);
        dest.writeInt(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(read ? 1 : 0);
        dest.writeInt(deleted ? 1 : 0);
    }

    public static final Creator<InboxCampaign> CREATOR = new Creator<InboxCampaign>() {
        @Override
        public InboxCampaign createFromParcel(Parcel in) {
            return new InboxCampaign(in);
        }

        @Override
        public InboxCampaign[] newArray(int size) {
            return new InboxCampaign[size];
        }
    };
}
