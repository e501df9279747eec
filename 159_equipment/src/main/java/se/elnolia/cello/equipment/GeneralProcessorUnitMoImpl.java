/*
 * Keeps only userLabel in the MO's own data and fetches everything else through the parent board.
 * create checks the attributes, makes the MO and then sends the disk limit to the board FRO
 * through OsaPiuMgmntProxy. Each disk getter sends a fresh get-disk-data request addressed by the
 * parent's resource id. The operational state comes straight from the parent PlugInUnit, and
 * checkResult maps a missing reply or a non-OK code to an exception.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.fropxy.OsaPiuGetDiskDataRsp;
import se.elnolia.cello.equipment.fropxy.OsaPiuMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaPiuSetDiskLimitRsp;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The GeneralProcessorUnit MO: the processor of a board (PlugInUnit). userLabel is kept here; the
 * operational state is the board's, and the disk volumes and the free space limit of volume D
 * are read from and set in the board's FRO.
 */
public class GeneralProcessorUnitMoImpl extends EquipmentMoBase implements GeneralProcessorUnitMo {

    /**
     * Data revision given to both the creating and the recovering constructor.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * Proxy shared by all instances for the disk requests to the board FRO.
     */
    private static final OsaPiuMgmntProxy roProxy = OsaPiuMgmntProxy.instance();

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        // The parent must be a PlugInUnit, because both the operational state and the board FRO id
        // are read from it.
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        int limit = MoAttributeValidator.checkAndGetIntegerAttribute(MINIMUM_HD_VOLUME_DFREESPACE, attrList, false,
                MINIMUM_HD_VOLUME_DFREESPACE_DEFAULT, MINIMUM_HD_VOLUME_DFREESPACE_MIN,
                MINIMUM_HD_VOLUME_DFREESPACE_MAX, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        GeneralProcessorUnitMoImpl gpu = new GeneralProcessorUnitMoImpl(parent, moId, userLabel, coordinator);
        // Sent after construction, since setMinimumHdVolumeDFreespace takes write access on the
        // MO's data. No FRO of its own is created for the unit.
        gpu.setMinimumHdVolumeDFreespace(limit, coordinator);
        return gpu;
    }

    private GeneralProcessorUnitMoImpl(ManagedObject parent, String moId, String userLabel, Coordinator coordinator)
            throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator, new Attribute[] { new StringAttribute(USER_LABEL, true,
                userLabel) }, null, null, null, MO_DATA_REVISION_LATEST);
    }

    GeneralProcessorUnitMoImpl(MoData data) throws MoNameAlreadyTakenException {
        // Only userLabel is named, the one attribute the creating constructor stores.
        super(data, null, null, MO_DATA_REVISION_LATEST, new String[] { USER_LABEL });
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return string(USER_LABEL, coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setString(USER_LABEL, userLabel, USER_LABEL_MAX_LENGTH, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        // The cast assumes the parent is a PlugInUnitMoImpl; whatever that call requests of the
        // board is all this getter does.
        return ((PlugInUnitMoImpl) getParent()).getOperationalState(coordinator);
    }

    public int getHdVolumeDSize(Coordinator coordinator) throws MoAccessException {
        // Each disk getter costs one get-disk-data request, so reading all five values sends five
        // requests.
        return getDiskData(coordinator).getHdVolumeDSize();
    }

    public int getHdVolumeDFreespace(Coordinator coordinator) throws MoAccessException {
        return getDiskData(coordinator).getHdVolumeDFreespace();
    }

    public int getHdVolumePSize(Coordinator coordinator) throws MoAccessException {
        return getDiskData(coordinator).getHdVolumePSize();
    }

    public int getHdVolumePFreespace(Coordinator coordinator) throws MoAccessException {
        return getDiskData(coordinator).getHdVolumePFreespace();
    }

    public int getMinimumHdVolumeDFreespace(Coordinator coordinator) throws MoAccessException {
        return getDiskData(coordinator).getMinimumHdVolumeDFreespace();
    }

    public void setMinimumHdVolumeDFreespace(int value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(MINIMUM_HD_VOLUME_DFREESPACE, value,
                MINIMUM_HD_VOLUME_DFREESPACE_MIN, MINIMUM_HD_VOLUME_DFREESPACE_MAX, TYPE_NAME);
        // The range check runs first, so a bad value fails before write access is taken or
        // anything is sent. The limit is not stored in the MO; getMinimumHdVolumeDFreespace reads
        // it back from the board FRO.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        OsaPiuSetDiskLimitRsp rsp = roProxy.sendOsaPiuSetDiskLimitReq(MoAttributeValidator.getTransactionId(coordinator),
                boardFroId(coordinator), value);
        checkResult(rsp == null, rsp == null ? 0 : rsp.getResult(), "board FRO set disk limit");
    }

    private OsaPiuGetDiskDataRsp getDiskData(Coordinator coordinator) throws MoAccessException {
        // Read access joins the caller's transaction before the request goes out.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        OsaPiuGetDiskDataRsp rsp = roProxy.sendOsaPiuGetDiskDataReq(MoAttributeValidator.getTransactionId(coordinator),
                boardFroId(coordinator));
        checkResult(rsp == null, rsp == null ? 0 : rsp.getResult(), "board FRO get disk data");
        return rsp;
    }

    private int boardFroId(Coordinator coordinator) throws MoAccessException {
        // The board FRO id is the parent's resource id and is read anew for every request.
        return ((PlugInUnitMaoi) getParent()).getResourceId(coordinator);
    }

    /**
     * Takes a flag rather than the reply, so it serves both reply types. A missing reply is
     * reported as an unreachable board FRO, and any code other than PIU_RSP_OK as a failed request
     * with the proxy's text for that code.
     */
    private void checkResult(boolean noResponse, int result, String request) throws MoAccessException {
        if (noResponse) {
            throw new FroNotAccessibleException(TYPE_NAME, "PlugInUnit fRo is not accessible.");
        }
        if (result != OsaPiuMgmntProxy.PIU_RSP_OK) {
            throw new FroRequestFailedException(TYPE_NAME, request, roProxy.getResultMsg(result), result);
        }
    }
}
