/*
 * Terminal event recording which button was pressed. The button value is final and set once
 * through the constructors.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermButtonPressedEv;

public final class CiscoTermButtonPressedEvImpl extends TermEvImpl implements CiscoTermButtonPressedEv {
   private final int buttonPressed;

   CiscoTermButtonPressedEvImpl(TerminalImpl term, int buttonPressed) {
      // The short form supplies cause 101 by delegating to the three-argument constructor, which
      // is the only one that calls super.
      this(term, 101, buttonPressed);
   }

   CiscoTermButtonPressedEvImpl(TerminalImpl term, int cause, int buttonPressed) {
      super("CiscoTermButtonPressedEv", term, cause);

      this.buttonPressed = buttonPressed;
   }

   public final int getButtonPressed() {
      return buttonPressed;
   }

   public final int getID() {
      return 1073745936;
   }
}
