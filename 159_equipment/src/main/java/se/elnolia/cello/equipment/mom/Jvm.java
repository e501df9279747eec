package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class Jvm.
 */
public interface Jvm {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "Jvm";
    

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names of this type.
	 */
	String JVM_ID = "JvmId";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive on both ends.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	/**
	 * The classpath is read-only here and comes back as a single String. The writable admClasspath
	 * holds ManagedObject references instead, so one cannot be assigned to the other directly.
	 */
	String CLASSPATH = "classpath";
	

	String ADM_CLASSPATH = "admClasspath";
	

	/**
	 * Free and total memory are read-only ints. The interface declares no unit or range for
	 * either.
	 */
	String FREE_MEMORY = "freeMemory";
	

	String TOTAL_MEMORY = "totalMemory";
	

	/**
	 * Mopplets, properties and admOptions are String arrays, while main, options and admMain are
	 * single Strings. Note that options and admOptions differ in shape when moving a value between
	 * the plain and adm forms.
	 */
	String MOPPLETS = "mopplets";
	

	String MAIN = "main";
	

	String OPTIONS = "options";
	

	String PROPERTIES = "properties";
	

	String RELIABLE_PROGRAM_UNITER = "reliableProgramUniter";
	

	/**
	 * Among this type's attributes, only admMain and userLabel declare a default, and both
	 * defaults are the same value.
	 */
	String ADM_MAIN = "admMain";
	
	/** Default value for attribute{@value #ADM_MAIN}. */
	String ADM_MAIN_DEFAULT = "";

	
	String ADM_OPTIONS = "admOptions";
	

	/**
	 * Read-only and returned as an array, so it can hold several references at once.
	 */
	String RESERVED_BY_SW_ALLOCATION = "reservedBySwAllocation";
	

    
    /**
     * Method getUserLabel.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getUserLabel(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setUserLabel.
     * @param value
     *          String 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setUserLabel(String value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getClasspath.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getClasspath(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getAdmClasspath.
     * @param trans
     *          Coordinator
     * @return ManagedObject[]
     * @throws MoAccessException
     */
    ManagedObject[] getAdmClasspath(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setAdmClasspath.
     * @param value
     *          ManagedObject[] 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setAdmClasspath(ManagedObject[] value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getFreeMemory.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getFreeMemory(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getTotalMemory.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getTotalMemory(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getMopplets.
     * @param trans
     *          Coordinator
     * @return String[]
     * @throws MoAccessException
     */
    String[] getMopplets(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getMain.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getMain(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getOptions.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getOptions(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getProperties.
     * @param trans
     *          Coordinator
     * @return String[]
     * @throws MoAccessException
     */
    String[] getProperties(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getReliableProgramUniter.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getReliableProgramUniter(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getAdmMain.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getAdmMain(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setAdmMain.
     * @param value
     *          String 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setAdmMain(String value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getAdmOptions.
     * @param trans
     *          Coordinator
     * @return String[]
     * @throws MoAccessException
     */
    String[] getAdmOptions(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setAdmOptions.
     * @param value
     *          String[] 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setAdmOptions(String[] value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getReservedBySwAllocation.
     * @param trans
     *          Coordinator
     * @return ManagedObject[]
     * @throws MoAccessException
     */
    ManagedObject[] getReservedBySwAllocation(Coordinator trans)
		throws MoAccessException;	
	


    
	
	/**
     * Method actionGarbageCollect.
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionGarbageCollect(Coordinator trans)
        throws MoAccessException;
	


    
	
	/**
     * Method actionSetProperty.
	 * @param key
	 *			String 
	 * @param property
	 *			String 
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionSetProperty(String key,String property,Coordinator trans)
        throws MoAccessException;
	


    
	
	/**
     * Method actionRestart.
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionRestart(Coordinator trans)
        throws MoAccessException;
	


    
}
