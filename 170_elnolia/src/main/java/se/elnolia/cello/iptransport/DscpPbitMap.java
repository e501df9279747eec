/*
 * Keeps the full 64-entry table from dscp 0–63 to pbit, keyed by dscp. It mirrors the table as a
 * Struct array and an ArrayParameter in key order. The protected constructor builds a default
 * table, and the public constructors accept either external form. setDscpPbit replaces one entry
 * and rebuilds both mirrors, so the three views stay in step.
 */
package se.elnolia.cello.iptransport;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class DscpPbitMap {

	private Map dscpPbitMap = null;
	private ArrayParameter parameter = null;
	private Struct[] moStructs = null;
	private static final int NUMBER_OF_ELEMENTS = 64;
	private static final int PBIT_0 = 0;
	private static final int PBIT_1 = 1;
	private static final int PBIT_3 = 3;
	private static final int PBIT_4 = 4;
	private static final int PBIT_5 = 5;
	private static final int PBIT_6 = 6;
	private static final int PBIT_7 = 7;
	
	/**
	 * Default table: dscp 10, 12 and 14 map to pbit 1; 18, 20 and 22 map to 3; 26, 28 and 30 map
	 * to 4; 34, 36 and 38 map to 5; 46 maps to 6; every other dscp maps to 0. For example, dscp 46
	 * gives 6 and dscp 47 gives 0.
	 */
	protected DscpPbitMap() throws MoAccessException{
		dscpPbitMap = new HashMap(NUMBER_OF_ELEMENTS);
		int pbit = PBIT_0;
		for (int dscp=0; dscp<NUMBER_OF_ELEMENTS; dscp++) {
			switch (dscp) {
			case 10:
			case 12:
			case 14:
				pbit = PBIT_1;
				dscpPbitMap.put(new Integer(dscp), new DscpPbit(dscp,pbit));
				break;
				
			case 18:
			case 20:
			case 22:
				pbit = PBIT_3;
				dscpPbitMap.put(new Integer(dscp), new DscpPbit(dscp,pbit));
				break;
				
			case 26:
			case 28:
			case 30:
				pbit = PBIT_4;
				dscpPbitMap.put(new Integer(dscp), new DscpPbit(dscp,pbit));
				break;
			
			case 34:
			case 36:
			case 38:
				pbit = PBIT_5;
				dscpPbitMap.put(new Integer(dscp), new DscpPbit(dscp,pbit));
				break;
			
			case 46:
				pbit = PBIT_6;
				dscpPbitMap.put(new Integer(dscp), new DscpPbit(dscp,pbit));
				break;
			default:
				pbit = PBIT_0;
				dscpPbitMap.put(new Integer(dscp), new DscpPbit(dscp,pbit));
				break;}
		}
		parameter = createParameter();
		moStructs = createStructs();
	}
	
	public DscpPbitMap(Struct[] structs) throws MoAccessException{
		// structs is statically a Struct[], so this test fails only for null, which is reported as
		// WrongAttributeTypeException.
		if (!(structs instanceof Struct[])){
			throw new WrongAttributeTypeException("dscpPbitMap" , "GigaBitEthernet");
		}
		if(structs.length!=NUMBER_OF_ELEMENTS){
			throw new ValueOutOfRangeException("Missing element in dscpPbitMap","GigaBitEthernet");
		}else{
			dscpPbitMap = new HashMap(NUMBER_OF_ELEMENTS);
			for(int i = 0; i<NUMBER_OF_ELEMENTS; i++){
				// Each element is keyed by its position, whatever its dscp member says.
				// checkRanges then requires the dscp at position i to equal i, so elements must be
				// ordered 0 to 63. For example, dscp 7 at position 5 throws.
				dscpPbitMap.put(new Integer(i),new DscpPbit(structs[i]));
			}
		}
		checkRanges();
		parameter = createParameter();
		moStructs = createStructs();
	}


	/**
	 * Unlike the Struct[] path, this path does no position or range check. The given parameter is
	 * kept as-is instead of being rebuilt. A null argument throws ConfigurationMismatchException.
	 */
	public DscpPbitMap(ArrayParameter parameters) throws MoAccessException {

		if (parameters != null) {
			if (parameters.size() != NUMBER_OF_ELEMENTS) {
				throw new ValueOutOfRangeException(
						"Missing element in dscpPbitMap", "GigaBitEthernet");
			} else {
				dscpPbitMap = new HashMap(NUMBER_OF_ELEMENTS);
				for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
					StructParameter currentPair = (StructParameter) parameters
							.get(i);
					dscpPbitMap.put(new Integer(i), new DscpPbit(currentPair));
				}
				moStructs = createStructs();
				parameter = parameters;
			}
		} else {
			throw new ConfigurationMismatchException(
					"Cannot create DscpPbitMap with null parameter ", "GigaBitEthernet", "dscpPbitMap");
		}
	}
	
	/**
	 * Needs all 64 keys present, taking each entry's Struct in key order 0 to 63.
	 */
	private Struct[] createStructs() throws MoAccessException{
		Struct[] result = new StructImpl[NUMBER_OF_ELEMENTS];
		for(int i = 0; i<NUMBER_OF_ELEMENTS; i++){
			result[i] = ((DscpPbit)dscpPbitMap.get(new Integer(i))).toStruct();
		}
		return result;
	}

	public Struct[] toStructs() throws MoAccessException {
		return moStructs;
	}

	private void checkRanges() throws MoAccessException {
		
		int currentDscp = 0;
		DscpPbit[] temp = null;
		
		for(int i = 0; i<NUMBER_OF_ELEMENTS; i++){
			currentDscp = ((Integer)((DscpPbit)dscpPbitMap.get(new Integer(i))).getValue("dscp")).intValue();
			if(currentDscp!=i){
				throw new ValueOutOfRangeException("The dscp values must be unique in the attribute dscpPbitMap","GigaBitEthernet");
			}
		}
	}
	
	public ArrayParameter toParameter() throws MoAccessException{
		return parameter;
	}
	
	private ArrayParameter createParameter() throws MoAccessException{
		ArrayParameter arrayParameter = new ArrayParameter(	"dscpPbitMap");
		for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
			arrayParameter.add((
					(DscpPbit)dscpPbitMap.get(new Integer(i))).toParameter());
		}
		return arrayParameter;
	}
	
	/**
	 * The new DscpPbit validates both values before the map is touched, so out-of-range input
	 * throws and leaves the table and its mirrors unchanged.
	 */
	protected void setDscpPbit(int dscp, int pbit) throws MoAccessException{
		DscpPbit dscpPbit = new DscpPbit(dscp, pbit);
		Integer key = new Integer(dscp);
		dscpPbitMap.remove(key);
		dscpPbitMap.put(key, dscpPbit);
		moStructs = createStructs();
		parameter = createParameter();
	}
}
