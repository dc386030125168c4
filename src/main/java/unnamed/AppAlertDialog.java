/*
 * Builds an alert dialog from the settings held in an AlertDialogController. The constructor picks
 * the theme and creates the controller, which callers fill in before the dialog is shown. onCreate
 * then inflates the controller's layout and decides which panels appear: title, message or list,
 * custom view and buttons. It stores the views it finds (buttons, title, icon, scroll view) back
 * into the controller. getButton and the key handlers read those stored views, so getButton
 * returns whatever the controller holds at that moment. setTitle keeps the controller's title and
 * any built title view in step.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.fenvetix.pregnancytracker.R;

public final class AppAlertDialog extends CompatDialog implements DialogInterface {
    public final AlertDialogController controller;

    /**
     * The theme id is resolved by a static helper because it must be known before the super
     * constructor runs. The controller is then given the dialog's themed context and its window.
     */
    public AppAlertDialog(ContextThemeWrapper context, int i) {
        super(context, resolveThemeId(i, context));
        this.controller = new AlertDialogController(getContext(), this, getWindow());
    }

    /**
     * Android resource ids carry the package id in their top byte, so any id of 0x01000000 or more
     * is used as it is. For example, 0x7f0a0001 gives 0x7f, which is 127, so it is returned. An id
     * of 0 gives 0, so the theme's alertDialogTheme attribute supplies the id instead.
     */
    public static int resolveThemeId(int i, Context context) {
        if (((i >>> 24) & 255) >= 1) {
            return i;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * The codes match DialogInterface: -1 is positive, -2 is negative and -3 is neutral. Any other
     * value returns null.
     */
    public final Button getButton(int i) {
        AlertDialogController controller = this.controller;
        if (i != -3) {
            if (i != -2) {
                if (i != -1) {
                    return null;
                }
                return controller.positiveButton;
            }
            return controller.negativeButton;
        }
        return controller.neutralButton;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AlertDialogController controller = this.controller;
        // The content view has to be set first, because every window.findViewById call below
        // searches this layout.
        controller.dialog.setContentView(controller.layoutResId);
        Context context = controller.context;
        Window window = controller.window;
        View parentPanel = window.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        View customView = controller.customView;
        // A view set directly on the controller takes precedence over a layout id. A layout id of
        // 0 means there is no custom view.
        if (customView == null) {
            customView = controller.customViewLayoutResId != 0 ? LayoutInflater.from(context).inflate(controller.customViewLayoutResId, customPanel, false) : null;
        }
        boolean hasCustomView = customView != null;
        if (!hasCustomView || !AlertDialogController.canTextInput(customView)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomView) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            frameLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // When custom spacing is specified, the frame's own padding is removed so that only
            // the caller's spacing applies.
            if (controller.customViewSpacingSpecified) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            // When a list is present, the custom panel's weight drops to 0 so it stops sharing
            // spare height with the list.
            if (controller.listView != null) {
                ((WeightedLayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }
        // The custom view may hold its own top, content and button panels. Each one is paired with
        // its default, and everything below uses only what resolvePanel returns.
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        ViewGroup topPanel = AlertDialogController.resolvePanel(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = AlertDialogController.resolvePanel(customContentPanel, defaultContentPanel);
        ViewGroup buttonPanel = AlertDialogController.resolvePanel(customButtonPanel, defaultButtonPanel);
        // The scroll view is kept unfocusable and non-nested, and onKeyDown and onKeyUp pass key
        // events to it by hand.
        controller.scrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        controller.scrollView.setFocusable(false);
        controller.scrollView.setNestedScrollingEnabled(false);
        TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
        controller.messageView = messageView;
        // With no message, the message view is hidden and removed. If there is a list, it replaces
        // the scroll view at the same child index, so it keeps that slot in the layout. Otherwise
        // the whole content panel is hidden.
        if (messageView != null) {
            CharSequence message = controller.message;
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
                controller.scrollView.removeView(controller.messageView);
                if (controller.listView != null) {
                    ViewGroup scrollParent = (ViewGroup) controller.scrollView.getParent();
                    int childIndex = scrollParent.indexOfChild(controller.scrollView);
                    scrollParent.removeViewAt(childIndex);
                    scrollParent.addView(controller.listView, childIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        // whichButtons is a bit mask: 1 for positive, 2 for negative and 4 for neutral. Showing
        // positive and neutral gives 1 | 4 = 5. A null or empty text hides the button, but every
        // button still gets the shared click handler.
        ButtonClickHandler buttonHandler = controller.buttonHandler;
        controller.positiveButton = (Button) buttonPanel.findViewById(android.R.id.button1);
        controller.positiveButton.setOnClickListener(buttonHandler);
        int whichButtons;
        if (TextUtils.isEmpty(controller.positiveButtonText)) {
            controller.positiveButton.setVisibility(View.GONE);
            whichButtons = 0;
        } else {
            controller.positiveButton.setText(controller.positiveButtonText);
            controller.positiveButton.setVisibility(View.VISIBLE);
            whichButtons = 1;
        }
        controller.negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
        controller.negativeButton.setOnClickListener(buttonHandler);
        if (TextUtils.isEmpty(controller.negativeButtonText)) {
            controller.negativeButton.setVisibility(View.GONE);
        } else {
            controller.negativeButton.setText(controller.negativeButtonText);
            controller.negativeButton.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }
        controller.neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
        controller.neutralButton.setOnClickListener(buttonHandler);
        if (TextUtils.isEmpty(controller.neutralButtonText)) {
            controller.neutralButton.setVisibility(View.GONE);
        } else {
            controller.neutralButton.setText(controller.neutralButtonText);
            controller.neutralButton.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }
        // Centring applies only when the theme's alertDialogCenterButtons is nonzero and exactly
        // one button shows, that is mask 1, 2 or 4. That button gets horizontal centre gravity and
        // weight 0.5. A mask of 5 leaves the layout as it is.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        if (typedValue.data != 0) {
            if (whichButtons == 1) {
                View positiveButton = controller.positiveButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.weight = 0.5f;
                positiveButton.setLayoutParams(layoutParams);
            } else if (whichButtons == 2) {
                View negativeButton = controller.negativeButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.weight = 0.5f;
                negativeButton.setLayoutParams(layoutParams);
            } else if (whichButtons == 4) {
                View neutralButton = controller.neutralButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) neutralButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.weight = 0.5f;
                neutralButton.setLayoutParams(layoutParams);
            }
        }
        // With no buttons the whole panel is hidden. The visibility checks below rely on this.
        if (whichButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
        }
        // A custom title view goes first in the top panel and replaces the default title template.
        // On this path iconView and titleView are not looked up.
        if (controller.customTitleView != null) {
            topPanel.addView(controller.customTitleView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            controller.iconView = (ImageView) window.findViewById(android.R.id.icon);
            // The title shows only when it is non-empty and showTitle is set. Without an icon, the
            // title takes over the icon's padding and the icon is hidden.
            if (!TextUtils.isEmpty(controller.title) && controller.showTitle) {
                TextView titleView = (TextView) window.findViewById(R.id.alertTitle);
                controller.titleView = titleView;
                titleView.setText(controller.title);
                Drawable drawable = controller.icon;
                if (drawable != null) {
                    controller.iconView.setImageDrawable(drawable);
                } else {
                    controller.titleView.setPadding(controller.iconView.getPaddingLeft(), controller.iconView.getPaddingTop(), controller.iconView.getPaddingRight(), controller.iconView.getPaddingBottom());
                    controller.iconView.setVisibility(View.GONE);
                }
            } else {
                window.findViewById(R.id.title_template).setVisibility(View.GONE);
                controller.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        // 8 is View.GONE. These flags must be read after all the hiding above, since they reflect
        // the final layout.
        boolean hasCustomPanel = customPanel.getVisibility() != 8;
        boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != 8;
        boolean hasButtonPanel = buttonPanel.getVisibility() != 8;
        if (!hasButtonPanel) {
            View spacerNoButtons = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacerNoButtons != null) {
                spacerNoButtons.setVisibility(View.VISIBLE);
            }
        }
        if (hasTopPanel) {
            NestedScrollView nestedScrollView = controller.scrollView;
            if (nestedScrollView != null) {
                nestedScrollView.setClipToPadding(true);
            }
            View divider;
            // The divider under the title appears only when a message or a list sits below it.
            if (controller.message == null && controller.listView == null) {
                divider = null;
            } else {
                divider = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            View spacerNoTitle = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacerNoTitle != null) {
                spacerNoTitle.setVisibility(View.VISIBLE);
            }
        }
        AlertController$RecycleListView listView = controller.listView;
        // List padding changes only when the title or the button panel is missing. A missing title
        // takes the top padding from field a, and missing buttons take the bottom padding from
        // field b.
        if (listView != null && (!hasButtonPanel || !hasTopPanel)) {
            listView.setPadding(listView.getPaddingLeft(), hasTopPanel ? listView.getPaddingTop() : listView.a, listView.getPaddingRight(), hasButtonPanel ? listView.getPaddingBottom() : listView.b);
        }
        if (!hasCustomPanel) {
            View scrollingView = controller.listView;
            if (scrollingView == null) {
                scrollingView = controller.scrollView;
            }
            if (scrollingView != null) {
                // Bit 1 is the top indicator and bit 2 the bottom one, under mask 3. For example,
                // a title with no buttons gives 1. The layout's own indicator views are then
                // removed from the content panel.
                int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
                View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
                scrollingView.setScrollIndicators(indicators, 3);
                if (indicatorUp != null) {
                    contentPanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    contentPanel.removeView(indicatorDown);
                }
            }
        }
        // The adapter and checked item are applied last and only when both a list and an adapter
        // exist. A checkedItem of -1 or lower means nothing is checked.
        AlertController$RecycleListView checkedListView = controller.listView;
        if (checkedListView == null) {
            return;
        }
        ListAdapter listAdapter = controller.adapter;
        if (listAdapter == null) {
            return;
        }
        checkedListView.setAdapter(listAdapter);
        int checkedItem = controller.checkedItem;
        if (checkedItem > -1) {
            checkedListView.setItemChecked(checkedItem, true);
            checkedListView.setSelection(checkedItem);
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The scroll view gets first chance at the key. If it consumes the key, the dialog's
        // default handling is skipped and true is returned.
        NestedScrollView nestedScrollView = this.controller.scrollView;
        return (nestedScrollView == null || !nestedScrollView.executeKeyEvent(keyEvent)) ? super.onKeyDown(i, keyEvent) : true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        return (nestedScrollView == null || !nestedScrollView.executeKeyEvent(keyEvent)) ? super.onKeyUp(i, keyEvent) : true;
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        // The title is stored even before onCreate, so onCreate shows it later. A title view
        // already built is updated at once.
        super.setTitle(charSequence);
        AlertDialogController controller = this.controller;
        controller.title = charSequence;
        TextView textView = controller.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }
}
