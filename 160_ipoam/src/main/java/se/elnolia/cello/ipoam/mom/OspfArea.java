package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 *              This MO represents an OSPF area associated with the OSPF router. 
 *      
 */
public interface OspfArea
{
    /**
     * The type name of managed object OspfArea.
     */
    public static final String TYPE_NAME = "OspfArea";

    /**
     * The name of attribute OspfAreaId.
     */
    public static final String OSPF_AREA_ID = "OspfAreaId";

    /**
     * The name of attribute userLabel.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * The max length of attribute userLabel.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * The min length of attribute userLabel.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * The default value of attribute userLabel.
     */
    public static final String USER_LABEL_DEFAULT = "";
    /**
     * The userLabel accessors follow the package-wide 0 to 128 character bound.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    /**
     * That bound is not checked by this declaration.
     */
    public void setUserLabel(String userLabel,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute stubArea.
     */
    public static final String STUB_AREA = "stubArea";

    /**
     * The default value of attribute stubArea.
     */
    public static final boolean STUB_AREA_DEFAULT = false;
    /**
     * STUB_AREA_DEFAULT is false.
     */
    public boolean getStubArea(Coordinator coordinator) throws MoAccessException;
    /**
     * stubArea is written independently of importExternalLsa and sendAreaSummary. Nothing here
     * ties the three together.
     */
    public void setStubArea(boolean stubArea,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute importExternalLsa.
     */
    public static final String IMPORT_EXTERNAL_LSA = "importExternalLsa";

    /**
     * The default value of attribute importExternalLsa.
     */
    public static final boolean IMPORT_EXTERNAL_LSA_DEFAULT = true;
    /**
     * IMPORT_EXTERNAL_LSA_DEFAULT is true.
     */
    public boolean getImportExternalLsa(Coordinator coordinator) throws MoAccessException;
    /**
     * Writing importExternalLsa changes only that value.
     */
    public void setImportExternalLsa(boolean importExternalLsa,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute sendAreaSummary.
     */
    public static final String SEND_AREA_SUMMARY = "sendAreaSummary";

    /**
     * The default value of attribute sendAreaSummary.
     */
    public static final boolean SEND_AREA_SUMMARY_DEFAULT = false;
    /**
     * SEND_AREA_SUMMARY_DEFAULT is false.
     */
    public boolean getSendAreaSummary(Coordinator coordinator) throws MoAccessException;
    /**
     * sendAreaSummary is written on its own.
     */
    public void setSendAreaSummary(boolean sendAreaSummary,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute stubAreaMetric.
     */
    public static final String STUB_AREA_METRIC = "stubAreaMetric";

    /**
     * The default value of attribute stubAreaMetric.
     */
    public static final int STUB_AREA_METRIC_DEFAULT = 1;
    /**
     * STUB_AREA_METRIC_DEFAULT is 1.
     */
    public int getStubAreaMetric(Coordinator coordinator) throws MoAccessException;
    /**
     * No min or max constant is declared for stubAreaMetric.
     */
    public void setStubAreaMetric(int stubAreaMetric,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute stubAreaMetricType.
     */
    public static final String STUB_AREA_METRIC_TYPE = "stubAreaMetricType";
    /**
     * stubAreaMetricType has no default constant, unlike the other stub settings.
     */
    public int getStubAreaMetricType(Coordinator coordinator) throws MoAccessException;
    /**
     * The type is a bare int, with no declared range.
     */
    public void setStubAreaMetricType(int stubAreaMetricType,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute areaLsaChecksum.
     */
    public static final String AREA_LSA_CHECKSUM = "areaLsaChecksum";
    /**
     * areaLsaChecksum is read-only and returned as an int.
     */
    public int getAreaLsaChecksum(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute areaId.
     */
    public static final String AREA_ID = "areaId";
    /**
     * areaId is a read-only String. It is a separate attribute from the naming attribute
     * OspfAreaId.
     */
    public String getAreaId(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute range0.
     */
    public static final String RANGE0 = "range0";
    /**
     * range0 to range2 are three read-only slots, matching the "max 3" in actionAddAreaRange.
     * StructOspfAreaRange.createStruct builds a value for them.
     */
    public Struct getRange0(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute range1.
     */
    public static final String RANGE1 = "range1";
    /**
     * The second range slot is read-only. It can change only through the area range actions.
     */
    public Struct getRange1(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute range2.
     */
    public static final String RANGE2 = "range2";
    /**
     * The third and last range slot is read-only.
     */
    public Struct getRange2(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute pmNoOfOspfSpfRuns.
     */
    public static final String PM_NO_OF_OSPF_SPF_RUNS = "pmNoOfOspfSpfRuns";
    /**
     * The SPF run counter is an int and cannot exceed 2147483647.
     */
    public int getPmNoOfOspfSpfRuns(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute reservedBy.
     */
    public static final String RESERVED_BY = "reservedBy";
    /**
     * reservedBy returns a read-only array of ManagedObject references. Callers get no setter.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionAddAreaRange exists.
     *
     *        This action is used to add area range (max 3) configuration
     *        entry
     */
    public void actionAddAreaRange(Struct range,int index,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionDeleteAreaRange exists.
     *
     *        This action is used to delete the area range entry at the
     *        given index.
     */
    public void actionDeleteAreaRange(int ospfAreaIndex,Coordinator coordinator) throws MoAccessException;


}
