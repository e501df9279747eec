package se.elnolia.cello.support.gui;

/**
 * A named service of the EMAS framework.
 */
public class DefaultEmasService {
  private String name;

  public void setName(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
