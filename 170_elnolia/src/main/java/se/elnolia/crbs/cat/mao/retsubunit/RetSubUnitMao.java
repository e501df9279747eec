/*
 * Declares the access contract for a RetSubUnit managed object, joining generic managed-object,
 * reservation and antenna-configuration-sending behaviour with a forced calibration action; both
 * actions run under a caller-supplied transaction coordinator.
 */
package se.elnolia.crbs.cat.mao.retsubunit;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.cat.mao.interfaces.RetAntennaConfigurationFileSender;
import se.elnolia.crbs.omf.mao.commonmo.NoConnectionWithUnitException;
import se.elnolia.crbs.omf.mao.commonmo.mo.GenericManagedObject;

public interface RetSubUnitMao extends GenericManagedObject, Reservable, RetAntennaConfigurationFileSender {

    public static final String TYPE_NAME = "RetSubUnit";

    void actionForceCalibration(Coordinator coordinator) throws MoAccessException, ForceCalibrationFailureException,
            NoConnectionWithUnitException;

    /**
     * Redeclared here so that callers of this interface see the connection-loss and send-failure
     * exceptions this action may throw.
     */
    @Override
    void actionSendAntennaConfigurationFile(String fileServerURI, String filePath, String username, String password,
            Coordinator coordinator) throws MoAccessException, NoConnectionWithUnitException,
            SendAntennaConfigurationFileFailureException;
}
