/*
 * Sends each mouse release, together with the jtprefsFrame bound at construction, to static
 * jtprefsFrame.seventhMouseReleased; presses, clicks and motion are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JtprefsFrameClosure39 extends MouseAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure39(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void mouseReleased(final MouseEvent e) {
        jtprefsFrame.seventhMouseReleased(this.frame, e);
    }
}
