/*
 * A media session command that is either predefined, with a nonzero code, or custom, with code 0,
 * an action name and extras. toBundle and fromBundle convert it to and from a Bundle under the
 * base-36 keys "0", "1" and "2". Equality and hashing use only the code and the action name, so
 * extras never affect them.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class SessionCommand {
    public static final String FIELD_COMMAND_CODE;
    public static final String FIELD_CUSTOM_ACTION;
    public static final String FIELD_EXTRAS;
    public final int commandCode;
    public final String customAction;
    public final Bundle extras;
    public static final ImmutableList PLAYER_COMMAND_CODES = ImmutableList.of(40010);
    public static final ImmutableList SESSION_COMMAND_CODES = ImmutableList.of(50000, 50001, 50002, 50003, 50004, 50005, 50006);

    static {
        // Reading this makes sure ContentTypeResolver is initialized first.
        String unused = ContentTypeResolver.VALUE;
        // Integer.toString in radix 36 turns 0, 1 and 2 into the keys "0", "1" and "2".
        FIELD_COMMAND_CODE = Integer.toString(0, 36);
        FIELD_CUSTOM_ACTION = Integer.toString(1, 36);
        FIELD_EXTRAS = Integer.toString(2, 36);
    }

    public SessionCommand(String customAction, Bundle bundle) {
        this.commandCode = 0;
        this.customAction = Objects.requireNonNull(customAction);
        // The extras are copied into a new Bundle, so later top-level changes to the caller's
        // bundle do not show up here.
        this.extras = new Bundle(Objects.requireNonNull(bundle));
    }

    public static SessionCommand fromBundle(Bundle bundle) {
        // A missing or zero code means a custom command, which then requires an action string; a
        // missing action throws NullPointerException.
        int commandCode = bundle.getInt(FIELD_COMMAND_CODE, 0);
        if (commandCode != 0) {
            return new SessionCommand(commandCode);
        }
        String customAction = Objects.requireNonNull(bundle.getString(FIELD_CUSTOM_ACTION));
        Bundle extras = bundle.getBundle(FIELD_EXTRAS);
        if (extras == null) {
            // Missing extras become Bundle.EMPTY.
            extras = Bundle.EMPTY;
        }
        return new SessionCommand(customAction, extras);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // All three keys are written even for predefined commands, whose action is "" and whose
        // extras are Bundle.EMPTY.
        bundle.putInt(FIELD_COMMAND_CODE, this.commandCode);
        bundle.putString(FIELD_CUSTOM_ACTION, this.customAction);
        bundle.putBundle(FIELD_EXTRAS, this.extras);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SessionCommand)) {
            return false;
        }
        SessionCommand sessionCommand = (SessionCommand) obj;
        return this.commandCode == sessionCommand.commandCode && TextUtils.equals(this.customAction, sessionCommand.customAction);
    }

    public final int hashCode() {
        return Objects.hash(this.customAction, Integer.valueOf(this.commandCode));
    }

    public SessionCommand(int commandCode) {
        boolean notCustom = true;
        if (commandCode == 0) {
            notCustom = false;
        }
        // Code 0 marks custom commands, so this constructor refuses it with the message shown.
        AppUtils4.checkArgumentMessage("commandCode shouldn't be COMMAND_CODE_CUSTOM", notCustom);
        this.commandCode = commandCode;
        this.customAction = "";
        this.extras = Bundle.EMPTY;
    }
}
