/*
 * Sends one page-view tracking call for any object whose class carries the TrackPageView
 * annotation. The annotation supplies the provider flags and default names. Optional public
 * no-argument methods on the object, found by reflection, supply the page name, category, stage
 * and custom attribute maps. All of it is chained onto a builder from Tracker.init and sent with
 * track(). A missing method or a failed invocation is swallowed and leaves that value null.
 */
package com.fenvetix.pregbaby.analytics;

import android.content.Context;
import android.os.Bundle;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.MemberViewModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class AutoPageTracker {

	// names of optional methods looked up by reflection on the tracked object
	private static final String PAGENAME_METHOD = "getPageName";
	private static final String OMNITURE_APP_CATEGORY = "getOmnitureAppCategory";
	private static final String OMNITURE_SCREEN_STAGE = "getOmnitureScreenStage";
	private static final String OMNITURE_PARAMS_METHOD = "getOmnitureParams";
	private static final String LOCALYTICS_PARAMS_METHOD = "getLocalyticsParams";
	private static final String KRUX_PARAMS_METHOD = "getKruxParams";

	public static void trackViews(Object cx, MemberViewModel member, Context context) {
		// If the runtime class has no TrackPageView, the method returns without sending anything.
		TrackPageView pageView = cx.getClass().getAnnotation(TrackPageView.class);

		if(pageView != null) {
			Tracker.init(context, member, "Omniture Page View", getProvidersArray(pageView))
				.setPageName(getPageName(pageView, cx), true)
				.setAppCategory(getAppCategoryName(pageView, cx))
				.setScreenStage(getScreenStage(pageView, cx))
				.setCustomOmnitureAttributes(getOmnitureParams(cx))
				.setCustomLocalyticsAttributes(getLocalyticsParams(cx))
				.setCustomKruxAttributes(getKruxParams(context, cx, member))
				.track();
		}
	}

	/**
	 * Parses the TrackPageView annotation data and packages it
	 * into a String[] to be passed down to the AnalyticsHelper
	 * indicating who should receive the tag.
	 * @param pageView annotation of the tracked object
	 * @return Array of providers
	 */
	private static String[] getProvidersArray(TrackPageView pageView) {
		// Providers are added in a fixed order (Omniture, Localytics, Krux). If all three flags
		// are false, the result is an empty array.
		ArrayList<String> providers = new ArrayList<String>();

		if (pageView.omniture()) {
			providers.add("Omniture");
		}

		if (pageView.localytics()) {
			providers.add("Localytics");
		}

		if (pageView.krux()) {
			providers.add("Krux");
		}

		return providers.toArray(new String[providers.size()]);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> getKruxParams(Context context, Object cx, MemberViewModel member) {
		Map<String, Object> params = null;
		Class<?> cls = cx.getClass();

		try {
			// getMethod only finds public methods, including inherited ones. A missing method
			// throws NoSuchMethodException, which is caught below.
			Method m = cls.getMethod(KRUX_PARAMS_METHOD);
			if(m != null) {
				params = (Map<String, Object>) m.invoke(cx);
			}
		} catch (Exception e) {
			// do nothing, the method is optional
		}

		if(params != null) {
			Bundle pageAttributes;
			Bundle userAttributes;

			// Bundles supplied by the page are reused, so the page's own entries are kept; a
			// missing entry is replaced by an empty Bundle. Any value under these keys must be a
			// Bundle, or the cast throws.
			if(params.get("pageAttributes") != null) {
				pageAttributes = (Bundle)params.get("pageAttributes");
			} else {
				pageAttributes = new Bundle();
			}

			if(params.get("userAttributes") != null) {
				userAttributes = (Bundle)params.get("userAttributes");
			} else {
				userAttributes = new Bundle();
			}

			// These keys are always written, so they overwrite any page-supplied values with the
			// same names.
			pageAttributes.putString("app_market", context.getString(R.string.content_locale_name));
			pageAttributes.putString("app_name", context.getString(R.string.analytics_short_hand_name));

			// member is dereferenced here, so it must be non-null whenever the page has a
			// getKruxParams method that returns a map.
			userAttributes.putString("email_sha256", member.getSha256HashedEmail());

			// Writes into the map the page returned, so that map must accept put.
			params.put("pageAttributes", pageAttributes);
			params.put("userAttributes", userAttributes);
		}

		// Stays null when the page has no getKruxParams method or that method returns null.
		return params;
	}


	@SuppressWarnings("unchecked")
	private static Map<String, Object> getOmnitureParams(Object cx) {
		Map<String, Object> params = null;
		Class<?> cls = cx.getClass();

		try {
			Method m = cls.getMethod(OMNITURE_PARAMS_METHOD);
			if(m != null) {
				params = (Map<String, Object>) m.invoke(cx);
			}
		} catch (Exception e) {
			// do nothing, the method is optional
		}

		return params;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> getLocalyticsParams(Object cx) {
		Map<String, String> params = null;
		Class<?> cls = cx.getClass();

		try {
			Method m = cls.getMethod(LOCALYTICS_PARAMS_METHOD);
			if(m != null) {
				params = (Map<String, String>) m.invoke(cx);
			}
		} catch (Exception e) {
			// do nothing, the method is optional
		}

		return params;
	}

	/**
	 * The priority is: the annotation value if it is non-empty, then the object's getPageName(),
	 * then a fallback. For example, class com.x.Foo with an empty value and no method gets
	 * "com.x.Foo undefined pagename".
	 */
	private static String getPageName(TrackPageView pageView, Object cx) {
		String pageName = null;
		if(pageView.value().length() > 0) {
			pageName = pageView.value();
		}
		else {
			String dynamicTitle = resolvePageNameFromMethod(cx, PAGENAME_METHOD);
			if(dynamicTitle != null) {
				pageName = dynamicTitle;
			}
			else {
				pageName = getEmptyPageName(cx);
			}
		}

		return pageName;
	}

	private static String getEmptyPageName(Object cx) {
		return cx.getClass().getName() + " undefined pagename";
	}

	/**
	 * This lookup is also used for the category and stage methods. A method that returns a
	 * non-String fails the cast, and the catch turns that into null.
	 */
	private static String resolvePageNameFromMethod(Object cx, String methodName) {
		String pageName = null;

		Class<?> cls = cx.getClass();

		try {
			Method m = cls.getMethod(methodName);
			if(m != null) {
				pageName = (String)m.invoke(cx);
			}
		} catch (Exception e) {
			// do nothing, the method is optional
		}

		return pageName;
	}

	/**
	 * The reverse of the page-name order: the object's method wins over the annotation. If both
	 * are empty, the result is null.
	 */
	public static String getAppCategoryName(TrackPageView pageView, Object cx) {
		String categoryName = resolvePageNameFromMethod(cx, OMNITURE_APP_CATEGORY);

		if (categoryName == null) {
			if(pageView.appCategory().length() > 0) {
				categoryName = pageView.appCategory();
			}
		}

		return categoryName;
	}

	/**
	 * Same order as the category lookup: the method first, then a non-empty annotation value,
	 * otherwise null.
	 */
	private static String getScreenStage(TrackPageView pageView, Object cx) {
		String screenStage = resolvePageNameFromMethod(cx, OMNITURE_SCREEN_STAGE);

		if (screenStage == null) {
			if (pageView.screenStage().length() > 0) {
				screenStage = pageView.screenStage();
			}
		}

		return screenStage;
	}
}
