/*
 * Keeps the documents of one shipment as a Swing list model backed by a DataSource. Setting the
 * shipment id loads a source through PostOfficeDataSource and reads one DokumentZasilky per row.
 * The add, remove and putToDataSource methods write changes back to that source and notify the
 * registered ListDataListeners. In visible-only mode, getSize rebuilds a filtered copy that
 * getElementAt then reads, so callers must ask for the size before fetching elements. An empty
 * model still reports size 1 and hands out a placeholder document.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SPFile;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * ListModel dokumentů zásilky. Načte dokumenty z DataSourcy a změny do ní zapisuje;
 * metody s dialogy berou parent komponentu jako parametr.
 *
 */
public class ObsahZasilkyModel implements ListModel {

  /**
   * All loaded and added documents in order; its positions are the indices used in add events.
   */
  ArrayList dokumentyZasilky = new ArrayList();
  /**
   * Filtered cache of visible documents, refreshed only when getSize runs in visible-only mode.
   */
  ArrayList dokumentyZasilkyVisible = new ArrayList();
  ArrayList listDataListeners = new ArrayList();
  /**
   * Stays null until createMasterSource runs, and may still be null after it; add and remove then
   * work on the in-memory list only.
   */
  DataSource masterSource;

  private Integer zasilkaId;
  private boolean visibleOnly;

  /**
   * Setting the id also reloads the whole list from a newly created data source.
   */
  public void setZasilkaId(Integer zasilkaId) {
    this.zasilkaId = zasilkaId;
    initFromZasilkaId(zasilkaId);
  }

  public void setVisibleOnly(boolean visibleOnly) {
    this.visibleOnly = visibleOnly;
  }

  public Integer getZasilkaId() {
    return zasilkaId;
  }

  public boolean isVisibleOnly() {
    return visibleOnly;
  }

  public ObsahZasilkyModel() {
  }

  public ObsahZasilkyModel(Integer zasilkaId) {
    this();
    setZasilkaId(zasilkaId);
  }

  /**
   * Clears the list before rebuilding, so reloading does not duplicate documents.
   */
  void initFromZasilkaId(Integer zasilkaId) {
    dokumentyZasilky.clear();
    createMasterSource(zasilkaId);
    buildFromMasterSource();
  }

  public void createMasterSource(Integer zasilkaId) {
    this.zasilkaId = zasilkaId;
    masterSource = PostOfficeDataSource.dokumentyZasilkyDataSourceInit(zasilkaId);
  }

  void buildFromMasterSource() {
    // Without a source the list stays empty and listeners are not notified.
    if (masterSource == null) {
      System.out.println("mastersource je null");
      return;
    }
    for (int i = 0; i < masterSource.getRowCount(); i++) {
      dokumentyZasilky.add(DokumentZasilky.readFromDataSource(masterSource, i));
    }
    notifyChanged();
  }

  public int getSize() {
    // Example: five documents with two visible gives 2. With none visible it gives 1, and
    // getElementAt(0) then finds the filtered list empty and returns null.
    if (isVisibleOnly()) {
      int count = 0;
      dokumentyZasilkyVisible.clear();
      for (int i = 0; i < dokumentyZasilky.size(); i++) {
        if ( ( (DokumentZasilky) dokumentyZasilky.get(i)).isVisible()) {
          dokumentyZasilkyVisible.add(dokumentyZasilky.get(i));
          count++;
        }
      }
      return Math.max(count, 1);
    }
    else {
      // An empty model reports 1, so a list shows one placeholder row.
      return Math.max(dokumentyZasilky.size(), 1);
    }
  }

  public Object getElementAt(int index) {
    // Checks the full list, not the filtered one, so the dummy appears only when there are no
    // documents at all.
    if (dokumentyZasilky.size() == 0) {
      return new DummyDokumentZasilky();
    }
    else {
      if (isVisibleOnly()) {
        if (dokumentyZasilkyVisible.size() > index)
            return dokumentyZasilkyVisible.get(index);
      }
      else if (dokumentyZasilky.size() > index) {
        return dokumentyZasilky.get(index);
      }
    }
    // Indices beyond the relevant list fall through to null.
    return null;
  }

  public void addListDataListener(ListDataListener l) {
    listDataListeners.add(l);
  }

  public void removeListDataListener(ListDataListener l) {
    listDataListeners.remove(l);
  }

  /**
   * Přidá dokument zásilky do modelu a zapíše do masterDataSource;
   * pokud chybí datum vzniku, nastaví aktuální, a appenduje na konec listu
   * @param d DokumentZasilky
   */
  public void add(DokumentZasilky d) {
    // Defaults are filled in before the row is written: a missing datvy becomes the current time,
    // and a missing korespId becomes the shipment id.
    if (d.getDatvy() == null) {
      d.setDatvy(new Date());
    }
    if (d.getKorespId() == null) {
      d.setKorespId(getZasilkaId());
    }
    if (masterSource != null) {
      // A new row is appended, and the document writes itself into the row the source reports as
      // current.
      masterSource.addRow();
      d.putSelfToDataSource(masterSource, masterSource.getCurrentRow());
    }
    dokumentyZasilky.add(d);
    notifyChanged();
    // The content change fires first, then an added interval at the new last index, for example 3
    // for a fourth document.
    notifyAdded(dokumentyZasilky.size() - 1, dokumentyZasilky.size() - 1);
  }

  /**
   * Přidá dokument zásilky do modelu a zapíše do masterDataSource;
   * pokud chybí datum vzniku, nastaví aktuální, a inserne na pozici pos
   * @param d DokumentZasilky
   * @param pos int
   */
  public void add(DokumentZasilky d, int pos) {
    if (d.getDatvy() == null) {
      d.setDatvy(new Date());
    }
    if (d.getKorespId() == null) {
      d.setKorespId(getZasilkaId());
    }
    if (masterSource != null) {
      // The data source row is still appended at the end; only the in-memory list uses pos.
      masterSource.addRow();
      d.putSelfToDataSource(masterSource, masterSource.getCurrentRow());
    }
    // ArrayList rejects a pos above the current size with an IndexOutOfBoundsException, by which
    // point the source row has already been written.
    dokumentyZasilky.add(pos, d);
    notifyChanged();
    notifyAdded(pos, pos);
  }

  /**
   * Adds one new row per document without looking for existing rows; a non-null shipment id
   * overwrites each document's korespId.
   */
  public void putToDataSource() {
    if (masterSource != null) {
      for (int i = 0; i < dokumentyZasilky.size(); i++) {
        masterSource.addRow();
        if (getZasilkaId() != null) {
          ( (DokumentZasilky) dokumentyZasilky.get(i)).setKorespId(getZasilkaId());
        }
        ( (DokumentZasilky) dokumentyZasilky.get(i)).putSelfToDataSource(
            masterSource, masterSource.getCurrentRow());
      }
    }
  }

  public void pridatDokumenty(Component parentComponent) {
    JFileChooser fch = new JFileChooser();
    // The last directory is kept in the config under obsahZasilky.lastOpenDir and stored again
    // after each approved dialog.
    String adresar = SPConfigure.getConfig().get("obsahZasilky.lastOpenDir");
    if (adresar != null) {
      fch.setCurrentDirectory(new File(adresar));
    }
    fch.setDialogTitle("Přidat dokumenty k zásilce");
    fch.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fch.setMultiSelectionEnabled(true);
    if (fch.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
      SPConfigure.getConfig().set("obsahZasilky.lastOpenDir",
                                  fch.getCurrentDirectory().getAbsolutePath());
      for (int i = 0; i < fch.getSelectedFiles().length; i++) {
        // Each file is added by its own call, so a failure on one file does not stop the others.
        pridatDokument(fch.getSelectedFiles()[i]);
      }
    }
  }

  void pridatDokument(File f) {
    // Any exception while building the document discards it silently: nothing is added and no
    // event fires.
    try {
      DokumentZasilky d = new DokumentZasilky();
      System.out.println("pridavam dokument " + f.getAbsolutePath());
      d.setDataInFile(f);
      d.setNazev(f.getName());
      // The type comes from SPFile's generic extension of the file name, and the size from
      // File.length in bytes.
      d.setTyp(SPFile.getGenericExtension(f.getName()));
      d.setVelikost(f.length());
      add(d);
    }
    catch (Exception ex) {
    }

  }

  public void saveAll(Component parentComponent) {
    // Loops up to getSize, which also refreshes the visible cache. Null elements are skipped, and
    // each document's saveAs gets the same parent component.
    for (int i = 0; i < getSize(); i++) {
      if (getElementAt(i) != null)
        ( (DokumentZasilky) getElementAt(i)).saveAs(parentComponent);
    }
  }

  public void remove(DokumentZasilky d) {
    if (masterSource != null) {
      // The event index is the row number the source reports, not a search of the list. A negative
      // result means nothing is removed and no event fires.
      int row = d.removeSelfFromDataSource(masterSource);
      if (row >= 0) {
        dokumentyZasilky.remove(d);
        notifyRemoved(row, row);
      }
    }
    else {
      // Without a source, the list position is the event index; for example, removing the third
      // document sends intervalRemoved 2 to 2.
      int row = dokumentyZasilky.indexOf(d);
      if (row >= 0) {
        dokumentyZasilky.remove(d);
        notifyRemoved(row, row);
      }
    }
  }

  /**
   * The first primary document wins; with none, or with an empty list, index 0 is returned.
   */
  public int getPrimaryIndex() {
    for (int i=0;i<dokumentyZasilky.size();i++) {
      if (((DokumentZasilky)dokumentyZasilky.get(i)).isPrimary()) return i;
    }
    return 0;
  }

  void notifyAdded(int start, int end) {
    for (int i = 0; i < listDataListeners.size(); i++) {
      ( (ListDataListener) listDataListeners.get(i)).intervalAdded(new
          ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, start, end));
    }
  }

  void notifyRemoved(int start, int end) {
    for (int i = 0; i < listDataListeners.size(); i++) {
      ( (ListDataListener) listDataListeners.get(i)).intervalRemoved(new
          ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, start, end));
    }
  }

  /**
   * The range spans the whole list; for an empty list it is 0 to -1.
   */
  void notifyChanged() {
    for (int i = 0; i < listDataListeners.size(); i++) {
      ( (ListDataListener) listDataListeners.get(i)).contentsChanged(new
          ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0,
                        dokumentyZasilky.size() - 1));
    }
  }

  public DataSource getMasterSource() {
    return masterSource;
  }
}
