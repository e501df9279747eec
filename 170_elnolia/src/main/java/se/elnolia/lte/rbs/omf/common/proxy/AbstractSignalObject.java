package se.elnolia.lte.rbs.omf.common.proxy;

import enea.ose.system.UnlinkedSignal;

/**
 * The basic class for implementation of input/output signals. This will be
 * wrapping the OSE signals into memory saved equivalent objects.
 */
public abstract class AbstractSignalObject implements SignalObject,
		OseSignalConverter
{

    /** The description of this object. */
    protected final String description;

    /** The ose signal. */
    protected UnlinkedSignal oseSignal;

    /** The hash code value of the SignalObject. */
    protected final int hashValue;

    /**
     * Creates a new SignalObject instance with the specified description.
     * 
     * @param description
     *            the object description
     */
    public AbstractSignalObject(final String description)
    {
        this.description = description;
        // description must be non-null. The hash is fixed here.
        this.hashValue = description.hashCode();
    }

    /**
     * Gets the description of this object.
     * 
     * @return the description
     */
    public String getDescription()
    {
        return this.description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode()
    {
        return this.hashValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(final Object obj)
    {

        boolean retVal = false;
        // Equality rests on the description alone, whatever the subclass or signal number. A null
        // argument fails instanceof and gives false.
        if (obj instanceof AbstractSignalObject)
        {
            final AbstractSignalObject otherSignal = (AbstractSignalObject) obj;

            retVal = this.description.equals(otherSignal.getDescription());
        }
        return retVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public final String toString()
    {
        return this.description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy, so the clone shares oseSignal with this object.
        return super.clone();
    }

}
