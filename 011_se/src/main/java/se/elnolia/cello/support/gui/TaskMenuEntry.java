package se.elnolia.cello.support.gui;

/**
 * One line of the task menu file: a folder or a link to an application.
 */
public class TaskMenuEntry {
  public String tag;

  public String translations;

  public short indentLevel;

  public ElementType type;

  public Boolean initialVisible;

  public String link;

  /**
   * True for an application that is started outside the framework.
   */
  public Boolean nonguilib;

  public String method_id;

  public String codebase_jarfile;

  public String parameterClass;
}
