/*
 * Forwards mouse releases, with the jtprefsFrame given at construction, to static
 * jtprefsFrame.secondMouseReleased; other mouse events keep MouseAdapter's empty defaults.
 */
package com.cisco.services.jtprefs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JtprefsFrameClosure26 extends MouseAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure26(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void mouseReleased(final MouseEvent e) {
        jtprefsFrame.secondMouseReleased(this.frame, e);
    }
}
