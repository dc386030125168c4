/*
 * Abstract base for an SDK metric: it stores a required metric type and an optional meta string,
 * and leaves the numeric reading to subclasses through getValue.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseMetric {
    @Nullable
    private String meta;
    @NotNull
    private Sdk$SDKMetric.b metricType;

    public BaseMetric(@NotNull Sdk$SDKMetric.b metricType) {
        // getClass() throws NullPointerException on a null type, so a null is rejected here before
        // it can be stored; setMetricType does the same.
        metricType.getClass();
        this.metricType = metricType;
    }

    @Nullable
    public final String getMeta() {
        return this.meta;
    }

    @NotNull
    public final Sdk$SDKMetric.b getMetricType() {
        return this.metricType;
    }

    public abstract long getValue();

    public final void setMeta(@Nullable String str) {
        this.meta = str;
    }

    public final void setMetricType(@NotNull Sdk$SDKMetric.b value) {
        value.getClass();
        this.metricType = value;
    }
}
