package se.elnolia.crbs.omf.mao.commonmo.metadata.finder;

/**
 * Names the metadata files of one OMF application and the package of its MAO classes.
 */
public interface MoMetaDataNames {

    String getAlarmDefinitionsXmlFilePath();

    String getDesignMomXmlFilePath();

    String getRbsNodeCompleteXmlFilePath();

    String getSysInstMibXmlFilePath();

    String getMaoPackageName();

    String getId();
}
