/*
 * Converts M3UA timer data between the framework Struct form and the StructParameter form. Each
 * constructor fills only one of the two fields. checkAndAddTimerStruct needs the Struct
 * constructor, and getTimerDataStruct needs the StructParameter constructor. Conversion accepts
 * only the eight names in validNames, each with an Integer value.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class M3uaIetfTimerData {
	
	/**
	 * 	Timer Data 
	 *	name: timerAck , type: int
	 *	 name: timerAssocAck , type: int * 
	 *	 name: timerFailover , type: int  
	 *	 name: timerHeartbeat , type: int * 
	 *	 name: timerPeriodicAudit , type: int * 
	 *	 name: timerReconnect , type: int  
	 *	 name: timerT42 , type: int * 
	 *	 name: timerNotify , type: int  
	 */
	private Struct timerData = null;
	
	private StructParameter timerDataParam = null;
	final public static String []validNames = {"timerAck", "timerAssocAck", "timerFailover", "timerHeartbeat", "timerPeriodicAudit", "timerReconnect", "timerT42", "timerNotify"};

	public M3uaIetfTimerData(Struct value ) throws MoAccessException {
		this.timerData = value;
	}
	
	public M3uaIetfTimerData(StructParameter value ) throws MoAccessException {
		this.timerDataParam = value;
	}
	
	/**
	 * A null struct or null name list gives an empty "timerData" parameter. Otherwise every field
	 * must be in validNames and hold an Integer, or the call throws; valid fields are added in the
	 * struct's own order.
	 */
	public StructParameter checkAndAddTimerStruct() throws MoAccessException {
		StructParameter timerStruct = new StructParameter("timerData");
		
		if(timerData == null) {
			// Don't do anything.
			return timerStruct;
		}
		
		String[] names = timerData.getNames();
		if(names == null) {
			// Don't do anything.
			return timerStruct;
		} else {
			for(int i = 0; i < names.length; i++) {
				if(!isValidName(names[i])) {
					throw new se.elnolia.cello.moframework.NoSuchFieldException("M3ua MO, Unknown field in timerData" + names[i]);
				} else {
					// check type
					Object obj = timerData.getValue(names[i]);
					if(!(obj instanceof Integer)) {
						throw new WrongAttributeTypeException(names[i], "M3ua");
					} else {
						timerStruct.add(new SignedIntParameter(names[i], (Integer)obj));
					}
				}
				
			}
		}
		return timerStruct;
	}
	
	/**
	 * Linear search over the eight valid names, comparing with equals.
	 */
	private boolean isValidName(String name) {
		boolean status = false;
		for(int i = 0; i < validNames.length; i++) {
			if(name.equals(validNames[i])) {
				status = true;
				break;
			}
		}
		return status;
	}
	
	/**
	 * Reads all eight valid names from timerDataParam; each must be present as a
	 * SignedIntParameter, and the result lists them in validNames order.
	 */
	public Struct getTimerDataStruct()  throws MoAccessException {
		Integer [] values = new  Integer[validNames.length]; 
		for(int i = 0; i < validNames.length; i++) {
			SignedIntParameter param = (SignedIntParameter) timerDataParam.get(validNames[i]);
			values[i] = new Integer(param.getValue());
		}
		
		return new StructImpl(validNames, values) ;
	}
}
