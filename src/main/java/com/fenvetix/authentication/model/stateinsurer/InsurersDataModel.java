/*
 * Insurer id and name, filled by Gson when each state's insurers list is parsed.
 */
package com.fenvetix.authentication.model.stateinsurer;

public class InsurersDataModel {

    private String id;
    private String name;
}
