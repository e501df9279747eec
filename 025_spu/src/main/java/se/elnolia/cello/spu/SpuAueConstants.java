package se.elnolia.cello.spu;

public interface SpuAueConstants {
	/** Converter name prefix used for spu aue converter libraries */
	String SPU_AUECONVERTER = "SPU_AUECONVERTER";

	/** Converter MO identity */
	String CMA_COLLECTOR_MO_IDENTITY = "CMA";

	/**
	 * Trace category for conversion step trace..
	 */
	public static final int TRACE_CONVERSION_STEP = 4;

	public static final int TRACE_HIGH_DETAIL = 5;

	/**
	 * Revision labels that SpuAueMopplet chains in this order: R0, then R1A, then CPP8 LSV59.2.
	 */
	public static final String SPLIT_AUE_REVISION = "R0";

	public static final String CPP6_LSV18 = "R1A";

	public static final String CPP8_LSV59_2 = "CPP8 LSV59.2";

	/**
	 * Attribute that UpdateSpmFroIdAction reads and rewrites on each Spm MO.
	 */
	public static final String SPM_INSTANCE_ID = "spmInstanceId";

	public static final String SPM_MOTYPE = "Spm";

	public static final String SPU = "Spu";
	/* For updating Spm Id */
	public static final int OFFSET = 32767;

}
