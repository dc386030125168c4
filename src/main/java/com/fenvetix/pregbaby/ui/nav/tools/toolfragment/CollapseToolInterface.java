/*
 * Callback asking for the tool section at an adapter position to expand or collapse.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

public interface CollapseToolInterface {
    void toggleCollapse(int position);
}
