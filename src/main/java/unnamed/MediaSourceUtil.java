/*
 * Turns a playlist item into a LullabyTrack for media playback, and builds an HTTP data source
 * factory. buildMediaItem picks the media URI from the item's image or its first source and infers
 * the MIME type from it. It attaches a DRM configuration only when the item has one, and builds a
 * local configuration only when there is a URI. createDataSourceFactory sets up an HTTP source
 * with a versioned user agent, a bandwidth listener, fixed timeouts and optional default request
 * headers. It wraps these with the context and bandwidth meter in a BundleUtils.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class MediaSourceUtil {
    public static LullabyTrack buildMediaItem(PlaylistItem playlistItem) {
        if (playlistItem == null) {
            return null;
        }
        DrmSettings analyticsConfig = playlistItem.analyticsConfig;
        String image = playlistItem.image;
        // Without an image, the first source's URL is used. A null or empty source list makes
        // get(0) throw IndexOutOfBoundsException.
        if (image == null) {
            List sources = playlistItem.sources;
            image = ((SourceEntry) (sources == null ? new ArrayList<>() : sources).get(0)).url;
        }
        String mimeType = CardUtils.getMimeType(Uri.parse(image));
        AdsConfigBuilder adsConfigBuilder = new AdsConfigBuilder();
        DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
        List emptyList = Collections.EMPTY_LIST;
        ImmutableList immutableList = ImmutableList.of();
        LiveSettingsBuilder liveSettingsBuilder = new LiveSettingsBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        TrackMetadataBuilder metadataBuilder = new TrackMetadataBuilder();
        metadataBuilder.title = playlistItem.title;
        TrackMetadata metadata = new TrackMetadata(metadataBuilder);
        String string = playlistItem.author;
        // getClass forces a NullPointerException here when the item has no author.
        string.getClass();
        Uri uri;
        // The image can still be null if the first source had a null URL; a null URI means no
        // local configuration is built.
        if (image == null) {
            uri = null;
        } else {
            uri = Uri.parse(image);
        }
        // DRM is set up only when the item carries settings; a null license URL keeps the scheme
        // UUID but leaves licenseUri null.
        if (analyticsConfig != null) {
            DrmConfigBuilder build = new DrmConfigBuilder(MediaConstants.DRM_SCHEME_UUID);
            String licenseUrl = analyticsConfig.licenseUrl;
            build.licenseUri = licenseUrl == null ? null : Uri.parse(licenseUrl);
            drmBuilder = new DrmConfig(build).toBuilder();
        }
        UUID uuid = (UUID) drmBuilder.uuid;
        // A license URI is only valid together with a DRM scheme UUID.
        StateChecks.checkState(drmBuilder.licenseUri == null || uuid != null);
        // A DRM config is attached only when a scheme UUID was set.
        LocalConfiguration localConfiguration = uri != null
                ? new LocalConfiguration(uri, mimeType, uuid != null ? new DrmConfig(drmBuilder) : null, null, emptyList, null, immutableList, playlistItem, -9223372036854775807L)
                : null;
        return new LullabyTrack(string, new AdsConfig(adsConfigBuilder), localConfiguration, new LiveSettings(liveSettingsBuilder), metadata, requestInfo);
    }

    public static BundleUtils createDataSourceFactory(Context context, Map map, DefaultBandwidthMeter defaultBandwidthMeter, boolean crossProtocolRedirects) {
        String versionName;
        try {
            // An app that cannot find its own package info falls back to "?" as the version.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            versionName = "?";
        }
        // With no version found, this gives "ExoPlayerDemo/? (Linux;Android " followed by the OS
        // release and ") AndroidXMedia3/1.4.1".
        String userAgent = StringConcat.join("ExoPlayerDemo/", versionName, " (Linux;Android ", Build.VERSION.RELEASE, ") AndroidXMedia3/1.4.1");
        HttpSourceFactory factory = new HttpSourceFactory();
        factory.userAgent = userAgent;
        factory.transferListener = new BandwidthTransferListener(defaultBandwidthMeter);
        // Connect and read timeouts are both 8000 milliseconds.
        factory.connectTimeoutMs = 8000;
        factory.readTimeoutMs = 8000;
        factory.crossProtocolRedirectsAllowed = crossProtocolRedirects;
        // A null map leaves the factory's default request properties untouched; a non-null map
        // replaces all of them.
        if (map != null) {
            TaggedHolder2 defaultRequestProperties = factory.defaultRequestProperties;
            // Resetting second and swapping the contents of first happen under the same lock, so
            // no other code that locks it sees a half-updated state.
            synchronized (defaultRequestProperties) {
                defaultRequestProperties.second = null;
                ((HashMap) defaultRequestProperties.first).clear();
                ((HashMap) defaultRequestProperties.first).putAll(map);
            }
        }
        return new BundleUtils(context, defaultBandwidthMeter, factory);
    }
}
