package cz.solrero.postoffice;

/**
 * Holds no state or behaviour of its own.
 */
public class DokServDataSource {
  public DokServDataSource() {
    super();
  }
}
