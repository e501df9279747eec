package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32;

/**
 * Set administrative state request of the SPAS FRO of one switch plane of a switch module.
 * Layout: switchModuleNumber U32, otherSwitchModNumber U32, switchPlaneNumber U32,
 * reliablePortGroup U32, spasPort U32.
 */
public class SpasSwitchModuleFroSetAdmStateReq extends FroReqU32U32U32U32U32 {

    public static final int SIGNO = 230916;

    public SpasSwitchModuleFroSetAdmStateReq(int switchModuleNumber, int otherSwitchModNumber, int switchPlaneNumber,
            int reliablePortGroup, int spasPort) {
        super(SIGNO, switchModuleNumber, otherSwitchModNumber, switchPlaneNumber, reliablePortGroup, spasPort);
    }
}
