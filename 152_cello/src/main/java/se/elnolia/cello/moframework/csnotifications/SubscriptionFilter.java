package se.elnolia.cello.moframework.csnotifications;

/**
 * <p>This is the subscription filter that is used to decide if the change is relevant for a subscription
 */ 
public class SubscriptionFilter {
    private String[] moTypes;
    
    /**
     * Returns the stored array itself, not a copy.
     */
    public String [] getMoTypes() {
	return moTypes;
    }
    
    public void setMoTypes(String [] moTypes) {
	this.moTypes = moTypes;
    }
    
    /**
     * An empty array gives an empty string; the types "A" and "B" give "moTypes: [A, B]".
     */
    public String toString() {
	StringBuffer result = new StringBuffer();
	if (moTypes != null && moTypes.length > 0) {
	    result.append("moTypes: [");
	    result.append(moTypes[0]);
	    for (int i = 1; i < moTypes.length; i++) {
		result.append(", ");
		result.append(moTypes[i]);
	    }
	    result.append("]");

	}
	
	return result.toString();
    }
}
