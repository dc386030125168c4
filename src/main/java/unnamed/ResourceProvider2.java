/*
 * Supplies one resource-derived value chosen by the index fixed at construction: endpoint and
 * header strings, open raw-resource streams, divider and shape drawables, pixel sizes, colored
 * paints, unsupported-locale messages, a parsed retailer list, or a body-text paint. Each invoke
 * call builds its value anew from the context, with nothing cached, and a throwable from any
 * branch is rethrown unchanged. Indices with no case of their own, such as 8 and 9, fall to the
 * default branch.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

public final class ResourceProvider2 implements Function0 {
    /**
     * Selects the branch in invoke; only 0 to 7 and 10 to 28 have dedicated cases.
     */
    public final int index;
    public final Context context;

    public ResourceProvider2(Context context, int i) {
        this.index = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    // Cases 0 to 7 each read one endpoint string resource, resolved against the
                    // context's current configuration on every call.
                    return this.context.getString(R.string.endpoint__uk_paf);
                case 1:
                    return this.context.getString(R.string.endpoint__delete_account);
                case 2:
                    return this.context.getString(R.string.endpoint__app_config);
                case 3:
                    return this.context.getString(R.string.endpoint__email_domain_validation_prod);
                case 4:
                    return this.context.getString(R.string.endpoint__graphql__moltres__prod);
                case 5:
                    return this.context.getString(R.string.endpoint__graphql__federation__prod);
                case 6:
                    return this.context.getString(R.string.endpoint__geo_fenvetix);
                case 7:
                    return this.context.getString(R.string.endpoint__video_jw);
                case 10: {
                    // Cases 10, 11, 16 and 17 return a freshly opened raw-resource stream without
                    // reading it, so the caller owns the stream and must close it; getClass throws
                    // NullPointerException on a null stream.
                    InputStream inputStreamOpenRawResource = this.context.getResources().openRawResource(R.raw.greetings);
                    inputStreamOpenRawResource.getClass();
                    return inputStreamOpenRawResource;
                }
                case 11: {
                    InputStream inputStreamOpenRawResource2 = this.context.getResources().openRawResource(R.raw.greetings_feeling);
                    inputStreamOpenRawResource2.getClass();
                    return inputStreamOpenRawResource2;
                }
                case 12:
                    // Cases 12 to 14 return header value strings.
                    return this.context.getString(R.string.header__value__x_bn_locale);
                case 13:
                    return this.context.getString(R.string.header__value__x_pp_locale);
                case 14:
                    return this.context.getString(R.string.header__value__x_pp_site);
                case 15: {
                    Context context = this.context;
                    context.getClass();
                    // Cases 15, 25, 26 and 27 build the same message from the first configured
                    // locale with its extensions stripped; for example a locale of en_US yields "-
                    // not supported for current locale: en_US".
                    Locale locale = context.getResources().getConfiguration().getLocales().get(0).stripExtensions();
                    locale.getClass();
                    return "- not supported for current locale: " + locale;
                }
                case 16: {
                    InputStream inputStreamOpenRawResource3 = this.context.getResources().openRawResource(R.raw.loyalty_program_faq);
                    inputStreamOpenRawResource3.getClass();
                    return inputStreamOpenRawResource3;
                }
                case 17: {
                    InputStream inputStreamOpenRawResource4 = this.context.getResources().openRawResource(R.raw.loyalty_program_reward_actions_config);
                    inputStreamOpenRawResource4.getClass();
                    return inputStreamOpenRawResource4;
                }
                case 18: {
                    // With a one-element attribute array, index 0 of the TypedArray is the list
                    // divider; the drawable is read before recycle returns the array to its pool,
                    // and it is null if the theme defines no divider.
                    TypedArray typedArrayObtainStyledAttributes = this.context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                    typedArrayObtainStyledAttributes.getClass();
                    Drawable drawable = typedArrayObtainStyledAttributes.getDrawable(0);
                    typedArrayObtainStyledAttributes.recycle();
                    return drawable;
                }
                case 19: {
                    Drawable drawable2 = ContextCompat.getDrawable(this.context, R.drawable.related_article_shape_top);
                    if (drawable2 != null) {
                        // Bounds are set to the intrinsic size so the drawable can be drawn as
                        // returned; a null drawable is returned without bounds.
                        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                    }
                    return drawable2;
                }
                case 20: {
                    Drawable drawable3 = ContextCompat.getDrawable(this.context, R.drawable.related_article_shape_bottom);
                    if (drawable3 != null) {
                        drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
                    }
                    return drawable3;
                }
                case 21:
                    // Cases 21 and 22 convert 1 and 40 dp through CommonUtils2.dpToPx with this
                    // context.
                    return CommonUtils2.dpToPx(1, this.context);
                case 22:
                    return CommonUtils2.dpToPx(40, this.context);
                case 23: {
                    Paint paint = new Paint();
                    // Cases 23 and 24 return a new Paint on every call, so a caller changing one
                    // does not affect the others.
                    paint.setColor(ContextCompat.getColor(this.context, R.color.relatedArticleBackground));
                    return paint;
                }
                case 24: {
                    Paint paint2 = new Paint();
                    paint2.setColor(ContextCompat.getColor(this.context, R.color.colorBackground));
                    return paint2;
                }
                case 25: {
                    Locale locale2 = this.context.getResources().getConfiguration().getLocales().get(0).stripExtensions();
                    locale2.getClass();
                    return "- not supported for current locale: " + locale2;
                }
                case 26: {
                    Locale locale3 = this.context.getResources().getConfiguration().getLocales().get(0).stripExtensions();
                    locale3.getClass();
                    return "- not supported for current locale: " + locale3;
                }
                case 27: {
                    Context context3 = this.context;
                    context3.getClass();
                    Locale locale4 = context3.getResources().getConfiguration().getLocales().get(0).stripExtensions();
                    locale4.getClass();
                    return "- not supported for current locale: " + locale4;
                }
                case 28: {
                    InputStream inputStreamOpenRawResource5 = this.context.getResources().openRawResource(R.raw.retailers_info);
                    inputStreamOpenRawResource5.getClass();
                    // The retailer JSON is decoded as UTF-8 through an 8192-character buffer.
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpenRawResource5, Charsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    List list;
                    try {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds a list of Retailer objects rather than raw maps.
                        Type type = new com.google.gson.reflect.TypeToken<List<retailermodel.Retailer>>() {}.getType();
                        Object objFromJson = null;
                        try {
                            objFromJson = new Gson().fromJson(bufferedReader, type);
                        } catch (Throwable th) {
                            // A parse failure is logged and treated like an absent result, so this
                            // branch returns an empty list instead of throwing.
                            Logger2.error("JsonUtils", th, ErrorMessageSupplier.PARSE_JSON_0);
                        }
                        List arrayList = (List) objFromJson;
                        // Gson returns null for an empty document, and that case also becomes
                        // EmptyList.
                        list = arrayList == null ? EmptyList.INSTANCE : arrayList;
                    } catch (Throwable th) {
                        // closeFinally closes the reader while keeping the original throwable,
                        // which is then rethrown; on success the reader is closed after the list
                        // is chosen.
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(bufferedReader, th);
                        }
                    }
                    bufferedReader.close();
                    return list;
                }
                default: {
                    Context context5 = this.context;
                    TypedValue typedValue = new TypedValue();
                    // Default branch: resolves textAppearanceBody1 from the theme, following
                    // references, and applies it to a throwaway TextView only when a nonzero style
                    // resource was found, so the returned paint carries that appearance or the
                    // TextView's defaults.
                    boolean zResolveAttribute = context5.getTheme().resolveAttribute(R.attr.textAppearanceBody1, typedValue, true);
                    TextView textView = new TextView(context5);
                    if (zResolveAttribute && typedValue.resourceId != 0) {
                        textView.setTextAppearance(typedValue.resourceId);
                    }
                    return textView.getPaint();
                }
            }
        } catch (Throwable th) {
            // This throw only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as from closing the reader) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so no cast check runs and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
