/*
 * Maps integer codes 0 to 5 onto six named constants, each with a description; getInstance turns a
 * code into a constant, and isDelta groups the odd-coded delta kinds.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class TypeOfUCF extends EnumInt {

	private  TypeOfUCF(final int aValue, final String aDescription) {
		super(aValue,aDescription);
	};

	public static final TypeOfUCF Adapted = new TypeOfUCF(0,"Adapted");
	
	public static final TypeOfUCF DeltaAdapted = new TypeOfUCF(1,"DeltaAdapted");
	
	public static final TypeOfUCF  Selective= new TypeOfUCF(2,"Selective");

	public static final TypeOfUCF  DeltaSelective= new TypeOfUCF(3,"DeltaSelective");
	
	public static final TypeOfUCF  HW_Sensitive= new TypeOfUCF(4,"HW_Sensitive");
	
	public static final TypeOfUCF  DeltaHW_Sensitive= new TypeOfUCF(5,"DeltaHW_Sensitive");
	
	
	
	/**
	 * Checks the value against 1, 3 and 5; e.g. Selective (2) gives false, DeltaSelective (3)
	 * gives true.
	 */
	public boolean isDelta(){
		if (     equals(DeltaAdapted.getValue())
			   ||equals(DeltaHW_Sensitive.getValue())
			   ||equals(DeltaSelective.getValue())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the instance matching the given value.
	 * 
	 * @param aValue
	 *                to look up
	 * 
	 * @return the matching instance; Adapted if the value matches none
	 */
	public static TypeOfUCF getInstance(int aValue)
	{
		// Unlike the related UP types there is no Undefined constant, so only codes 0 to 5 are
		// searched.
		TypeOfUCF instance=  (TypeOfUCF) selectInstance(aValue,new EnumInt[]{Adapted, DeltaAdapted,  Selective, DeltaSelective,  HW_Sensitive, DeltaHW_Sensitive});
		if (instance != null){
			return instance;
		}else {
			// When no listed constant is found, a warning is traced and Adapted (0) returned, so
			// callers never get null.
			Trace.warning(ActualTypeOfUP.class, "getInstance(int aValue)", "Received value doesn't match any value defined in EnumInt TypeOfUCF,\n\treceived value: "+aValue+"\n\treturning instance of default type (Adapted)");
			return Adapted;
		}
	}

	public String toString(){
		return super.toString()+ "\n\tisDelta: "+isDelta();
	}

}
