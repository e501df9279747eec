/*
 * Holds names shared by the SS7 converter classes, which gain them by implementing this interface.
 * They cover the converter name prefix, MO type and attribute names, trace levels, and the
 * revision labels that Ss7AueMopplet chains into conversion steps.
 */
package se.elnolia.cello.ss7;

public interface Ss7AueConstants {

    // Name prefix of this converter.

    final static String CMASS7_AUECONVERTER = "CMASS7_AUECONVERTER";
    
    final static String CMA_COLLECTOR_MO_IDENTITY = "CMA";

    /**
     * CPP7_WP6_Changes adds this reference attribute to Mtp3bAp MOs, and adds M3UA_REF below to
     * Mtp3bSrs MOs.
     */
    final static String M3UA_LOCAL_ASREF = "m3uaLocalAsRef";

    final static String M3UA_REF = "m3uaRef";
    
    // Trace level for conversion steps.
    final static int TRACE_CONVERSION_STEP = 4;
    
    // Trace level for high detail tracing.
    final static int TRACE_HIGH_DETAIL = 5;
    
    /**
     * Starting revision of the step chain; the first ModularStep converts from it to CPP6_LSV18.
     */
    final static String SPLIT_AUE_REVISION = "R0";

    final static String CPP6_LSV18 = "R1A";

    final static String CPP6_LSV32 = "R1B";

    final static String CPP7_LSV13 = "R2A";

    final static String CPP6_1_LSV22 = "R3A";
    
    final static String CPP7_LSV14 = "CPP7.0 LSV14";
    
    final static String CPP8_LSV59_2_1 = "CPP8.0 LSV59.2.1";
    
    // MO Type definitions
    final static String M3UASSOCIATION = "M3uAssociation";
    
    final static String NNISAALPROFILE = "NniSaalProfile";
    
    final static String MTP2TPTTC = "Mtp2TpTtc";
 
    final static String MTP3BSRS = "Mtp3bSrs";
    
    final static String MTP3BSR = "Mtp3bSr";
    
    final static String MTP3BAP = "Mtp3bAp";
    
    
}
