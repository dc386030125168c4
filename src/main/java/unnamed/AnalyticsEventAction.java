/*
 * Fills an ordered map holder with analytics properties when it is invoked as a Kotlin
 * one-argument function. The kind field picks the property set. Kind 0 writes form properties and
 * reads extra as a String. Every other kind writes element-interaction properties and reads extra
 * as a List of classes. The four strings and extra are fixed at construction and only read in
 * invoke, which returns Unit.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsEventAction implements Function1
{
    /**
     * Only 0 selects the form branch; every other value, negative ones included, takes the element
     * branch.
     */
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    /**
     * Cast to a List in the element branch and to a String in the form branch, so its runtime type
     * must match kind or invoke throws ClassCastException.
     */
    public final Object extra;
    
    public AnalyticsEventAction(final String first, final String second, final String third, final String fourth, final Object extra, final int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.extra = extra;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Object extra = this.extra;
        final String fourth = this.fourth;
        final String third = this.third;
        final String second = this.second;
        final String first = this.first;
        switch (kind) {
            default: {
                // Element interaction properties.
                final List list = (List)extra;
                final OrderedMapHolder orderedMapHolder = (OrderedMapHolder)o;
                // Calling getClass() makes a null argument fail with NullPointerException before
                // any property is written.
                orderedMapHolder.getClass();
                // Each put writes straight into the holder's map, so a key already present is
                // overwritten, not duplicated.
                final Map<String, Object> map = orderedMapHolder.map;
                map.put("elementId", first);
                map.put("elementTarget", second);
                map.put("targetUrl", third);
                map.put("elementContent", fourth);
                map.put("elementClasses", list);
                return Unit.INSTANCE;
            }
            case 0: {
                // Form properties.
                final String s = (String)extra;
                final OrderedMapHolder orderedMapHolder2 = (OrderedMapHolder)o;
                // Same null check as the element branch: a null holder throws before the form keys
                // are written.
                orderedMapHolder2.getClass();
                final Map<String, Object> map2 = orderedMapHolder2.map;
                map2.put("url", first);
                map2.put("screen", second);
                map2.put("form_id", third);
                map2.put("form_page", fourth);
                map2.put("form_type", s);
                return Unit.INSTANCE;
            }
        }
    }
}
