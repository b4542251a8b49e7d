/*
 * Forwards key releases, with the bound jtprefsFrame, to static jtprefsFrame.firstKeyReleased; key
 * presses and typed characters are left unhandled.
 */
package com.cisco.services.jtprefs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JtprefsFrameClosure27 extends KeyAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure27(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void keyReleased(final KeyEvent e) {
        jtprefsFrame.firstKeyReleased(this.frame, e);
    }
}
