/*
 * Enumerates ten CV types numbered 0 to 9 with matching text descriptions, and turns an incoming
 * number or description into the shared constant. Both lookups test the constants one by one in
 * declaration order. On an unknown input they log a warning through Trace and fall back to
 * Standard, so callers get a constant rather than an error. A new constant must be added to both
 * if-chains, or its inputs will resolve to Standard.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class CV_TypeEnumer extends EnumInt {


   /**
    * Each description is the exact text the string lookup matches, so renaming one changes which
    * inputs resolve to it.
    */
   public static final CV_TypeEnumer Standard = new CV_TypeEnumer( 0, "Standard" );
   public static final CV_TypeEnumer Upgrade = new CV_TypeEnumer( 1, "Upgrade" );
   public static final CV_TypeEnumer Minimal = new CV_TypeEnumer( 2, "Minimal" );
   public static final CV_TypeEnumer Test = new CV_TypeEnumer( 3, "Test" );
   public static final CV_TypeEnumer AutoCreate = new CV_TypeEnumer( 4, "AutoCreate" );
   public static final CV_TypeEnumer Other = new CV_TypeEnumer( 5, "Other" );
   public static final CV_TypeEnumer UpgradeTolErr = new CV_TypeEnumer( 6, "UpgradeTolErr" );
   public static final CV_TypeEnumer Download = new CV_TypeEnumer( 7, "Download" );
   public static final CV_TypeEnumer Restored = new CV_TypeEnumer( 8, "Restored");
   public static final CV_TypeEnumer StandAlone = new CV_TypeEnumer( 9, "StandAlone");

   /**
    * Private, so the ten constants above are the only instances.
    */
   private CV_TypeEnumer(int aValue, String aDescription) {
      super(aValue, aDescription);
   }



   /**
    * Resolves a number to its constant; for example, 8 returns Restored, while 12 or -1 matches
    * nothing, logs a warning with the value and returns Standard.
    */
   public static CV_TypeEnumer getCV_Type( int aType ) {
      if (aType == Standard.getValue()){
         return Standard;
      } else if(aType == Upgrade.getValue()){
         return Upgrade;
      } else if(aType == Minimal.getValue()){
         return Minimal;
      } else if(aType == Test.getValue()){
         return Test;
      } else if(aType == AutoCreate.getValue()){
         return AutoCreate;
      } else if(aType == Other.getValue()){
         return Other;
      } else if(aType == UpgradeTolErr.getValue()){
         return UpgradeTolErr;
      } else if(aType == Download.getValue()){
         return Download;
      } else if(aType == Restored.getValue()){
         return Restored;
      } else if(aType == StandAlone.getValue()){
         return StandAlone;
      } else {
         // The warning is the only record of an unknown input, and the caller cannot tell the
         // fallback from a genuine Standard.
         Trace.warning(CV_TypeEnumer.class,
                                "getCV_Type (int aType)",new StringBuffer()
                                      .append("The CV type is unexpected (assuming type Standard)\n")
                                      .append("\taType: ")
                                      .append( aType )
                                      .toString() );
         return Standard;
      }
   }



   /**
    * Resolves a description with exact, case-sensitive String.equals. "Restored" returns Restored,
    * but "restored" falls through to Standard with a warning. A null aType throws
    * NullPointerException at the first comparison.
    */
   public static CV_TypeEnumer getCV_Type( String aType ) {
      if (aType.equals(Standard.getDescription()) ){
         return Standard;
      } else if(aType.equals(Upgrade.getDescription()) ){
         return Upgrade;
      } else if(aType.equals(Minimal.getDescription()) ){
         return Minimal;
      } else if(aType.equals(Test.getDescription()) ){
         return Test;
      } else if(aType.equals(AutoCreate.getDescription()) ){
         return AutoCreate;
      } else if(aType.equals(Other.getDescription()) ){
         return Other;
      } else if(aType.equals(UpgradeTolErr.getDescription()) ){
         return UpgradeTolErr;
      } else if(aType.equals(Download.getDescription()) ){
         return Download;
      } else if(aType.equals(Restored.getDescription()) ){
         return Restored;
      } else if(aType.equals(StandAlone.getDescription()) ){
         return StandAlone;
      } else {
         Trace.warning(CV_TypeEnumer.class,
                                "getCV_Type (String aType)",new StringBuffer()
                                      .append("The CV type is unexpected (assuming type Standard)\n")
                                      .append("\taType: ")
                                      .append( aType )
                                      .toString() );
         return Standard;
      }
   }

}
