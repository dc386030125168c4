/*
 * Package-private serializable holder pairing a name with a list of attributes.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;
import java.util.List;

class ChildObject implements Serializable {
    public String name;

    @SuppressWarnings("unused")
    public List<CardAttribute> value;

    public ChildObject() {}
}
