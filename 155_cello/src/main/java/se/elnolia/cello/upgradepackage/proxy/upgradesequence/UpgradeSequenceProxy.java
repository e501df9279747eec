package se.elnolia.cello.upgradepackage.proxy.upgradesequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.FindPiuToTolerate;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootJvmUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootNodeUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootPiuUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootProgramUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Step;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequence;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.RepertoireReplacementInformation;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.RepertoireReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * The MHD upgrade sequence class object.
 * Retrieves all the data for an upgrade sequence.
 **/
public class UpgradeSequenceProxy implements UpgradeSequenceProxyInterface
{

   private UpgradeSequence myUpgradeSequence = null;

   public UpgradeSequenceProxy(UpgradeSequence anUpgradeSequence)
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "UpgradeSequenceProxy(UpgradeSequence anUpgradeSequence)",
                     "anUpgradeSequence: " + anUpgradeSequence);
      }
      // The sequence is stored by reference and never checked, so a null here makes later
      // accessors throw NullPointerException.
      myUpgradeSequence = anUpgradeSequence;
   }// done //end constructor

   public String getInformation()
   {
      if (Trace.valid(this.getClass(), 20))
         Trace.debug(this.getClass(), 20, "getInformation( )");
      return myUpgradeSequence.getInformation();
   }

   public Integer getJavaHeapSize(String aStepLabel)
   {
      if (Trace.valid(this.getClass(), 20))
         Trace.debug(this.getClass(), 20,
                     "getJavaHeapSize(String aStepLabel)",
                     "aStepLabel: " + aStepLabel);
      Integer javaHeapSize = null;
      Step aStep = null;

      aStep = getStep(aStepLabel);
      if (aStep == null)
      {
         return null;
      }

      // Precedence: the reboot node upgrade's size wins, then the reboot JVM upgrade's, then the
      // first PIU upgrade that sets one.
      RebootNodeUpgrade rebootNodeUpgrade = aStep.getRebootNodeUpgrade();
      if (rebootNodeUpgrade != null)
      {
         javaHeapSize = rebootNodeUpgrade.getJavaHeapSize();
         if (javaHeapSize != null)
         {
            return javaHeapSize;
         }
      }

      RebootJvmUpgrade rebootJvmUpgrade = aStep.getRebootJvmUpgrade();
      if (rebootJvmUpgrade != null)
      {
         javaHeapSize = rebootJvmUpgrade.getJavaHeapSize();
         if (javaHeapSize != null)
         {
            return javaHeapSize;
         }
      }

      // iterator() is called on this vector directly, so the step's PIU vector must be non-null
      // here.
      Vector rebootPiuUpgrades = aStep.getRebootPiuUpgrade();
      Iterator iterator = rebootPiuUpgrades.iterator();
      RebootPiuUpgrade aRebootPiuUpgrade = null;
      while (iterator.hasNext())
      {
         aRebootPiuUpgrade = (RebootPiuUpgrade)iterator.next();
         javaHeapSize = aRebootPiuUpgrade.getJavaHeapSize();
         if (javaHeapSize != null)
         {
            return javaHeapSize;
         }
      }
      return null;

   }// done //end getJavaHeapSize

   public String getOptional(String aStepLabel)
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getOptional(String aStepLabel)",
                     "aStepLabel: " + aStepLabel);
      }
      Step aStep = null;
      // "no" is returned when the label matches no step or the step has no PIU upgrades.
      String optional = "no";

      aStep = getStep(aStepLabel);
      if (aStep == null)
      {
         return optional;
      }

      Vector rebootPiuUpgrades = aStep.getRebootPiuUpgrade();
      Iterator iterator = rebootPiuUpgrades.iterator();
      RebootPiuUpgrade aRebootPiuUpgrade = null;
      // Each PIU upgrade overwrites the previous value, so the last one's value is returned, even
      // if it is null.
      while (iterator.hasNext())
      {
         aRebootPiuUpgrade = (RebootPiuUpgrade)iterator.next();
         optional = aRebootPiuUpgrade.getOptional();
      }
      return optional;

   }// done //end getOptional

   public String getLabel()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getLabel( )");
      }
      return myUpgradeSequence.getLabel();
   }

   /**
    * Method determining the number of node upgrades required, i.e. the number
    * of reboot node units in the upgrade package.
    * 
    * @return The number of reboot node operations.
    * 
    **/
   public int getNumberOfRebootNodeUpgradeOps()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getNumberOfRebootNodeUpgradeOps( )");
      }
      RebootNodeUpgrade aRebootNodeUpgrade = null;
      int noOfNodeUpgradeOps = 0;

      Iterator iterator = myUpgradeSequence.getSteps().iterator();
      Step aStep = null;

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         aRebootNodeUpgrade = aStep.getRebootNodeUpgrade();
         if (aRebootNodeUpgrade != null)
         {
            noOfNodeUpgradeOps++;
         }
      } // loop steps
      return noOfNodeUpgradeOps;
   } // done//end getNumberOfRebootNodeUpgradeOps

   /**
    * Method determining the number of piu upgrades required, i.e. the number of
    * reboot PIU units in the upgrade package.
    * 
    * @return The number of reboot PIU operations.
    * 
    **/
   public int getNumberOfRebootPiuUpgradeOps()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getNumberOfRebootPiuUpgradeOps ()");
      }
      Vector aRebootPiuUpgradeVector = null;
      // Counts steps that hold at least one PIU upgrade, not the PIU upgrades themselves. For
      // example, one step with three PIU upgrades counts as 1.
      int noOfNodeUpgradeOps = 0;

      Iterator iterator = myUpgradeSequence.getSteps().iterator();
      Step aStep = null;

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         aRebootPiuUpgradeVector = aStep.getRebootPiuUpgrade();
         if (aRebootPiuUpgradeVector != null &&
             !aRebootPiuUpgradeVector.isEmpty())
         {
            noOfNodeUpgradeOps++;
         }
      } // loop steps
      return noOfNodeUpgradeOps;
   }// end getNumberOfRebootPiuUpgradeOps

   /**
    * Method getting all the reboot JVM upgrade operations of the steps in the
    * package.
    * 
    * @return A vector with the reboot JVM upgrade operations.
    * 
    **/
   public Vector getRebootJvmUpgradeOps()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getRebootJvmUpgradeOps ()");
      }
      // Results follow step order, with at most one JVM upgrade per step.
      Iterator iterator = myUpgradeSequence.getSteps().iterator();
      Step aStep = null;
      RebootJvmUpgrade aRebootJvmUpgrade = null;
      Vector aRebootJvmUpgradeVector = null;

      aRebootJvmUpgradeVector = new Vector();

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         aRebootJvmUpgrade = aStep.getRebootJvmUpgrade();
         if (aRebootJvmUpgrade != null)
         {
            aRebootJvmUpgradeVector.add(aRebootJvmUpgrade);
         }
      } // loop steps
      return aRebootJvmUpgradeVector;
   }// done//end getRebootJvmUpgradeOps

   /**
    * Method getting all the reboot node upgrade operations of the steps in the
    * package.
    * 
    * @return A vector with the reboot node upgrade operations, empty if none
    * are found.
    * 
    **/
   public Vector getRebootNodeUpgradeOps()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getRebootNodeUpgradeOps ()");
      }
      Iterator iterator = myUpgradeSequence.getSteps().iterator();
      Step aStep = null;
      RebootNodeUpgrade aRebootNodeUpgrade = null;
      Vector aRebootNodeUpgradeVector = new Vector();

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         aRebootNodeUpgrade = aStep.getRebootNodeUpgrade();
         if (aRebootNodeUpgrade != null)
         {
            aRebootNodeUpgradeVector.add(aRebootNodeUpgrade);
         }
      } // loop steps
      return aRebootNodeUpgradeVector;
   }// done//end getRebootNodeUpgradeOps

   public Vector getRebootPiuUpgradeOps()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getRebootPiuUpgradeOps ()");
      }
      Iterator iterator = myUpgradeSequence.getSteps().iterator();
      Step aStep = null;
      Vector aRebootPiuUpgradeVector = null;
      Vector theReturnVector = new Vector();

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         aRebootPiuUpgradeVector = aStep.getRebootPiuUpgrade();
         if (aRebootPiuUpgradeVector != null &&
             !aRebootPiuUpgradeVector.isEmpty())
         {
            // Flattens all steps into one list. For example, one step with three PIU upgrades adds
            // 3 entries, while getNumberOfRebootPiuUpgradeOps counts 1.
            theReturnVector.addAll(aRebootPiuUpgradeVector);
         }
      } // loop steps
      return theReturnVector;
   }// end getRebootPiuUpgradeOps

   public Vector getSoftPiuUpgradeOps()
   {

      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getSoftPiuUpgradeOps ()");
      }

      Iterator iterator = myUpgradeSequence.getSteps().iterator();
      Step aStep = null;
      Vector aSoftPiuUpgradeVector = null;
      Vector theReturnVector = new Vector();

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         aSoftPiuUpgradeVector = aStep.getSoftPiuUpgrade();
         if (aSoftPiuUpgradeVector != null && !aSoftPiuUpgradeVector.isEmpty())
            theReturnVector.addAll(aSoftPiuUpgradeVector);
      }// for all "Step" objects

      return theReturnVector;
   }// done// end getSoftPiuUpgradeOps

   public int getNumberOfSteps()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getNumberOfSteps ()");
      }

      // Returns the total number of software steps found in the upgrade package.
      Vector stepVector = myUpgradeSequence.getSteps();
      // Only this method tolerates a null step vector. The others iterate getSteps() directly and
      // need it non-null.
      if (stepVector != null)
      {
         return stepVector.size();
      }
      else
      {
         return 0;
      }

   }

   /**
    * Method checking if there are any FindPiuToTolerates elements which can
    * cause errors to be tolerated or not.
    * 
    * @return True if the find piu to tolerate element exist. False otherwise.
    * 
    **/
   public boolean getTolerateErrors()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getTolerateErrors( )");
      }
      String anErrorEscalation = null;
      Vector theFindPiuToTolerateVector =
         myUpgradeSequence.getFindPiuToTolerates();

      // ErrorEscalation is read only when there are no FindPiuToTolerate elements. Any such
      // element yields true, whatever its scope.
      if (theFindPiuToTolerateVector.isEmpty())
      {
         // No such element found so retrieve the value of ErrorEscalation
         // attribute
         anErrorEscalation = myUpgradeSequence.getErrorEscalation();
         if (anErrorEscalation == null)
         {
            return false;
         }
         else if (anErrorEscalation.equals("tolerateErrors"))
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         return true;
      }
   }// done //end getTolerateErrors

   public Collection getC_AUE_Repertoires()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getC_AUE_Repertoires()");
      }
      Collection theC_AUE_Reps = null;
      Collection theRebootProgramUpgrades = null;
      Step aStep = null;
      Iterator iterator = myUpgradeSequence.getSteps().iterator();

      // A HashSet removes names repeated across steps and keeps no order.
      theC_AUE_Reps = new HashSet();

      while (iterator.hasNext()) // loop steps
      {
         aStep = (Step)iterator.next();
         theRebootProgramUpgrades = aStep.getRebootProgramUpgrade();
         // Each step's reboot program upgrade collection must be non-null, since isEmpty() is
         // called on it directly.
         if (!theRebootProgramUpgrades.isEmpty())
         {
            theC_AUE_Reps.addAll(getRunRepertoiresFromRebootProgramUpgrade(theRebootProgramUpgrades));
         }
      } // loop steps

      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getC_AUE_Repertoires()",
                     "RETURNS - theC_AUE_Reps: " + theC_AUE_Reps);
      }
      return theC_AUE_Reps;
   }// done// end getC_AUE_Repertoires

   public Collection getRunRepertoiresFromRebootProgramUpgrade(Collection aRebootProgramUpgrades)
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getRunRepertoiresFromRebootProgramUpgrade(Collection aRebootProgramUpgrades)",
                     "aRebootProgramUpgrades: " + aRebootProgramUpgrades);
      }
      Iterator iterator = null;
      RebootProgramUpgrade aRebootProgramUpgrade = null;
      // A HashSet merges names shared by several reboot program upgrades. The caller's order is
      // not kept.
      Collection theRunRepertoireNames = new HashSet();

      iterator = aRebootProgramUpgrades.iterator();

      while (iterator.hasNext())
      {
         aRebootProgramUpgrade = (RebootProgramUpgrade)iterator.next();
         theRunRepertoireNames.addAll(aRebootProgramUpgrade.getRunProgramsRepertoireName());
      } // while

      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getRunRepertoiresFromRebootProgramUpgrade(Collection aRebootProgramUpgrades)",
                     "RETURNS - theRunRepertoireNames: " +
                     theRunRepertoireNames);
      }
      return theRunRepertoireNames;
   }// end getRunRepertoiresFromRebootProgramUpgrade

   /**
    * Method checking if there is any FindPiuToTolerates element which can cause
    * errors to be tolerated. Note, if the
    * FindPiuToTolerates.UpgradeGroupTypeName attribute or the
    * FindPiuToTolerates.MatchRepertoireName attributes are set the find piu to
    * tolerate element cannot cause error tolerance being active for all blades
    * (because the scope is then limited).
    * 
    * @return True if there is a find piu to tolerate element that causes errors
    * to be tolerated. False otherwise (the find piu to tolerate element exists,
    * but cannot tolerate errors, or the find piu to tolerate element does not
    * exists).
    * 
    **/
   public boolean getTolerateErrorsForNode()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getTolerateErrorsForNode( )");
      }
      String anErrorEscalation = null;
      Vector theFindPiuToTolerateVector =
         myUpgradeSequence.getFindPiuToTolerates();

      // The fallback is the same as in getTolerateErrors. The two methods differ only when
      // FindPiuToTolerate elements exist.
      if (theFindPiuToTolerateVector.isEmpty())
      {
         // No such element found so retrieve the value of ErrorEscalation
         // attribute
         anErrorEscalation = myUpgradeSequence.getErrorEscalation();
         if (anErrorEscalation == null)
         {
            return false;
         }
         else if (anErrorEscalation.equals("tolerateErrors"))
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         // Parse all FindPiuToTolerates and check if any of them can tolerate
         // errors for all blades (scope is not limited).
         Iterator iterator = theFindPiuToTolerateVector.iterator();
         FindPiuToTolerate anElement = null;
         String aMatchRepertoireName = null;
         String anUpgradeGroupTypeName = null;

         while (iterator.hasNext())
         {
            anElement = (FindPiuToTolerate)iterator.next();
            aMatchRepertoireName = anElement.getMatchRepertoireName();
            anUpgradeGroupTypeName = anElement.getUpgradeGroupTypeName();
            // A single unscoped element makes the result true, even if others are scoped. Only
            // null counts as unset, so an empty name also counts as a scope.
            if ((aMatchRepertoireName == null) &&
                (anUpgradeGroupTypeName == null))
            {
               // No upgrade scope exists for the current element, thus all
               // blades are allowed to tolerate errors.
               return true;
            }
         } // end while )
         return false;
      }

   }// done// end getTolerateErrorsForNode

/**
 * Method getting all the case values specified on all upgrade sequence case or
 * step elements with an *auto* unset element.<br>
 * <br>
 * The case attribute contains a case value from an upgrade case mapping in an
 * upgrade activation unit entry.
 * 
 * @return A vector of case values, empty if no such elements are found.
 * 
 **/
   public Vector getAllCaseValues()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20, "getAllCaseValues ()");
      }
      Iterator iterator = myUpgradeSequence.getUpgradeCaseRefs().iterator();
      UpgradeCaseRef anUpgradeCaseRef = null;
      Vector caseValues = new Vector();

      while (iterator.hasNext()) // loop UpgradeCaseRef
      {
         anUpgradeCaseRef = (UpgradeCaseRef)iterator.next();
         caseValues.add(anUpgradeCaseRef.getCase());
      } // loop UpgradeCaseRef
      return caseValues;
   }// done// end getAllCaseValues

   /**
    * Method getting all the upgrade group types on which the value of
    * UpgradeSequence.ErrorEscalation attribute value applies.
    * 
    * @return A vector with all upgrade group types. The method will return a
    * Vector of size 0 if no upgrade group types are found.
    * 
    **/
   public Vector getUpgradeGroupTypeNamesForTolerateErrors()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getUpgradeGroupTypeNamesForTolerateErrors( )");
      }
      String anUpgradeGroupTypeName = null;
      Iterator iterator = myUpgradeSequence.getFindPiuToTolerates().iterator();
      FindPiuToTolerate aFindPiuToTolerate = null;
      Vector theUpgradeGroupTypeNames = new Vector(1);

      while (iterator.hasNext())
      {
         aFindPiuToTolerate = (FindPiuToTolerate)iterator.next();
         anUpgradeGroupTypeName =
               aFindPiuToTolerate.getUpgradeGroupTypeName();
         // Null and empty names are skipped. Duplicates are kept, in FindPiuToTolerate order.
         if (anUpgradeGroupTypeName != null &&
             !anUpgradeGroupTypeName.equals(""))
         {
            theUpgradeGroupTypeNames.addElement(anUpgradeGroupTypeName);
         }
      } // end while
      return theUpgradeGroupTypeNames;
   } // done// end getUpgradeGroupTypeNamesForTolerateErrors

   /**
    * Method getting the upgrade supervision time, i.e. the confirm watchdog
    * time out of the upgrade sequence.
    * 
    * @return long upgradeSupervisionTime, 0 if no time out is set
    * 
    **/
   public long getUpgradeSupervisionTime()
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getUpgradeSupervisionTime( )");
      }
      Integer seconds = myUpgradeSequence.getConfirmWatchdogTimeOut();
      long upgradeSupervisionTime = 0;

      // An unset timeout becomes 0. A value such as 300 is returned as 300L without unit
      // conversion.
      if (seconds != null)
      {
         upgradeSupervisionTime = seconds.longValue();
      }

      return upgradeSupervisionTime;
   } // done// end getUpgradeSupervisionTime

   /**
    * Method collection all repertoire names to be used together with the
    * UpgradeSequenceProxyInterface.getTolerateErrorsForNode() method.
    * 
    * Method is only valid if replacements are at node scope level.
    * 
    * Note, if the method does not find any FindPiuToTolerate.MatchRepertoire
    * elements inside the upgrade sequence, the method will return an empty
    * Vector.
    * 
    * @param aRepertoireReplacementsProxyInterface Preloaded
    * RepertoireReplacementsProxyInterface object
    * 
    * @param anExecutedStepLabel Last executed step according to cas.
    * 
    * @return A Vector containing the repertoire names that can tolerate errors
    */
   public Vector getRepertoireNamesForTolerateErrors(RepertoireReplacementsProxyInterface aRepertoireReplacementsProxyInterface,
                                                     String anExecutedStepLabel)
   {
      if (Trace.valid(this.getClass(), 20))
      {
         Trace.debug(this.getClass(), 20,
                     "getRepertoireNamesForTolerateErrors(RepertoireReplacementsProxyInterface aRepertoireReplacementsProxyInterface, String anExecutedStepLabel )" +
                     "\n\taRepertoireReplacementsProxyInterface: " +
                     aRepertoireReplacementsProxyInterface +
                     "\n\tanExecutedStepLabel: " + anExecutedStepLabel);
      }
      Iterator iterator = myUpgradeSequence.getFindPiuToTolerates().iterator();
      FindPiuToTolerate aFindPiuToTolerate = null;
      Vector theRepertoireNames = new Vector(1);
      Vector theNewRepNames = new Vector(1);
      // Fetched once and rescanned for every match name. The argument must be non-null.
      Collection theRepertoireReplacementsInfo =
         aRepertoireReplacementsProxyInterface.getRepertoireReplacementsData();
      String aMatchRepertoireName = null;
      Iterator iterator2 = null;
      RepertoireReplacementInformation aRepertoireReplacementInformation =
         null;
      Iterator iterator3 = null;
      String aNewRepertoireName = null;
      boolean hitOnOldRepName = false;

      while (iterator.hasNext())
      {
         aFindPiuToTolerate = (FindPiuToTolerate)iterator.next();
         aMatchRepertoireName =
               aFindPiuToTolerate.getMatchRepertoireName();
         // Null or empty match names are skipped and contribute nothing.
         if (aMatchRepertoireName != null && !aMatchRepertoireName.equals(""))
         {
            // Step 1:
            // For all match repertoire elements
            iterator2 = theRepertoireReplacementsInfo.iterator();
            while (iterator2.hasNext())
            {
               aRepertoireReplacementInformation =
                     (RepertoireReplacementInformation)iterator2.next();
               // Every matching replacement is used, not just the first. For example, two matching
               // replacements with new sets {A} and {B, A} collect [A, B, A], keeping duplicates.
               if (StringHandler.isContainingStringIgnoringCase(aRepertoireReplacementInformation.oldReps,
                                                                aMatchRepertoireName))
               {
                  // Step 2:
                  // An old repertoire has been found which means that the
                  // repertiores in the new repertoire set can be tolerated of
                  // errors.
                  hitOnOldRepName = true;
                  iterator3 =
                     aRepertoireReplacementInformation.newReps.iterator();
                  while (iterator3.hasNext())
                  {
                     aNewRepertoireName = (String)iterator3.next();
                     theNewRepNames.addElement(aNewRepertoireName);
                  } // while

                  if (Trace.valid(this.getClass(), 20))
                  {
                     Trace.debug(this.getClass(), 20,
                                 "getRepertoireNamesForTolerateErrors(RepertoireReplacementsProxyInterface aRepertoireReplacementsProxyInterface )",
                                 "theRepertoireName : " +
                                 aMatchRepertoireName +
                                 " will be replaced with " + theNewRepNames);
                  }
               } // if
            } // while

            if (hitOnOldRepName)
            {
               // Replacements exists - get the new repertoires
               if ("".equals(anExecutedStepLabel))
               {
                  // Replacement that matched was a repertoire
                  // Use the name of the repertoire that matched
                  theRepertoireNames.addElement(aMatchRepertoireName);
               }
               else
               {
                  theRepertoireNames.addAll(theNewRepNames);
               }
               // The new-name list is reset so one match name's replacements do not leak into the
               // next.
               theNewRepNames = new Vector(1);
            }
            else
            {
               // No replacements exists - just add the repertoire name to the
               // list.
               theRepertoireNames.addElement(aMatchRepertoireName);
            }
            // The flag is reset per match name. Without this, a later name with no replacements
            // would take the replacement branch.
            hitOnOldRepName = false;
         } // if
      } // while

      return theRepertoireNames;
   } // done// end getRepertoireNamesForTolerateErrors

   private Step getStep(String aStepLabel)
   {
      if (Trace.valid(this.getClass(), 20))
         Trace.debug(this.getClass(), 20,
                     "getStep(String aStepLabel)",
                     "aStepLabel: " + aStepLabel);

      Iterator iterator = null;
      Step aStep = null;

      iterator = myUpgradeSequence.getSteps().iterator();
      while (iterator.hasNext())
      {
         aStep = (Step)iterator.next();
         // The first step with an equal label wins. A null label never equals a step label, so
         // null is returned.
         if (aStep.getLabel().equals(aStepLabel))
         {
            return aStep;
         }
      }
      return null;
   }// done //end getStep

}// end class UpgradeSequenceProxy
