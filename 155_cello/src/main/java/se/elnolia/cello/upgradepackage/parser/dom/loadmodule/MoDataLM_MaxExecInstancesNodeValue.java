package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * This class represents the values that the MoDataLM MaxExecInstancesNode attribute can have.
 */
public class MoDataLM_MaxExecInstancesNodeValue extends AttributeValue{
	
	public static final String One = "one";
	public static final String Unlimited = "unlimited";
	
	/**
	 * Returns the constant "unlimited".
	 */
	public static String getDefaultValue(){
		return Unlimited;
	}
	
	public static String [] getValues(){
		// A new array is built on every call. Exactly these two values are accepted.
		String[] list = {One, Unlimited};
		return list;
	}
	
	/**
     * Checks if the attribute with aValue name exists in this class.
     * @param aValue    specified attribute value.
     * @return true if exist.
     */
    public static boolean validate(String aValue) {
	    	   return AttributeValue.validate(aValue, MoDataLM_MaxExecInstancesNodeValue.getValues());
      }

}
