/*
 * Forwards mouse releases, with the jtprefsFrame given at construction, to static
 * jtprefsFrame.firstMouseReleased; other mouse events keep MouseAdapter's empty defaults.
 */
package com.cisco.services.jtprefs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JtprefsFrameClosure17 extends MouseAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure17(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void mouseReleased(final MouseEvent e) {
        jtprefsFrame.firstMouseReleased(this.frame, e);
    }
}
