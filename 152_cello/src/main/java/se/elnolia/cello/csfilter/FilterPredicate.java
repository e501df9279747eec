package se.elnolia.cello.csfilter;

import BasicConfig.NotAccepted;
import BasicConfig.NotDefined;

import se.elnolia.cello.moframework.FilterSyntaxException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents a filter predicate. Conditional clauses are built up with these.
 * FilterPredicate is a recursive data structure.  
 */
public class FilterPredicate {
	
	/**
	 * The value of a predicate that hasn't been initialized
	 */
	private final static int NULL_PREDICATE = 0;
	
	/**
	 * Logical AND
	 */
	public final static int AND = 1;
	
	/**
	 * Logical OR
	 */
	public final static int OR = 2;
	
	/**
	 * Logical NOT
	 */
	public final static int NOT = 3;

	/**
	 * Equal (comparator)
	 */
	public final static int EQUAL = 4;

	/**
	 * Not equal (comparator)
	 */
	public final static int NOT_EQUAL = 5;

	/**
	 * Less than (comparator)
	 */
	public final static int LESS_THAN = 6;

	/**
	 * Less than or equal (comparator)
	 */
	public final static int LESS_THAN_OR_EQUAL = 7;

	/**
	 * Greater than (comparator)
	 */
	public final static int GREATER_THAN = 8;

	/**
	 * Greater than or equal (comparator)
	 */
	public final static int GREATER_THAN_OR_EQUAL = 9;
	
	/*
	 * The type of the compared value: boolean, number or string
	 */
	private final static int BOOLEAN = 1;
	/**
	 * These type codes share numbers with AND, OR and NOT. They are stored in attributeType, not
	 * operator, so the two never mix.
	 */
	private final static int NUMBER = 2;
	private final static int STRING = 3;

	
	/**
	 * Logical operator type
	 */
	private int operator = NULL_PREDICATE;

	/**
	 * First (or only) sub-predicate in a logical operation (operator)
	 */
	private FilterPredicate left = null;

	/**
	 * Second sub-predicate in a logical AND or OR operation (operator)
	 */
	private FilterPredicate right = null;
	
	/**
	 * The name of the attribute that is to be compared with a value
	 */	
    private String attributeName = null;
    
    /**
	 * If the Value is a boolean, a 1 is set, if it's a numerical a 2 is set, if it's a string a 3 is set.
	 */
    private int attributeType = NULL_PREDICATE;

    /**
     * If the value is a string it is store object
     */
    private String stringValue = null;

    /**
     * If the value is a number it is store object
     */
    private Double numberValue = null;

    /**
     * If the value is a boolean it is store object
     */
    private Boolean booleanValue = null;
    
    /**
     * Managed object type
     */
    private String type = null;

    /**
     * compareTo() returns one signed result per compared element. match() tests each element
     * against zero.
     */
    Compare Comparator = new Compare();
  
    /**
     * Create a null predicate
     */
    public FilterPredicate() {
    	// A null predicate matches every object that passes the type check.
    	operator = NULL_PREDICATE;
    }
    
	/**
	 * Creates an AND or OR predicate.
	 */
    public FilterPredicate(FilterPredicate left, int operator ,FilterPredicate right ) {    
    	// The operator is not validated. A NOT built this way uses only left, so right may be
    	// null.
    	this.left = left;
    	this.operator = operator;
    	this.right = right;
    }
   
    /**
     * Creates an comparison predicate.
     */
    public FilterPredicate(String attributeName, int operator, Object value) {
          
        this.attributeName = attributeName;
        this.operator = operator;
                
        // Strings "true" or "false", in any case, become booleans. A string attribute can
        // therefore never be compared with those literals as text. Any other value type, or null,
        // leaves attributeType at NULL_PREDICATE with no value stored.
        if (value instanceof String)
        {
            // If the String is fasle or true they will regard it as a boolean instead of a string.
            if(value.toString().equalsIgnoreCase("false") || value.toString().equalsIgnoreCase("true")) {
                this.attributeType = BOOLEAN;
                booleanValue = Boolean.valueOf(value.toString());
            } else {
                this.attributeType = STRING;
                stringValue = (String)value;
            }
        } else if (value instanceof Boolean) {
            this.attributeType = BOOLEAN;
            booleanValue = (Boolean)value;
        } else if (value instanceof Double) {
            this.attributeType = NUMBER;
            numberValue = (Double)value;
        }  
    }

    /**
     * Checks whether the predicate is true, based on the state of the 
     * managed object and whether the type of the object matches a given 
     * type. if objectType is null or empty string, the object is not type checked. 
     * 
     * @param managedObject - The managed object against which the filter is matched.
     * @return - True if the filter matches, else false.
     */
    public boolean match(String objectType, ManagedObject managedObject, Coordinator coordinator) throws NotAccepted, NotDefined, FilterSyntaxException{
    	
    	// If a type is given and this object is of another type, this predicate clause returns false
    	if (objectType != null && objectType.trim().equals("") == false && 
    	    objectType.equalsIgnoreCase(managedObject.getType()) == false) {
    		// This check runs at every level of recursion. A NOT node whose type does not match
    		// returns false here instead of negating its child's false.
    		return false;
        }
   
    	switch (operator) {
    	
    		case NULL_PREDICATE:
    			return true;
    			
    		case AND :
    			// Both && and || short-circuit, so the right side's attributes are not read once
    			// the left side decides.
    			return (left.match(objectType, managedObject, coordinator) && right.match(objectType, managedObject, coordinator));
    		
    		case OR :
    		    return (left.match(objectType, managedObject, coordinator) || right.match(objectType, managedObject, coordinator));
    			
    		case NOT :
    			return (!left.match(objectType, managedObject, coordinator));

    		case EQUAL :
    		case NOT_EQUAL :
    		case LESS_THAN :
    		case LESS_THAN_OR_EQUAL :
    		case GREATER_THAN :
    		case GREATER_THAN_OR_EQUAL :
    		// Unknown operator codes also fall into the comparison. The inner switch then matches
    		// nothing and the result is false.
    		default : {
    		    
    		    int[] result = null;
    		    try{
	                switch (this.attributeType) {
	    	           case NULL_PREDICATE:
	    	                  break;
	    	           case BOOLEAN:
	    		              result = Comparator.compareTo(managedObject.getAttribute(this.attributeName, coordinator) , booleanValue);
	    	                  break;
	    	           case NUMBER:
	                          result = Comparator.compareTo(managedObject.getAttribute(this.attributeName, coordinator) ,numberValue);
	    	                  break;
	    	           case STRING:
	                          result = Comparator.compareTo(managedObject.getAttribute(this.attributeName, coordinator)   , stringValue);   	                      
	    	                  break;
	                }
	            } catch(NoSuchAttributeException e) {
	                // A missing or unreadable attribute counts as no match rather than an error.
	                // Under NOT it therefore becomes a match.
	                return false;
	            } catch(MoAccessException e) {
	                return false;
	            } catch(IllegalArgumentException e) {
	                // A value the comparator cannot handle is reported as a filter syntax error.
	                throw new FilterSyntaxException(e.toString());
	            }
	            
	            // An empty result matches no operator, NOT_EQUAL included.
	            if(result == null || result.length == 0)
	                return false;
	           
            	switch (this.operator) {
                	
                case NULL_PREDICATE:        		
                    break;
                    
                    // If match for one of the matches return true
                case EQUAL:                    
                    // Each operator is true if any single element satisfies it. For result {0, 2},
                    // EQUAL and NOT_EQUAL are both true, so NOT_EQUAL is not the negation of EQUAL
                    // for multi-valued attributes.
                    for(int i = 0; i < result.length; i++) {
                    	if(result[i] == 0)
                    		return true;
                    }
                    break;
                        
                case NOT_EQUAL:                    
                    for(int i = 0; i < result.length; i++) {
                    	if(result[i] != 0)
                    		return true;
                    }
                    break;

                    
                case LESS_THAN:                    
                    for(int i = 0; i < result.length; i++) {
                    	if(result[i] < 0)
                    		return true;
                    }
                    break;

                    
                case LESS_THAN_OR_EQUAL:                    
                    for(int i = 0; i < result.length; i++) {
                    	if(result[i] <= 0)
                    		return true;
                    }
                    break;
                    
                case GREATER_THAN:                    
                    for(int i = 0; i < result.length; i++) {
                    	if(result[i] > 0)
                    		return true;
                    }
                    break;
                    
                case GREATER_THAN_OR_EQUAL:                    
                    for(int i = 0; i < result.length; i++) {
                    	if(result[i] >= 0)
                    		return true;
                    }
                    break;
                 }
            // None matched
    		}
     
    	}
    	return false;
    }
}
