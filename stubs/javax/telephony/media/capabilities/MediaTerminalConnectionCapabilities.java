// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.media.capabilities;

public interface MediaTerminalConnectionCapabilities {
    boolean canStartPlaying();
    boolean canStopPlaying();
    boolean canStartRecording();
    boolean canStopRecording();
    boolean canDetectDtmf();
    boolean canGenerateDtmf();
    boolean canUsePlayURL();
    boolean canUseRecordURL();
    boolean canUseDefaultMicrophone();
    boolean canUseDefaultSpeaker();
}
