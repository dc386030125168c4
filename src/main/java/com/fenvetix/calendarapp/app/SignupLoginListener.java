package com.fenvetix.calendarapp.app;

import com.fenvetix.app.model.Member;

/**
 * Implemented by the activity that hosts the sign-up and login fragments.
 */
public interface SignupLoginListener {

    /**
     * Called when a new member has signed up.
     */
    void onSignup(Member member);

    /**
     * Called when a member has logged in.
     */
    void onLogin(Member member);

    void showErrorMessage(String message);

    void hideErrorMessage();
}
