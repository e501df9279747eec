/**
 * Holds a fixed identification text and prints it when run as a program.
 */
public class What{
/**
 * Returns two lines joined by a newline, each starting with the @(#) marker.
 */
public static String getCadeWhatString(){
return "@(#)/local/scratch/builduser/git/root/mpsw/buildhost.example_fem003_builduser_CI_4/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemRetProfiles bemretprofiles jvm\n" +
"@(#)CXC1735892/11 R1B 2018-01-18 07:14:28 CET 2018-01-1807:14:28:0252AM";
}
/**
 * Ignores its arguments.
 */
public static void main(String[] args){
System.out.println(getCadeWhatString());
}
}
