/*
 * Sends each mouse release, together with the bound jtprefsFrame, to static
 * jtprefsFrame.firstMouseReleased; presses, clicks and motion are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JtprefsFrameClosure16 extends MouseAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure16(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void mouseReleased(final MouseEvent e) {
        jtprefsFrame.firstMouseReleased(this.frame, e);
    }
}
