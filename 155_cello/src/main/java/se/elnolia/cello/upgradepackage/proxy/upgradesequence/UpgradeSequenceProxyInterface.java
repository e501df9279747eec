package se.elnolia.cello.upgradepackage.proxy.upgradesequence;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.RepertoireReplacementsProxyInterface;

/**
 * The MHD upgrade sequencing interface. Retrieves all the data for an upgrade
 * sequence.
 **/
public interface UpgradeSequenceProxyInterface
{

   Collection getC_AUE_Repertoires();

   Vector getRebootNodeUpgradeOps();

   Vector getRebootJvmUpgradeOps();

   Vector getRebootPiuUpgradeOps();

   Vector getSoftPiuUpgradeOps();

   String getInformation();

   /**
    * In UpgradeSequenceProxy this is null when the label matches no step or no reboot operation in
    * that step sets a size.
    */
   Integer getJavaHeapSize(String aStepLabel);

   String getOptional(String aStepLabel);

   String getLabel();

   int getNumberOfRebootNodeUpgradeOps();

   int getNumberOfRebootPiuUpgradeOps();

   int getNumberOfSteps();

   Vector getRepertoireNamesForTolerateErrors(RepertoireReplacementsProxyInterface aRepertoireReplacementsProxyInterface,
                                              String anExecutedStepLabel);

   boolean getTolerateErrors();

   /**
    * Stricter than getTolerateErrors: with FindPiuToTolerate elements, only one with neither a
    * repertoire nor a group scope makes it true.
    */
   boolean getTolerateErrorsForNode();

   Vector getAllCaseValues();

   Vector getUpgradeGroupTypeNamesForTolerateErrors();

   long getUpgradeSupervisionTime();

}// end interface UpgradeSequenceProxyInterface
