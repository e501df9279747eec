package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class Shelf.
 */
public interface Shelf {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "Shelf";
    

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names of this type.
	 */
	String SHELF_ID = "ShelfId";
	

	/**
	 * Read-only and returned as an array of references.
	 */
	String RESERVED_BY = "reservedBy";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	/**
	 * The boardOrientation attribute is a writable int, but no range constants are declared, so
	 * any int passes at this level.
	 */
	String BOARD_ORIENTATION = "boardOrientation";
	

	String CONTENT = "content";
	

	/**
	 * The content length runs from 0 to 36 characters. The default has zero length and so lies
	 * within the bound.
	 */
	int CONTENT_MAX_LENGTH = 36;
	
    
	int CONTENT_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #CONTENT}. */
	String CONTENT_DEFAULT = "";

	
	/**
	 * The range is 0 to 20 inclusive, with the default at 0, the lower end. For example, 21 is out
	 * of range.
	 */
	String NO_OF_POSITIONS = "noOfPositions";
	
	/** Minimum value of attribute{@value #NO_OF_POSITIONS}. */
	int NO_OF_POSITIONS_MIN = 0;
    
	/** Maximum value of attribute{@value #NO_OF_POSITIONS}. */
	int NO_OF_POSITIONS_MAX = 20;
    
	/** Default value for attribute{@value #NO_OF_POSITIONS}. */
	int NO_OF_POSITIONS_DEFAULT = 0;

	
	String POSITION = "position";
	

	/**
	 * The position length runs from 0 to 3 characters. The position string has only a getter here.
	 */
	int POSITION_MAX_LENGTH = 3;
	
    
	int POSITION_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #POSITION}. */
	String POSITION_DEFAULT = "";

	
	/**
	 * The positionRef attribute is a writable reference, while the position string above is
	 * read-only.
	 */
	String POSITION_REF = "positionRef";
	

    
    /**
     * Method getReservedBy.
     * @param trans
     *          Coordinator
     * @return ManagedObject[]
     * @throws MoAccessException
     */
    ManagedObject[] getReservedBy(Coordinator trans)
		throws MoAccessException;	
	


    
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
     * Method getBoardOrientation.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getBoardOrientation(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setBoardOrientation.
     * @param value
     *          int 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setBoardOrientation(int value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getContent.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getContent(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setContent.
     * @param value
     *          String 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setContent(String value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getNoOfPositions.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getNoOfPositions(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setNoOfPositions.
     * @param value
     *          int 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setNoOfPositions(int value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getPosition.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getPosition(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getPositionRef.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getPositionRef(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setPositionRef.
     * @param value
     *          ManagedObject 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setPositionRef(ManagedObject value, Coordinator trans)
		throws MoAccessException;
	


    
}
