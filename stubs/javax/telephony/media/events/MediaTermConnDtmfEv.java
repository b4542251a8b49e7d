// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.media.events;

public interface MediaTermConnDtmfEv extends MediaTermConnEv {
    int ID = 401;
    char getDtmfDigit();
}
