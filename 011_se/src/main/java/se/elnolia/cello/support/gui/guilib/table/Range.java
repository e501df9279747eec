package se.elnolia.cello.support.gui.guilib.table;

/**
 * A range of allowed values, from lower to higher.
 */
public class Range {
  private final Object lower;

  private final Object higher;

  public Range(Object lower, Object higher) {
    this.lower = lower;
    this.higher = higher;
  }

  public Object getLower() {
    return lower;
  }

  public Object getHigher() {
    return higher;
  }
}
