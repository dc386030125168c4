package com.fenvetix.authentication.model;

/**
 * One employer from the employer search of the sign-up form; Gson fills it from the service's JSON.
 */
public class Employer {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
