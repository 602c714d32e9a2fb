/*
 * Holds a table name and four permission flags: one for database operations in general and one
 * each for update, insert and delete. All four start true.
 */
package cz.solrero.db;

public class DatabaseTable {
  private String tableName = null;
  private boolean canPerformDBOperations = true;
  private boolean canPerformUpdate = true;
  private boolean canPerformInsert = true;
  private boolean canPerformDelete = true;

  public DatabaseTable() {
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }
  /**
   * Copies the value into the delete, insert and update flags. A later single setter can still
   * override one of them. Changing a single flag never changes canPerformDBOperations, so it can
   * disagree with the other three.
   */
  public void setCanPerformDBOperations(boolean canPerformDBOperations) {
    this.canPerformDBOperations = canPerformDBOperations;
    setCanPerformDelete(canPerformDBOperations);
    setCanPerformInsert(canPerformDBOperations);
    setCanPerformUpdate(canPerformDBOperations);
  }
  public void setCanPerformUpdate(boolean canPerformUpdate) {
    this.canPerformUpdate = canPerformUpdate;
  }
  public void setCanPerformInsert(boolean canPerformInsert) {
    this.canPerformInsert = canPerformInsert;
  }
  public void setCanPerformDelete(boolean canPerformDelete) {
    this.canPerformDelete = canPerformDelete;
  }

  public String getTableName() {
    return tableName;
  }
  public boolean isCanPerformDBOperations() {
    return canPerformDBOperations;
  }
  public boolean isCanPerformUpdate() {
    return canPerformUpdate;
  }
  public boolean isCanPerformInsert() {
    return canPerformInsert;
  }
  public boolean isCanPerformDelete() {
    return canPerformDelete;
  }
}
