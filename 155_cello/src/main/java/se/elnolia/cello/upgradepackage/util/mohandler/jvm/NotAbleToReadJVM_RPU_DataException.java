package se.elnolia.cello.upgradepackage.util.mohandler.jvm;

/**
 * The data of the reliable program uniter of the JVM could not be read, for example because no RPU is connected.
 */
public class NotAbleToReadJVM_RPU_DataException extends JvmMO_HandlerException
{
    public NotAbleToReadJVM_RPU_DataException(String aMessage)
    {
	super(aMessage);
    }
}
