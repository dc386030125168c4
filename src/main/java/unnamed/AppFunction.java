/*
 * A Function1 whose behavior is chosen by the type code given at construction. Type 0 treats the
 * argument as an ApiErrorType and returns the daily-reads error string from the application's
 * resources. Any other type treats the argument as a push registration id, stores it through
 * DeeplinkResult, passes it to Localytics and returns Unit.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.localytics.androidx.Localytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppFunction implements Function1 {
    public final int type;
    public final PregBabyApplication application;

    @Override
    public final Object invoke(Object value) {
        int type = this.type;
        Context context = this.application;

        switch (type) {
            case 0: {
                ApiErrorType error = (ApiErrorType) value;
                return context.getString(com.fenvetix.pregnancytracker.R.string.daily_reads_module__error);
            }
            default: {
                String registrationId = (String) value;
                int defaultValue = PregBabyApplication.DEFAULT_VALUE;
                Context applicationContext = context.getApplicationContext();
                DeeplinkResult.INSTANCE.setRegistrationId(applicationContext, registrationId);
                Localytics.setPushRegistrationId(registrationId);
                return Unit.INSTANCE;
            }
        }
    }

    public AppFunction(PregBabyApplication application, int type) {
        this.type = type;
        this.application = application;
    }
}
