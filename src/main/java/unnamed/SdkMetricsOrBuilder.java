/*
 * Read-only view of a message holding a list of SDK metrics, readable as a whole list, by count,
 * or one metric at a time by index.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import java.util.List;

public interface SdkMetricsOrBuilder extends InitializableMessage {
    @Override
    MessageDefaultInstance getDefaultInstanceForType();

    Sdk$SDKMetric getMetrics(int i);

    int getMetricsCount();

    List<Sdk$SDKMetric> getMetricsList();

    @Override
    boolean isInitialized();
}
