package cz.solrero.db;

public interface PickListClick {

  /**
   * Definuje funkci ktera je spustena pri kliku na vybirdatko.
   */
  public Object managePickListClick(PickList picklist, DataSource dataSource, int column, String hint);

  /**
   * Gives the display text for a value of a cell; the shorter form takes the value without row
   * context.
   */
  public String getShowValue(PickList picklist, Object value, Column column, int rowNumber, DataSource dataSource);
  public String getShowValue(PickList picklist, Object value);

  /**
   * Copies a picked value from the source DataSource into the target.
   */
  public Object setValue(DataSource ds, Object zdroj, DataSource cil, int i);

}
