/*
 * Passes every item state change, with the bound jtprefsFrame, to static
 * jtprefsFrame.fourthItemStateChanged, so both selection and deselection reach that method.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JtprefsFrameClosure22 implements ItemListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure22(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void itemStateChanged(final ItemEvent e) {
        jtprefsFrame.fourthItemStateChanged(this.frame, e);
    }
}
