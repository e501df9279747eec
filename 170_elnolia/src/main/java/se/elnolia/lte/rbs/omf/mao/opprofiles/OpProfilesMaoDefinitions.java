package se.elnolia.lte.rbs.omf.mao.opprofiles;

/**
 * <p>
 * 
 * Defines the content of the different profiles.
 * </p>
 * <p>
 * 
 * <pre>
 * Profiles appear in the form of <code>OpProfile</code> arrays.
 * Add additional profiles by adding more mo array definitions directly in the file and then inserting these mo array definitions into the PROFILE_LIST.
 * </pre>
 * 
 * </p>
 * 
 */
public final class OpProfilesMaoDefinitions {

  // ///////////////////////User profiles////////////////////////////////
  public static final OpProfileParameter[] userProfile_1_MoAttributes = {
      new OpProfileParameter("EUtranCellFDD", "commonSrPeriodicity", 5),
      new OpProfileParameter("EUtranCellFDD", "noOfPucchCqiUsers", 250),
      new OpProfileParameter("EUtranCellFDD", "noOfPucchSrUsers", 250),
      new OpProfileParameter("EUtranCellFDD", "nrOfTransmissionsSib1", 1),
      new OpProfileParameter("Rrc", "t301", 400),
      new OpProfileParameter("Rrc", "t311", 3000),
      new OpProfileParameter("SignalingRadioBearer", "tPollRetransmitDl", 45),
      new OpProfileParameter("SignalingRadioBearer", "tPollRetransmitUl", 45),
      new OpProfileParameter("DataRadioBearer", "tPollRetransmitDl", 50),
      new OpProfileParameter("DataRadioBearer", "tPollRetransmitUl", 50) };

  /**
   * Resetting follows this order: 28, then 25, then 26. An ID is reset only when it appears as an
   * "id:" entry in systConstants. The profile below is found by exact, case-sensitive match on its
   * name.
   */
  public static final Integer[] userProfile_1_SystConstIds = { new Integer(28), new Integer(25),
      new Integer(26) };

  // Configure these for the different Profiles
  public static final OpProfile[] PROFILE_LIST = {
      new OpProfile("20MHz_Perf_FDD", OpProfilesMaoDefinitions.userProfile_1_MoAttributes,
          OpProfilesMaoDefinitions.userProfile_1_SystConstIds), };

}
