/*
 * Builds a named struct of an SFP's product number, type and state.
 */
package se.elnolia.cello.mom.commondefinitions;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract  class StructSfpInformation {
	public static final String SFP_PRODUCT_NUMBER = "sfpProductNumber";
	public static final String SFP_TYPE = "sfpType";
	public static final String SFP_STATE = "sfpState";

	public static String ELEMENT_NAMES[] = {SFP_PRODUCT_NUMBER, SFP_TYPE, SFP_STATE};
	
	public static Struct createStruct(String sfpProductNumber, String sfpType, int sfpState) {
        // The int state is autoboxed to an Integer so it can sit in the Object array beside the
        // two strings.
        Object[] structElements = new Object[]{sfpProductNumber, sfpType, sfpState};
        return new StructImpl(ELEMENT_NAMES, structElements);
    }

}
