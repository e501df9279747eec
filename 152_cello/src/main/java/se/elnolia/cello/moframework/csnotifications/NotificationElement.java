package se.elnolia.cello.moframework.csnotifications;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Purpose: This class will keep the ldn, mo type and notification type.
 * 
 * Visibility: This class is public but not part of the external API
 * 
 * External API: none
 * 
 * See Also: -
 */
public class NotificationElement {
    private String ldn;

    private String moType;

    /**
     * Zero matches none of MODELETED, MOCREATED or MOCHANGED.
     */
    private int notificationType = 0;
    
    private List attributeValueArray = new ArrayList();

    /**
     * These values select the callback in TopologyAndAVCDistributor: 1 is moDeleted, 2 is
     * moCreated and 3 is moChanged. Any other value is not delivered there.
     */
    public static final int MODELETED = 1;

    public static final int MOCREATED = 2;

    public static final int MOCHANGED = 3;

    /*
     * Constructor to set ldn, moType, and notification type.
     * @param ldn
     * @param moType
     * @param type
     */
    public NotificationElement(String ldn, String moType, int type) {
        // This constructor leaves the attribute list empty, never null.
        this.ldn = ldn;
        this.moType = moType;
        notificationType = type;
    }

    /*
     * Constructor to set ldn, moType, the attributes and their values, and
     * notification type.
     * @param ldn
     * @param moType
     * @param attributeNames
     * @param attributeValues
     * @param type
     */
    public NotificationElement(String ldn, String moType, String[] attributeNames,
	    Object[] attributeValues, int type) {
	this.ldn = ldn;
	this.moType = moType;
	notificationType = type;
	createNameValues(attributeNames, attributeValues);
    }

    /*
     * Method Description: This method will return the mo type.
     * @return String
     */
    public String getMoType() {
        return moType;
    }

    /*
     * Method Description: This method will return the ldn.
     * @return String
     */
    public String getLdn() {
        return ldn;
    }

    /*
     * Method Description: This method will return the notification type.
     * @return int
     */
    public int getNotificationType() {
        return notificationType;
    }
    
    /*
     * Method Description: This method will return the list of attribute values.
     * @return List
     */
    public List getAttributeValues() {
	// Returns the live list, not a copy, so changes made by the caller affect this element.
	return attributeValueArray;
    }
    
    private void createNameValues(String[] attributeNames, Object[] attributeValues) {
	// If either array is null, no pairs are added. Otherwise names and values are paired by index,
	// running over attributeValues.length.
	if (attributeNames != null && attributeValues != null) {
	    for (int i=0; i<attributeValues.length; i++) {
		NameValue nameValue = new NameValue(attributeNames[i], attributeValues[i]);
		attributeValueArray.add(nameValue);
	    }
	}
    }
}
