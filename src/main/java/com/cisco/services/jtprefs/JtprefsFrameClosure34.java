/*
 * Forwards key presses, not releases, with the bound jtprefsFrame to static
 * jtprefsFrame.thirdKeyPressed; releases and typed characters do nothing here.
 */
package com.cisco.services.jtprefs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JtprefsFrameClosure34 extends KeyAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure34(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void keyPressed(final KeyEvent e) {
        jtprefsFrame.thirdKeyPressed(this.frame, e);
    }
}
