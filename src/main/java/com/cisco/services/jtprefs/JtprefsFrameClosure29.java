/*
 * Forwards key releases, with the bound jtprefsFrame, to static jtprefsFrame.secondKeyReleased;
 * key presses and typed characters are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JtprefsFrameClosure29 extends KeyAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure29(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void keyReleased(final KeyEvent e) {
        jtprefsFrame.secondKeyReleased(this.frame, e);
    }
}
