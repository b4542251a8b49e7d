/*
 * Base for events tied to one line: it adds the line's call manager ID and line ID to an Event of
 * the given type.
 */
package com.cisco.cti.protocol;

public abstract class LineEvent extends Event {
        /**
         * Leaves both line IDs at 0.
         */
        public LineEvent(int type) {
                super(type);
        }

        public LineEvent(int type, int callManagerID, int lineID) {
                super(type);
                this.lineCallManagerID = callManagerID;
                this.lineID = lineID;
        }

public int lineCallManagerID;
public int lineID;

}
