/*
 * Defines four fixed instances of an integer-backed enumeration built on EnumInt: HSI 0, NSI 1,
 * NOT_VALID 2 and UNDEFINED 3. The constructor is private, so no other instances can be made.
 * getInstance maps an int back to its instance, and the is methods test which one this is.
 */
package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

public class HSI_VariantEnum extends EnumInt{

	public static final HSI_VariantEnum HSI	= new HSI_VariantEnum(0, "HSI");
	public static final HSI_VariantEnum NSI	= new HSI_VariantEnum(1, "NSI");
	public static final HSI_VariantEnum NOT_VALID	= new HSI_VariantEnum(2, "NOT_VALID");
	public static final HSI_VariantEnum UNDEFINED 	= new HSI_VariantEnum(3, "UNDEFINED");
	
	private HSI_VariantEnum(int aValue, String aLiteralName) {
		super(aValue, aLiteralName);
	}

    /**
     * This overloads rather than overrides Object.equals, passing the other instance's integer
     * value to the inherited equals. A null argument throws NullPointerException.
     */
    public boolean equals( HSI_VariantEnum aValue ){
    	return super.equals(aValue.getValue());
    }

    public static HSI_VariantEnum getInstance( int aValue ){
    	// Lookup is delegated to selectInstance over the four constants. An unmatched value, for
    	// example 7, logs a warning and yields UNDEFINED rather than null.
    	HSI_VariantEnum tmpInstance = (HSI_VariantEnum)selectInstance(	aValue, 
    			new EnumInt[]{HSI, 
    							NSI, 
    							NOT_VALID,
    							UNDEFINED});
    	if(tmpInstance != null){
    		return tmpInstance;
    	}
    	
    	// A static method has no this.getClass(), so the class literal is used for tracing.
    	Trace.warning(	HSI_VariantEnum.class,
						"getInstance(int aValue)",
                    	new StringBuffer()
                        .append("Received value doesn't match any value defined in EnumInt HSI_VariantEnum,\n")
                        .append("\treceived value: ").append(aValue).append("\n")
                        .append("\treturning instance of default type (UNDEFINED)").toString());
    	return UNDEFINED;
    }
    
    public boolean isHSI(){
        if (this.equals(HSI)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNSI() {
        if (this.equals(NSI)) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isNotValid() {
        if (this.equals(NOT_VALID)) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isUndefined() {
        if (this.equals(UNDEFINED)) {
            return true;
        } else {
            return false;
        }
    }
}
