/*
 * Forwards mouse releases, with the jtprefsFrame given at construction, to static
 * jtprefsFrame.sixthMouseReleased; other mouse events keep MouseAdapter's empty defaults.
 */
package com.cisco.services.jtprefs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JtprefsFrameClosure37 extends MouseAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure37(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void mouseReleased(final MouseEvent e) {
        jtprefsFrame.sixthMouseReleased(this.frame, e);
    }
}
