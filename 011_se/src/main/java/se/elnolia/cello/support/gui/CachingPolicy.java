package se.elnolia.cello.support.gui;

/**
 * When a topology model reads the children of its elements: all at once, or as they are shown.
 */
public class CachingPolicy {
  public static final CachingPolicy ALL_AT_ONCE = new CachingPolicy();

  public static final CachingPolicy ONLY_WHEN_NEEDED = new CachingPolicy();

  private CachingPolicy() {
  }
}
