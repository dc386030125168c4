/*
 * Handles clicks on the welcome screen, and the constructor's kind picks the action. Kind 0
 * submits the picked due date, 1 records an analytics event and opens DueDateActivity, 2 starts
 * registration with the trying-to-conceive choice, and any other value opens login. The owner
 * fragment supplies the binding, context and navigation. With no binding, kind 0 does nothing, and
 * with no context, kind 1 and the login branch do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.ui.profile.login.LoginActivity;
import com.fenvetix.pregbaby.ui.welcome.DueDateActivity;
import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker;
import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;

public final class DueDateClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 reaches the login branch.
     */
    public final int kind;
    public final WelcomeFragment owner;

    public DueDateClickListener(WelcomeFragment self, int i) {
        this.kind = i;
        this.owner = self;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                {
                    Long dueDate;
                    WelcomeDueDateController trackingEditor = owner.getBinding();
                    if (trackingEditor != null) {
                        Calendar selectedDate = trackingEditor.calendar;
                        // The due date is the start of the selected day in milliseconds, or null
                        // when there is no binding.
                        dueDate = MiscHelpers.startOfDayMillisOf(selectedDate);
                    } else {
                        dueDate = null;
                    }
                    WelcomeDueDateController binding = owner.getBinding();
                    // A selection on or before maxDate goes to registration. For example, with
                    // maxDate on day 10 of a month, day 10 registers, while day 11 falls to the
                    // error popup.
                    if (binding != null && binding.calendar.compareTo(binding.maxDate) <= 0 && dueDate != null) {
                        owner.goToRegistration(new WelcomeButtonChoice(dueDate));
                    } else {
                        WelcomeDueDateController trackingEditor3 = owner.getBinding();
                        if (trackingEditor3 != null) {
                            WelcomeDatePicker datePicker = trackingEditor3.picker;
                            Context context = datePicker.getContext();
                            LayoutInflater layoutInflater = LayoutInflater.from(context);
                            View inflate = layoutInflater.inflate(R.layout.popup_welcome_due_date_error, null, false);

                            // missingId always holds the ID being checked next. If container,
                            // pointer, textBottom or textTop is absent, the failure message names
                            // the first one missing.
                            int missingId = R.id.container;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.container) != null) {
                                missingId = R.id.pointer;
                                if (ViewBindings.findChildViewById(inflate, R.id.pointer) != null) {
                                    missingId = R.id.textBottom;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textBottom);
                                    if (textView2 != null) {
                                        missingId = R.id.textTop;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textTop)) != null) {
                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                            Calendar calendar = trackingEditor3.maxDate;
                                            // The message embeds the formatted maxDate, the latest
                                            // selection the check above accepts.
                                            textView2.setText(context.getString(R.string.welcome_screen__error__description, DateFormatter.formatDate(calendar)));
                                            PopupWindow popupWindow = new PopupWindow(context);
                                            popupWindow.setContentView(root);
                                            // The background is transparent, width is -1 (match
                                            // parent) and height is -2 (wrap content), and outside
                                            // touches are enabled. A tap on the content dismisses
                                            // the popup.
                                            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                            popupWindow.setWidth(-1);
                                            popupWindow.setHeight(-2);
                                            popupWindow.setOutsideTouchable(true);
                                            View contentView = popupWindow.getContentView();
                                            if (contentView != null) {
                                                contentView.setOnClickListener(v2 -> popupWindow.dismiss());
                                            }
                                            popupWindow.showAsDropDown(datePicker, 0, 0);
                                            // Breaking here skips the failure call below, which is
                                            // reached only when a required child view was not
                                            // found.
                                            break;
                                        }
                                    }
                                }
                            }
                            ErrorHelper.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        }
                    }
                    break;
                }
            }
            case 1: {
                {
                    Context context = owner.getContext();
                    if (context != null) {
                        WelcomeFragment welcomeFragment = owner;
                        CarouselItem abFlow = welcomeFragment.getAbTestVariant();
                        // Records the tap along with context fields before opening the activity;
                        // the variant's tactic is sanitized first.
                        SnowplowManager.trackEventDefaults(context, "", "welcome_due_date_picker", "calculate_due_date", kotlin.collections.CollectionsKt.listOf("button"), kotlin.collections.CollectionsKt.listOf(SnowplowHelper.buildSnowplowContext(context, "registration", StringUtils.sanitizeName(abFlow.getTactic()), "registration", "reg_form", "welcome_screen_due_date_picker", "bc_android_initial_reg_v2", "welcome_screen")));
                        Intent intent = new Intent(context, DueDateActivity.class);
                        // The activity is started through the fragment's pending request with code
                        // 1.
                        welcomeFragment.getPendingRequest().launch(intent, 1);
                        break;
                    }
                    break;
                }
            }
            case 2:
                owner.goToRegistration(TryingToConceiveChoice.INSTANCE);
                break;
            default: {
                Context context = owner.getContext();
                if (context != null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Deep-link extras from the hosting activity are copied onto the login intent
                    // so the login screen receives them.
                    DeepLinkUtils.copyDeepLinkExtras(owner.getActivity(), intent);
                    owner.startActivity(intent);
                    break;
                }
                break;
            }
        }
    }
}
