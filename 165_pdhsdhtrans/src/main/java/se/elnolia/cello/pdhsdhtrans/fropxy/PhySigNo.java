/*
 * Defines integer signal numbers for the request, response and indication messages of several
 * physical-layer managed object families. Each public number is a private family base plus a small
 * per-message offset, and each family base is PHY_BASE plus a fixed displacement, so a signal
 * value is PHY_BASE + family displacement + message offset. There are no methods and no mutable
 * state. Every member is a compile-time constant, so Java inlines the values into classes that
 * read them, and changing one needs those classes recompiled. Within a family, requests and
 * responses are paired by position, but the pairing pattern differs from family to family.
 */
package se.elnolia.cello.pdhsdhtrans.fropxy;

/**
 * This class is used for calculation of SignalNo 
 */
public class PhySigNo {
	/**
	 * 0xA * 0x10000 = 0xA0000 (655360 decimal). Multiplying by 0x10000 puts the 0xA in bits 16 to
	 * 19 and leaves the low 16 bits for family displacements and message offsets. All of those
	 * here stay below 0x500, since the highest number is 0xA0480 + 0x0A = 0xA048A.
	 */
	private final static int PHY_BASE				= (0xA * 0x10000);
	/**
	 * The E1 family has displacement zero, so its numbers run from 0xA0000 up to 0xA0014.
	 */
	private final static int PHY_E1_BASE			= PHY_BASE;
	/**
	 * J1 starts 0x40 (64) above E1, at 0xA0040, and its last number is 0xA0053.
	 */
	private final static int PHY_J1_BASE			= (PHY_BASE + 0x40);
	/**
	 * T1 starts at 0xA01C0. The bases are not declared in ascending order, so check every base,
	 * including the DS1 base declared further down, before choosing a new displacement.
	 */
	private final static int PHY_T1_BASE			= (PHY_BASE + 0x1c0);
	/**
	 * OS155 starts at 0xA00C0, and its highest offset, 0x23, gives 0xA00E3, below the MSPG base of
	 * 0xA0100.
	 */
	private final static int PHY_OS155_BASE			= (PHY_BASE + 0xc0);
    /**
     * VC4 starts at 0xA0140 and its nine numbers end at 0xA0148.
     */
    private final static int PHY_VC4MI_BASE         = (PHY_BASE + 0x140);
    /**
     * VC12 starts at 0xA0180. The DS1 base sits only 0x20 above it, at 0xA01A0, unlike the 0x40
     * spacing between most neighbouring bases.
     */
    private final static int PHY_VC12MI_BASE        = (PHY_BASE + 0x180);
	/**
	 * MSPG starts at 0xA0100, numerically between OS155 (0xA00C0) and VC4 (0xA0140), although it
	 * is declared after them.
	 */
	private final static int PHY_MSPGMI_BASE_SIGNO  = (PHY_BASE + 0x100);
    /**
     * VT1_5 starts at 0xA0200, and its numbers run to 0xA0209.
     */
    private final static int PHY_VT1_5MI_BASE_SIGNO = (PHY_BASE + 0x200);
	/**
	 * STSSPE starts at 0xA0240, and its numbers run to 0xA0248.
	 */
	private final static int PHY_STSSPEMI_BASE_SIGNO= (PHY_BASE + 0x240);
	/**
	 * E3 starts at 0xA0400. No base in this class uses the displacements 0x380 or 0x3C0.
	 */
	private final static int PHY_E3MI_BASE_SIGNO= (PHY_BASE + 0x400);
	/**
	 * T3 starts at 0xA0440, which is E3 + 0x40.
	 */
	private final static int PHY_T3MI_BASE_SIGNO= (PHY_BASE + 0x440);
	/**
	 * ETM1 starts at 0xA0280, just above the STSSPE range.
	 */
	private final static int PHY_ETM1_BASE = (PHY_BASE + 0x280);
	/**
	 * ETM4 starts at 0xA02C0, which is ETM1 + 0x40.
	 */
	private final static int PHY_ETM4_BASE= (PHY_BASE + 0x2c0);
	/**
	 * ETMC1 starts at 0xA0300.
	 */
	private final static int PHY_ETMC1_BASE = (PHY_BASE + 0x300);
	/**
	 * ETMC41 starts at 0xA0340, which is ETMC1 + 0x40.
	 */
	private final static int PHY_ETMC41_BASE= (PHY_BASE + 0x340);
	/**
	 * ETM3 has the highest base, 0xA0480, and its last number is 0xA048A.
	 */
	private final static int PHY_ETM3_BASE = (PHY_BASE + 0x480);
	
    /**
     * E1 offsets 0x00 to 0x0F form eight request/response pairs, with the request at an even
     * offset and the response at the next odd one, for example CREATE_REQ 0xA0000 and CREATE_RSP
     * 0xA0001. The entries from 0x10 onward are indications and a subscribe request, and none of
     * them has a paired response in this class.
     */
    public final static int PHY_E1MI_CREATE_REQ_SIGNO               = (PhySigNo.PHY_E1_BASE + 0x00);
    public final static int PHY_E1MI_CREATE_RSP_SIGNO               = (PhySigNo.PHY_E1_BASE + 0x01);
    public final static int PHY_E1MI_DELETE_REQ_SIGNO               = (PhySigNo.PHY_E1_BASE + 0x02);
    public final static int PHY_E1MI_DELETE_RSP_SIGNO               = (PhySigNo.PHY_E1_BASE + 0x03);
    public final static int PHY_E1MI_GET_ATTRIBUTE_REQ_SIGNO        = (PhySigNo.PHY_E1_BASE + 0x04);
    public final static int PHY_E1MI_GET_ATTRIBUTE_RSP_SIGNO        = (PhySigNo.PHY_E1_BASE + 0x05);
    public final static int PHY_E1MI_SET_ATTRIBUTE_REQ_SIGNO        = (PhySigNo.PHY_E1_BASE + 0x06);
    public final static int PHY_E1MI_SET_ATTRIBUTE_RSP_SIGNO        = (PhySigNo.PHY_E1_BASE + 0x07);
    /**
     * Performance counter requests sit at offset 0x08, so 0xA0008, with the response at 0xA0009.
     */
    public final static int PHY_E1MI_GET_PM_COUNTERS_REQ_SIGNO      = (PhySigNo.PHY_E1_BASE + 0x08);
    public final static int PHY_E1MI_GET_PM_COUNTERS_RSP_SIGNO      = (PhySigNo.PHY_E1_BASE + 0x09);
    public final static int PHY_E1MI_LOCK_REQ_SIGNO                 = (PhySigNo.PHY_E1_BASE + 0x0A);
    public final static int PHY_E1MI_LOCK_RSP_SIGNO                 = (PhySigNo.PHY_E1_BASE + 0x0B);
    public final static int PHY_E1MI_UNLOCK_REQ_SIGNO               = (PhySigNo.PHY_E1_BASE + 0x0C);
    public final static int PHY_E1MI_UNLOCK_RSP_SIGNO               = (PhySigNo.PHY_E1_BASE + 0x0D);
    public final static int PHY_E1MI_SHUTDOWN_REQ_SIGNO             = (PhySigNo.PHY_E1_BASE + 0x0E);
    public final static int PHY_E1MI_SHUTDOWN_RSP_SIGNO             = (PhySigNo.PHY_E1_BASE + 0x0F);
    /**
     * The offset 0x10 is 16 decimal, so FAULT_IND = 0xA0010 = 655376, directly after the last pair
     * at 0x0F.
     */
    public final static int PHY_E1MI_FAULT_IND_SIGNO                = (PhySigNo.PHY_E1_BASE + 0x10);
    public final static int PHY_E1MI_FAULT_CEASED_IND_SIGNO         = (PhySigNo.PHY_E1_BASE + 0x11);
    public final static int PHY_E1MI_NOTIF_SUBSCRIBE_REQ_SIGNO      = (PhySigNo.PHY_E1_BASE + 0x12);
    /**
     * This entry exists only in E1. It takes offset 0x13, which pushes E1 autolock to 0x14, while
     * J1, T1, E3 and T3 put autolock at 0x13. Same-named signals therefore do not share offsets
     * from 0x13 onward.
     */
    public final static int PHY_E1MI_NO_CRC_MFE_IND_SIGNO           = (PhySigNo.PHY_E1_BASE + 0x13);
    public final static int PHY_E1MI_AUTOLOCK_IND_SIGNO             = (PhySigNo.PHY_E1_BASE + 0x14);

	/**
	 * The DS1 base is 0xA01A0. It is declared among the E1 and J1 constants, but as a compile-time
	 * constant its value is the same wherever it is used, including the DS1 block further down.
	 */
	private final static int PHY_DS1_BASE			= (PHY_BASE + 0x1a0);
    
    /**
     * J1 repeats the E1 layout for offsets 0x00 to 0x12, so each such J1 number is the same-named
     * E1 number plus 0x40. For example, LOCK_REQ is 0xA000A for E1 and 0xA004A for J1.
     */
    public final static int PHY_J1MI_CREATE_REQ_SIGNO               = (PhySigNo.PHY_J1_BASE + 0x00);
    public final static int PHY_J1MI_CREATE_RSP_SIGNO               = (PhySigNo.PHY_J1_BASE + 0x01);
    public final static int PHY_J1MI_DELETE_REQ_SIGNO               = (PhySigNo.PHY_J1_BASE + 0x02);
    public final static int PHY_J1MI_DELETE_RSP_SIGNO               = (PhySigNo.PHY_J1_BASE + 0x03);
    public final static int PHY_J1MI_GET_ATTRIBUTE_REQ_SIGNO        = (PhySigNo.PHY_J1_BASE + 0x04);
    public final static int PHY_J1MI_GET_ATTRIBUTE_RSP_SIGNO        = (PhySigNo.PHY_J1_BASE + 0x05);
    public final static int PHY_J1MI_SET_ATTRIBUTE_REQ_SIGNO        = (PhySigNo.PHY_J1_BASE + 0x06);
    public final static int PHY_J1MI_SET_ATTRIBUTE_RSP_SIGNO        = (PhySigNo.PHY_J1_BASE + 0x07);
    public final static int PHY_J1MI_GET_PM_COUNTERS_REQ_SIGNO      = (PhySigNo.PHY_J1_BASE + 0x08);
    public final static int PHY_J1MI_GET_PM_COUNTERS_RSP_SIGNO      = (PhySigNo.PHY_J1_BASE + 0x09);
    /**
     * Lock, unlock and shutdown keep the E1 pairing of an even request and an odd response:
     * 0xA004A/0xA004B, 0xA004C/0xA004D and 0xA004E/0xA004F.
     */
    public final static int PHY_J1MI_LOCK_REQ_SIGNO                 = (PhySigNo.PHY_J1_BASE + 0x0A);
    public final static int PHY_J1MI_LOCK_RSP_SIGNO                 = (PhySigNo.PHY_J1_BASE + 0x0B);
    public final static int PHY_J1MI_UNLOCK_REQ_SIGNO               = (PhySigNo.PHY_J1_BASE + 0x0C);
    public final static int PHY_J1MI_UNLOCK_RSP_SIGNO               = (PhySigNo.PHY_J1_BASE + 0x0D);
    public final static int PHY_J1MI_SHUTDOWN_REQ_SIGNO             = (PhySigNo.PHY_J1_BASE + 0x0E);
    public final static int PHY_J1MI_SHUTDOWN_RSP_SIGNO             = (PhySigNo.PHY_J1_BASE + 0x0F);
    public final static int PHY_J1MI_FAULT_IND_SIGNO                = (PhySigNo.PHY_J1_BASE + 0x10);
    public final static int PHY_J1MI_FAULT_CEASED_IND_SIGNO         = (PhySigNo.PHY_J1_BASE + 0x11);
    public final static int PHY_J1MI_NOTIF_SUBSCRIBE_REQ_SIGNO      = (PhySigNo.PHY_J1_BASE + 0x12);
    /**
     * J1 autolock is at 0x13, which gives 0xA0053.
     */
    public final static int PHY_J1MI_AUTOLOCK_IND_SIGNO             = (PhySigNo.PHY_J1_BASE + 0x13);
	
    /**
     * OS155 orders its messages differently from E1. The fault indications take 0x4 and 0x5 right
     * after create and delete, get-attribute takes 0x6 and 0x7, and offsets 0x8 and 0x9 are not
     * assigned here, so set-attribute resumes at 0xa.
     */
    public final static int PHY_OS155MI_CREATE_REQ_SIGNO            = (PhySigNo.PHY_OS155_BASE + 0x0);
    public final static int PHY_OS155MI_CREATE_RSP_SIGNO            = (PhySigNo.PHY_OS155_BASE + 0x1);
    public final static int PHY_OS155MI_DELETE_REQ_SIGNO            = (PhySigNo.PHY_OS155_BASE + 0x2);
    public final static int PHY_OS155MI_DELETE_RSP_SIGNO            = (PhySigNo.PHY_OS155_BASE + 0x3);
    public final static int PHY_OS155MI_FAULT_IND_SIGNO             = (PhySigNo.PHY_OS155_BASE + 0x4);
    public final static int PHY_OS155MI_FAULT_CEASED_IND_SIGNO      = (PhySigNo.PHY_OS155_BASE + 0x5);
    public final static int PHY_OS155MI_GET_ATTRIBUTE_REQ_SIGNO     = (PhySigNo.PHY_OS155_BASE + 0x6);
    public final static int PHY_OS155MI_GET_ATTRIBUTE_RSP_SIGNO     = (PhySigNo.PHY_OS155_BASE + 0x7);
    /**
     * The set-attribute request is 0xA00C0 + 0xa = 0xA00CA, and its response is 0xA00CB.
     */
    public final static int PHY_OS155MI_SET_ATTRIBUTE_REQ_SIGNO     = (PhySigNo.PHY_OS155_BASE + 0xa);
    public final static int PHY_OS155MI_SET_ATTRIBUTE_RSP_SIGNO     = (PhySigNo.PHY_OS155_BASE + 0xb);
    public final static int PHY_OS155MI_LOCK_REQ_SIGNO              = (PhySigNo.PHY_OS155_BASE + 0xc);
    public final static int PHY_OS155MI_LOCK_RSP_SIGNO              = (PhySigNo.PHY_OS155_BASE + 0xd);
    public final static int PHY_OS155MI_UNLOCK_REQ_SIGNO            = (PhySigNo.PHY_OS155_BASE + 0xe);
    public final static int PHY_OS155MI_UNLOCK_RSP_SIGNO            = (PhySigNo.PHY_OS155_BASE + 0xf);
	/**
	 * Shutdown takes 0x10 and 0x11, which give 0xA00D0 and 0xA00D1.
	 */
	public final static int PHY_OS155MI_SHUTDOWN_REQ_SIGNO          = (PhySigNo.PHY_OS155_BASE + 0x10);
    public final static int PHY_OS155MI_SHUTDOWN_RSP_SIGNO          = (PhySigNo.PHY_OS155_BASE + 0x11);
    /**
     * Performance counters sit at 0x12/0x13, so 0xA00D2/0xA00D3, not at 0x08/0x09 as in E1.
     */
    public final static int PHY_OS155MI_GETPMCOUNTERS_REQ_SIGNO     = (PhySigNo.PHY_OS155_BASE + 0x12);
    public final static int PHY_OS155MI_GETPMCOUNTERS_RSP_SIGNO     = (PhySigNo.PHY_OS155_BASE + 0x13);
    public final static int PHY_OS155MI_NOTIF_SUBSCRIBE_REQ_SIGNO   = (PhySigNo.PHY_OS155_BASE + 0x14);
    public final static int PHY_OS155MI_AUTOLOCK_IND_SIGNO          = (PhySigNo.PHY_OS155_BASE + 0x15);
	/**
	 * A second get-attribute response has its own number, 0xA00D6, separate from GET_ATTRIBUTE_RSP
	 * at 0xA00C7. A receiver dispatching on the number therefore sees them as different messages.
	 */
	public final static int PHY_OS155MI_GET_ATTRIBUTE_RSP2_SIGNO    = (PhySigNo.PHY_OS155_BASE + 0x16);
	
    /**
     * EVENT_IND is at offset 0x23, which gives 0xA00E3. Offsets 0x17 to 0x22 are not assigned in
     * this family.
     */
    public final static int PHY_OS155MI_EVENT_IND_SIGNO             = (PhySigNo.PHY_OS155_BASE + 0x23);

    /**
     * VC4 lists three requests at 0x00 to 0x02 and then their responses at 0x03 to 0x05 in the
     * same order, so response = request + 3. For example, GET_ATTRIBUTE_REQ is 0xA0140 and
     * GET_ATTRIBUTE_RSP is 0xA0143. VC4 has no create, delete or lock numbers.
     */
    public final static int PHY_VC4MI_GET_ATTRIBUTE_REQ_SIGNO       = (PhySigNo.PHY_VC4MI_BASE + 0x00);
    public final static int PHY_VC4MI_GET_PM_COUNTERS_REQ_SIGNO     = (PhySigNo.PHY_VC4MI_BASE + 0x01);
    public final static int PHY_VC4MI_SET_ATTRIBUTE_REQ_SIGNO       = (PhySigNo.PHY_VC4MI_BASE + 0x02);
    public final static int PHY_VC4MI_GET_ATTRIBUTE_RSP_SIGNO       = (PhySigNo.PHY_VC4MI_BASE + 0x03);
    public final static int PHY_VC4MI_GET_PM_COUNTERS_RSP_SIGNO     = (PhySigNo.PHY_VC4MI_BASE + 0x04);
    public final static int PHY_VC4MI_SET_ATTRIBUTE_RSP_SIGNO       = (PhySigNo.PHY_VC4MI_BASE + 0x05);
    /**
     * The fault indications are 0xA0146 and 0xA0147, and the subscribe request is 0xA0148, the
     * last VC4 number.
     */
    public final static int PHY_VC4MI_FAULT_IND_SIGNO               = (PhySigNo.PHY_VC4MI_BASE + 0x06);
    public final static int PHY_VC4MI_FAULT_CEASED_IND_SIGNO        = (PhySigNo.PHY_VC4MI_BASE + 0x07);
    public final static int PHY_VC4MI_NOTIF_SUBSCRIBE_REQ_SIGNO     = (PhySigNo.PHY_VC4MI_BASE + 0x08);
	
    /**
     * VC12 repeats the VC4 layout for offsets 0x00 to 0x08, so each of those VC12 numbers is the
     * same-named VC4 number plus 0x40, and response = request + 3 here as well.
     */
    public final static int PHY_VC12MI_GET_ATTRIBUTE_REQ_SIGNO      = (PhySigNo.PHY_VC12MI_BASE + 0x00);
    public final static int PHY_VC12MI_GET_PM_COUNTERS_REQ_SIGNO    = (PhySigNo.PHY_VC12MI_BASE + 0x01);
    public final static int PHY_VC12MI_SET_ATTRIBUTE_REQ_SIGNO      = (PhySigNo.PHY_VC12MI_BASE + 0x02);
    public final static int PHY_VC12MI_GET_ATTRIBUTE_RSP_SIGNO      = (PhySigNo.PHY_VC12MI_BASE + 0x03);
    public final static int PHY_VC12MI_GET_PM_COUNTERS_RSP_SIGNO    = (PhySigNo.PHY_VC12MI_BASE + 0x04);
    public final static int PHY_VC12MI_SET_ATTRIBUTE_RSP_SIGNO      = (PhySigNo.PHY_VC12MI_BASE + 0x05);
    public final static int PHY_VC12MI_FAULT_IND_SIGNO              = (PhySigNo.PHY_VC12MI_BASE + 0x06);
    public final static int PHY_VC12MI_FAULT_CEASED_IND_SIGNO       = (PhySigNo.PHY_VC12MI_BASE + 0x07);
    public final static int PHY_VC12MI_NOTIF_SUBSCRIBE_REQ_SIGNO    = (PhySigNo.PHY_VC12MI_BASE + 0x08);
    /**
     * From offset 0x09, each pair has its request at an odd offset and its response at the next
     * even one, the reverse of E1. For example, LOCK_REQ is 0xA0189 and LOCK_RSP is 0xA018A.
     */
    public final static int PHY_VC12MI_LOCK_REQ_SIGNO               = (PhySigNo.PHY_VC12MI_BASE + 0x09);
    public final static int PHY_VC12MI_LOCK_RSP_SIGNO               = (PhySigNo.PHY_VC12MI_BASE + 0x0a);
    public final static int PHY_VC12MI_UNLOCK_REQ_SIGNO             = (PhySigNo.PHY_VC12MI_BASE + 0x0b);
    public final static int PHY_VC12MI_UNLOCK_RSP_SIGNO             = (PhySigNo.PHY_VC12MI_BASE + 0x0c);
    public final static int PHY_VC12MI_SHUTDOWN_REQ_SIGNO           = (PhySigNo.PHY_VC12MI_BASE + 0x0d);
    public final static int PHY_VC12MI_SHUTDOWN_RSP_SIGNO           = (PhySigNo.PHY_VC12MI_BASE + 0x0e);
    /**
     * Autolock is at 0x0f, which gives 0xA018F, the last VC12 number.
     */
    public final static int PHY_VC12MI_AUTOLOCK_IND_SIGNO           = (PhySigNo.PHY_VC12MI_BASE + 0x0f);
	
    /**
     * VT1_5 uses the VC4 layout for 0x0 to 0x8, where response = request + 3, for example 0xA0200
     * and 0xA0203. It then adds only an autolock indication at 0x9.
     */
    public final static int PHY_VT1_5MI_GET_ATTRIBUTE_REQ_SIGNO    = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x0);
    public final static int PHY_VT1_5MI_GET_PM_COUNTERS_REQ_SIGNO  = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x1);
    public final static int PHY_VT1_5MI_SET_ATTRIBUTE_REQ_SIGNO    = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x2);
    public final static int PHY_VT1_5MI_GET_ATTRIBUTE_RSP_SIGNO    = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x3);
    public final static int PHY_VT1_5MI_GET_PM_COUNTERS_RSP_SIGNO  = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x4);
    public final static int PHY_VT1_5MI_SET_ATTRIBUTE_RSP_SIGNO    = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x5);
    public final static int PHY_VT1_5MI_FAULT_IND_SIGNO            = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x6);
    public final static int PHY_VT1_5MI_FAULT_CEASED_IND_SIGNO     = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x7);
    public final static int PHY_VT1_5MI_NOTIF_SUBSCRIBE_REQ_SIGNO  = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x8);
    public final static int PHY_VT1_5MI_AUTOLOCK_IND_SIGNO         = (PhySigNo.PHY_VT1_5MI_BASE_SIGNO + 0x9);
    
    /**
     * MSPG lists six requests at 0x00 to 0x05, then responses at 0x06 to 0x0a for the first five,
     * in the same order. So response = request + 6: CREATE is 0xA0100 to 0xA0106, and
     * MANUALMSPSWITCH is 0xA0104 to 0xA010A. The subscribe request at 0x05 has no response number.
     */
    public final static int PHY_MSPGMI_CREATE_REQ_SIGNO                 = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x00);
    public final static int PHY_MSPGMI_DELETE_REQ_SIGNO                 = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x01);
    public final static int PHY_MSPGMI_GET_REQ_SIGNO                    = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x02);
    public final static int PHY_MSPGMI_SET_ATTRIBUTE_REQ_SIGNO          = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x03);
    public final static int PHY_MSPGMI_MANUALMSPSWITCH_REQ_SIGNO        = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x04);
	public final static int PHY_MSPGMI_NOTIF_SUBSCRIBE_REQ_SIGNO        = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x05);
    public final static int PHY_MSPGMI_CREATE_RSP_SIGNO                 = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x06);
    public final static int PHY_MSPGMI_DELETE_RSP_SIGNO                 = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x07);
    public final static int PHY_MSPGMI_GET_RSP_SIGNO                    = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x08);
    public final static int PHY_MSPGMI_SET_ATTRIBUTE_RSP_SIGNO          = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x09);
    public final static int PHY_MSPGMI_MANUALMSPSWITCH_RSP_SIGNO        = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x0a);
	/**
	 * The indications take 0x0b to 0x0e. EVENT_IND is 0xA010B, and EVENT_IND_2 further down is a
	 * separate number, 0xA010E.
	 */
	public final static int PHY_MSPGMI_EVENT_IND_SIGNO                  = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x0b);
    public final static int PHY_MSPGMI_FAULT_IND_SIGNO                  = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x0c);
	public final static int PHY_MSPGMI_FAULT_CEASED_IND_SIGNO           = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x0d);
	public final static int PHY_MSPGMI_EVENT_IND_2_SIGNO                = (PhySigNo.PHY_MSPGMI_BASE_SIGNO + 0x0e);
	
	
    /**
     * The T1 list starts at offset 0x01 with the create response, so no T1 name uses offset 0x00.
     * From 0x01 to 0x13, T1 matches J1 name for name, so each such T1 number is the J1 number plus
     * 0x180.
     */
    public final static int PHY_T1MI_CREATE_RSP_SIGNO               = (PhySigNo.PHY_T1_BASE + 0x01);
    public final static int PHY_T1MI_DELETE_REQ_SIGNO               = (PhySigNo.PHY_T1_BASE + 0x02);
    public final static int PHY_T1MI_DELETE_RSP_SIGNO               = (PhySigNo.PHY_T1_BASE + 0x03);
    public final static int PHY_T1MI_GET_ATTRIBUTE_REQ_SIGNO        = (PhySigNo.PHY_T1_BASE + 0x04);
    public final static int PHY_T1MI_GET_ATTRIBUTE_RSP_SIGNO        = (PhySigNo.PHY_T1_BASE + 0x05);
    public final static int PHY_T1MI_SET_ATTRIBUTE_REQ_SIGNO        = (PhySigNo.PHY_T1_BASE + 0x06);
    public final static int PHY_T1MI_SET_ATTRIBUTE_RSP_SIGNO        = (PhySigNo.PHY_T1_BASE + 0x07);
    /**
     * Performance counters are 0xA01C8 and 0xA01C9, following the E1 pattern of an even request
     * and an odd response.
     */
    public final static int PHY_T1MI_GET_PM_COUNTERS_REQ_SIGNO      = (PhySigNo.PHY_T1_BASE + 0x08);
    public final static int PHY_T1MI_GET_PM_COUNTERS_RSP_SIGNO      = (PhySigNo.PHY_T1_BASE + 0x09);
    public final static int PHY_T1MI_LOCK_REQ_SIGNO                 = (PhySigNo.PHY_T1_BASE + 0x0A);
    public final static int PHY_T1MI_LOCK_RSP_SIGNO                 = (PhySigNo.PHY_T1_BASE + 0x0B);
    public final static int PHY_T1MI_UNLOCK_REQ_SIGNO               = (PhySigNo.PHY_T1_BASE + 0x0C);
    public final static int PHY_T1MI_UNLOCK_RSP_SIGNO               = (PhySigNo.PHY_T1_BASE + 0x0D);
    public final static int PHY_T1MI_SHUTDOWN_REQ_SIGNO             = (PhySigNo.PHY_T1_BASE + 0x0E);
    public final static int PHY_T1MI_SHUTDOWN_RSP_SIGNO             = (PhySigNo.PHY_T1_BASE + 0x0F);
    /**
     * Fault indications are 0xA01D0 and 0xA01D1, subscribe is 0xA01D2, and autolock is 0xA01D3.
     */
    public final static int PHY_T1MI_FAULT_IND_SIGNO                = (PhySigNo.PHY_T1_BASE + 0x10);
    public final static int PHY_T1MI_FAULT_CEASED_IND_SIGNO         = (PhySigNo.PHY_T1_BASE + 0x11);
    public final static int PHY_T1MI_NOTIF_SUBSCRIBE_REQ_SIGNO      = (PhySigNo.PHY_T1_BASE + 0x12);
    public final static int PHY_T1MI_AUTOLOCK_IND_SIGNO             = (PhySigNo.PHY_T1_BASE + 0x13);
    /**
     * The create request is placed after autolock at offset 0x14, which gives 0xA01D4, and it has
     * no _SIGNO suffix, unlike the rest of this block.
     */
    public final static int PHY_T1MI_CREATE_REQ2                    = (PhySigNo.PHY_T1_BASE + 0x14);
    
    
    /**
     * The STSSPE names have no _SIGNO suffix, but their values are built the same way. The layout
     * equals VC4 for offsets 0x00 to 0x08, so response = request + 3, for example 0xA0240 to
     * 0xA0243.
     */
    public final static int PHY_STSSPEMI_GET_ATTRIBUTE_REQ          = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x00);
    public final static int PHY_STSSPEMI_GET_PM_COUNTERS_REQ        = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x01);
    public final static int PHY_STSSPEMI_SET_ATTRIBUTE_REQ          = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x02);
    public final static int PHY_STSSPEMI_GET_ATTRIBUTE_RSP          = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x03);
    public final static int PHY_STSSPEMI_GET_PM_COUNTERS_RSP        = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x04);
    public final static int PHY_STSSPEMI_SET_ATTRIBUTE_RSP          = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x05);
    public final static int PHY_STSSPEMI_FAULT_IND                  = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x06);
    public final static int PHY_STSSPEMI_FAULT_CEASED_IND           = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x07);
    public final static int PHY_STSSPEMI_NOTIF_SUBSCRIBE_REQ        = (PhySigNo.PHY_STSSPEMI_BASE_SIGNO + 0x08);

    /**
     * DS1 lists fourteen requests at 0x00 to 0x0D, then fourteen responses at 0x0E to 0x1B in the
     * same order, so response = request + 0x0E. For example, SET_LOOPBACK_REQ is 0xA01A0 + 0x0B =
     * 0xA01AB, and its response is 0xA01A0 + 0x19 = 0xA01B9.
     */
    public final static int PHY_DS1MI_CREATE_REQ_SIGNO                      = (PhySigNo.PHY_DS1_BASE + 0x00);
    public final static int PHY_DS1MI_DELETE_REQ_SIGNO                      = (PhySigNo.PHY_DS1_BASE + 0x01);
    public final static int PHY_DS1MI_GET_REQ_SIGNO                         = (PhySigNo.PHY_DS1_BASE + 0x02);
    public final static int PHY_DS1MI_GET_FRO_LIST_REQ_SIGNO                = (PhySigNo.PHY_DS1_BASE + 0x03);
    public final static int PHY_DS1MI_LOCK_REQ_SIGNO                        = (PhySigNo.PHY_DS1_BASE + 0x04);
    public final static int PHY_DS1MI_SHUTDOWN_REQ_SIGNO                    = (PhySigNo.PHY_DS1_BASE + 0x05);
    public final static int PHY_DS1MI_UNLOCK_REQ_SIGNO                      = (PhySigNo.PHY_DS1_BASE + 0x06);
    public final static int PHY_DS1MI_SET_HEC_CORR_MODE_REQ_SIGNO           = (PhySigNo.PHY_DS1_BASE + 0x07);
    public final static int PHY_DS1MI_SET_DEG_THRESHOLD_REQ_SIGNO           = (PhySigNo.PHY_DS1_BASE + 0x08);
    public final static int PHY_DS1MI_SET_ENABLED_ALARM_REPORTS_REQ_SIGNO   = (PhySigNo.PHY_DS1_BASE + 0x09);
    public final static int PHY_DS1MI_SET_PERFORMANCE_MONITORING_REQ_SIGNO  = (PhySigNo.PHY_DS1_BASE + 0x0A);
    public final static int PHY_DS1MI_SET_LOOPBACK_REQ_SIGNO                = (PhySigNo.PHY_DS1_BASE + 0x0B);
    /**
     * The performance counter request at 0x0C is 0xA01AC, and its response at 0x1A is 0xA01BA.
     */
    public final static int PHY_DS1MI_GET_PM_COUNTERS_REQ_SIGNO             = (PhySigNo.PHY_DS1_BASE + 0x0C);
    public final static int PHY_DS1MI_ENABLE_ALARM_REPORTING_REQ_SIGNO      = (PhySigNo.PHY_DS1_BASE + 0x0D);
    public final static int PHY_DS1MI_CREATE_RSP_SIGNO                      = (PhySigNo.PHY_DS1_BASE + 0x0E);
    public final static int PHY_DS1MI_DELETE_RSP_SIGNO                      = (PhySigNo.PHY_DS1_BASE + 0x0F);
    public final static int PHY_DS1MI_GET_RSP_SIGNO                         = (PhySigNo.PHY_DS1_BASE + 0x10);
    public final static int PHY_DS1MI_GET_FRO_LIST_RSP_SIGNO                = (PhySigNo.PHY_DS1_BASE + 0x11);
    public final static int PHY_DS1MI_LOCK_RSP_SIGNO                        = (PhySigNo.PHY_DS1_BASE + 0x12);
    public final static int PHY_DS1MI_SHUTDOWN_RSP_SIGNO                    = (PhySigNo.PHY_DS1_BASE + 0x13);
    public final static int PHY_DS1MI_UNLOCK_RSP_SIGNO                      = (PhySigNo.PHY_DS1_BASE + 0x14);
    public final static int PHY_DS1MI_SET_HEC_CORR_MODE_RSP_SIGNO           = (PhySigNo.PHY_DS1_BASE + 0x15);
    public final static int PHY_DS1MI_SET_DEG_THRESHOLD_RSP_SIGNO           = (PhySigNo.PHY_DS1_BASE + 0x16);
    public final static int PHY_DS1MI_SET_ENABLED_ALARM_REPORTS_RSP_SIGNO   = (PhySigNo.PHY_DS1_BASE + 0x17);
    public final static int PHY_DS1MI_SET_PERFORMANCE_MONITORING_RSP_SIGNO  = (PhySigNo.PHY_DS1_BASE + 0x18);
    public final static int PHY_DS1MI_SET_LOOPBACK_RSP_SIGNO                = (PhySigNo.PHY_DS1_BASE + 0x19);
    public final static int PHY_DS1MI_GET_PM_COUNTERS_RSP_SIGNO             = (PhySigNo.PHY_DS1_BASE + 0x1A);
    public final static int PHY_DS1MI_ENABLE_ALARM_REPORTING_RSP_SIGNO      = (PhySigNo.PHY_DS1_BASE + 0x1B);
    /**
     * The alarm raise and cease indications take 0x1C and 0x1D, which give 0xA01BC and 0xA01BD.
     */
    public final static int PHY_DS1MI_ALARM_IND_SIGNO                       = (PhySigNo.PHY_DS1_BASE + 0x1C);
    public final static int PHY_DS1MI_ALARM_CEASED_IND_SIGNO                = (PhySigNo.PHY_DS1_BASE + 0x1D);
    /**
     * The line code and frame mode pairs come after the indications. Their requests and responses
     * are adjacent rather than 0x0E apart: 0x1E/0x1F give 0xA01BE/0xA01BF, and 0x20/0x21 give
     * 0xA01C0/0xA01C1.
     */
    public final static int PHY_DS1MI_SET_LINE_CODE_TYPE_REQ_SIGNO          = (PhySigNo.PHY_DS1_BASE + 0x1E);
    public final static int PHY_DS1MI_SET_LINE_CODE_TYPE_RSP_SIGNO          = (PhySigNo.PHY_DS1_BASE + 0x1F);
    public final static int PHY_DS1MI_SET_FRAME_MODE_REQ_SIGNO              = (PhySigNo.PHY_DS1_BASE + 0x20);
    public final static int PHY_DS1MI_SET_FRAME_MODE_RSP_SIGNO              = (PhySigNo.PHY_DS1_BASE + 0x21);
    /**
     * Autolock is at offset 0x22, which gives 0xA01C2, the last DS1 number.
     */
    public final static int PHY_DS1MI_AUTOLOCK_IND_SIGNO                    = (PhySigNo.PHY_DS1_BASE + 0x22);
    	
    /**
     * E3 repeats the E1 layout for offsets 0x00 to 0x09. Because the offsets are written in hex,
     * the next entry at 0x10 is sixteen, not ten, which leaves 0x0A to 0x0F unassigned. E3 has no
     * lock, unlock or shutdown numbers.
     */
    public final static int PHY_E3MI_CREATE_REQ                     = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x00);
    public final static int PHY_E3MI_CREATE_RSP                     = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x01);
    public final static int PHY_E3MI_DELETE_REQ                     = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x02);
    public final static int PHY_E3MI_DELETE_RSP                     = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x03);
    public final static int PHY_E3MI_GET_ATTRIBUTE_REQ              = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x04);
    public final static int PHY_E3MI_GET_ATTRIBUTE_RSP              = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x05);
    public final static int PHY_E3MI_SET_ATTRIBUTE_REQ              = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x06);
    public final static int PHY_E3MI_SET_ATTRIBUTE_RSP              = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x07);
    public final static int PHY_E3MI_GET_PM_COUNTERS_REQ            = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x08);
    public final static int PHY_E3MI_GET_PM_COUNTERS_RSP            = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x09);
    /**
     * FAULT_IND is 0xA0400 + 0x10 = 0xA0410, and the following indications and subscribe run to
     * 0xA0413.
     */
    public final static int PHY_E3MI_FAULT_IND                      = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x10);
    public final static int PHY_E3MI_FAULT_CEASED_IND                      = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x11);
    public final static int PHY_E3MI_NOTIF_SUBSCRIBE_REQ            = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x12);
    public final static int PHY_E3MI_AUTOLOCK_IND                   = (PhySigNo.PHY_E3MI_BASE_SIGNO + 0x13);
	
    /**
     * T3 uses exactly the E3 offsets, so each T3 number is the same-named E3 number plus 0x40. For
     * example, FAULT_IND is 0xA0410 for E3 and 0xA0450 for T3.
     */
    public final static int PHY_T3MI_CREATE_REQ                     = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x00);
    public final static int PHY_T3MI_CREATE_RSP                     = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x01);
    public final static int PHY_T3MI_DELETE_REQ                     = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x02);
    public final static int PHY_T3MI_DELETE_RSP                     = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x03);
    public final static int PHY_T3MI_GET_ATTRIBUTE_REQ              = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x04);
    public final static int PHY_T3MI_GET_ATTRIBUTE_RSP              = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x05);
    public final static int PHY_T3MI_SET_ATTRIBUTE_REQ              = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x06);
    public final static int PHY_T3MI_SET_ATTRIBUTE_RSP              = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x07);
    public final static int PHY_T3MI_GET_PM_COUNTERS_REQ            = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x08);
    public final static int PHY_T3MI_GET_PM_COUNTERS_RSP            = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x09);
    /**
     * The T3 indications and subscribe take 0xA0450 to 0xA0453, with autolock last at 0xA0453.
     */
    public final static int PHY_T3MI_FAULT_IND                      = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x10);
    public final static int PHY_T3MI_FAULT_CEASED_IND               = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x11);
    public final static int PHY_T3MI_NOTIF_SUBSCRIBE_REQ            = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x12);
    public final static int PHY_T3MI_AUTOLOCK_IND                   = (PhySigNo.PHY_T3MI_BASE_SIGNO + 0x13);
	
	/**
	 * ETM1 pairs each request at an even offset with its response at the next odd one, from 0x00
	 * to 0x07. A subscribe request follows at 0x08, then alarm raise and cease at 0x09/0x0A. For
	 * example, GETATT_REQ is 0xA0284 and GETATT_RSP is 0xA0285.
	 */
	public final static int PHY_ETM1MI_CREATE_REQ                   = (PhySigNo.PHY_ETM1_BASE + 0x00);
	public final static int PHY_ETM1MI_CREATE_RSP					= (PhySigNo.PHY_ETM1_BASE + 0x01);
	public final static int PHY_ETM1MI_DELETE_REQ					= (PhySigNo.PHY_ETM1_BASE + 0x02);
	public final static int PHY_ETM1MI_DELETE_RSP					= (PhySigNo.PHY_ETM1_BASE + 0x03);
	public final static int PHY_ETM1MI_GETATT_REQ					= (PhySigNo.PHY_ETM1_BASE + 0x04);
	public final static int PHY_ETM1MI_GETATT_RSP					= (PhySigNo.PHY_ETM1_BASE + 0x05);
	public final static int PHY_ETM1MI_SETATT_REQ					= (PhySigNo.PHY_ETM1_BASE + 0x06);
	public final static int PHY_ETM1MI_SETATT_RSP					= (PhySigNo.PHY_ETM1_BASE + 0x07);
	public final static int PHY_ETM1MI_NOTIF_SUBSCRIBE_REQ          = (PhySigNo.PHY_ETM1_BASE + 0x08);
	/**
	 * Alarm raise is 0xA0289 and alarm cease is 0xA028A.
	 */
	public final static int PHY_ETM1MI_ALARM_RAISE_IND				= (PhySigNo.PHY_ETM1_BASE + 0x09);
	public final static int PHY_ETM1MI_ALARM_CEASE_IND				= (PhySigNo.PHY_ETM1_BASE + 0x0A);
	
	/**
	 * ETM4 uses the ETM1 offsets unchanged, so each number is 0x40 higher. For example, CREATE_REQ
	 * is 0xA02C0 here and 0xA0280 in ETM1.
	 */
	public final static int PHY_ETM4MI_CREATE_REQ					= (PhySigNo.PHY_ETM4_BASE + 0x00);
	public final static int PHY_ETM4MI_CREATE_RSP					= (PhySigNo.PHY_ETM4_BASE + 0x01);
	public final static int PHY_ETM4MI_DELETE_REQ					= (PhySigNo.PHY_ETM4_BASE + 0x02);
	public final static int PHY_ETM4MI_DELETE_RSP					= (PhySigNo.PHY_ETM4_BASE + 0x03);
	public final static int PHY_ETM4MI_GETATT_REQ					= (PhySigNo.PHY_ETM4_BASE + 0x04);
	public final static int PHY_ETM4MI_GETATT_RSP					= (PhySigNo.PHY_ETM4_BASE + 0x05);
	public final static int PHY_ETM4MI_SETATT_REQ					= (PhySigNo.PHY_ETM4_BASE + 0x06);
	public final static int PHY_ETM4MI_SETATT_RSP					= (PhySigNo.PHY_ETM4_BASE + 0x07);
	public final static int PHY_ETM4MI_NOTIF_SUBSCRIBE_REQ          = (PhySigNo.PHY_ETM4_BASE + 0x08);
	public final static int PHY_ETM4MI_ALARM_RAISE_IND				= (PhySigNo.PHY_ETM4_BASE + 0x09);
	public final static int PHY_ETM4MI_ALARM_CEASE_IND				= (PhySigNo.PHY_ETM4_BASE + 0x0A);
	
	/**
	 * ETMC1 has no set-attribute pair, so offsets 0x06 and 0x07 are not assigned. Subscribe and
	 * alarms keep the ETM1 offsets 0x08 to 0x0A, so same-named signals differ only by base, for
	 * example subscribe is 0xA0308 here and 0xA0288 in ETM1.
	 */
	public final static int PHY_ETMC1MI_CREATE_REQ					= (PhySigNo.PHY_ETMC1_BASE + 0x00);
	public final static int PHY_ETMC1MI_CREATE_RSP					= (PhySigNo.PHY_ETMC1_BASE + 0x01);
	public final static int PHY_ETMC1MI_DELETE_REQ					= (PhySigNo.PHY_ETMC1_BASE + 0x02);
	public final static int PHY_ETMC1MI_DELETE_RSP					= (PhySigNo.PHY_ETMC1_BASE + 0x03);
	public final static int PHY_ETMC1MI_GETATT_REQ					= (PhySigNo.PHY_ETMC1_BASE + 0x04);
	public final static int PHY_ETMC1MI_GETATT_RSP					= (PhySigNo.PHY_ETMC1_BASE + 0x05);
	public final static int PHY_ETMC1MI_NOTIF_SUBSCRIBE_REQ         = (PhySigNo.PHY_ETMC1_BASE + 0x08);
	public final static int PHY_ETMC1MI_ALARM_RAISE_IND				= (PhySigNo.PHY_ETMC1_BASE + 0x09);
	public final static int PHY_ETMC1MI_ALARM_CEASE_IND				= (PhySigNo.PHY_ETMC1_BASE + 0x0A);
	
	/**
	 * ETMC41 copies the ETMC1 offsets at a base 0x40 higher. For example, ALARM_CEASE_IND is
	 * 0xA034A, compared with 0xA030A in ETMC1.
	 */
	public final static int PHY_ETMC41MI_CREATE_REQ					= (PhySigNo.PHY_ETMC41_BASE + 0x00);
	public final static int PHY_ETMC41MI_CREATE_RSP					= (PhySigNo.PHY_ETMC41_BASE + 0x01);
	public final static int PHY_ETMC41MI_DELETE_REQ					= (PhySigNo.PHY_ETMC41_BASE + 0x02);
	public final static int PHY_ETMC41MI_DELETE_RSP					= (PhySigNo.PHY_ETMC41_BASE + 0x03);
	public final static int PHY_ETMC41MI_GETATT_REQ					= (PhySigNo.PHY_ETMC41_BASE + 0x04);
	public final static int PHY_ETMC41MI_GETATT_RSP					= (PhySigNo.PHY_ETMC41_BASE + 0x05);
	public final static int PHY_ETMC41MI_NOTIF_SUBSCRIBE_REQ        = (PhySigNo.PHY_ETMC41_BASE + 0x08);
	public final static int PHY_ETMC41MI_ALARM_RAISE_IND			= (PhySigNo.PHY_ETMC41_BASE + 0x09);
	public final static int PHY_ETMC41MI_ALARM_CEASE_IND			= (PhySigNo.PHY_ETMC41_BASE + 0x0A);
	
	/**
	 * ETM3 uses the ETMC1 offsets, with 0x06/0x07 unassigned and subscribe at 0x08, but names the
	 * 0x09/0x0A entries as fault and fault-ceased indications. Its values run from 0xA0480 to
	 * 0xA048A.
	 */
	public final static int PHY_ETM3MI_CREATE_REQ					= (PhySigNo.PHY_ETM3_BASE + 0x00);
	public final static int PHY_ETM3MI_CREATE_RSP					= (PhySigNo.PHY_ETM3_BASE + 0x01);
	public final static int PHY_ETM3MI_DELETE_REQ					= (PhySigNo.PHY_ETM3_BASE + 0x02);
	public final static int PHY_ETM3MI_DELETE_RSP					= (PhySigNo.PHY_ETM3_BASE + 0x03);
	public final static int PHY_ETM3MI_GETATT_REQ					= (PhySigNo.PHY_ETM3_BASE + 0x04);
	public final static int PHY_ETM3MI_GETATT_RSP					= (PhySigNo.PHY_ETM3_BASE + 0x05);
	public final static int PHY_ETM3MI_NOTIF_SUBSCRIBE_REQ         	= (PhySigNo.PHY_ETM3_BASE + 0x08);
	/**
	 * FAULT_IND is 0xA0480 + 0x09 = 0xA0489, and FAULT_CEASED_IND is 0xA048A, the highest number
	 * in this class.
	 */
	public final static int PHY_ETM3MI_FAULT_IND					= (PhySigNo.PHY_ETM3_BASE + 0x09);
	public final static int PHY_ETM3MI_FAULT_CEASED_IND				= (PhySigNo.PHY_ETM3_BASE + 0x0A);
	
}
/***** End of file PhySigNo.java *****/
