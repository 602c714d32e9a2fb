package cz.solrero.db;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Row storage behind a DataSource, with per-column filtering and sorting.
 */
public interface DataServer {

  // Filtry dat

  /**
   * metoda sama kontroluje pridani/vyjmuti zaznamu z datasource do filtrovaneho seznamu
   */
  public static final int FILTER_HARD = 0;

  /**
   * metoda neresi vkladani/vyjmuti zaznamu do/z datasource
   * tato kontrola, pokud je potreba, plne v kompetenci programatora
   */
  public static final int FILTER_SOFT = 1;

  // Trideni dat

  public static final int TRIDENI_NETRIDENE = 0;

  /**
   * Sort type codes for setSort: 0 is unsorted, 1 ascending, 2 descending.
   */
  public static final int TRIDENI_VZESTUPNE = 1;

  public static final int TRIDENI_SESTUPNE = 2;

  /**
   * Adds specified row data (they should be in the same order like columns in dataSource) to the server.
   * Should not affect the position of other rows.
   * @param row Values for this data row.
   */
  public void add(Object[] row);

  /**
   * void add(int, Object[]);
   * @param index Index of row to insert this row above
   * @param row Array of values to be added into row
   */
  public void add(int index, Object[] row);

  /**
   * Removes all rows and columns information from underlying dataServer and dataSource.
   * Data source sould be needing refresh after this (by calling its open() method)
   * and dataServer should reopen itself before returning anything.
   */
  public void clear();

  /**
   * boolean delete(int index);
   * @param index Position of row to delete (this will affect the position of
   * all rows with higher index).
   * @return true, when row has been deleted
   * @throws Exception
   */
  public boolean delete(int index) throws Exception;

  /**
   * Returns the values of the row at the given index, in column order.
   */
  public Object[] get(int index);

  public DataSource getDataSource();

  public void setDataSource(DataSource ds);

  public boolean isOpen();


  public void open() throws Exception;

  /**
   * Reloads the data; the server must already have been opened.
   */
  public void reopen() throws Exception ;

  /**
   * Number of rows currently held.
   */
  public int size();

  /**
   * boolean checkRow(int, ArrayList);
   * Checks the row (identified by rowIndex) whether all columns filters match
   * their respective values.
   * @param rowIndex index of row to check
   * @param columnFilters an Array of ColumnFilter instances
   * @return true - only if all columns are matching, false when it is counted
   * as a mismatch
   */
  public boolean checkRow(int rowIndex,ArrayList columnFilters);

  /**boolean update(int, Column, Object);
   * @param rowIndex
   * @param column
   * @param value
   * @return
   */
  public boolean update(int rowIndex, Column column, Object value) throws Exception;

  /**boolean update(int, Object[], Object[]);
   * @param rowIndex
   * @param oldValues
   * @param newValues
   * @return
   */
  public boolean update(int rowIndex, Object[] oldValues, Object[] newValues)
      throws SQLException, ClassNotFoundException;

  /**
   * int addFilter(Object, int);
   * Adds a filter for one column. Only one filter can be set for each column per
   * condition - i.e. when even number of filters are set for one column, only the
   * last one will be usable only.
   * @param filter an instance of ColumnFilter
   * @param con This parameter has to be one of Global.OP_AND or Global.OP_OR constants.
   * @return Index of added filter or -1 when adding this filter failed
   */
  public int addFilter(Object filter,int con);

  /**
   * int addFilter(Object);
   * Shortcut method for adding filter with Global.OP_AND condition.
   * @param filter an instance of ColumnFilter
   * @return Index of added filter or -1 when adding this filter failed
   */
  public int addFilter(Object filter);

  /**
   * void clearAllFilters(int);
   * Clears all filters for specified column
   * @param column index of column filters have to be removed from
   */
  public void clearAllFilters(int column);

  /**
   * void clearAllFilters();
   * Clears all filters, for all columns.
   */
  public void clearAllFilters();

  /**
   * List getFilters(int);
   * @param column
   * @return List of current filters for specified column
   */
  public ArrayList getFilters(int column);

  /**
   * List getFilters();
   * @return List containing list of Integer objects containing current column
   * filters for each column with at least one filter. The number of filter lists
   * should be identical with Global.MAX_POCET_SLOUPCU
   */
  public ArrayList getFilters();

  /**
   * List removeFilter(int, int);
   * Removes a single filter from specified column (identified by the filter index,
   * i.e. position of this filter in the ArrayList of filters for this column
   * @param column
   * @param index
   * @return filter
   */
  public List removeFilter(int column,int index);

  /**
   * List removeFilter(int);
   * When number of filters for this column is at least one this method removes
   * all of them the same way like clearAllFilters
   * @param column
   * @return List of removed filters or null if there were no filters
   */
  public List removeFilter(int column);

  /**
   * void setSort(int, int);
   * @param column
   * @param typeTridini
   * @throws Exception
   */
  public void setSort(int column, int typeTridini) throws Exception;

  /**
   * int getSortColumn();
   * @return
   */
  public int getSortColumn();

  /**
   * int getSortType();
   * @return
   */
  public int getSortType();

  /**
   * void clearAllSorting();
   * @throws Exception
   */
  public void clearAllSorting() throws Exception;

  /**
   * int uninsertedLinesCount();
   * @return pocet nezapsanych do DB
   */
  public int uninsertedLinesCount();
}
