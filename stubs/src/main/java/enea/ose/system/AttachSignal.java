/*
 * Stand-in for the OSE Java interface (enea.ose.system.AttachSignal): delivered by the in-JVM OSE
 * replacement to a process that attached to another one when that one ends; its sender is the
 * process that ended.
 */
package enea.ose.system;

public class AttachSignal extends InSignal {

    static final int SIGNO = 0x7fff0001;

    public AttachSignal() {
        super(SIGNO);
    }
}
