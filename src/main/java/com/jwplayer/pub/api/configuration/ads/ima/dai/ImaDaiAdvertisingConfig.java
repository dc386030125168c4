/*
 * Holds ad configuration for IMA DAI streams. The Builder fixes the ad client to IMA_DAI and
 * carries an optional ImaDaiSettings into the immutable config. Parceling goes through JSON.
 * writeToParcel writes one string produced by toJson on the object returned by a_2.a(). CREATOR
 * reads that string back and passes it to parseJson_2 on the same kind of object, so both
 * directions must agree on the JSON form.
 */
package com.jwplayer.pub.api.configuration.ads.ima.dai;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jwplayer.api.b.a.a.a_2;
import com.jwplayer.api.b.a.e;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import org.json.JSONException;

public class ImaDaiAdvertisingConfig extends AdvertisingConfig implements Parcelable {

    @Nullable
    private final ImaDaiSettings imaDaiSettings;

    /**
     * The base constructor reads the shared builder fields. Only imaDaiSettings is copied here,
     * and it stays null when the builder's setter was never called.
     */
    private ImaDaiAdvertisingConfig(Builder builder) {
        super(builder);
        imaDaiSettings = builder.imaDaiSettings;
    }

    @Nullable
        public ImaDaiSettings getImaDaiSettings() { return imaDaiSettings; }

        @Override
        public int describeContents() {
            // No file descriptors are involved, since the whole state is written as a single
            // string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The config becomes exactly one string in the parcel, so the reading side must call
            // readString once and in the same position.
            dest.writeString(a_2.a().toJson(this).toString());
        }

        public static final Parcelable.Creator<ImaDaiAdvertisingConfig> CREATOR = new Parcelable.Creator() {
            @Override
            public ImaDaiAdvertisingConfig createFromParcel(Parcel source) {

                return readConfig(source);
            }

            @Override
            public ImaDaiAdvertisingConfig[] newArray(int size) {
                return new ImaDaiAdvertisingConfig[size];
            }

            // If parsing throws JSONException, the stack trace is printed and null is returned, so
            // createFromParcel can yield null. A parsed object that is not an
            // ImaDaiAdvertisingConfig would instead fail the cast with ClassCastException.
            private ImaDaiAdvertisingConfig readConfig(Parcel source) {

                e parser = a_2.a();
                String data = source.readString();
                ImaDaiAdvertisingConfig advertisingConfig = null;
                try {
                    advertisingConfig = (ImaDaiAdvertisingConfig) parser.parseJson_2(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return advertisingConfig;
            }
        };

    /**
     * The {@link ImaDaiAdvertisingConfig} builder.
     */
    public static class Builder extends AdvertisingConfig.Builder {

        private ImaDaiSettings imaDaiSettings;

        public Builder() {
            super();
            // Sets the inherited field b to IMA_DAI up front, so callers of this builder do not
            // choose the ad client themselves.
            this.b = AdClient.IMA_DAI;
        }

        /**
         * Specify the {@link ImaDaiSettings} to use of configuring the IMA DAI stream request.
         *
         * @param imaDaiSettings IMA DAI specific configuration settings for defining the IMA DAI Stream.
         *
         * @return An {@link ImaDaiAdvertisingConfig.Builder} object (for chaining).
         */
        public Builder imaDaiSettings(@NonNull ImaDaiSettings imaDaiSettings) {
            // Calling this again replaces the earlier settings; build uses whatever value is held
            // when it runs.
            this.imaDaiSettings = imaDaiSettings;
            return this;
        }

        @Override
        public ImaDaiAdvertisingConfig build() {
            // Each call creates a new config from the builder's current values, so one builder can
            // produce several configs.
            return new ImaDaiAdvertisingConfig(this);
        }
    }
}
