package se.elnolia.lte.rbs.omf.common.proxy;

/**
 * The Class OseSenderReceiverFactory. This will be the class giving access to a OseSenderReceiver
 * implementation. It would return a stub in test case.
 * 
 */
public class OseSenderReceiverFactory
{

    /** The instance of this class. */
    private static OseSenderReceiverFactory instance;

    /*
     * Stub used instead of the real implementation when set, e.g. in JUnit
     * tests ...
     */
    /** The ose sender receiver instance. */
    private OseSenderReceiver oseSenderReceiverStub = null;

    /**
     * Instantiates a new ose sender receiver factory.
     */
    private OseSenderReceiverFactory()
    {
    };

    /**
     * Sets the test mode.
     * 
     * @param oseSenderReceiverStub
     *            the new test mode
     */
    public void setTestMode(final OseSenderReceiver oseSenderReceiverStub)
    {
        // Applies to every later getOseSenderReceiver call. Passing null restores the real
        // implementation.
        this.oseSenderReceiverStub = oseSenderReceiverStub;
    }

    /**
     * Gets the single instance of OseSenderReceiverFactory.
     * 
     * @return the single instance
     */
    public static OseSenderReceiverFactory getInstance()
    {
        synchronized (OseSenderReceiverFactory.class)
        {
            // Created under the class lock, so concurrent first calls share one instance.
            if (instance == null)
            {
                instance = new OseSenderReceiverFactory();
            }
        }
        return instance;
    }

    /**
     * Gets the ose sender receiver.
     * 
     * @return the ose sender receiver
     */
    public OseSenderReceiver getOseSenderReceiver()
    {
        final OseSenderReceiver retVal;
        if (oseSenderReceiverStub == null)
        {
            // Without a stub, each call returns a new instance that is not shared.
            retVal = new OseSenderReceiverImpl();
        }
        else
        {
            retVal = oseSenderReceiverStub;
        }
        return retVal;
    }
}
