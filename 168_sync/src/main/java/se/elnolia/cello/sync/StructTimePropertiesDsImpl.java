/*
 * Converts TimePropertiesDs values between three forms: the parameter form (StructParameter and
 * ArrayParameter), the generic Struct form, and StructAttribute. toStruct and toStructArray read
 * parameters whose member names carry the struct name and a one-character separator, and they
 * strip that prefix. toStructParameter and toArrayParameter go the other way: they walk
 * ELEMENT_NAMES from the superclass, check each member for presence and type, and range-check
 * timeSource, then emit members named with that prefix. toStructAttribute applies the same checks
 * but builds typed attributes with bare member names. All methods are static and share no mutable
 * state.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.sync.mom.EnumTimeSource;
import se.elnolia.cello.sync.mom.StructTimePropertiesDs;

public class StructTimePropertiesDsImpl extends StructTimePropertiesDs {

	/**
	 * Builds a Struct from a StructParameter by position, so the Struct keeps the parameter's
	 * member order. Integer members are read with getValue and flag members with getBoolean; every
	 * member is cast to SignedIntParameter, so any other parameter class fails with
	 * ClassCastException.
	 */
	public static Struct toStruct(StructParameter structParam){
		
		int nrOfElements = structParam.size();

		String structParamName = structParam.getName();
    	// The prefix length plus one separator character is skipped on each member name. For
    	// example, struct "tp" (2 chars) with member "tp_leap59" gives substring(3) = "leap59".
    	int prefixLength = structParamName.length();
    	
    	String[] struct_member_names = new String[nrOfElements];
    	Object[] struct_member_values = new Object[nrOfElements];
    	
    	Parameter param = null;
    	
    	for(int i = 0; i < nrOfElements; i++){

    		// member names are prefixed with the struct name and a separator
    		int posBeforeDot = prefixLength+1;
    		
    		param = structParam.get(i);
    		
    		// If a member name is exactly as long as the struct name, the start index is one past
    		// the end and substring throws StringIndexOutOfBoundsException.
    		struct_member_names[i] = param.getName().substring(posBeforeDot);

				// A stripped name that matches no branch keeps its name, but its value slot stays
				// null in the resulting Struct.
				if(struct_member_names[i].equals("currentUtcOffset")){

					struct_member_values[i] = new Integer(((SignedIntParameter)param).getValue());

				} else if(struct_member_names[i].equals("currentUtcOffsetValid")){

					struct_member_values[i] = new Boolean(((SignedIntParameter)param).getBoolean());

				} else if(struct_member_names[i].equals("frequencyTraceable")){

					struct_member_values[i] = new Boolean(((SignedIntParameter)param).getBoolean());

				} else if(struct_member_names[i].equals("leap59")){

					struct_member_values[i] = new Boolean(((SignedIntParameter)param).getBoolean());

				} else if(struct_member_names[i].equals("leap61")){

					struct_member_values[i] = new Boolean(((SignedIntParameter)param).getBoolean());

				} else if(struct_member_names[i].equals("ptpTimescale")){

					struct_member_values[i] = new Boolean(((SignedIntParameter)param).getBoolean());

				} else if(struct_member_names[i].equals("timeSource")){

					struct_member_values[i] = new Integer(((SignedIntParameter)param).getValue());

				} else if(struct_member_names[i].equals("timeTraceable")){

					struct_member_values[i] = new Boolean(((SignedIntParameter)param).getBoolean());

				}
			}

		return new StructImpl(struct_member_names,struct_member_values);

	}

	/**
	 * Converts each array element with toStruct, keeping the array order. An empty ArrayParameter
	 * yields a zero-length Struct array, and an element that is not a StructParameter fails on the
	 * cast.
	 */
	public static Struct[] toStructArray(ArrayParameter arrayParam){

		int nrOfElements = arrayParam.size();


		Struct[] struct = new Struct[nrOfElements];

		StructParameter structParam = null;

		for(int i = 0; i < nrOfElements; i++){

			structParam = (StructParameter)arrayParam.get(i);

			struct[i] = toStruct(structParam);
		}
		return struct;
	}

	/**
	 * Output members follow the order of ELEMENT_NAMES, not the order of the input Struct. Each
	 * name is attrName + "_" + member, which is the prefix plus one separator that toStruct strips
	 * again. Checking stops at the first bad member, and the partly built parameter is never
	 * returned.
	 */
	public static StructParameter toStructParameter(Struct value, String moDn, String attrName)
			throws MoAccessException {

			StructParameter struct = new StructParameter(attrName);

			/* 
	    	 * Get the value of each element in the struct,
	    	 * check it and add it to the parameter
	    	 */

				Object o = null;

			// Every entry in ELEMENT_NAMES must have a branch below, or the final else throws
			// NoSuchAttributeException. Adding a member to that array therefore needs a matching
			// branch here and in toStructAttribute.
			for(int j=0; j<ELEMENT_NAMES.length; j++){

				o = value.getValue(ELEMENT_NAMES[j]);
					if(ELEMENT_NAMES[j].equals("currentUtcOffset")){

					// A member absent from the Struct is reported as ValueOutOfRangeException, not
					// as a type error.
					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					// Only an Integer passes this check, so a Long or Short holding the same
					// number is rejected as the wrong type.
					if (!(o instanceof Integer)) {
						throw new WrongAttributeTypeException("currentUtcOffset", moDn);
					}
					int val = ((Integer)o).intValue();
	      
					struct.add(new SignedIntParameter(attrName+"_"+"currentUtcOffset", val));					 
				} else if(ELEMENT_NAMES[j].equals("currentUtcOffsetValid")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Boolean)) {
						throw new WrongAttributeTypeException("currentUtcOffsetValid", moDn);
					}
					boolean val = ((Boolean)o).booleanValue();
	      
					// The boolean is handed to a SignedIntParameter constructor, and toStruct
					// reads it back with getBoolean, so flags travel as signed-int parameters.
					struct.add(new SignedIntParameter(attrName+"_"+"currentUtcOffsetValid", val));					 
				} else if(ELEMENT_NAMES[j].equals("frequencyTraceable")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Boolean)) {
						throw new WrongAttributeTypeException("frequencyTraceable", moDn);
					}
					boolean val = ((Boolean)o).booleanValue();
	      
					struct.add(new SignedIntParameter(attrName+"_"+"frequencyTraceable", val));					 
				} else if(ELEMENT_NAMES[j].equals("leap59")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Boolean)) {
						throw new WrongAttributeTypeException("leap59", moDn);
					}
					boolean val = ((Boolean)o).booleanValue();
	      
					struct.add(new SignedIntParameter(attrName+"_"+"leap59", val));					 
				} else if(ELEMENT_NAMES[j].equals("leap61")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Boolean)) {
						throw new WrongAttributeTypeException("leap61", moDn);
					}
					boolean val = ((Boolean)o).booleanValue();
	      
					struct.add(new SignedIntParameter(attrName+"_"+"leap61", val));					 
				} else if(ELEMENT_NAMES[j].equals("ptpTimescale")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Boolean)) {
						throw new WrongAttributeTypeException("ptpTimescale", moDn);
					}
					boolean val = ((Boolean)o).booleanValue();
	      
					struct.add(new SignedIntParameter(attrName+"_"+"ptpTimescale", val));					 
				} else if(ELEMENT_NAMES[j].equals("timeSource")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Integer)) {
						throw new WrongAttributeTypeException("timeSource", moDn);
					}
					/* Check type and value */
					int val = ((Integer)o).intValue();

					// timeSource is the only member whose value is checked, against
					// EnumTimeSource.VALUES_ARRAY, and the exception names the member.
					// currentUtcOffset accepts any int.
					if(!MoAttributeValidator.isWithinEnum(val, EnumTimeSource.VALUES_ARRAY)){
						throw new ValueOutOfRangeException(ELEMENT_NAMES[j], moDn);
					}
					else {
						struct.add(new SignedIntParameter(attrName+"_"+"timeSource", val));					 
					}
				} else if(ELEMENT_NAMES[j].equals("timeTraceable")){

					if (o == null) {
						throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
										   + " in Struct + TimePropertiesDs",moDn);
					}
					if (!(o instanceof Boolean)) {
						throw new WrongAttributeTypeException("timeTraceable", moDn);
					}
					boolean val = ((Boolean)o).booleanValue();
	      
					struct.add(new SignedIntParameter(attrName+"_"+"timeTraceable", val));					 
				}
				else {
					throw new NoSuchAttributeException(ELEMENT_NAMES[j],"TimePropertiesDs");
				}
			}
    	return struct;
	}

    /**
     * Converts each Struct with toStructParameter after a size check. Each element is named
     * attrName + "Element", so a member ends up as, for example, "xElement_leap59" when attrName
     * is "x".
     */
    public static ArrayParameter toArrayParameter( Struct[] structArr, 
    		String dnWithoutAttr,  
    		String attrName, 
    		int maxNrOfElements)
    throws MoAccessException {

    	// The length check runs before any element is converted. With maxNrOfElements 4 and five
    	// structs, ConfigurationMismatchException is thrown and no element is built. A length
    	// equal to the maximum is accepted.
    	if(structArr.length > maxNrOfElements){

    		throw new ConfigurationMismatchException(attrName,dnWithoutAttr);
    	}
    	
    	ArrayParameter arrayParam = new ArrayParameter(attrName);

    	
    	for(int i = 0; i < structArr.length; i++){
    		// Each element is validated in turn. An invalid struct at index i aborts the whole
    		// array, even though elements before it have already been added.
    		arrayParam.add(toStructParameter(structArr[i], dnWithoutAttr, attrName+"Element"));
    	}

    	return arrayParam;
    }
	    /**
	     * Performs the same presence, type and timeSource range checks as toStructParameter, in
	     * ELEMENT_NAMES order, but builds IntegerAttribute and BooleanAttribute elements with bare
	     * member names. The apAdmin flag is given to the container and to every element, and the
	     * container name is fixed as "TimePropertiesDs" whatever the caller's attribute name.
	     */
	    public static StructAttribute toStructAttribute(Struct value, boolean apAdmin, String moDn)
	    throws MoAccessException {

	    	StructAttribute structAttr = new StructAttribute("TimePropertiesDs",apAdmin);

		      /* 
		    	 * Get the value of each element in the struct,
		    	 * check it and add it to the attribute
		    	 */

			Object o = null;

				for(int j=0; j<ELEMENT_NAMES.length; j++){

					o = value.getValue(ELEMENT_NAMES[j]);


					if(ELEMENT_NAMES[j].equals("currentUtcOffset")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Integer)) {
							throw new WrongAttributeTypeException("currentUtcOffset", moDn);
						}
		 				int val = ((Integer)o).intValue();
		      
						// The integer goes straight into the attribute with no range check; only
						// timeSource is constrained below.
						structAttr.addElement(new IntegerAttribute("currentUtcOffset", apAdmin, val));
					} else if(ELEMENT_NAMES[j].equals("currentUtcOffsetValid")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Boolean)) {
							throw new WrongAttributeTypeException("currentUtcOffsetValid", moDn);
						}
		 				boolean val = ((Boolean)o).booleanValue();
		      
						structAttr.addElement(new BooleanAttribute("currentUtcOffsetValid", apAdmin, val));					 
					} else if(ELEMENT_NAMES[j].equals("frequencyTraceable")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Boolean)) {
							throw new WrongAttributeTypeException("frequencyTraceable", moDn);
						}
		 				boolean val = ((Boolean)o).booleanValue();
		      
						structAttr.addElement(new BooleanAttribute("frequencyTraceable", apAdmin, val));					 
					} else if(ELEMENT_NAMES[j].equals("leap59")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Boolean)) {
							throw new WrongAttributeTypeException("leap59", moDn);
						}
		 				boolean val = ((Boolean)o).booleanValue();
		      
						structAttr.addElement(new BooleanAttribute("leap59", apAdmin, val));					 
					} else if(ELEMENT_NAMES[j].equals("leap61")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Boolean)) {
							throw new WrongAttributeTypeException("leap61", moDn);
						}
		 				boolean val = ((Boolean)o).booleanValue();
		      
						structAttr.addElement(new BooleanAttribute("leap61", apAdmin, val));					 
					} else if(ELEMENT_NAMES[j].equals("ptpTimescale")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Boolean)) {
							throw new WrongAttributeTypeException("ptpTimescale", moDn);
						}
		 				boolean val = ((Boolean)o).booleanValue();
		      
						structAttr.addElement(new BooleanAttribute("ptpTimescale", apAdmin, val));					 
					} else if(ELEMENT_NAMES[j].equals("timeSource")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Integer)) {
							throw new WrongAttributeTypeException("timeSource", moDn);
						}
						/* Check type and value */
		 				int val = ((Integer)o).intValue();

						// There is no else branch here, but the throw leaves the method, so the
						// addElement below runs only for values inside the enum.
						if(!MoAttributeValidator.isWithinEnum(val, EnumTimeSource.VALUES_ARRAY)){
							throw new ValueOutOfRangeException(ELEMENT_NAMES[j], moDn);
						}
		      
						structAttr.addElement(new IntegerAttribute("timeSource", apAdmin, val));					 
					} else if(ELEMENT_NAMES[j].equals("timeTraceable")){

						if (o == null) {
							throw new ValueOutOfRangeException("Missing member " + ELEMENT_NAMES[j]
											   + " in Struct + TimePropertiesDs",moDn);
						}
						if (!(o instanceof Boolean)) {
							throw new WrongAttributeTypeException("timeTraceable", moDn);
						}
		 				boolean val = ((Boolean)o).booleanValue();
		      
						structAttr.addElement(new BooleanAttribute("timeTraceable", apAdmin, val));					 
					}
					else {
						// A name in ELEMENT_NAMES without a branch is rejected here against the
						// type "TimePropertiesDs" rather than against moDn.
						throw new NoSuchAttributeException(ELEMENT_NAMES[j],"TimePropertiesDs");
					}
				}
	    	  
	    	return structAttr;
	    }


}
