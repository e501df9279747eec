/*
 * Holds one dscp-to-pbit pair both as a Struct and as a StructParameter named dscpPair with
 * members ordered dscp then pbit. The Struct and int constructors check member count, member types
 * and ranges (dscp 0–63, pbit 0–7) before building the parameter. The StructParameter constructor
 * only converts to a Struct, without checks, and leaves the int fields at 0.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.MaoFroStructWrapper;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class DscpPbit {

	private int dscp = 0;
	private int pbit = 0;
	private Struct moStruct = null;
	private StructParameter parameter = null;
	
	private static final String[] MEMBER_ORDER = {"dscp", "pbit"};
	private static final int NUMBER_OF_MEMBERS = 2;
	private static final int DSCP_MIN = 0;
	private static final int DSCP_MAX = 63;
	private static final int PBIT_MIN = 0;
	private static final int PBIT_MAX = 7;

	public DscpPbit(Struct moStruct) throws MoAccessException {
		// Exactly two members are required. For example, a three-member struct throws before any
		// member is read.
		if(moStruct.size()!=NUMBER_OF_MEMBERS){
			throw new ValueOutOfRangeException("Missing member in dscpPbitMap","GigaBitEthernet");
		}
		
		if(moStruct.getValue("dscp") instanceof Integer){
			dscp = ((Integer)moStruct.getValue("dscp")).intValue();
		}else{
			throw new WrongAttributeTypeException("dscp" , "GigaBitEthernet");
		}
		if(moStruct.getValue("pbit") instanceof Integer){
			pbit = ((Integer)moStruct.getValue("pbit")).intValue();
		}else{
			throw new WrongAttributeTypeException("pbit" , "GigaBitEthernet");
		}
		
		this.moStruct = moStruct;
		validateRanges();
		parameter = new MaoFroStructWrapper(this.moStruct,"dscpPair",MEMBER_ORDER).toParameter();
	}
	
	public DscpPbit(int dscp, int pbit) throws MoAccessException{
		this.dscp = dscp;
		this.pbit = pbit;
		validateRanges();
		Object[] values = {new Integer(dscp), new Integer(pbit)};
		moStruct = new StructImpl(MEMBER_ORDER,values);
		parameter = new MaoFroStructWrapper(moStruct,"dscpPair",MEMBER_ORDER).toParameter();
	}
	
	public DscpPbit(StructParameter parameter) throws MoAccessException {
		this.parameter = parameter;
		moStruct = new MaoFroStructWrapper(parameter).toStruct();
	}

	private void validateRanges() throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("dscp", dscp, DSCP_MIN, DSCP_MAX,"GigaBitEthernet");
		MoAttributeValidator.checkIntegerAttribute("pbit", pbit, PBIT_MIN, PBIT_MAX,"GigaBitEthernet");
	}

	public Struct toStruct() throws MoAccessException {
		return moStruct;
	}
	
	public StructParameter toParameter() throws MoAccessException {
		return parameter;
	}

	/**
	 * Reads from the Struct rather than the int fields, so it gives the real values even for an
	 * object built from a StructParameter.
	 */
	protected Object getValue(String memberName) throws MoAccessException {
		return moStruct.getValue(memberName);
	}
	
}
