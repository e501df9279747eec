package se.elnolia.lte.rbs.omf.common.proxy;

/**
 * The Interface SignalObject.
 * 
 */
public interface SignalObject extends Cloneable {

    /**
     * Returns the signal number of the corresponding OSE signal.
     * 
     * @return the signal number
     */
    int getSignalNumber();

    /**
     * Returns an integer representing the hash code value of the
     * SignalObject.
     * 
     * @return the hash code value
     */
    int hashCode(); // should be implemented in subclasses

    /**
     * Returns true if the parameter is an instance of SignalObject which is
     * equivalent to this SignalObject.
     * 
     * @param obj
     *                the object which should be compared to this
     *                SignalObject
     * @return true if the two objects are equivalent
     */
    boolean equals(Object obj); // should be implemented in subclasses

    /**
     * Returns a string representation of the SignalObject.
     * 
     * @return the string
     */
    String toString(); // should be implemented in subclasses

    /**
     * Clone.
     * 
     * @return the object
     * @throws CloneNotSupportedException
     *                 the clone not supported exception
     */
    Object clone() throws CloneNotSupportedException;

}
