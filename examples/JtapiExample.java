// The README's example: an application of the JTAPI library. It gets a provider from the CTI
// service, prints its addresses and terminals and the events its observers receive, makes a call
// from the first phone to the second, answers it there, drops it, and shuts down. A fourth
// argument tries a feature on that call with a third phone: hold (and unhold), transfer (consult
// the third phone, then transfer the second to it), conference (consult the third phone, then
// join the three in one call) or redirect (the ringing call to the third).
// Run (after `mvn -B compile` and with the CTI stand-in started):
//   java -cp target/classes examples/JtapiExample.java 127.0.0.1 user1 pass1 [hold|transfer|conference|redirect]
import com.cisco.jtapi.CiscoJtapiPeerImpl;
import javax.telephony.*;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlCallObserver;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;
import javax.telephony.events.*;

public class JtapiExample {
    /**
     * Shared monitor. Printer prints under it, so lines from observers on different threads do not
     * interleave. It also notifies the monitor after each batch, which wakes await.
     */
    static final Object lock = new Object();

    /** Prints each event its observer receives. */
    static class Printer implements ProviderObserver, TerminalObserver, AddressObserver, CallControlCallObserver {
        final String who;
        Printer(String who) { this.who = who; }
        public void providerChangedEvent(ProvEv[] evs) { print(evs); }
        public void terminalChangedEvent(TermEv[] evs) { print(evs); }
        public void addressChangedEvent(AddrEv[] evs) { print(evs); }
        public void callChangedEvent(CallEv[] evs) { print(evs); }
        void print(Ev[] evs) {
            synchronized (lock) {
                for (Ev ev : evs) {
                    String text = who + ": " + ev.getClass().getSimpleName().replace("Impl", "");
                    if (ev instanceof ConnEv) text += " " + ((ConnEv) ev).getConnection().getAddress().getName();
                    if (ev instanceof TermConnEv) text += " " + ((TermConnEv) ev).getTerminalConnection().getTerminal().getName();
                    System.out.println(text);
                }
                // Any event may have changed the state that await is checking, so every batch
                // wakes all waiters to test their condition again.
                lock.notifyAll();
            }
        }
    }

    /** Waits up to 5 s until the condition holds. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // On timeout await returns normally, so the next step runs whether or not the condition
        // holds.
        long end = System.currentTimeMillis() + 5000;
        // The 100 ms wait limits how late a change is seen when it brings no event, or when its
        // notify came before the wait began.
        synchronized (lock) {
            while (!condition.getAsBoolean() && System.currentTimeMillis() < end) lock.wait(100);
        }
    }

    /** The terminal connection ringing at the terminal, or null. */
    static TerminalConnection ringing(Terminal terminal) {
        TerminalConnection[] tcs = terminal.getTerminalConnections();
        // JTAPI returns null, not an empty array, when there are none.
        for (int i = 0; tcs != null && i < tcs.length; i++)
            if (tcs[i].getState() == TerminalConnection.RINGING) return tcs[i];
        return null;
    }

    static boolean inService(Address address) {
        // The cast holds only for addresses from this library's provider.
        return ((com.cisco.jtapi.extensions.CiscoAddress) address).getState() == com.cisco.jtapi.extensions.CiscoAddress.IN_SERVICE;
    }

    /** The call's connection at the address, or null. */
    static Connection connection(Call call, Address address) {
        Connection[] cs = call.getConnections();
        for (int i = 0; cs != null && i < cs.length; i++)
            if (cs[i].getAddress().equals(address)) return cs[i];
        return null;
    }

    public static void main(String[] args) throws Exception {
        Provider provider = new CiscoJtapiPeerImpl().getProvider(args[0] + ";login=" + args[1] + ";passwd=" + args[2]);
        // The observer is added before the await so that provider events wake it.
        provider.addObserver(new Printer("provider"));
        await(() -> provider.getState() == Provider.IN_SERVICE);
        for (Address address : provider.getAddresses()) System.out.println("address " + address.getName());
        for (Terminal terminal : provider.getTerminals()) {
            System.out.println("terminal " + terminal.getName());
            terminal.addObserver(new Printer(terminal.getName()));
            for (Address address : terminal.getAddresses()) {
                address.addObserver(new Printer(address.getName()));
                // A call observer on each address prints the events of any call at it, the consult
                // call included.
                address.addCallObserver(new Printer(address.getName()));
            }
        }
        // a call from the first phone to the second, answered there, then dropped
        Terminal[] phones = provider.getTerminals();
        // Sorting by name means the first, second and third phones do not depend on the order the
        // provider returns them in. At least two terminals are needed, and the features also need
        // a third.
        java.util.Arrays.sort(phones, java.util.Comparator.comparing(Terminal::getName));
        Terminal from = phones[0], to = phones[1], third = phones.length > 2 ? phones[2] : null;
        // Without a fourth argument the job is empty and only the plain call runs.
        String job = args.length > 3 ? args[3] : "";
        Address caller = from.getAddresses()[0], called = to.getAddresses()[0];
        // the lines are open once the addresses are in service
        await(() -> inService(caller) && inService(called));
        System.out.println("call from " + caller.getName() + " to " + called.getName());
        Call call = provider.createCall();
        // The called party is dialled by its address name.
        call.connect(from, caller, called.getName());
        await(() -> ringing(to) != null);
        // Redirect acts on the called connection while it rings, so it must come before the
        // answer. The call then rings the third phone instead.
        if (job.equals("redirect")) {
            ((CallControlConnection) connection(call, called)).redirect(third.getAddresses()[0].getName());
            await(() -> ringing(third) != null);
            System.out.println("redirected: " + third.getName() + " rings, call state " + call.getState());
            ((CallControlCall) call).drop();
            // Waiting for INVALID before shutdown lets the drop events print.
            await(() -> call.getState() == Call.INVALID);
            provider.shutdown();
            return;
        }
        ringing(to).answer();
        // The connection may not exist before its first event, hence the null check.
        await(() -> connection(call, called) != null && connection(call, called).getState() == Connection.CONNECTED);
        // States print as numbers, so the constants are printed beside them for comparison.
        System.out.println("answered: call state " + call.getState() + ", connections " + connection(call, caller).getState()
                + " " + connection(call, called).getState() + " (" + Call.ACTIVE + " active, " + Connection.CONNECTED + " connected)");
        if (job.equals("hold")) {
            // Hold and unhold act on the caller's own terminal connection, the first one at its
            // connection.
            CallControlTerminalConnection tc = (CallControlTerminalConnection) connection(call, caller).getTerminalConnections()[0];
            tc.hold();
            await(() -> tc.getCallControlState() == CallControlTerminalConnection.HELD);
            System.out.println("held: " + tc.getCallControlState() + " (" + CallControlTerminalConnection.HELD + " held)");
            tc.unhold();
            await(() -> tc.getCallControlState() == CallControlTerminalConnection.TALKING);
            System.out.println("unheld: " + tc.getCallControlState() + " (" + CallControlTerminalConnection.TALKING + " talking)");
        } else if (job.equals("transfer") || job.equals("conference")) {
            Address target = third.getAddresses()[0];
            CallControlCall consult = (CallControlCall) provider.createCall();
            // The consult call starts from the caller's terminal connection in the original call.
            consult.consult(connection(call, caller).getTerminalConnections()[0], target.getName());
            await(() -> ringing(third) != null);
            ringing(third).answer();
            await(() -> connection(consult, target).getState() == Connection.CONNECTED);
            // Conference merges the consult call into the original. It is done once the consult
            // call is invalid and the third address has a connection in the original call.
            if (job.equals("conference")) {
                ((CallControlCall) call).conference(consult);
                await(() -> consult.getState() == Call.INVALID && connection(call, target) != null);
                System.out.println("conferenced: consult call state " + consult.getState() + ", connections " + caller.getName() + " "
                        + connection(call, caller).getState() + ", " + called.getName() + " " + connection(call, called).getState()
                        + ", " + target.getName() + " " + connection(call, target).getState());
            } else {
                ((CallControlCall) call).transfer(consult);
                await(() -> consult.getState() == Call.INVALID && connection(call, target) != null);
                // After a transfer the caller's connection may have left the call, so "gone" may
                // print.
                System.out.println("transferred: " + called.getName() + " " + connection(call, called).getState() + ", "
                        + target.getName() + " " + connection(call, target).getState() + ", " + caller.getName() + " "
                        + (connection(call, caller) == null ? "gone" : "" + connection(call, caller).getState()));
            }
            ((CallControlCall) call).drop();
            await(() -> call.getState() == Call.INVALID);
            provider.shutdown();
            return;
        }
        // The wait below expects disconnecting the caller to end the whole call.
        connection(call, caller).disconnect();
        await(() -> call.getState() == Call.INVALID);
        System.out.println("dropped: call state " + call.getState() + " (" + Call.INVALID + " invalid)");
        provider.shutdown();
        System.out.println("provider state " + provider.getState());
    }
}
