/*
 * Stand-in for the OSE Java interface (enea.ose.system.SignalSelect): selection mode of a receive
 * in the in-JVM OSE replacement. ANY_SIGNAL takes the first queued signal whatever its number.
 */
package enea.ose.system;

public final class SignalSelect {

    public static final SignalSelect ANY_SIGNAL = new SignalSelect();

    private SignalSelect() {
    }
}
