package se.elnolia.cello.configurationversion.file.base;

/**
 * The FTP client commands written to the CV and UP FTP scripts. Commands that take an argument end
 * with a blank; space separates a source from its destination.
 */
public class FTP_Commands {
  public String binary = "binary";
  public String bye = "bye";
  public String delete = "delete ";
  public String mkdir = "mkdir ";
  public String put = "put ";
  public String space = " ";
}
