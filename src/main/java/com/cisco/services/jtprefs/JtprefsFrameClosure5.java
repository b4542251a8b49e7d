/*
 * Passes every item state change, with the bound jtprefsFrame, to static
 * jtprefsFrame.secondItemStateChanged, so both selection and deselection reach that method.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JtprefsFrameClosure5 implements ItemListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure5(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void itemStateChanged(final ItemEvent e) {
        jtprefsFrame.secondItemStateChanged(this.frame, e);
    }
}
