/*
 * Passes every item state change, with the bound jtprefsFrame, to static
 * jtprefsFrame.firstItemStateChanged, so both selection and deselection reach that method.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JtprefsFrameClosure4 implements ItemListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure4(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void itemStateChanged(final ItemEvent e) {
        jtprefsFrame.firstItemStateChanged(this.frame, e);
    }
}
