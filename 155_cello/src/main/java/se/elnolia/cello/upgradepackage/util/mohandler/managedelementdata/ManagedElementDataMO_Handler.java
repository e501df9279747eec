package se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata;

import java.io.File;

import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.AutoConfigElement;
import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.SettingModeValue;
import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.managedelement.AutoConfigurationObserver;
import se.elnolia.cello.managedelement.ManagedElementDataMo;
import se.elnolia.cello.managedelement.ManagedElementDataMoImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * Works on the single ManagedElementData MO: plug and play is its autoConfigurationAllowed
 * attribute (set without the plug and play CV, as the upgrade keeps its own CVs; a restore's
 * auto configuration file sets it too), the free space of the C disk its hdVolumeCFreespace in Mb.
 */
public class ManagedElementDataMO_Handler implements ManagedElementDataMO_HandlerInterface
{
    public ManagedElementDataMO_Handler(MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)
    {
    }

    private ManagedElementDataMo getMo()
    {
        return ManagedElementDataMoImpl.instance();
    }

    /** Turns plug and play off; returns whether it was on, so that it can be turned on again. */
    public boolean disablePlugAndPlay()
    {
        try {
            boolean wasOn = isPlugAndPlayOn();
            setPlugAndPlayConfigurationAllowed(false);
            return wasOn;
        } catch (ManagedElementDataMO_HandlerException e) {
            Trace.error(getClass(), "disablePlugAndPlay()", "Plug and play could not be turned off.", e);
            return false;
        }
    }

    /** @return the free space of the C disk in Mb, -1 when it cannot be read */
    public long getHdVolumeCFreespace(Coordinator aCoordinator)
    {
        try {
            return getMo().getHdVolumeCFreespace(aCoordinator);
        } catch (Exception e) {
            Trace.error(getClass(), "getHdVolumeCFreespace(Coordinator aCoordinator)", "The free space of the C disk could not be read.", e);
            return -1;
        }
    }

    public boolean isPlugAndPlayOn() throws ManagedElementDataMO_HandlerException
    {
        try {
            return getMo().getAutoConfigurationAllowed(null);
        } catch (Exception e) {
            throw new ManagedElementDataMO_HandlerException(e.toString());
        }
    }

    /** Whether auto configuration is still in progress. */
    public boolean isPlugAndPlayRunning()
    {
        return AutoConfigurationObserver.getAutoConfigurationStatus() == 1;
    }

    /**
     * Takes the auto configuration file (autoconfig.xml) of a restore from the directory: its
     * setting mode turns plug and play on or off, or keeps it as configured in the CV. The file
     * is then removed, as it has been handled.
     */
    public void setAutoconfigurationData(String anAutoconfigurationDataFilePath) throws ManagedElementDataMO_HandlerException
    {
        File theFile = new File(anAutoconfigurationDataFilePath, "autoconfig.xml");
        try {
            String theSettingMode = ((AutoConfigElement) XML_ParserFactory.instance().parseFile(theFile.getPath(), true)).getSettingMode();
            if (!SettingModeValue.AsConfigured.equals(theSettingMode)) {
                setPlugAndPlayConfigurationAllowed(SettingModeValue.On.equals(theSettingMode));
            }
        } catch (ConfigurationVersionException e) {
            throw new ManagedElementDataMO_HandlerException(e.toString());
        }
        theFile.delete();
    }

    public void setPlugAndPlayConfigurationAllowed(boolean anIsPlugAndPlayConfigurationAllowed) throws ManagedElementDataMO_HandlerException
    {
        Control control = null;
        try {
            control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            ((ManagedElementDataMoImpl) getMo()).setAutoConfigurationAllowedWithoutCreatingCV(anIsPlugAndPlayConfigurationAllowed,
                control.getCoordinator());
            control.getTerminator().commit();
        } catch (Exception e) {
            if (control != null) {
                try {
                    control.getTerminator().rollback();
                } catch (Exception e2) {
                    Trace.error(getClass(), "setPlugAndPlayConfigurationAllowed(boolean anIsPlugAndPlayConfigurationAllowed)", "The transaction could not be rolled back.", e2);
                }
            }
            throw new ManagedElementDataMO_HandlerException(e.toString());
        }
    }
}
