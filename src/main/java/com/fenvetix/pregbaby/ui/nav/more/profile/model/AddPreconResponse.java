package com.fenvetix.pregbaby.ui.nav.more.profile.model;

/**
 * Server reply for adding a preconception profile. The caller only checks that a body came back,
 * so no field of it is read.
 */
public class AddPreconResponse {
}
