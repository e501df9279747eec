package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 *        A program instance described by its instance ID, distribution and
 *        restart group.
 */
public class ProgramInstance
{
  /**
   *        The current program instance.
   */
  public int instanceID = -1;
  /**
   * Both stay -1 until a constructor assigns them. The String and Struct constructors either set
   * all three or throw.
   */
  public int distribution = -1;
  public int restartGroup = -1;

  private final static String COLON = ":";

  /*
   * CONSTRUCTORS AND FACTORY METHODS
   * ================================================================
   */

  /**
   *        The constructor used to create a program instance.
   *
   *        @param anInstanceID The instance ID.
   *        @param aDistribution The distribution.
   *        @param aRestartGroup The restart group.
   */
  public ProgramInstance (int anInstanceID, int aDistribution, int aRestartGroup)
  {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstance(int anInstanceID, int aDistribution, int aRestartGroup)",
                   "anInstanceID: " + anInstanceID + "\n\taDistribution: " + aDistribution + "\n\taRestartGroup: " + aRestartGroup);
    }

    instanceID = anInstanceID;
    distribution = aDistribution;
    restartGroup = aRestartGroup;
  }

  /**
   *  The constructor used when a Struct is received.
   *
   *  @param aProgramInstance The program instance of interest.
   */
  public ProgramInstance (Struct aProgramInstance) throws ProgramInstanceException
    {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstance(Struct aProgramInstance)",
                   "aProgramInstance: " + aProgramInstance);
    }

    try
    {
      // The keys must match the names written by toStruct. A missing key, a null value or a
      // non-Integer value fails the cast or the unboxing. The Throwable catch turns any of these
      // into a ProgramInstanceException.
      instanceID = (Integer) aProgramInstance.getValue ("instanceId");
      distribution = (Integer) aProgramInstance.getValue ("distribution");
      restartGroup = (Integer) aProgramInstance.getValue ("restartGroup");
    }
    catch (Throwable e)
    {
      Trace.error (ProgramInstance.class,
                   "ProgramInstance (Struct aProgramInstance)",
                   "aProgramInstance: " + SuLib.toString (aProgramInstance) + "\n\tThrowable caught.", e);

      throw new ProgramInstanceException ("Class name: " + ProgramInstance.class.getName () + "\n\tMethod: ProgramInstance (Struct aProgramInstance)" + "\n\taProgramInstance: " + SuLib.toString (aProgramInstance) + "\n\tThrowable: " + e);
    }
  }

  /**
   *  The constructor used when the hash table in the state information is used.
   *  Hash format: "programInstanceID:distribution:restartGroup".
   *
   *  @param aProgramInstanceAsString The program instance of interest.
   */
  public ProgramInstance (String aProgramInstanceAsString) throws ProgramInstanceException
    {
    if (Trace.valid (this.getClass (), 20))
    {
      Trace.debug (this.getClass (), 20,
                   "ProgramInstance(String aProgramInstanceAsString)",
                   "aProgramInstanceAsString: " + aProgramInstanceAsString);
    }

    try
    {
      // The text is split at the first and the last colon, so "12:1:3" gives 12, 1 and 3. With no
      // colon or a single colon, substring throws. With more than two colons, a colon stays in the
      // middle part and parseInt throws. A null string also throws. All of these end in
      // ProgramInstanceException. Negative values such as "-1:-1:-1" still parse.
      instanceID = Integer.parseInt (aProgramInstanceAsString.substring (0, aProgramInstanceAsString.indexOf (COLON)));
      distribution = Integer.parseInt (aProgramInstanceAsString.substring (aProgramInstanceAsString.indexOf (COLON) + 1, aProgramInstanceAsString.lastIndexOf (COLON)));
      restartGroup = Integer.parseInt (aProgramInstanceAsString.substring (aProgramInstanceAsString.lastIndexOf (COLON) + 1));
    }
    catch (Throwable e)
    {
      Trace.error (ProgramInstance.class,
                   "ProgramInstance(String aProgramInstanceAsString)",
                   "aProgramInstanceAsString: " + aProgramInstanceAsString + "\n\tThrowable caught.", e);

      throw new ProgramInstanceException ("Class name: " + ProgramInstance.class.getName () + "\n\tMethod: ProgramInstance(String aProgramInstanceAsString)" + "\n\taProgramInstanceAsString: " + aProgramInstanceAsString + "\n\tThrowable: " + e);
    }
  }

  /*
   * PUBLIC METHODS
   * ================================================================
   */

  /**
   *        Method used to return the current program instance as a Struct.
   *
   *      @return Returns a Struct containing the necessary information.
   */
  public Struct toStruct()
  {
    if (Trace.valid (ProgramInstance.class, 20))
    {
      Trace.debug (ProgramInstance.class, 20,
                   "toStruct()");
    }

    // Uses the same three keys the Struct constructor reads, so a ProgramInstance survives a
    // toStruct round trip.
    return new StructImpl (new String[] { "instanceId", "distribution", "restartGroup" }, new Integer[] { new Integer (instanceID), new Integer (distribution), new Integer (restartGroup) });
  }

  /**
   *  Method used to return a string containing the relevant data in hash
   *  format. Hash format: "programInstanceID:distribution:restartGroup".
   *
   *  @return Returns a String with the relevant data in hash format.
   */
  public String toSimpleHashFormat()
  {
    // Inverse of the String constructor. The text contains no comma, which ProgramInstances relies
    // on when it joins instances with commas. It is also the identity used for duplicate checks.
    return instanceID + COLON + distribution + COLON + restartGroup;
  }

  /**
   *  The toString method.
   *
   *  @return  Returns a string with the instance information formatted.
   */
  public String toString()
  {
    return "\n\tinstanceID: " + instanceID + "\n\tdistribution: " + distribution + "\n\trestartGroup: " + restartGroup;
  }
  
  /**
   *  The toStringPure method.
   *
   *  @return  Returns a string without spaces or line breaks.
   */
  public String toStringPure()
  {
    // Gives the same text as toSimpleHashFormat.
    return instanceID + COLON + distribution + COLON + restartGroup;
  }

}
