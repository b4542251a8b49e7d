/*
 * Event object for a call that has become active; the short constructor supplies the class name
 * CallActiveEv, and getID returns the fixed code 101.
 */
package com.cisco.jtapi;

import javax.telephony.Call;
import javax.telephony.events.CallActiveEv;

public class CallActiveEvImpl extends CallEvImpl
    implements CallActiveEv {

    CallActiveEvImpl(Call call, int meta, int cause, int ctierr)
    {
	this("CallActiveEv", call, meta, cause, ctierr);
    }

    CallActiveEvImpl(String classname, Call call, int meta, int cause,
                     int ctierr)
    {
	super(classname, call, meta, cause, ctierr);
    }

    // =========================================
    // CallActiveEv specific methods
    public int getID() {
	return 101;
    }
}
