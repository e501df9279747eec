package se.elnolia.cello.upgradepackage.util.programhandler;

/**
 * Information about each LoadModuleRef MO and it's program instances
 * that might (PU fed) include other programs.
 */
public class LoadModuleRefInformation
{
    private static final String COMMA = ",";

    // All types of single programs.
    private String 	  	myProductNumber              = null;
    private String	   myProductRevision			       = null;
    private String 		myProductName                = null;
    private String		  myProductionDate			 	   = null;
    private int 		  myLoaderType					      = -1;
    /**
     * These defaults of empty strings only last until the constructor, which always overwrites
     * both, possibly with null.
     */
    private String 	myDeviceLoaderName              = "";
    private String 	myDeviceLoaderInformation	 	   = "";
    private String	   myDestFilePath				 	   = null;
    private int		    myLoadClass				      	   = -1;
    private int		    myHeapSize					         = -1;
    private int			 myPoolSize					         = -1;
    private ProgramInstances myProgramInstances        = null;

    // LoadModuleRef MO id.
    private int			 myLM_RefID             	      = -1;

    /**
     * Constructs the LoadModuleRefInformation for "single programs"
     * @param aProductNumber
     * @param aProductRevision
     * @param aProductName
     * @param aProductionDate
     * @param aLoaderType
     * @param aDeviceLoaderName
     * @param aDeviceLoaderInformation
     * @param aDestFilePath
     * @param aLoadClass
     * @param aHeapSize
     * @param aPoolSize
     * @param aProgramInstances
     */
    public LoadModuleRefInformation( String aProductNumber,
                                   String aProductRevision,
                                   String aProductName,
                                   String aProductionDate,
                                   int    aLoaderType,
                                   String aDeviceLoaderName,
                                   String aDeviceLoaderInformation,
                                   String aDestFilePath,
                                   int aLoadClass,
                                   int aHeapSize,
                                   int aPoolSize,
                                   ProgramInstances aProgramInstances
                                 )
    {
        myProductNumber            = aProductNumber;
        myProductRevision         = aProductRevision;
        myProductName              = aProductName;
        myProductionDate           = aProductionDate;
        myLoaderType               = aLoaderType;
        myDeviceLoaderName         = aDeviceLoaderName;
        myDeviceLoaderInformation  = aDeviceLoaderInformation;
        myDestFilePath             = aDestFilePath;
        myLoadClass               = aLoadClass;
        myHeapSize                 = aHeapSize;
        myPoolSize                 = aPoolSize;
        myProgramInstances         = aProgramInstances;
    }


    /**
     * Returns the 'single program' productNumber
     * @return
     */
    public String getProductNumber()
    {
        return myProductNumber;
    }

    /**
     * Returns the 'single program' ProductRevision
     * @return
     */
    public String getProductRevision()
    {
        return myProductRevision;
    }

    /**
     *  Returns the 'single program' ProductName
     * @return
     */
    public String getProductName()
    {
        return myProductName;
    }

    /**
     * Returns the 'single program' ProductionDate
     * @return
     */
    public String getProductionDate()
    {
        return myProductionDate;
    }

    /**
     * Returns the LoadModuleRef LM_RefId.
     */
    public int getLoadModuleId()
    {
        // Stays -1 until setLM_RefID is called, since the constructor never sets it.
        return myLM_RefID;
    }

    /**
     * Method for setting the LoadModuleRef LM_RefId.
     * @param aLoadModuleId
     */
    public void setLM_RefID(int aLoadModuleId)
    {
        myLM_RefID = aLoadModuleId;
    }

    /**
     * Returns true/false depending on if there are program instances present or not
     * for a 'multi program' (LoadModule MO)
     */
    public boolean isProgramInstancesPresent()
    {
        // Calls size() directly, so the program instances given to the constructor must not be
        // null here.
        if (myProgramInstances.size() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the LM_LoaderType
     * @return
     */
    public int getLoaderType()
    {
        return myLoaderType;
    }

    /**
     * Returns the 'single program' LM_DeviceLoaderName
     * @return
     */
    public String getDeviceLoaderName()
    {
        return myDeviceLoaderName;
    }

    /**
     * Returns the 'single program' LM_DeviceLoaderInformation
     * @return
     */
    public String getDeviceLoaderInformation()
    {
        return myDeviceLoaderInformation;
    }

    /**
     * Returns the 'single program' LM_DestFilePath
     * @return
     */
    public String getDestFilePath()
    {
        return myDestFilePath;
    }

    /**
     * Returns the myProgramInstances object (which might be empty!)
     * @return
     */
    public ProgramInstances getProgramInstances()
    {
        return myProgramInstances;
    }

    /**
     * Returns the LM_LoadClass
     * @return
     */
    public int getLoadClass()
    {
        return myLoadClass;
    }

    /**
     * Returns the heapSize
     * @return
     */
    public int getHeapSize()
    {
        return myHeapSize;
    }

    /**
     * Returns the poolSize
     * @return
     */
    public int getPoolSize()
    {
        return myPoolSize;
    }

    /**
     * Method for generating the LoadModuleRef attributes (except programInstance(s) if any)
     * as a String. This can be used for comparisson with a 'identical' LoadModuleRef MO in another
     * LoadModule MO and PIU.
     * @return
     */
    public String toStringRawExceptProgInst()
    {
        // Only product number, revision, destination path, load class, heap size and pool size
        // take part. Name, production date, loader type, device loader fields, LM ref id and
        // program instances are left out, so refs differing only in those give the same string.
        // Values are joined with a comma and null fields print as null, e.g. load class 2,
        // heap size 64 and pool size 8 end the string with 2,64,8.
        return new StringBuffer()
            .append(myProductNumber)
            .append(COMMA)
            .append(myProductRevision)
            .append(COMMA)
            .append(myDestFilePath)
            .append(COMMA)
            .append(myLoadClass)
            .append(COMMA)
            .append(myHeapSize)
            .append(COMMA)
            .append(myPoolSize)
            .toString();
    }


    public String toString()
    {
        return new StringBuffer()
            .append("\n\tmyProductNumber: ")
            .append(myProductNumber)
            .append("\n\tmyProductRevision: ")
            .append(myProductRevision)
            .append("\n\tmyProductName: ")
            .append(myProductName)
            .append("\n\tmyProductionDate: ")
            .append(myProductionDate)
            .append("\n\tmyLM_RefID: ")
            .append(myLM_RefID)
            .append("\n\tmyLoaderType: ")
            .append(myLoaderType)
            .append("\n\tmyDeviceLoaderName: ")
            .append(myDeviceLoaderName)
            .append("\n\tmyDeviceLoaderInformation: ")
            .append(myDeviceLoaderInformation)
            .append("\n\tmyDestFilePath: ")
            .append(myDestFilePath)
            .append("\n\tmyLoadClass: ")
            .append(myLoadClass)
            .append("\n\tmyHeapSize: ")
            .append(myHeapSize)
            .append("\n\tmyPoolSize: ")
            .append(myPoolSize)
            .append("\n\tmyProgramInstances: ")
            .append(myProgramInstances)
            .toString();
    }
}
