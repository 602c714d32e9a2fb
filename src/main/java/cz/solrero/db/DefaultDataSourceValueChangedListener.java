package cz.solrero.db;

/**
 * Empty implementation of every listener callback; subclasses override only what they need.
 */
public class DefaultDataSourceValueChangedListener
    implements DataSourceValueChangedListener {
  /**
   * Spuno pedtm, ne se hodnota zm
   * @param e DataSourceValueChangedEvent
   */
  public void beforeValueChanged(DataSourceValueChangedEvent e) {}
  /**
   * Spuno po zmn hodnoty
   * @param e DataSourceValueChangedEvent
   */
  public void valueChanged(DataSourceValueChangedEvent e) {}
  /**
   * @param e DataSourceValueChangedEvent
   */
  public void rowAdded(DataSourceValueChangedEvent e) {}
  /**
   * @param e DataSourceValueChangedEvent
   */
  public void rowDeleted(DataSourceValueChangedEvent e) {}
  /**
   * Spultnm znovuotevt datasource
   */
  public void reopened(DataSourceValueChangedEvent e) {}
  public void beforeRowAdded(DataSourceValueChangedEvent e) {
  }
  public void beforeRowDeleted(DataSourceValueChangedEvent e) {
  }

}
