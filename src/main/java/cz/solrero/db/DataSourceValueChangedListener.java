package cz.solrero.db;

import java.util.EventListener;

/**
 * The before callbacks run ahead of a change and the others after it; reopened reports that the
 * data source was opened again.
 */
public interface DataSourceValueChangedListener extends EventListener {
  /**
   * Spuno pedtm, ne se hodnota zm
   * @param e DataSourceValueChangedEvent
   */
  void beforeValueChanged(DataSourceValueChangedEvent e);
  /**
   * Spuno po zmn hodnoty
   * @param e DataSourceValueChangedEvent
   */
  void valueChanged(DataSourceValueChangedEvent e);

  /**
   * @param e DataSourceValueChangedEvent
   */
  void beforeRowAdded(DataSourceValueChangedEvent e);

  /**
   * @param e DataSourceValueChangedEvent
   */
  void rowAdded(DataSourceValueChangedEvent e);


  /**
   * @param e DataSourceValueChangedEvent
   */
  void beforeRowDeleted(DataSourceValueChangedEvent e);
  /**
   * @param e DataSourceValueChangedEvent
   */
  void rowDeleted(DataSourceValueChangedEvent e);

  /**
   * Sptovno otevt datasource
   */
  void reopened(DataSourceValueChangedEvent e);


}
