/*
 * Forwards key releases, with the bound jtprefsFrame, to static jtprefsFrame.fifthKeyReleased; key
 * presses and typed characters are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JtprefsFrameClosure38 extends KeyAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure38(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void keyReleased(final KeyEvent e) {
        jtprefsFrame.fifthKeyReleased(this.frame, e);
    }
}
