/**
 * Prints three identification lines, each starting with the @(#) marker that the what utility
 * searches for.
 */
public class What
{
static public void main(String ss[])
{
System.out.println("@(#)" + "/repo/cpp.sub.1/control/int_tran_dm/inttransport_ma_if internaltransport_ma_if jvm" + "\n@(#)" + "CXA1103231 R100A02 2018-01-04 12:09:33 GMT+01:00 93d60b5d-c792cbaf-0b6c" + "\n@(#)" + "git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
}
}
