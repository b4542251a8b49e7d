/*
 * Sends each mouse release, together with the bound jtprefsFrame, to static
 * jtprefsFrame.fifthMouseReleased; presses, clicks and motion are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JtprefsFrameClosure35 extends MouseAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure35(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void mouseReleased(final MouseEvent e) {
        jtprefsFrame.fifthMouseReleased(this.frame, e);
    }
}
