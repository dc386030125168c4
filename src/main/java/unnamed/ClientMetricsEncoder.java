/*
 * Serializes a ScreenModel as four fields through an ObjectEncoderContext. The static block builds
 * one FieldDescriptor per field, each holding an unmodifiable property map keyed by
 * ProtoField.class whose value carries the field's numeric tag. encode then adds the model's
 * values under those descriptors. Class initialization guarantees the descriptors exist before
 * encode can run.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * {@link ObjectEncoder} for {@link ScreenModel}.
 */
public final class ClientMetricsEncoder implements ObjectEncoder {
  public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
  public static final FieldDescriptor WINDOW_DESCRIPTOR;
  public static final FieldDescriptor LOG_SOURCE_METRICS_DESCRIPTOR;
  public static final FieldDescriptor GLOBAL_METRICS_DESCRIPTOR;
  public static final FieldDescriptor APP_NAMESPACE_DESCRIPTOR;

  static {
    // Each descriptor repeats the same steps: create a builder, set its tag, build it, wrap it in
    // a one-entry map and freeze a copy. Tags run from 1 to 4 in the order window,
    // logSourceMetrics, globalMetrics, appNamespace.
    TreeOwner windowField = TreeOwner.create();
    windowField.tag = 1;
    HashMap windowProperties = FormatUtils.mapOf(ProtoField.class, windowField.build());
    WINDOW_DESCRIPTOR = new FieldDescriptor("window", FormatUtils.unmodifiableCopy(windowProperties));
    TreeOwner logSourceMetricsField = TreeOwner.create();
    logSourceMetricsField.tag = 2;
    HashMap logSourceMetricsProperties = FormatUtils.mapOf(ProtoField.class, logSourceMetricsField.build());
    LOG_SOURCE_METRICS_DESCRIPTOR =
        new FieldDescriptor(
            "logSourceMetrics",
            FormatUtils.unmodifiableCopy(logSourceMetricsProperties));
    TreeOwner globalMetricsField = TreeOwner.create();
    globalMetricsField.tag = 3;
    HashMap globalMetricsProperties = FormatUtils.mapOf(ProtoField.class, globalMetricsField.build());
    GLOBAL_METRICS_DESCRIPTOR =
        new FieldDescriptor("globalMetrics", FormatUtils.unmodifiableCopy(globalMetricsProperties));
    TreeOwner appNamespaceField = TreeOwner.create();
    appNamespaceField.tag = 4;
    HashMap appNamespaceProperties = FormatUtils.mapOf(ProtoField.class, appNamespaceField.build());
    APP_NAMESPACE_DESCRIPTOR =
        new FieldDescriptor("appNamespace", FormatUtils.unmodifiableCopy(appNamespaceProperties));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The casts throw ClassCastException if the value is not a ScreenModel or the context is not
    // an ObjectEncoderContext.
    ScreenModel clientMetrics = (ScreenModel) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // Values map to descriptors as status to window, items to logSourceMetrics, footer to
    // globalMetrics and title to appNamespace, and are added in tag order.
    objectEncoderContext.add(WINDOW_DESCRIPTOR, clientMetrics.status);
    objectEncoderContext.add(LOG_SOURCE_METRICS_DESCRIPTOR, clientMetrics.items);
    objectEncoderContext.add(GLOBAL_METRICS_DESCRIPTOR, clientMetrics.footer);
    objectEncoderContext.add(APP_NAMESPACE_DESCRIPTOR, clientMetrics.title);
  }
}
