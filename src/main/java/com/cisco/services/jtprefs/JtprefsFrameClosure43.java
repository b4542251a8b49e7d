/*
 * Forwards key releases, with the bound jtprefsFrame, to static jtprefsFrame.seventhKeyReleased;
 * key presses and typed characters are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JtprefsFrameClosure43 extends KeyAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure43(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void keyReleased(final KeyEvent e) {
        jtprefsFrame.seventhKeyReleased(this.frame, e);
    }
}
