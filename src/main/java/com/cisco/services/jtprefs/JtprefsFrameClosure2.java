/*
 * Reacts only when a component becomes visible, passing the stored jtprefsFrame and the event to
 * static jtprefsFrame.firstComponentShown; hide, move and resize do nothing.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JtprefsFrameClosure2 extends ComponentAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure2(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void componentShown(final ComponentEvent e) {
        jtprefsFrame.firstComponentShown(this.frame, e);
    }
}
