/*
 * Handles the startAutoIntegration action on an RbsConfiguration MO. The action is accepted only
 * when the configuration state is 23; it then sets the state and progress level to 25 and tells
 * the state handler to continue with initial software installation. Any other state raises
 * RbsConfigurationFailedException before anything is changed.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.actions;

import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationFailedException;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationMao;

/**
 * Action to continue with initial software installation when auto integration is started.
 */
public class StartAutoIntegrationAction extends AbstractRbsConfigurationAction {

    protected static final String EXCEPTION_MSG_FOR_UNDEFINED_CONFIG_LEVEL = "Integration can not be cancelled. No integration in progress.";

    /** Exception message for not yet implemented action. */
    protected static final String EXCEPTION_MSG_FOR_NOT_IMPLEMENTED_ACTION = "This action is not implemented yet.";

    /** current class. */
    private static final Class THIS_CLASS = StartAutoIntegrationAction.class;

    /**
     * Constructor.
     * 
     * @param inputRbsConfigurationMao
     *            RbsConfigration MO.
     */
    public StartAutoIntegrationAction(final RbsConfigurationMao inputRbsConfigurationMao) {
        super(THIS_CLASS, inputRbsConfigurationMao);
    }

    @Override
    public void execute() throws RbsConfigurationFailedException {
        logger.traceEnter(THIS_CLASS, "execute()");

        // The state is read once, and this single value decides whether the action may proceed.
        final int currentConfigurationState = stateHandler.getConfigurationState();

        // check state
        if (currentConfigurationState != 23) {
            // Thrown before any state change, so a call in any state other than 23 leaves
            // configuration state and progress level untouched.
            throw new RbsConfigurationFailedException("startAutoIntegrationAction failed.", "Node in wrong state");
        }

        // The state moves to 25 before the state handler is asked to continue; this keeps that
        // order.
        helper.setConfigurationStateAndProgressLevel(25);

        // Continue with initial software installation
        logger.traceAbnormal(THIS_CLASS, "action startAutoIntegration called. set ISI state and notify");
        this.stateHandler.continueWithInitialSoftwareInstallation();
        logger.traceAbnormal(THIS_CLASS, "notify sent");
        logger.traceReturn(THIS_CLASS, "execute()");
    }
}
