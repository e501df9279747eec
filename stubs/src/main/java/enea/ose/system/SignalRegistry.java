/*
 * Stand-in for the OSE Java interface (enea.ose.system.SignalRegistry): the signal classes a
 * receive of the in-JVM OSE replacement selects, by signal number. A class needs a no-argument
 * constructor, which gives its number and builds each received instance.
 */
package enea.ose.system;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class SignalRegistry {

    private final Map<Integer, Class> classes = new HashMap<Integer, Class>();

    public synchronized void add(Class signalClass) {
        classes.put(Integer.valueOf(newInstance(signalClass).getSignalNumber()), signalClass);
    }

    synchronized Class get(int sigNo) {
        return classes.get(Integer.valueOf(sigNo));
    }

    static InSignal newInstance(Class signalClass) {
        try {
            Constructor c = signalClass.getDeclaredConstructor();
            c.setAccessible(true);
            return (InSignal) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + signalClass.getName(), e);
        }
    }
}
