/*
 * Reacts only when a component becomes visible, passing the stored jtprefsFrame and the event to
 * static jtprefsFrame.fifthComponentShown; hide, move and resize do nothing.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JtprefsFrameClosure25 extends ComponentAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure25(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void componentShown(final ComponentEvent e) {
        jtprefsFrame.fifthComponentShown(this.frame, e);
    }
}
