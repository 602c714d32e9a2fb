/*
 * Provides the editing panel for a picklist conversion table whose rows pair "|"-separated source
 * values (column 0) with a target value (column 1), backed by a PLSettingsTableModel. Selecting a
 * table row copies that row into the detail area below, which shows one source value per line.
 * Each change to the detail text is written straight back into the selected row, with line breaks
 * turned into "|". The Delete key removes the selected row when the model allows it. When the
 * model uses a default value, a button marks or clears the selected row's target as the default.
 */
package cz.solrero.dts;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.datatype.DataTypeSettingsForm;
import cz.solrero.dts.datatype.PicklistDataType;
import cz.solrero.ui.Dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class PLSettingsForm extends DataTypeSettingsForm implements ListSelectionListener, DocumentListener, KeyListener {

  private JPanel mainCenterPanel;
  private JPanel mainSouthPanel = new JPanel();
  private JTextField keyDetailField = new JTextField();
  private JTextArea detailTextArea = new JTextArea();
  private JScrollPane detailScrollPanel;
  private JPanel detailKeyPanel;
  private JPanel detailSouthPanel;
  /**
   * Table over the current tableModel; its selection drives the detail widgets and its key events
   * drive row deletion.
   */
  private JTable previewTable = new JTable() {
    @Override
    public boolean editCellAt(int row, int column) {
      return super.editCellAt(row, column);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
      return super.getCellRenderer(row, column);
    }
  };
  ;
  private JScrollPane previewScrollPanel;
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  Border border1 = BorderFactory.createEmptyBorder(7, 7, 7, 7);
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  Border border2 = BorderFactory.createEmptyBorder(10, 0, 0, 0);
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  Border border3 = BorderFactory.createEmptyBorder(0, 0, 2, 0);
  Border border4 = BorderFactory.createEmptyBorder(2, 3, 2, 3);
  JLabel jLabel3 = new JLabel();
  /**
   * A fresh model has useDefaultValue false, so the jbInit call from the constructor never builds
   * the default-value button.
   */
  PLSettingsTableModel tableModel = new PLSettingsTableModel();

  /**
   * Keeps the field and the table's model in step; the renderer, refreshNorthPanel and keyPressed
   * all read the model through one of these two references.
   */
  public void setTableModel(PLSettingsTableModel tableModel) {
    this.tableModel = tableModel;
    previewTable.setModel(tableModel);
  }

  Border border5 = BorderFactory.createEmptyBorder(0, 0, 2, 0);

  public PLSettingsForm() {
    jbInit();
  }

  /**
   * Builds the layout and registers the listeners each time it runs. The default-value button is
   * built only if the model installed at that moment uses a default value, and setup installs its
   * model before calling this.
   */
  public void jbInit() {

    this.setPreferredSize(new Dimension(370, 480));

    // Listens on the table itself so the Delete key works while the table has focus.
    previewTable.addKeyListener(this);
    previewTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    previewTable.getSelectionModel().addListSelectionListener(this);
    previewTable.setGridColor(new Color(230, 230, 230));
    previewTable.setRowHeight(21);
    // Each insert or remove in the detail text fires refrashTableSynColumn, so the table follows
    // the text as it is typed.
    detailTextArea.getDocument().addDocumentListener(this);

    BorderLayout thisLayout = new BorderLayout();
    this.setLayout(thisLayout);
    this.setBorder(border1);
    mainCenterPanel = new JPanel();
    BorderLayout mainCenterPanelLayout = new BorderLayout();
    mainCenterPanel.setLayout(mainCenterPanelLayout);
    jPanel1.setLayout(borderLayout1);
    jLabel1.setPreferredSize(new Dimension(200, 50));
    jLabel1.setText("<html>Zde nastavte po\u017eadovan\u00e9 konverze dat. V lev\u00e9m sloupci zadejte hodnoty ve va\u0161ich datech, v prav\u00e9m sloupci jsou hodnoty vy\u017eadovan\u00e9 aplikac\u00ed, p\u0159\u00edpadn\u011b hodnoty po konverzi.</html>");
    jPanel2.setLayout(borderLayout2);
    jLabel2.setBorder(border3);
    jLabel2.setText("Zdrojov\u00e9 hodnoty (alternativn\u00ed hodnoty na ka\u017ed\u00e9m \u0159\u00e1dku zvl\u00e1\u0161\u0165)");
    mainSouthPanel.setBorder(border2);
    verticalFlowLayout1.setVgap(0);
    jLabel3.setBorder(border5);
    jLabel3.setToolTipText("");
    jLabel3.setText("C\u00edlov\u00e1 hodnota");
    this.add(mainCenterPanel, BorderLayout.CENTER);
    mainCenterPanel.setPreferredSize(new Dimension(367, 156));
    previewScrollPanel = new JScrollPane();
    previewScrollPanel.getViewport().setBackground(Color.white);
    mainCenterPanel.add(previewScrollPanel, BorderLayout.CENTER);
    mainCenterPanel.add(jPanel1, BorderLayout.NORTH);
    // Renders read-only cells in gray text on a light gray background, darker when selected.
    // Editable cells are black on white. The focused selected cell gets a thick black border, and
    // the default-value row is painted yellow.
    previewTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
      Border empty = BorderFactory.createEmptyBorder(1, 5, 1, 2);
      Border selBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 2), BorderFactory.createEmptyBorder(0, 3, 0, 3));
      Color grF = new Color(100, 100, 100);
      Color grB = new Color(245, 245, 245);
      Color grBsel = new Color(205, 205, 205);
      Color selF = null;
      Color selB = null;
      Color defaultB = Color.YELLOW;

      Border b;

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (c instanceof JComponent) {
          if (isSelected && selB == null) ;
          b = isSelected && hasFocus ? selBorder : empty;

          ((JComponent) c).setBorder(b);

          // Editability comes from the model: column 0 is always editable, while column 1 is
          // read-only on locked rows.
          boolean editable = table.getModel().isCellEditable(row, column);

          Color cF = isSelected ? selF : Color.black;
          Color cB = isSelected ? selB : Color.white;
          Color  neb = isSelected ? grBsel : grB;
          c.setForeground(editable ? cF : grF);
          // the default value row is highlighted regardless of editability
          if(row == getTableModel().getDefaultRowIndex()) {
            c.setBackground(defaultB);
          } else {
            c.setBackground(editable ? cB : neb);
          }
        }
        return c;
      }
    });
    previewScrollPanel.setViewportView(previewTable);
    BorderLayout mainSouthPanelLayout = new BorderLayout();
    mainSouthPanel.setLayout(mainSouthPanelLayout);
    this.add(mainSouthPanel, BorderLayout.SOUTH);
    mainSouthPanel.setPreferredSize(new Dimension(367, 100));
    detailSouthPanel = new JPanel();
    BorderLayout detailSouthPanelLayout = new BorderLayout();
    detailSouthPanel.setLayout(detailSouthPanelLayout);
    detailKeyPanel = new JPanel();
    detailKeyPanel.setLayout(verticalFlowLayout1);
    detailSouthPanel.add(detailKeyPanel, BorderLayout.EAST);
    detailKeyPanel.setPreferredSize(new Dimension(95, 116));
    detailKeyPanel.add(jLabel3);
    detailKeyPanel.add(keyDetailField);
    keyDetailField.setPreferredSize(new Dimension(81, 21));
    detailScrollPanel = new JScrollPane();
    jPanel1.add(jLabel1, BorderLayout.CENTER);
    // Evaluated against the model present during this jbInit call.
    if(getTableModel().isUseDefaultValue()) {
      JPanel toggleDefaultRowPanel = new JPanel(new BorderLayout(5, 5));
      toggleDefaultRowPanel.add(new JButton(new AbstractAction("V\u00fdchoz\u00ed") {
        public void actionPerformed(ActionEvent e) {
          toggleDefaultRow();
        }
      }), BorderLayout.WEST);
      toggleDefaultRowPanel.add(new JLabel("<html>T\u00edmto tla\u010d\u00edtkem m\u016f\u017eete p\u0159ep\u00ednat v\u00fdchoz\u00ed hodnotu</html>"), BorderLayout.CENTER);
      toggleDefaultRowPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
      jPanel1.add(toggleDefaultRowPanel, BorderLayout.SOUTH);
    }
    jPanel2.add(jLabel2, BorderLayout.NORTH);
    jPanel2.add(detailScrollPanel, BorderLayout.CENTER);
    mainSouthPanel.add(detailSouthPanel, BorderLayout.EAST);
    mainSouthPanel.add(jPanel2, BorderLayout.CENTER);
    detailScrollPanel.setViewportView(detailTextArea);
    detailTextArea.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
    detailScrollPanel.setPreferredSize(new Dimension(249, 116));
    // The target-value field is hidden, so only the source-value area is shown.
    detailKeyPanel.setVisible(false);
    // Cell editor whose text is fully selected both when editing starts and when it gains focus,
    // so typing replaces the old value.
    JTextField editorField = new JTextField();
    editorField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 2), BorderFactory.createEmptyBorder(0, 3, 0, 3)));
    editorField.addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        ((JTextField) e.getSource()).selectAll();
      }
    });
    DefaultCellEditor editor = new DefaultCellEditor(editorField) {
      @Override
      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JTextField f = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        f.selectAll();
        return f;
      }
    };

    // Editing begins on a double-click, so a single click only selects the row and refreshes the
    // detail area.
    editor.setClickCountToStart(2);
    previewTable.setDefaultEditor(Object.class, editor);

  }


  /**
   * Copies the selected row into the detail widgets. The key field is set before the text area
   * because setText on the area fires document events. Those events make refrashTableSynColumn
   * write both widgets back into the same row, so the key must already hold that row's value.
   */
  private void refreshNorthPanel() {
    int row = previewTable.getSelectedRow();
    if (row >= 0) {
        keyDetailField.setText(tableModel.getKeyAt(row) == null ? "" : tableModel.getKeyAt(row));
        String pomS = tableModel.getSynonymsAt(row);
        // Stored separators become line breaks: "a|b" shows as two lines, "a" and "b".
        detailTextArea.setText(pomS != null ? pomS.replace("|", "\n") : null);

        // Locked rows, such as those loaded from a DataSource, keep their target field read-only.
        keyDetailField.setEditable(getTableModel().canEditRowAt(row));
    } else {
      keyDetailField.setText(null);
      detailTextArea.setText(null);
    }
  }

  public void valueChanged(ListSelectionEvent e) {
    refreshNorthPanel();
  }

  /**
   * Writes the detail widgets into the selected row: the text area goes to column 0 with line
   * breaks turned back into "|", and the key field goes to column 1. On the trailing blank row,
   * the model appends a new row only for non-blank values.
   */
  public void refrashTableSynColumn() {
    int row = previewTable.getSelectedRow();
    String pom = detailTextArea.getText();
    pom = pom == null ? "" : pom.replace("\n", "|");
    tableModel.setValueAt(pom, row, 0);
    String pomKey = keyDetailField.getText();
    tableModel.setValueAt(pomKey == null ? "" : pomKey, row, 1);
    // The model fires only cell updates, so the table is revalidated and repainted to show rows it
    // appended.
    previewTable.revalidate();
    previewTable.repaint();
  }

  public void changedUpdate(DocumentEvent e) {
    refrashTableSynColumn();
  }

  public void insertUpdate(DocumentEvent e) {
    refrashTableSynColumn();
  }

  public void removeUpdate(DocumentEvent e) {
    refrashTableSynColumn();
  }

    public PLSettingsTableModel getTableModel() {
        return tableModel;
    }

    /**
     * Only the Delete key is handled. The trailing blank row reports as editable, but removeRow
     * ignores indices past the stored rows, so deleting it has no effect.
     */
    public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_DELETE) return;

    if (previewTable.getModel() instanceof PLSettingsTableModel) {
        int selectedRow = previewTable.getSelectedRow();
        if (selectedRow < 0) return;
        // Locked rows are not removed; a message dialog is shown instead.
        if (((PLSettingsTableModel) previewTable.getModel()).canEditRowAt(selectedRow)) {
            ((PLSettingsTableModel) previewTable.getModel()).removeRow(selectedRow);
        } else {
          Dlg.messageStr("Vybran\u00fd \u0159\u00e1dek nelze smazat.");
        }
    }
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * Takes the picklist convertor of the data type as the model, then rebuilds the form so the
   * default-value button reflects that model.
   */
  public void setup(DataType dt) {
    setTableModel(((PicklistDataType) dt).getPicklistConvertor());
    jbInit();
  }

  /**
   * Clears the default when the selected row already holds it; otherwise makes the selected row's
   * target value the default. For example, with the default "A" found at row 2, pressing on row 2
   * clears it and pressing on row 4 takes row 4's target. The table is repainted either way to
   * move the yellow highlight.
   */
  public void toggleDefaultRow() {
    PLSettingsTableModel tableModel = getTableModel();
    if(previewTable.getSelectedRow() >= 0) {
      if(previewTable.getSelectedRow() == getTableModel().getDefaultRowIndex()) {
        tableModel.setDefaultValue(null);
      } else {
        tableModel.setDefaultRowIndex(previewTable.getSelectedRow());
      }
    }
    previewTable.repaint();
  }
}
