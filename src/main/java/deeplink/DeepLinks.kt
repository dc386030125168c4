package deeplink

import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.landing.PhysicalAddressActivity
import com.fenvetix.pregbaby.ui.nav.landing.UserFlow
import com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode
import com.fenvetix.pregbaby.util.LocaleUtil

/** The screens a flow goes on to after its own. */
object DeepLinks {

    /**
     * After a sign-up in [flow]: the physical address screen where the app asks for it (US and UK
     * with the address screen switched on), else null (the caller goes on as usual).
     */
    @JvmStatic
    fun registrationIntent(context: Context, flow: UserFlow, stage: RegistrationMode?): Intent? =
        if (context.resources.getBoolean(R.bool.show_physical_address_screen) && LocaleUtil.isLocaleCountryUSOrUK(context)) {
            PhysicalAddressActivity.getLaunchIntent(context, flow, stage)
        } else {
            null
        }
}
