/*
 * Wraps one long value that is used in two ways. As a Consumer2, it seeks a MediaPlayer to that
 * position. As a bandwidth-sample eviction rule, it passes the value and the sample deque to
 * SlidingWeightedAverageBandwidthStatistic.b.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class SeekingSampleEvictor implements Consumer2, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long position;

    public SeekingSampleEvictor(long j) {
        this.position = j;
    }

    @Override // unnamed.Consumer2
    public void accept(Object obj) {
        ((MediaPlayer) obj).seekTo(this.position);
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.b(this.position, deque);
    }
}
