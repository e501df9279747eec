package se.elnolia.crbs.cat.mao.rbsconfiguration;

import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.crbs.cat.mao.interfaces.NodeAddressChange;
import se.elnolia.crbs.cat.mao.rbsconfiguration.progressreport.ProgressReportHandler;
import se.elnolia.crbs.cat.mao.rbsconfiguration.state.StateHandler;
import se.elnolia.crbs.logging.FileLogger;
import se.elnolia.crbs.omf.mao.commonmo.mo.GenericManagedObject;
import se.elnolia.crbs.omf.mao.genericmo.DeleteableManagedObject;

/**
 * RbsConfiguration MO
 */
public interface RbsConfigurationMao extends GenericManagedObject, Resource, Reservable, ServiceSubscriber,
        DeleteableManagedObject, LogContentInspector {

    /**
     * @return StateHandler
     */
    StateHandler getStateHandler();

    /**
     * @return ProgressReportHandler
     */
    ProgressReportHandler getProgressReportHandler();

    /**
     * @return FileLogger
     */
    FileLogger getFileLogger();

    /**
     * @return NodeAddressChange
     */
    NodeAddressChange getNodeAddressChange();

    /**
     * @param integrationStarted
     *            the integration state
     */
    void setIntegrationStarted(boolean integrationStarted);

    /**
     * @return RbsConfigurationContext
     */
    RbsConfigurationContext getRbsConfigurationContext();

    /**
     * @param name
     * @param coordinator
     */
    void removeAdditionalAttribute(String name, Coordinator coordinator);

    /**
     * @return the integrationStarted
     */
    boolean isIntegrationStarted();

    /**
     * @return true if MO has been flagged to restore mib entries.
     */
    boolean isMoRestored();

    /**
     * Method for action cancelRbsIntegration. When this action is triggered it will initiate stop of RBS integration.
     * 
     * @param coordinator
     *            The transaction.
     * @throws RbsConfigurationFailedException
     *             if current configuration state does not allow integration stop.
     */
    public void actionCancelRbsIntegration(Coordinator coordinator) throws RbsConfigurationFailedException;

    /**
     * Method for action changeIpForOamSetting.
     * 
     * @param networkNodeAddressIp
     * @param gateway
     * @param subnetMask
     * @param vlanid
     * @param countryCode
     * @param coordinator
     *            The transaction.
     * @throws RbsConfigurationFailedException
     *             if the action failed.
     */
    public void actionChangeIpForOamSetting(final String networkNodeAddressIp, final String gateway,
            final String subnetMask, final String vlanid, final String countryCode, Coordinator coordinator)
            throws RbsConfigurationFailedException;

    /**
     * Method for action modifyConfiguration.
     * 
     * @param configurationName
     * @param coordinator
     *            The transaction.
     * @throws RbsConfigurationFailedException
     *             if operation failed.
     */
    public void actionModifyConfiguration(String configurationName, Coordinator coordinator)
            throws RbsConfigurationFailedException;

    /**
     * setUniqueLogicalName action sets the configurationName attribute value.
     * 
     * @param name
     * @param coordinator
     * @throws MoAccessException
     */
    public void actionSetUniqueLogicalName(String name, Coordinator coordinator) throws MoAccessException;

    /**
     * Method for action startProductionTestConfiguration.
     * 
     * @param reservationTag
     * @param packageIdentity
     * @param mimIdentity
     * @param fileLocation
     * @param coordinator
     *            The transaction.
     * @throws RbsConfigurationFailedException
     *             if operation failed.
     */
    public void actionStartProductionTestConfiguration(final String reservationTag, final String packageIdentity,
            final String mimIdentity, final String fileLocation, Coordinator coordinator)
            throws RbsConfigurationFailedException;

    /**
     * Starts RBS integration.
     * 
     * @param configurationName
     * @param coordinator
     * @throws RbsConfigurationFailedException
     */
    public void actionStartRbsIntegration(String configurationName, Coordinator coordinator)
            throws RbsConfigurationFailedException;

    /**
     * Stores one configuration report.
     * 
     * @param reportName
     * @param reportType
     * @param reportPath
     * @param reportContent
     * @param coordinator
     *            a transaction
     * @throws RbsConfigurationFailedException
     */
    public void actionStoreConfigurationReport(String reportName, String reportType, String reportPath,
            String reportContent, Coordinator coordinator) throws RbsConfigurationFailedException;

    /**
     * Updates the RBS integration parameters.
     * 
     * @param configurationName
     * @param coordinator
     * @throws RbsConfigurationFailedException
     */
    public void actionUpdateRbsIntegrationParameters(String configurationName, Coordinator coordinator)
            throws RbsConfigurationFailedException;

    /**
     * The MIM indicator is passed through as given; this interface puts no range or null rule on
     * it.
     */
    public void cleanPersistentAttributesAndRemoveFiles(String mimIndicator);

    /**
     * Declares MoAccessException, so callers must handle a failed read. retrievePersistently below
     * declares no checked exception.
     */
    public Object getAttribute(String attributeName) throws MoAccessException;

    public Object retrievePersistently(String attributeName);

    /**
     * Overload without a Coordinator, unlike the action methods above, which all take the caller's
     * transaction.
     */
    public void setAttribute(String attributeName, Object attributeValue) throws MoAccessException;

    /**
     * Read-only overloads come with and without a Coordinator. Pick the one that matches whether
     * the write must join a transaction.
     */
    public void setReadOnlyAttribute(String attributeName, Object attributeValue) throws MoAccessException;

    public void setReadOnlyAttribute(String attributeName, Object attributeValue, Coordinator coordinator)
            throws MoAccessException;

    /**
     * Both storePersistently overloads declare MoAccessException. The read side,
     * retrievePersistently, does not.
     */
    public void storePersistently(String key, Object value) throws MoAccessException;

    public void storePersistently(String key, Object value, Coordinator coordinator) throws MoAccessException;

    /**
     * Declares no checked exception, so callers can set the fault reason on error paths without
     * another try block.
     */
    public void setFaultReason(Integer faultCode, String faultReason, String faultSlogan, Coordinator coordinator);

    /**
     * Sets the wanted position.
     * 
     * @param configurationVersion
     * @param integrationStartTime
     * @param configFileSize
     * @param configFileSizeType
     * @throws MoAccessException
     * @throws InactiveTransactionException
     * @throws TransactionRolledBackException
     */
    public void setWantedPosition(final String configurationVersion, final String integrationStartTime,
            final String configFileSize, final Integer configFileSizeType) throws MoAccessException,
            InactiveTransactionException, TransactionRolledBackException;


    /**
     * Takes no argument and no coordinator. It is a separate method from
     * setIntegrationStarted(boolean) and isIntegrationStarted().
     */
    public void integrationStarted();
    
    public void integrationContinued();

    /**
     * One method covers both finish and failure, so callers do not pass which outcome happened.
     */
    public void integrationFinishedOrFailed();
}
