/*
 * Turns on a fixed set of five licensed optional features by writing an activated value into a
 * feature-state attribute on each feature MO, and reports every outcome through the report logger.
 * activateOptionalFeatures builds one OptionalFeature per feature. It looks each one up by its LDN
 * in the supplied repository and sets the attribute under the caller's coordinator. A missing MO
 * or a failed write is reported and the loop moves on, so one feature never blocks the others.
 * Apart from the logger, the class holds no state between calls.
 */
package se.elnolia.crbs.cat.mao.antennasystemconfiguration.helper;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.cat.mao.antennasystemconfiguration.Definitions;
import se.elnolia.crbs.cat.mao.antennasystemconfiguration.reportlogger.ReportLoggerHelper;
import se.elnolia.crbs.common.ExceptionHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

public class AntennaSystemConfigurationLicenceHelper {

    private static final Class THIS_CLASS = AntennaSystemConfigurationLicenceHelper.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Describes one feature MO: its LDN, its MO type name (used only in report messages), and the
     * attribute that holds its feature state.
     */
    protected static class OptionalFeature {
        protected final String featureLdn;
        protected final String featureAttributeName;
        protected final String featureMoType;

        /**
         * Arguments come in the order LDN, MO type, attribute name, which is not the order the
         * fields are declared in; the calls below follow the argument order.
         */
        protected OptionalFeature(final String ldn, final String moType, final String attributeName) {
            featureLdn = ldn;
            featureAttributeName = attributeName;
            featureMoType = moType;
        }
    }

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private AntennaSystemConfigurationLicenceHelper() {

    }

    /**
     * Activate all the possible optional feature MOs
     * 
     * @param moRepository
     * @param coordinator
     */
    public static void activateOptionalFeatures(final MoRepositoryWrapper moRepository, final Coordinator coordinator) {
        logger.traceEnter(THIS_CLASS, "activateOptionalFeatures()");

        // This is a raw list, so each element is cast back to OptionalFeature when read. The order
        // of the adds below is the order in which features are activated and reported.
        final List optionalFeatures = new ArrayList();
        final OptionalFeature retSupportFeature = new OptionalFeature(
                "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatures=1,RetSupport=1", "RetSupport",
                "featureStateRetSupport");
        final OptionalFeature tmaSupportFeature = new OptionalFeature(
                "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatures=1,TmaSupport=1", "TmaSupport",
                "featureStateTmaSupport");
        final OptionalFeature retCastcadingFeature = new OptionalFeature(
                "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatures=1,RetCascading=1", "RetCascading",
                "featureStateRetCascading");
        final OptionalFeature retConfigurationMgtFeature = new OptionalFeature(
                "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatures=1,RetConfigurationMgt=1",
                "RetConfigurationMgt", "featureStateRetConfigurationMgt");
        final OptionalFeature VswrSupervisionFeature = new OptionalFeature(
                "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatures=1,VswrSupervision=1",
                "VswrSupervision", "featureStateVswrSupervision");
        optionalFeatures.add(retSupportFeature);
        optionalFeatures.add(tmaSupportFeature);
        optionalFeatures.add(retCastcadingFeature);
        optionalFeatures.add(retConfigurationMgtFeature);
        optionalFeatures.add(VswrSupervisionFeature);

        OptionalFeature optionalFeature;
        ManagedObject optionalFeatureMo;

        for (int index = 0; index < optionalFeatures.size(); index++) {
            optionalFeature = (OptionalFeature) optionalFeatures.get(index);
            // Looks the MO up by its full LDN; a null result means the feature MO does not exist
            // in the repository.
            optionalFeatureMo = moRepository.lookup(optionalFeature.featureLdn);

            if (optionalFeatureMo == null) {
                ReportLoggerHelper
                        .getInstance()
                        .logFailure(
                                "Antenna feature activation",
                                new StringBuffer("Failed to activate feature ").append(optionalFeature.featureMoType)
                                        .append(". Feature MO not found.").toString());
                // Moves on to the next feature instead of failing the whole activation.
                continue;
            }
            try {
                // Passes the caller's coordinator, so the write is part of that transaction.
                optionalFeatureMo.setAttribute(optionalFeature.featureAttributeName,
                        Definitions.ACTIVATED_VALUE, coordinator);
                // Runs only when setAttribute returned without an exception. The logged value is
                // the literal text ACTIVATED rather than Definitions.ACTIVATED_VALUE.
                ReportLoggerHelper
                .getInstance()
                .logAttributes(
                        optionalFeature.featureMoType,
                        new String[] {optionalFeature.featureAttributeName},
                        new String[] {"ACTIVATED"});
            } catch (MoAccessException mae) {
                // A failed write is reported with the MO type and the exception message. The
                // exception is not rethrown, and the loop continues with the next feature.
                ReportLoggerHelper
                        .getInstance()
                        .logFailure(
                                "Antenna feature activation",
                                new StringBuffer().append("Failed to activate feature ")
                                        .append(optionalFeature.featureMoType).append(", ")
                                        .append(ExceptionHelper.getExceptionMessage(mae)).toString());
            }
        }

        logger.traceReturn(THIS_CLASS, "activateOptionalFeatures()");
    }

}
