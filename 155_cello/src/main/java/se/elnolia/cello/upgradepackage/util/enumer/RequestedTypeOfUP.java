package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/** 
 * <p>
 * 	Represent the type of upgrade package that are ordered
 * </p>
 */
public class RequestedTypeOfUP extends EnumInt {

	/**
	 * Private, so the seven constants are the only instances.
	 */
	private  RequestedTypeOfUP(final int aValue, final String aDescription) {
		super(aValue,aDescription);
	};

	public boolean equals(RequestedTypeOfUP aValue){
		return super.equals(aValue.getValue());
	}
	
	public static final RequestedTypeOfUP Adapted = new RequestedTypeOfUP(0,"Adapted");
	
	public static final RequestedTypeOfUP DeltaAdapted = new RequestedTypeOfUP(1,"DeltaAdapted");
	
	public static final RequestedTypeOfUP  Selective= new RequestedTypeOfUP(2,"Selective");

	public static final RequestedTypeOfUP  DeltaSelective= new RequestedTypeOfUP(3,"DeltaSelective");
	
	public static final RequestedTypeOfUP  HW_Sensitive= new RequestedTypeOfUP(4,"HW_Sensitive");
	
	public static final RequestedTypeOfUP  DeltaHW_Sensitive= new RequestedTypeOfUP(5,"DeltaHW_Sensitive");
	
	/**
	 * Undefined is 6 here, whereas InstalledTypeOfUP uses -1.
	 */
	public static final RequestedTypeOfUP  Undefined = new RequestedTypeOfUP(6,"Undefined");
	
	public static EnumInt[] getValidValues()
	{
		// Undefined is left out here; isValueValid uses this list.
		EnumInt[] validValues ={Adapted,DeltaAdapted,Selective,DeltaSelective,HW_Sensitive,DeltaHW_Sensitive};
		return validValues;
	}
	
	public static EnumInt[] getAllValidValues()
	{
		// Undefined is included here; getInstance uses this list.
		EnumInt[] validValues ={Adapted,DeltaAdapted,Selective,DeltaSelective,HW_Sensitive,DeltaHW_Sensitive,Undefined};
		return validValues;
	}
	
    public static String[] getValidValuesToString(){
        // Each entry reads like "0 (Adapted)", and Undefined is left out to match getValidValues.
        String[] validValues = {
                Adapted.getValue()+" ("+Adapted.getDescription()+")",
                DeltaAdapted.getValue()+" ("+DeltaAdapted.getDescription()+")",
                Selective.getValue()+" ("+Selective.getDescription()+")",
                DeltaSelective.getValue()+" ("+DeltaSelective.getDescription()+")",
                HW_Sensitive.getValue()+" ("+HW_Sensitive.getDescription()+")",
                DeltaHW_Sensitive.getValue()+" ("+DeltaHW_Sensitive.getDescription()+")"};
        return validValues;
    }
	
	public boolean isDelta(){
		if (     equals(DeltaAdapted)
				||equals(DeltaHW_Sensitive)
				||equals(DeltaSelective)){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isHW_Sensitive(){
		
		if (     equals(HW_Sensitive)
				||equals(DeltaHW_Sensitive)){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isAdapted(){
		if (		equals(Adapted)
				||equals(DeltaAdapted)){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isSelective(){
		if (		equals(Selective)
				||equals(DeltaSelective))
		{
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the instance matching the given value among those defined in {@link #getAllValidValues()}.
	 * 
	 * @param aValue
	 *                to look up
	 * 
	 * @return the matching instance; Adapted if the value matches none
	 */
	public static RequestedTypeOfUP getInstance(int aValue)
	{
		RequestedTypeOfUP instance;
		// 6 resolves to Undefined here even though isValueValid(6) is false.
		instance=  (RequestedTypeOfUP) selectInstance(aValue,getAllValidValues());
		
		if (instance != null) return instance;
		else{
			Trace.warning(ActualTypeOfUP.class, "getInstance(int aValue)", "Received value doesn't match any value defined in EnumInt RequestedTypeOfUP,\n\treceived value: "+aValue+"\n\treturning instance of default type (Adapted)");
			// Values outside 0 to 6 fall back to Adapted.
			return Adapted;
		}
	}    
	
	/**
	 * Determines whether or not a value is a legal value according to the range defined in {@link #getValidValues()}.
	 * 
	 * @param aValue
	 *                to verify
	 * 
	 * @return true is the value is one of the valid values. Otherwise false
	 */
	public static boolean isValueValid(int aValue)
	{
		RequestedTypeOfUP instance;
		// Only 0 to 5 are valid, so Undefined (6) is rejected.
		instance=  (RequestedTypeOfUP) selectInstance(aValue,getValidValues());
		if (instance != null) return true;
		else return false;
		
	}  

	public String toString(){
		return super.toString()+"\n\tisDelta: "+isDelta()+"\n\tisSelective: "+isSelective()+"\n\tisHW_Sensitive: "+isHW_Sensitive();
	}

}
