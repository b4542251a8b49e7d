/*
 * Describes one audio payload type together with a maximum number of frames per packet, and turns
 * that pair into a readable label and a supported flag when the object is built. The constructor
 * is the only place the label and the flag are set, and the getters and toString just return what
 * it stored, so an instance does not change after construction. The shared predefined instances
 * are created when the class is initialized.
 */
package com.cisco.jtapi.extensions;

/**
 * CiscoMediaCapability defines the supported frame size and payload type. It
 * additionally has some predefined static instances.
 * For example:
 * <PRE>
 * CiscoMediaCapability frame = CiscoMediaCapability.G711_64K_30_MILLISECONDS;
 * cmt.register(new CiscoMediaCapability[] {frame});
 * </PRE>
 * @see CiscoMediaTerminal
 */

public class CiscoMediaCapability {
    private final int payloadType;
    private final int maxFramesPerPacket;
    private final String description;
    /**
     * Private and assigned only in the constructor, so it is fixed once the object is built even
     * though it is not final.
     */
    private boolean supported;

    /**
     * G711_64K_30_MILLISECONDS defines a default G.711 media capability.
     * @see CiscoG711MediaCapability
     */
    public static final CiscoMediaCapability G711_64K_30_MILLISECONDS =
			new CiscoG711MediaCapability();
    public static final CiscoMediaCapability G723_6K_30_MILLISECONDS =
            new CiscoG723MediaCapability();
    public static final CiscoMediaCapability G729_30_MILLISECONDS =
            new CiscoG729MediaCapability();
    public static final CiscoMediaCapability ISAC =
            new CiscoIsacMediaCapability();
    public static final CiscoMediaCapability GSM_80_MILLISECONDS =
            new CiscoGSMMediaCapability();
    public static final CiscoMediaCapability WIDEBAND_256K_10_MILLISECONDS =
            new CiscoWideBandMediaCapability();

    /**
     * Creates an audio media capability.
     */
    public CiscoMediaCapability(int payloadType, int maxFramesPerPacket) {
        this.payloadType = payloadType;
        this.maxFramesPerPacket = maxFramesPerPacket;
        // Starts as true so the switch below only has to clear it for the payload types treated as
        // unsupported, which are 1, 13, 81 and any value not listed.
        supported = true;

        StringBuffer sb = new StringBuffer();
        String string;
        switch (payloadType) {
            case 2:
                string = "G.711 A-law 64k";
                break;
            case 3:
                string = "G.711 A-law 56k";
                break;
            case 4:
                string = "G.711 U-law 64k";
                break;
            case 5:
                string = "G.711 U-law 56k";
                break;
            case 6:
                string = "G.722 64k";
                break;
            case 7:
                string = "G.722 56k";
                break;
            case 8:
                string = "G.722 48k";
                break;
            case 9:
                string = "G.723.1";
                break;
            case 10:
                string = "G.728";
                break;
            case 11:
                string = "G.729";
                break;
            case 12:
                string = "G.729a";
                break;
            case 15:
                string = "ACY G.729a assn";
                break;
            case 80:
                string = "GSM";
                break;
            case 81:
                string = "ActiveVoice";
                supported = false;
                break;
            case 1:
                string = "NonStandard";
                supported = false;
                break;
            case 32:
                string = "Data64";
                break;
            case 33:
                string = "Data56";
                break;
            case 13:
                string = "IS11172AUDIOCAP";
                supported = false;
                break;
            case 89:
                string = "ISAC";
                break;
            case 25:
                string = "WideBand256K";
                break;
            default:
                // A type that matches no case keeps its number in the label, so payloadType 99
                // with 3 frames gives Unknown Payload(99) 3 frame packet size and is marked
                // unsupported.
                string = "Unknown Payload(" + payloadType + ")";
                supported = false;
                break;
        }
        // The description is built once here, so payloadType 4 with 20 frames gives G.711 U-law
        // 64k 20 frame packet size, and toString returns this stored string.
        sb.append(string);
        sb.append(" ");
        sb.append(maxFramesPerPacket);
        sb.append(" frame packet size");
        description = sb.toString();
    }

    /**
     * Returns the payload type described by this media capability.
     */
    public final int getPayloadType() {
        return payloadType;
    }

    /**
     * Returns the max frames per packet.
     */
    public final int getMaxFramesPerPacket() {
        return maxFramesPerPacket;
    }

    /**
     * Returns the string description of the media capability.
     */
    public String toString() {
        return description;
    }

    /**
     * utility to check if this payload type is supported.
     */
    public final boolean isSupported() {
        // The frame count plays no part in this flag, because only the payload type decides it.
        return supported;
    }
}
