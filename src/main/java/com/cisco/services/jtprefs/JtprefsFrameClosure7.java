/*
 * Relays both focus changes to static jtprefsFrame methods: a gain hands the event to
 * handleFocusGained, while a loss calls handleFocusLost with the frame and a fixed true instead of
 * the event.
 */
package com.cisco.services.jtprefs;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class JtprefsFrameClosure7 implements FocusListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure7(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void focusGained(final FocusEvent e) {
        jtprefsFrame.handleFocusGained(this.frame, e);
    }

    public final void focusLost(final FocusEvent e) {
        jtprefsFrame.handleFocusLost(this.frame, true);
    }
}
