/*
 * Builds a Struct from five string values, pairing each value with its element name by position.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEtDescription {

	public static final String AAL2_LAYER_DESCRIPTION = "aal2LayerDescription";

	public static final String ATM_LAYER_DESCRIPTION = "atmLayerDescription";

	public static final String ET_TYPE = "etType";

	public static final String PHYSICAL_LAYER_DESCRIPTION = "physicalLayerDescription";

	public static final String TDM_SUPPORT = "tdmSupport";

	/**
	 * Keep this array aligned with the elements array in createStruct. The two are passed to
	 * StructImpl together, and their order is the only link between a name and its value.
	 */
	public static String ELEMENT_NAMES[] = { AAL2_LAYER_DESCRIPTION,
			ATM_LAYER_DESCRIPTION, ET_TYPE, PHYSICAL_LAYER_DESCRIPTION,
			TDM_SUPPORT };

	public static Struct createStruct(String aal2LayerDescription,
			String atmLayerDescription, String etType,
			String physicalLayerDescription, String tdmSupport) {
		Object[] elements = { aal2LayerDescription, atmLayerDescription,
				etType, physicalLayerDescription, tdmSupport };
		return new StructImpl(ELEMENT_NAMES, elements);
	}
}
