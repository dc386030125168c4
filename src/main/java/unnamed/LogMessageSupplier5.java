/*
 * Builds a log message from a map of attributes, and only assembles the string when invoke is
 * called. The kind picks the message prefix.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.video.JWPlayerActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier5
    implements Function0
{

    public final LinkedHashMap attributes;

    public final int kind;

    public LogMessageSupplier5(LinkedHashMap linkedhashmap, int kind)
    {
        this.kind = kind;
        attributes = linkedhashmap;
    }

    @Override
    public final Object invoke()
    {
        switch (kind) {
        default:
            // Any kind other than 0 reports an unsupported div tag. The map is printed through its
            // toString, in insertion order.
            return (new StringBuilder()).append("Unsupported <div> tag with attributes: ").append(attributes).toString();

        case 0:
            // Touches the activity class before the message is built.
            int flags = JWPlayerActivity.DEFAULT_FLAGS;
            return (new StringBuilder()).append("getLocalyticsCustomEventAttributes: ").append(attributes).toString();
        }
    }

}
