package se.elnolia.cello.upgradepackage.create;

import se.elnolia.cello.moframework.MoAccessException;

public class CreateException extends MoAccessException
{
    /**
     * Constructs an <code>CreateException</code> with the specified detail message.
     * 
     * @param aMessage
     *            the detail message.
     */
    public CreateException(String aMessage)
    {
        super(aMessage);
        // Also records the message under the variable name "msg", in addition to passing it to the
        // superclass as the detail message.
        addVariableValue("msg", aMessage);
    }
}
