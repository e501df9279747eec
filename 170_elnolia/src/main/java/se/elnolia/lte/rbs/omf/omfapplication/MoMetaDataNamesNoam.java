/*
 * Supplies fixed metadata locations for the NOAM context: four XML file paths under noamMetaData,
 * a Java package name and the identifier LTENOAM. OmfApplication passes an instance to the OMF
 * context factory.
 */
package se.elnolia.lte.rbs.omf.omfapplication;

import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataNames;

class MoMetaDataNamesNoam implements MoMetaDataNames {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAlarmDefinitionsXmlFilePath() {
        // Every path here is relative and shares the noamMetaData prefix.
        return "noamMetaData/alarmDefinitions.xml";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDesignMomXmlFilePath() {
        return "noamMetaData/designmom.xml";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRbsNodeCompleteXmlFilePath() {
        return "noamMetaData/LteRbsNodeComplete.xml";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSysInstMibXmlFilePath() {
        return "noamMetaData/RbsSysInstMib.xml";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMaoPackageName() {
        return "se.elnolia.lte.rbs.omf.mao";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getId() {
        return "LTENOAM";
    }
}
