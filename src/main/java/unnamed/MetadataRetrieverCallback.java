/*
 * Adapts MetadataRetriever's internal prepare and failure listeners into calls on one retriever,
 * passing each argument on unchanged.
 */
package unnamed;

import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class MetadataRetrieverCallback implements MetadataRetriever.MetadataRetrieverInternal.OnPreparedListener,
        MetadataRetriever.MetadataRetrieverInternal.OnFailureListener {

    public final MetadataRetriever retriever;

    public MetadataRetrieverCallback(MetadataRetriever metadataRetriever) {
        this.retriever = metadataRetriever;
    }

    @Override
    public void onFailure(Exception exc) {
        // The exception goes straight to MetadataRetriever.f with the retriever, and no handling
        // happens here.
        MetadataRetriever.f(this.retriever, exc);
    }

    @Override
    public void onPrepared(TrackGroupArray trackGroupArray, BaseTimeline baseTimeline) {
        MetadataRetriever.n(this.retriever, trackGroupArray, baseTimeline);
    }
}
