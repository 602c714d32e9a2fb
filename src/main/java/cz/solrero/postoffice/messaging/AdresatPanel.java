/*
 * Edits one message recipient as a one-line summary field plus an expandable detail form, both
 * backed by a private one-row DataSource whose columns hold the name, address parts, email and
 * REP. Text typed into the summary is parsed into that row by a MainFieldGenerator chosen from the
 * panel type, and edits in the detail form rebuild the summary text; two flags stop each direction
 * from re-triggering the other. Clicking the label opens an address-book pick list. Extra picks,
 * Enter in the summary, the remove button and expand or collapse changes are reported to
 * registered AdresatPanelListener objects.
 */
package cz.solrero.postoffice.messaging;

import cz.solrero.adresar.model.AdresarPickListDialog;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.postoffice.AdresaForm;
import cz.solrero.postoffice.PostOfficePickList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

public class AdresatPanel extends JPanel implements MouseListener, ActionListener, DocumentListener {
  protected Icon iconExpand = new ImageIcon(AdresatPanel.class.getResource("/resource/img/expand.png"));
  protected Icon iconColapse = new ImageIcon(AdresatPanel.class.getResource("/resource/img/colapse.png"));
  protected Icon iconRemove = new ImageIcon(AdresatPanel.class.getResource("/resource/img/close16.png"));

  private int adresatPanelTyp = REP;

  /**
   * Panel type codes. Any value other than REP makes the constructor choose the email generator,
   * and makes isEmpty check no column at all.
   */
  public static int EMAIL = 0;
  public static int REP = 1;

  public AdresatPanel() {
    this(REP);
  }

  public AdresatPanel(int typ) {
    setAdresatPanelTyp(typ);

    // The generator must exist before jbInit registers the document listeners, because their
    // callbacks call straight into it.
    if (getAdresatPanelTyp() == REP)
      mainFieldGenerator = new REPMainFieldGenerator();
    else
      mainFieldGenerator =  new EmailMainFieldGenerator();

    // A failure during UI setup is only printed, so the constructor still returns a partly built
    // panel.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setLayout(borderLayout1);
    adresaForm1.setVisible(false);
    jPanel1.setLayout(borderLayout2);
    // The 61-pixel label width matches the 61-pixel left inset of the lower panel, so the detail
    // form lines up under komuField rather than under the label.
    komuLabel.setPreferredSize(new Dimension(61, 15));
    komuLabel.setText("Komu ...");
    komuLabel.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    komuLabel.setHorizontalAlignment(SwingConstants.CENTER);
    komuLabel.addMouseListener(this);
    podrobnostiButton.setPreferredSize(new Dimension(21, 21));
    podrobnostiButton.setToolTipText("Podrobnosti");
    podrobnostiButton.setIcon(iconExpand);
    podrobnostiButton.setText("");
    podrobnostiButton.addActionListener(this);
    podrobnostiButton.setRequestFocusEnabled(false);
    podrobnostiButton.setFocusable(false);
    komuField.setText("");
    // This panel also listens to every form field's document, and the DocumentListener methods
    // below tell the sources apart by comparing documents.
    komuField.getDocument().addDocumentListener(this);
    // Enter in the summary field reaches actionPerformed, which asks the listeners for a new blank
    // recipient panel.
    komuField.addActionListener(this);
    if (komuField.getDocument() instanceof AbstractDocument) {
      ( (AbstractDocument) komuField.getDocument()).setDocumentFilter(new NameMailDocumentFilter(komuField));
    }
    jPanel3.setLayout(borderLayout3);

    removeButton.setPreferredSize(new Dimension(21, 21));

    removeButton.setToolTipText("Odebrat příjemce");
    removeButton.setIcon(iconRemove);
    removeButton.setText("");
    removeButton.addActionListener(this);
    removeButton.setRequestFocusEnabled(false);
    removeButton.setFocusable(false);
    jPanel1.add(jPanel2, BorderLayout.EAST);
    jPanel2.add(podrobnostiButton);
    jPanel2.add(removeButton);
    jPanel1.add(komuLabel, BorderLayout.WEST);
    jPanel1.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(komuField, BorderLayout.CENTER);
    this.add(jPanel1, BorderLayout.NORTH);
    JPanel spodniPanel = new JPanel(new BorderLayout());
    spodniPanel.setBorder(BorderFactory.createEmptyBorder(3, 61, 3, 0));
    this.add(spodniPanel, BorderLayout.SOUTH);
    spodniPanel.add(adresaForm1, BorderLayout.CENTER);

    initDataSource();
  }

  /**
   * Only the column that matches the panel type counts, so a REP panel with a name and an email
   * but no REP value is empty. Null or whitespace-only text is empty, and for an unknown type
   * nothing is read and the result is true.
   */
  public boolean isEmpty() {
    Object toCheck = null;
    if (getAdresatPanelTyp() == REP)
      toCheck = adresaDataSource.getActualValue(repField);
    else if (getAdresatPanelTyp() == EMAIL)
      toCheck = adresaDataSource.getActualValue(emailField);

    if (toCheck == null) return true;
    if (toCheck instanceof String && ( (String) toCheck).trim().length() == 0) return true;

    return false;
  }

  BorderLayout borderLayout1 = new BorderLayout();
  protected AdresaForm adresaForm1 = new AdresaForm();

  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel komuLabel = new JLabel();
  JButton podrobnostiButton = new JButton();
  JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
  JPanel jPanel3 = new JPanel();
  public JTextField komuField = new JTextField();
  BorderLayout borderLayout3 = new BorderLayout();

  /**
   * Tracks whether adresaForm1 is visible. It starts false to match the setVisible(false) call in
   * jbInit.
   */
  protected boolean expanded = false;

  DataSource adresaDataSource = null;

  /**
   * Column names of the private row, also used as keys by the generators.
   */
  protected static String nazevField = "NAZEV";
  protected static String uliceField = "ULICE";
  protected static String coField = "CO";
  protected static String cpField = "CP";
  protected static String obecField = "OBEC";
  protected static String pscField = "PSC";
  protected static String statField = "STAT";

  protected static String repField = "REP";
  protected static String emailField = "EMAIL";

  /**
   * Each column is added, then one row of getColumnCount() nulls (nine cells) is inserted, and
   * every read or write afterwards goes through that row's actual values. Form fields are bound by
   * index, and the index order is not the column order: 4 is PSC and 5 is OBEC. The generators
   * depend on 0 being the name, 7 the email and 8 the REP. A second call adds another listener to
   * every form document.
   */
  public void initDataSource() {
    SimpleDataServer server = new SimpleDataServer();
    adresaDataSource = new DataSource(server);
    server.setDataSource(adresaDataSource);
    Column c = new Column();
    c.setColumnName(nazevField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(uliceField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(coField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(cpField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(obecField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(pscField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(statField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(emailField);
    adresaDataSource.addColumn(c);
    c = new Column();
    c.setColumnName(repField);
    adresaDataSource.addColumn(c);

    server.add(new Object[adresaDataSource.getColumnCount()]);
    adresaDataSource.killEditMode();

    adresaForm1.get(0).setDataSourceField(adresaDataSource, nazevField);
    adresaForm1.get(0).getDocument().addDocumentListener(this);

    adresaForm1.get(1).setDataSourceField(adresaDataSource, uliceField);
    adresaForm1.get(1).getDocument().addDocumentListener(this);
    adresaForm1.get(2).setDataSourceField(adresaDataSource, coField);
    adresaForm1.get(2).getDocument().addDocumentListener(this);
    adresaForm1.get(3).setDataSourceField(adresaDataSource, cpField);
    adresaForm1.get(3).getDocument().addDocumentListener(this);
    adresaForm1.get(5).setDataSourceField(adresaDataSource, obecField);
    adresaForm1.get(5).getDocument().addDocumentListener(this);
    adresaForm1.get(4).setDataSourceField(adresaDataSource, pscField);
    adresaForm1.get(4).getDocument().addDocumentListener(this);
    adresaForm1.get(6).setDataSourceField(adresaDataSource, statField);
    adresaForm1.get(6).getDocument().addDocumentListener(this);

    adresaForm1.get(7).setDataSourceField(adresaDataSource, emailField);
    adresaForm1.get(7).getDocument().addDocumentListener(this);
    adresaForm1.get(8).setDataSourceField(adresaDataSource, repField);
    adresaForm1.get(8).getDocument().addDocumentListener(this);
  }

  /**
   * The early return keeps listeners from being told twice about the same state. expanded changes
   * only after they are notified, so during panelExpanded or panelColapsed it still holds the old
   * value.
   */
  public void setExpanded(boolean expand) {
    if (expanded == expand) return; // neni nutne nic menit

    if (expand) {
      adresaForm1.setVisible(true);
      podrobnostiButton.setIcon(iconColapse);
      fireExpanded();
    }
    else {
      adresaForm1.setVisible(false);
      podrobnostiButton.setIcon(iconExpand);
      fireColapsed();
    }
    expanded = expand;
  }

  public void setAdresatPanelTyp(int adresatPanelTyp) {
    this.adresatPanelTyp = adresatPanelTyp;
  }

  /**
   * fieldCode is a form index from the binding table in initDataSource, so getField(4) returns the
   * PSC text.
   */
  public String getField(int fieldCode) {
    return adresaForm1.get(fieldCode).getText();
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getSource() == komuLabel) {
      vyberZAdresare();
    }
  }

  /**
   * Copies row rowIndex of a source that uses A001_ column names into this panel's row, mapping
   * A001_CISO to CO and A001_CISP to CP. It does not rebuild komuField itself; vyberZAdresare
   * calls generateMainField afterwards.
   */
  public void naplnAdresuzDataSource(DataSource ds, int rowIndex) {
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_NAZEV"), nazevField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_ULICE"), uliceField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_CISO"), coField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_CISP"), cpField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_OBEC"), obecField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_PSC"), pscField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_STAT"), statField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_EMAIL"), emailField);
    adresaDataSource.setActualValue(ds.getValueAt(rowIndex, "A001_REP"), repField);
  }

  /**
   * When three IDs are confirmed, the first one's row fills this panel and each of the other two
   * is passed to fireAddNewFromDS so listeners can add a new panel.
   */
  public void vyberZAdresare() {
    PickList pl = PostOfficePickList.adresarEmailPickList();

    // The cast requires the pick list's click object to be an AdresarPickListDialog, or a
    // ClassCastException is thrown.
    AdresarPickListDialog dlg = (AdresarPickListDialog) pl.getPickListClick();
    // The dialog's DataSource is used both to look up the chosen IDs and as the source handed on
    // to new panels.
    DataSource source = dlg.getDataSource();
    dlg.show();
    // 1 = vyber potvrzen
    if (dlg.getReturnValue() == AdresarPickListDialog.OK) {
      Object val = dlg.getReturnIDs();
      if (val != null && val instanceof Object[]) {
        Object[] ids = (Object[]) val;
        for (int i = 0; i < ids.length; i++) {
          // A negative index means the ID has no row, and it is skipped. If that happens to the
          // first ID, this panel stays unfilled while the later IDs still go to new panels.
          int index = source.getRowIndex("A001_ID", ids[i]);
          if (index >= 0) {
            if (i == 0) {
              // prima akce
              naplnAdresuzDataSource(source, index);
            }
            else {
              // pro vsechny dalsi
              fireAddNewFromDS(source, index);
            }
          }
        }
        // The summary is rebuilt once, after all rows are copied. Without an Object[] of IDs,
        // komuField is left unchanged.
        generateMainField();
      }
    }
  }

  /**
   * Drawn around the label only while the mouse is over it, as a hint that it can be clicked.
   */
  Border komuBorder = BorderFactory.createLineBorder(Color.darkGray);

  public void mouseEntered(MouseEvent e) {
    if (e.getSource() == komuLabel) {
      komuLabel.setBorder(komuBorder);
    }
  }

  public void mouseExited(MouseEvent e) {
    if (e.getSource() == komuLabel) {
      komuLabel.setBorder(null);
    }
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == komuField) {
      // A null source with -1 requests a blank panel. The first non-null panel returned receives
      // the keyboard focus.
      AdresatPanel ap = fireAddNewFromDS(null, -1);
      if (ap != null) {
        ap.komuField.requestFocusInWindow();
      }
    }
    if (e.getSource() == podrobnostiButton) {
      setExpanded(!expanded);
    }
    if (e.getSource() == removeButton) {
      // Removal is left to the listeners; the panel does not detach itself.
      fireRemove();
    }
  }

  /**
   * Holds AdresatPanelListener objects, notified in the order they were added.
   */
  ArrayList listeners = new ArrayList();
  JButton removeButton = new JButton();

  public void addListener(AdresatPanelListener listener) {
    listeners.add(listener);
  }

  public void removeListener(AdresatPanelListener listener) {
    listeners.remove(listener);
  }

  public void fireColapsed() {
    for (int i = 0; i < listeners.size(); i++) {
      ( (AdresatPanelListener) listeners.get(i)).panelColapsed(this);
    }
  }

  public void fireExpanded() {
    for (int i = 0; i < listeners.size(); i++) {
      ( (AdresatPanelListener) listeners.get(i)).panelExpanded(this);
    }
  }

  /**
   * Stops at the first listener that returns false, so later listeners are not asked. With no
   * listeners the result is true.
   */
  public boolean fireRemove() {
    for (int i = 0; i < listeners.size(); i++) {
      if (!( (AdresatPanelListener) listeners.get(i)).panelRemove(this))return false;
    }
    return true;
  }

  /**
   * Every listener is called, and the first non-null panel is returned. If the listeners return
   * null, P and Q, the result is P; with no listeners it is null.
   */
  public AdresatPanel fireAddNewFromDS(DataSource ds, int sourceRowIndex) {
    AdresatPanel navrat = null;
    for (int i = 0; i < listeners.size(); i++) {
      if (navrat == null) {
        navrat = ( (AdresatPanelListener) listeners.get(i)).addNewAddress(ds, sourceRowIndex);
      }
      else {
        ( (AdresatPanelListener) listeners.get(i)).addNewAddress(ds, sourceRowIndex);
      }
    }
    return navrat;
  }

  MainFieldGenerator mainFieldGenerator = null;
  /**
   * Loop guards: each generate method clears the other direction's flag while it runs. Otherwise
   * the summary text it writes would be parsed straight back into the row, or its writes to the
   * row would rebuild the summary.
   */
  boolean mainFieldParseEnabled = true;
  boolean addressFieldsParseEnabled = true;

  /**
   * While the summary is written, mainFieldParseEnabled is false, so the komuField document events
   * caused by that write skip generateAddressFields.
   */
  public void generateMainField() {
    if (addressFieldsParseEnabled) {
      mainFieldParseEnabled = false;
      mainFieldGenerator.generateMainField(komuField, adresaDataSource, adresaForm1);
      mainFieldParseEnabled = true;
    }
  }

  /**
   * While the summary is parsed, addressFieldsParseEnabled is false, so form document events
   * raised by the parse skip generateMainField.
   */
  public void generateAddressFields() {
    if (mainFieldParseEnabled) {
      addressFieldsParseEnabled = false;
      mainFieldGenerator.generateAddressFields(komuField, adresaDataSource, adresaForm1);
      addressFieldsParseEnabled = true;
    }
  }

  /**
   * All three DocumentListener methods route the same way: summary edits are parsed into the row,
   * and any form field edit rebuilds the summary.
   */
  public void changedUpdate(DocumentEvent e) {
    if (e.getDocument() == komuField.getDocument())
      generateAddressFields();
    else
      generateMainField();
  }

  public void insertUpdate(DocumentEvent e) {
    if (e.getDocument() == komuField.getDocument())
      generateAddressFields();
    else
      generateMainField();
  }

  public void removeUpdate(DocumentEvent e) {
    if (e.getDocument() == komuField.getDocument())
      generateAddressFields();
    else
      generateMainField();
  }

  public int getAdresatPanelTyp() {
    return adresatPanelTyp;
  }

}
