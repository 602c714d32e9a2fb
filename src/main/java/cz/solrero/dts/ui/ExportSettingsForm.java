/*
 * Wizard step in which the user picks which source-model columns go into an export and in what
 * order. setup builds one row per column from the source model and the "column_" sections of the
 * settings, ticking columns those sections mark as exported and ordering rows by their stored
 * display order. The row list itemForms is the state shared by the select-all buttons, the per-row
 * move arrows and apply, which all read or reorder it. apply turns the ticked rows, in row order,
 * into a new target model, pairs each target position with a source column index by name, and
 * writes the export flag and display order back into every column_ section. apply relies on the
 * source model and rows that setup installs.
 */
package cz.solrero.dts.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.IDTSColumn;
import cz.solrero.dts.PairingSettings;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class ExportSettingsForm extends DTSSettingsForm {
	
  /**
   * Message carried by the NullPointerException a row throws for a null column; addColumns
   * compares against it to skip such columns, and any other NullPointerException is rethrown.
   */
  public static final String NULL_COLUMN_ERROR = getMessage("nullColumnError");
  /**
   * Key in each column_ section; apply sets it to "A" for an exported column and "N" otherwise,
   * and colSelected reads it back.
   */
  public static final String EXPORT = "export";
    
  /**
   * Row background; rows are transparent, so it shows only on the row that selectFormItem makes
   * opaque after a move.
   */
  private static final Color COLUMN_SELECTED_COLOR = new Color(176, 224, 230);

  private IDTSSourceModel sourceModel = null;

  private JLabel headerWestLabel = new JLabel();
  private JLabel headerEastLabel = new JLabel();
  private JScrollPane mainScrollPanel = new JScrollPane();
  private JPanel jPanel1;
  private IDTSTargetModel targetModel = null;
  private DTSSettings dtsSettings = null;

  Border border1 = BorderFactory.createEmptyBorder(8, 8, 8, 8);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel2 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel3 = new JPanel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  /**
   * Holds the row panels, stacked in the order they were added, which is why every reorder re-adds
   * all rows.
   */
  JPanel columnSettingsPanel = new JPanel(new VerticalFlowLayout(
      0, 0, 0, true, false));
  /**
   * Columns of the ticked rows in row order, rebuilt by each apply; the new target model and the
   * pairing both follow this order by position.
   */
  private List<IDTSColumn> usedColumns = new ArrayList<IDTSColumn>();
  /**
   * Rows in display order; a row's index here is its export position and the value stored as
   * columnDisplayOrder.
   */
  private List<ColumnSettingsFormItem> itemForms = new LinkedList<ColumnSettingsFormItem>();
  private JButton selectAllButton;
  private JButton deselectAllButton;

  
  public ExportSettingsForm() {
    jbInit();
  }

  public IDTSSourceModel getSourceModel() {
    return sourceModel;
  }

  public void setSourceModel(IDTSSourceModel sourceModel) {
    this.sourceModel = sourceModel;
  }

  

  public IDTSTargetModel getTargetModel() {
    return targetModel;
  }

  public void setTargetModel(IDTSTargetModel targetModel) {
    this.targetModel = targetModel;
  }


  /**
   * Rebuilds the rows from the current settings each time the step is shown, so changes made in
   * earlier steps show up; always returns true.
   */
  public boolean stepBecomingVisible(int prev) throws Exception {
    setup(getDtsSettings());
    return true;
  }

  public List<IDTSColumn> getUsedColumns() {
    return usedColumns;
  }

  /**
   * Does nothing when the settings, source or target are missing. When either model is missing it
   * logs and returns, leaving the previous rows in place. apply later replaces the target model
   * stored here with a new one.
   */
  public void setup(DTSSettings dtsSettings) {
    System.out.println("PairingSettingsForm.setup(dtsSettings)");
    if (dtsSettings != null && dtsSettings.getSource() != null
        && dtsSettings.getTarget() != null) {
      setSourceModel(dtsSettings.getSource().getSourceModel());
      setTargetModel(dtsSettings.getTarget().getTargetModel());
      if (getSourceModel() != null && getTargetModel() != null) {
        columnSettingsPanel.setAlignmentX(LEFT_ALIGNMENT);
        columnSettingsPanel.setBackground(Color.WHITE);
        // Old rows are removed before addColumns refills itemForms, otherwise repeated visits
        // would add the rows again.
        columnSettingsPanel.removeAll();
        addColumns();
        ListIterator<ColumnSettingsFormItem> iter = itemForms.listIterator();
        while (iter.hasNext()) {
          columnSettingsPanel.add(iter.next());
        }
        // Setting the viewport view again makes the scroll pane show the rebuilt panel.
        mainScrollPanel.setViewportView(columnSettingsPanel);
      } else {
        System.err
            .println("PairingSettingsForm.setup(DTSSettings) - nemam zdrojovy nebo cilovy model. konec.");
        return;
      }
    }
  }

  public boolean verify() throws Exception {
    return super.verify();
  }

  /**
   * Returns false without changing anything when verify fails. Otherwise the order of steps
   * matters: usedColumns must be rebuilt first, because both the new target model and
   * ensurePairing walk it by position.
   */
  public boolean apply() throws Exception {
    if (!verify()) {
      return false;
    }
    usedColumns.clear();

    // Ticked rows are collected in row order, not source order, so the user's arrangement becomes
    // the target column order.
    ListIterator<ColumnSettingsFormItem> formIter = itemForms.listIterator();
    while (formIter.hasNext()) {
      ColumnSettingsFormItem itemForm = formIter.next();
      if (itemForm.getUseCol().isSelected()) {
        usedColumns.add(itemForm.getColumn());
      }
    }

    // A fresh target model replaces the old one, so columns unticked since the last apply drop out
    // of the target.
    IDTSTargetModel targetModel = new DefaultTargetModel();
    Iterator<IDTSColumn> usedIter = usedColumns.iterator();
    while (usedIter.hasNext()) {
      targetModel.addColumn(usedIter.next());
    }

    setTargetModel(targetModel);
    // The new target is pushed into the shared settings so later steps see the current column
    // list.
    getDtsSettings().getTarget().setTargetModel(getTargetModel());

    ensurePairing();

    // Writes back per source column its export flag and current row position, so the next setup
    // restores both ticks and order. A section whose source index names no column gets "N" and
    // keeps its old display order.
    Settings settings = getDtsSettings().getSettings();
    String[] sectionNames = settings.getSectionNames("column_");
    for (int i = 0; i < sectionNames.length; i++) {
      Settings section = settings.getSection(sectionNames[i]);
      if (section != null) {
        int srcColIndex = section.getInteger("sourceColumns");
        IDTSColumn srcCol = getSourceModel().getColumn(srcColIndex);
        boolean exported = false;
        if (srcCol != null) {
          String srcColName = srcCol.getName();
          // Matching is by name, so any source column sharing a used column's name also counts as
          // exported.
          for (IDTSColumn col : usedColumns) {
			  if (col.getName().equals(srcColName)) {
				  exported = true;
				  break;
			  }
		}
          // store the current position of the column in the list
          Iterator itemIter = itemForms.iterator();
          while (itemIter.hasNext()) {
        	  ColumnSettingsFormItem itemForm = (ColumnSettingsFormItem) itemIter.next();
        	  IDTSColumn col = itemForm.getColumn();
        	  if (col != null) {
        		  if (col.getName().equals(srcColName)) {
        			  int displayOrder = itemForms.indexOf(itemForm);
        			  section.put("columnDisplayOrder", displayOrder);
        			  break;
        		  }
        	  }
          }
        }
        section.put(EXPORT, exported?"A":"N");
      }
    }

    return true;
  }

  /**
   * Builds the fixed part of the step: a header whose title and hint depend on import, export or
   * pairing mode (export texts when no settings are set yet), select-all and deselect-all buttons
   * on the right, and the scroll pane that setup later fills with rows.
   */
  void jbInit() {
	border1 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    
    setStepName(getMessage("vyberSloupcu"));
    BorderLayout thisLayout = new BorderLayout();
    
    setLayout(thisLayout);
    setBorder(border1);
    
    setPreferredSize(new Dimension(368, 266));
    JPanel northPanel = new JPanel(new BorderLayout());
    jPanel1 = new JPanel();
    jPanel1.setBackground(Color.WHITE);
    jPanel1.setOpaque(false);
    jPanel1.setLayout(verticalFlowLayout2);
    headerEastLabel.setBounds(new Rectangle(174, 6, 124, 14));
    headerWestLabel.setBounds(new Rectangle(0, 5, 92, 16));
    jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
    String jLabel1Text = "";
    if (getDtsSettings() != null) {
    	if (getDtsSettings().importActive()) {
    		jLabel1Text = getMessage("parovani.import");
    	} else if (getDtsSettings().exportActive()) {
    		jLabel1Text = SpostI18nMessage.getInstance().getMessage("export.ExportSettingsForm.title");
    	} else {
    		jLabel1Text = getMessage("parovani");
    	}
    } else {
    	jLabel1Text = SpostI18nMessage.getInstance().getMessage("export.ExportSettingsForm.title");
    }
    jLabel1.setText(jLabel1Text);
    jPanel1.setPreferredSize(new Dimension(368, 50));
    headerWestLabel.setText(SpostI18nMessage.getInstance().getMessage("export.ExportSettingsForm.zdrojovySloupec.label") );
    headerWestLabel.setPreferredSize(new Dimension(200, 28));
    headerWestLabel.setHorizontalAlignment(SwingConstants.LEFT);
    headerWestLabel.setOpaque(false);
    headerWestLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    if (getDtsSettings() != null) {
    	if (getDtsSettings().importActive()) {
    		jLabel2.setText(getMessage("parovani.import.nastavitparovani.nastavit"));
    	} else if (getDtsSettings().exportActive()) {
    		jLabel2.setText(SpostI18nMessage.getInstance().getMessage("export.ExportSettingsForm.info"));
    	} else {
    		jLabel2.setText(getMessage("parovani.nastavit"));
    	}
    } else {
    	jLabel2.setText(SpostI18nMessage.getInstance().getMessage("export.ExportSettingsForm.info"));
    }
    jLabel2.setVerticalAlignment(SwingConstants.TOP);
    jPanel2.setLayout(verticalFlowLayout1);
    // jPanel3 uses absolute positioning, so its header labels depend on the bounds set above, and
    // its preferred size reserves a strip 20 pixels tall.
    jPanel3.setLayout(null);
    verticalFlowLayout2.setHgap(0);
    verticalFlowLayout2.setVgap(0);
    verticalFlowLayout1.setHgap(0);
    verticalFlowLayout1.setVgap(0);
    jPanel3.setPreferredSize(new Dimension(1, 20));
    jPanel3.add(headerWestLabel);
    jPanel3.add(headerEastLabel);
    jPanel2.add(jLabel1);
    jPanel2.add(jLabel2);
    jPanel1.add(jPanel2);
    jPanel1.add(jPanel3);
    headerEastLabel = new javax.swing.JLabel();
    headerEastLabel.setText(getMessage("nastaveniZdroje"));
    headerEastLabel.setPreferredSize(new Dimension(201, 28));
    headerEastLabel.setHorizontalAlignment(SwingConstants.LEFT);
    headerEastLabel.setOpaque(false);
    headerEastLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    
    // BorderLayout with a 5 pixel vertical gap stacks select-all above deselect-all.
    final JPanel wrapper = new JPanel();
    wrapper.setLayout(new BorderLayout(0,5));
    
    // Both buttons only change the checkboxes of the current rows; nothing reaches the settings
    // until apply.
    selectAllButton = new JButton(new AbstractAction(getMessage("vybratVse")) {
        public void actionPerformed(ActionEvent arg0) {
          for (ColumnSettingsFormItem csfi : itemForms) {
            csfi.getUseCol().setSelected(true);
          }
        }
      });
    deselectAllButton = new JButton(new AbstractAction(getMessage("odznacitVse")) {
      public void actionPerformed(ActionEvent arg0) {
        for (ColumnSettingsFormItem csfi : itemForms) {
          csfi.getUseCol().setSelected(false);
        }
      }
    });
    wrapper.add(selectAllButton,BorderLayout.NORTH);
    wrapper.add(deselectAllButton,BorderLayout.CENTER);
    northPanel.add(wrapper, BorderLayout.EAST);
    
    northPanel.add(jPanel1, BorderLayout.CENTER);
    this.add(northPanel, BorderLayout.NORTH);
    this.add(mainScrollPanel, BorderLayout.CENTER);
    mainScrollPanel.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // Each scroll arrow click moves the view 15 pixels.
    mainScrollPanel.getVerticalScrollBar().setUnitIncrement(15);
    mainScrollPanel.getHorizontalScrollBar().setUnitIncrement(15);
  }

  /**
   * For each used column, in order, finds the first source column with the same name and stores
   * its index as the only source column of the pairing settings at the same target position.
   * Example: source [A, B, C] and used [C, A] pair target 0 with source 2 and target 1 with source
   * 0. srcIndex keeps 0 when no source column has the name.
   */
  private void ensurePairing() {
    PairingSettings pairSettings = getDtsSettings().getPairingSettings();
    Iterator<IDTSColumn> iter = usedColumns.iterator();
    int index = 0;
    while (iter.hasNext()) {
      IDTSColumn col = iter.next();
      String colName = col.getName();
      int targetIndex = index;
      int srcIndex = 0;
      IDTSSourceModel sourceMod = getDtsSettings().getSource().getSourceModel();
      for (int j = 0; j < sourceMod.getColumnCount(); j++) {
        IDTSColumn srcCol = sourceMod.getColumn(j);
        if (colName.equals(srcCol.getName())) {
          srcIndex = j;
          break;
        }
      }
      pairSettings.getColumnSettings(targetIndex)
          .setSourceColumns(new int[] {srcIndex});
      index++;
    }
  }

  /**
   * Rebuilds itemForms. If any column_ section stores a columnDisplayOrder, rows come only from
   * sections: each goes into the slot of its stored order, and sections without one then fill the
   * lowest free slots. If no section stores an order, the rows built from sections are dropped and
   * one row is made per source column in source order. In both cases a row is ticked when
   * colSelected finds an exported section for its column.
   */
  private void addColumns() {
    IDTSSourceModel srcModel = getSourceModel();
    int srcModelSize = srcModel.getColumnCount();
    itemForms.clear();
    
    // One slot per source column. A row whose stored order falls outside 0 to size-1, or whose
    // slot an earlier section already took, is left out.
    ColumnSettingsFormItem[] tempItemForms = new ColumnSettingsFormItem[srcModelSize];
    
    Settings settings = getDtsSettings().getSettings();
    String[] colSectionNames = settings.getSectionNames("column_");
    boolean useDefaultOrder = true;
    List<ColumnSettingsFormItem> unorderedItems = new ArrayList<ColumnSettingsFormItem>();
    // Example: three source columns and sections (source 2, order 1), (source 0, no order),
    // (source 1, order 0) give slots [col 1, col 2, empty]; col 0 then fills slot 2, so the rows
    // read col 1, col 2, col 0.
    for (int i = 0; i < colSectionNames.length; i++) {
      try {
		  String sectionName = colSectionNames[i];
		  Settings columnSettings = settings.getSection(sectionName);
		  Integer srcIndex = columnSettings.getInteger("sourceColumns");
		  if (srcIndex != null) {
		      IDTSColumn col = srcModel.getColumn(srcIndex.intValue());
		      ColumnSettingsFormItem csfi = new ColumnSettingsFormItem(col);
		      Integer displayOrder = columnSettings.getInteger("columnDisplayOrder");
	          if (displayOrder != null) {
	        	  useDefaultOrder = false;
	        	  if (displayOrder.intValue() >= 0 && displayOrder.intValue() < tempItemForms.length) {
	        		  if (tempItemForms[displayOrder] == null) {
	        			  tempItemForms[displayOrder.intValue()] = csfi;
	        		  }
	        	  }
	          } else {
	        	  // A section without a stored order takes the first free slot after all sections
	        	  // with an explicit order have been placed.
	        	  unorderedItems.add(csfi);
	          }
		      
		      if (csfi.colSelected(csfi.getColumn())) {
		      	csfi.getUseCol().setSelected(true);
		      }
		  }
      } catch (NullPointerException nfe) {
    	  // columns missing from the source model are skipped
    	  if (!NULL_COLUMN_ERROR.equals(nfe.getMessage())) {
    		  throw nfe;
    	  }
      }
    }
    // An unordered row that finds no free slot is left out.
    for (ColumnSettingsFormItem csfi : unorderedItems) {
    	for (int nullIndex = 0; nullIndex < tempItemForms.length; nullIndex++) {
    		if (tempItemForms[nullIndex] == null) {
    			tempItemForms[nullIndex] = csfi;
    			break;
    		}
    	}
    }
    // Empty slots are skipped, so itemForms holds no gaps.
    if (!useDefaultOrder) {
    	for (int i = 0; i < tempItemForms.length; i++) {
    		if (tempItemForms[i] != null) {
    			itemForms.add(tempItemForms[i]);
    		}
    	}
    } else {
    	for (int i = 0; i < srcModelSize; i++) {
    		IDTSColumn col = srcModel.getColumn(i);
			try {
				ColumnSettingsFormItem csfi = new ColumnSettingsFormItem(col);
				if (csfi.colSelected(csfi.getColumn())) {
					csfi.getUseCol().setSelected(true);
				}
				itemForms.add(csfi);
			} catch (NullPointerException nfe) {
				if (!NULL_COLUMN_ERROR.equals(nfe.getMessage())) {
					throw nfe;
				}
			} 
    	}
    }
    System.out.println();
    
  }

  /**
   * All message keys of this form are looked up under the "ExportSettingsForm." prefix.
   */
  private static String getMessage(String code) {
  	return SpostI18nMessage.getInstance().getMessage("ExportSettingsForm." + code);
  }

  /**
   * One row per column: an export checkbox, the column's display name, then four arrow icons that
   * move the row up, down, to the top or to the bottom of itemForms.
   */
  private class ColumnSettingsFormItem extends JPanel {
    private IDTSColumn column;
    private JCheckBox useCol;

    private JLabel nameLabel;
    private JButton changeOrderUpButton;
    private JButton changeOrderDownButton;
    private JButton changeOrderFirstButton;
    private JButton changeOrderLastButton;


    /**
     * Throws a NullPointerException carrying NULL_COLUMN_ERROR for a null column; addColumns
     * catches exactly that message to skip the column.
     */
    public ColumnSettingsFormItem(IDTSColumn column) {
    	if (column == null) {
    		throw new NullPointerException(NULL_COLUMN_ERROR);
    	}
      this.column = column;
      this.useCol = new JCheckBox();
      useCol.setAlignmentX(LEFT_ALIGNMENT);
      useCol.setOpaque(false);
      nameLabel = new JLabel(column.getDisplayName());
      nameLabel.setAlignmentX(LEFT_ALIGNMENT);
      
      setAlignmentX(LEFT_ALIGNMENT);
      setBackground(COLUMN_SELECTED_COLOR);
      // Transparent by default, so the highlight colour appears only on the selected row.
      setOpaque(false);
      BoxLayout boxLay = new BoxLayout(this, BoxLayout.X_AXIS);
      this.setLayout(boxLay);
      this.add(useCol);
      this.add(nameLabel);
      this.add(Box.createHorizontalGlue());
      setupOrderButtons();
    }

    /**
     * Each arrow is shown as a JLabel whose mousePressed handler calls the matching move method;
     * rigid areas keep 4 pixels between icons.
     */
    private void setupOrderButtons() {
      Icon upIcon = new ImageIcon(ExportSettingsForm.class.getResource("/resource/img/export/up.gif"));
      changeOrderUpButton = new JButton();
      JLabel changeOrderUpLabel = new JLabel(upIcon);
      changeOrderUpLabel.addMouseListener(new MouseAdapter(){
    	  public void mousePressed(MouseEvent e) {
    		  doMoveUp();
    	  }
      });
      changeOrderUpButton.setAction(new MoveColUpAction(upIcon));
      changeOrderUpButton.setOpaque(false);

      Icon downIcon = new ImageIcon(ExportSettingsForm.class.getResource("/resource/img/export/down.gif"));
      changeOrderDownButton = new JButton();
      JLabel changeOrderDownLabel = new JLabel(downIcon);
      changeOrderDownLabel.addMouseListener(new MouseAdapter(){
    	  public void mousePressed(MouseEvent e) {
    		  doMoveDown();
    	  }
      });
      changeOrderDownButton.setAction(new MoveColDownAction(downIcon));
      changeOrderDownButton.setOpaque(false);

      Icon firstIcon = new ImageIcon(ExportSettingsForm.class.getResource("/resource/img/export/first.gif"));
      changeOrderFirstButton = new JButton(firstIcon);
      JLabel changeOrderFirstLabel = new JLabel(firstIcon);
      changeOrderFirstLabel.addMouseListener(new MouseAdapter(){
    	  public void mousePressed(MouseEvent e) {
    		  doMoveFirst();
    	  }
      });
      
      changeOrderFirstButton.setAction(new MoveColFirstAction(firstIcon));
      changeOrderFirstButton.setOpaque(false);

      Icon lastIcon = new ImageIcon(ExportSettingsForm.class.getResource("/resource/img/export/last.gif"));
      changeOrderLastButton = new JButton();
      JLabel changeOrderLastLabel = new JLabel(lastIcon);
      changeOrderLastLabel.addMouseListener(new MouseAdapter(){
    	  public void mousePressed(MouseEvent e) {
    		  doMoveLast();
    	  }
      });
      changeOrderLastButton.setAction(new MoveColLastAction(lastIcon));
      changeOrderLastButton.setOpaque(false);

      add(changeOrderUpLabel);
      add(Box.createRigidArea(new Dimension(4, 0)));
      add(changeOrderDownLabel);
      add(Box.createRigidArea(new Dimension(4, 0)));
      add(changeOrderFirstLabel);
      add(Box.createRigidArea(new Dimension(4, 0)));
      add(changeOrderLastLabel);
    }

    /**
     * Re-adds every row in itemForms order because the panel lays rows out by add order;
     * revalidate and repaint are needed for Swing to lay out and draw the new order. The moved row
     * is highlighted only if it is still in the list.
     */
    private void updateColumnSettingsPanel(ColumnSettingsFormItem affectedItem) {
    	columnSettingsPanel.removeAll();
    	boolean useSelection = false;
        ListIterator<ColumnSettingsFormItem> iter = itemForms.listIterator();
        while (iter.hasNext()) {
        	ColumnSettingsFormItem item = iter.next();
        	if (affectedItem != null && affectedItem.equals(item)) {
        		useSelection  = true;
        	}
        	columnSettingsPanel.add(item);
        }
        if (useSelection) {
        	selectFormItem(affectedItem);
        }
        columnSettingsPanel.revalidate();
        columnSettingsPanel.repaint();
    }
    
    /**
     * Highlights the row by making it opaque and scrolls only as far as needed to show it. Row
     * tops are computed as height times index, so all rows are taken to be as tall as this one.
     * Example: rows 20 high, row index 10, view at y 0 and 100 high: the top 200 exceeds the last
     * fully visible top 80, so the view moves to 120 and the row sits at the bottom edge. Whenever
     * the view moves, the horizontal offset resets to 0.
     */
    private void selectFormItem(ColumnSettingsFormItem affectedItem) {
    	for (ColumnSettingsFormItem item : itemForms) {
    		item.setOpaque(false);
    	}
    	affectedItem.setOpaque(true);
    	// scroll so that the moved item stays visible
    	JViewport scrollViewPort = ExportSettingsForm.this.mainScrollPanel.getViewport();
    	int itemFormHeight = affectedItem.getSize().height;
    	Point currentPos = scrollViewPort.getViewPosition();
    	int affectedItemPosY = (itemFormHeight * itemForms.indexOf(affectedItem));
    	int viewHeight = scrollViewPort.getHeight();
    	
    	int lastDisplayedItemPosY = (currentPos.y + viewHeight - itemFormHeight);
    	Point newViewPosition = new Point(0,0);
    	if (affectedItemPosY < currentPos.y) {
    		newViewPosition.y = affectedItemPosY;
    		scrollViewPort.setViewPosition(newViewPosition);
    	} else if (affectedItemPosY > lastDisplayedItemPosY) {
    		newViewPosition.y = affectedItemPosY - (viewHeight - itemFormHeight);
    		scrollViewPort.setViewPosition(newViewPosition);
    	}
    }
    
    private void selectFormItem (int x, int y) {
    }
    
    public IDTSColumn getColumn() {
      return column;
    }

    public JCheckBox getUseCol() {
      return useCol;
    }

    public JLabel getNameLabel() {
      return nameLabel;
    }

    /**
     * True when some column_ section is marked exported and its sourceColumns index names a source
     * column with the same name as the argument; only the argument is compared, not the row's own
     * column. A null name never matches.
     */
    public boolean colSelected(IDTSColumn column) {
    	Settings settings = getDtsSettings().getSettings();
    	 String[] colSettings = settings.getSectionNames("column_");
    	 for (int i=0; i < colSettings.length; i++) {
    		 Settings exportSettings = settings.getSection(colSettings[i]);
    		 boolean exported= exportSettings.getBoolean(EXPORT);
    		 if (exported) {
 	    		int srcColIndex = exportSettings.getInteger("sourceColumns");
 	    		IDTSColumn srcCol = getSourceModel().getColumn(srcColIndex);
 	    		if (srcCol != null) {
 	    			if(column.getName() != null && column.getName().equals(srcCol.getName()))
 	    				return true;
 	    		}
    		}
    	 }
    	 return false;
    }

    /**
     * Compares by name; a column with a null name is never found.
     */
    private boolean containsByName(Collection<IDTSColumn> columns, IDTSColumn column) {
    	String columnName = column.getName();
    	if (columnName != null) {
	    	Iterator<IDTSColumn> iter = columns.iterator();
	    	while(iter.hasNext()) {
	    		IDTSColumn colInList = iter.next();
	    		if (columnName.equals(colInList.getName())) {
	    			return true;
	    		}
	    	}
    	}
		return false;
	}

    public String toString() {
      return column.toString();
    }


    /**
     * The Icon constructor stores the icon under LARGE_ICON_KEY, which a button using the action
     * displays; the other move actions follow the same pattern.
     */
    private class MoveColUpAction extends AbstractAction {
      public MoveColUpAction() {
      }

      MoveColUpAction(String name) {
        putValue(NAME, name);
      }

      MoveColUpAction(Icon icon) {
		super();
		putValue(AbstractAction.LARGE_ICON_KEY, icon);
	}

      MoveColUpAction(String name, Icon icon) {
		super();
		putValue(AbstractAction.NAME, name);
		putValue(AbstractAction.LARGE_ICON_KEY, icon);
	}


      public void actionPerformed(ActionEvent e) {
    	  doMoveUp();
      }
    }

    /**
     * Swaps the row with the one above. Example: rows [A, B, C] with C moved give [A, C, B]; the
     * top row, or a row not in the list (index -1), stays put.
     */
    private void doMoveUp() {
	      ColumnSettingsFormItem item = ColumnSettingsFormItem.this;
	      int index = itemForms.indexOf(item);
	    if (index > 0) {
	      itemForms.set(index,itemForms.get(index -1));
	      itemForms.set(index - 1, item);
	      updateColumnSettingsPanel(item);
	    }
	}
    
    private class MoveColDownAction extends AbstractAction {
      public MoveColDownAction() {
      }

      MoveColDownAction(String name) {
        putValue(NAME, name);
      }

      MoveColDownAction(Icon icon) {
  		super();
  		putValue(AbstractAction.LARGE_ICON_KEY, icon);
  	}

      MoveColDownAction(String name, Icon icon) {
  		super();
  		putValue(AbstractAction.NAME, name);
  		putValue(AbstractAction.LARGE_ICON_KEY, icon);
  	}

      public void actionPerformed(ActionEvent e) {
    	  doMoveDown();
      }
    }

    /**
     * Swaps the row with the one below; the last row, or a row not in the list, stays put.
     */
    private void doMoveDown() {
	    ColumnSettingsFormItem item = ColumnSettingsFormItem.this;
	    int index = itemForms.indexOf(item);
		 if (index >= 0 && index < itemForms.size() - 1) {
			 itemForms.set(index, itemForms.get(index +1));
			 itemForms.set(index + 1, item);
			 updateColumnSettingsPanel(item);
		 }
    }
    private class MoveColFirstAction extends AbstractAction {
      public MoveColFirstAction() {
      }

      MoveColFirstAction(String name) {
        putValue(NAME, name);
      }

      MoveColFirstAction(Icon icon) {
  		super();
  		putValue(AbstractAction.LARGE_ICON_KEY, icon);
  	}

      MoveColFirstAction(String name, Icon icon) {
  		super();
  		putValue(AbstractAction.NAME, name);
  		putValue(AbstractAction.LARGE_ICON_KEY, icon);
  	}
      public void actionPerformed(ActionEvent e) {
    	  doMoveFirst();
      }
    }

    /**
     * Removes the row and reinserts it at index 0, pushing the rows above it down one: [A, B, C]
     * with C moved gives [C, A, B].
     */
    private void doMoveFirst() {
        ColumnSettingsFormItem item = ColumnSettingsFormItem.this;
	    int index = itemForms.indexOf(item);
		 if (index > 0) {
			 itemForms.remove(item);
			 itemForms.add(0, item);
		      updateColumnSettingsPanel(item);
		 }
    }
    private class MoveColLastAction extends AbstractAction {
      public MoveColLastAction() {
      }

      MoveColLastAction(String name) {
        putValue(NAME, name);
      }

      MoveColLastAction(Icon icon) {
  		super();
  		putValue(AbstractAction.LARGE_ICON_KEY, icon);
  	}

      MoveColLastAction(String name, Icon icon) {
  		super();
  		putValue(AbstractAction.NAME, name);
  		putValue(AbstractAction.LARGE_ICON_KEY, icon);
  	}

      public void actionPerformed(ActionEvent e) {
    	  doMoveLast();
      }
    }

    /**
     * Removes the row and appends it, so [A, B, C] with A moved gives [B, C, A]; the last row
     * stays put.
     */
    private void doMoveLast() {
      ColumnSettingsFormItem item = ColumnSettingsFormItem.this;
	    int index = itemForms.indexOf(item);
		 if (index >= 0 && index < itemForms.size() - 1) {
			 itemForms.remove(item);
			 itemForms.add(item);
		      updateColumnSettingsPanel(item);
		 }
    }
    
  }
}
