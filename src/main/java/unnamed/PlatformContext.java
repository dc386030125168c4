/*
 * SnowplowContext subclass whose constructors each pass a schema, a key list and a data object to
 * the superclass and record a kind. isValid returns false for kind 5, which the no-argument
 * constructor sets, and otherwise defers to the superclass.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class PlatformContext extends SnowplowContext {
	public final int kind;

	public PlatformContext(Context context, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, boolean z) {
		// The country and locale string come from the first locale in the device configuration
		// with extensions stripped; that locale is looked up twice.
		super(
				"iglu:com.ehg-pp/context-source/jsonschema/1-0-1", EmptyList.INSTANCE,
				new ContextSourceData(z, str2, "6.14.0", primaryLocale(context).getCountry(), primaryLocale(context).toString(), "android", str, str3, str4, str5, str6, str7, str8));
		kind = 17;
	}

	private static Locale primaryLocale(Context context) {
		return context.getResources().getConfiguration().getLocales().get(0).stripExtensions();
	}

	@Override
	public boolean isValid() {
		switch (kind) {
			case 5:
				return false;
			default:
				return super.isValid();
		}
	}

	public PlatformContext(String str, String str2, String str3, String str4, List list) {
		super("iglu:com.snowplowanalytics.snowplow/link_click/jsonschema/1-0-1", kotlin.collections.CollectionsKt.listOf("targetUrl"), new AnalyticsEventAction(str, str2, str3, str4, list, 1));
		kind = 7;
	}

	public PlatformContext() {
		super("invalid", EmptyList.INSTANCE, new DiscardedContextData());
		kind = 5;
	}

	/**
	 * Any kind may be passed here; passing 5 also makes isValid return false.
	 */
	public PlatformContext(String str, List list, Function1 function1, int i2) {
		super(str, list, function1);
		this.kind = i2;
	}
}
