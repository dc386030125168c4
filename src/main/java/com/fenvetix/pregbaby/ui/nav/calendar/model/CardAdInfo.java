/*
 * Pairs one ad keyword with its list of values, with no behavior.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;
import java.util.List;

public class CardAdInfo implements Serializable {
    public String keyword;
    public List<String> values;
}
