package com.cisco.jtapi;

import javax.telephony.Terminal;

/**
 * Abstract class for implementing <B>TermEv</B>s.
 *
 */

public abstract class TermEvImpl extends EvImpl {
  TerminalImpl terminal;

  TermEvImpl(String str, TerminalImpl term, int oldTermState) {

    // When the provider's debug trace is on, the event text gets a provider ID and terminal name
    // prefix. Otherwise it is just str.
    super(term.provider.jtapiDebugTraceEnabled() ?
          "(" + ((ProviderImpl)term.getProvider()).getProviderID() + ")" +
          " [" + term.getName() + "] "  + str : str,
          oldTermState);
    terminal = term;

    // Printing happens during construction, so the event is traced as soon as it is created.
    printEvent(term.provider);
  }

  /**
   * Get the terminal the event occurred at.
   *
   */
  public final Terminal getTerminal() {
    return terminal;
  }

}
