/*
 * Shows a DataSource in a DBComplexTable inside a modal dialog and lets the user pick one row,
 * whose column values are copied into resultRow before the dialog closes. Callers set the data
 * source with setDataSource, call show, then read getResultRow, getResult or getResultRowIndex
 * after it returns. A double click, Enter, Alt+V or buttonVybrat all lead to setCurrentAndDispose,
 * while Escape and buttonStorno clear the result. The dialog listens to the data source's
 * edit-mode model, and while editing it disables its two buttons and enables or locks toolbar
 * actions by their enabled state.
 */
package cz.solrero.db.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeEvent;
import cz.solrero.db.EditModeListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.ButtonComparator;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class DBDialog extends CenterDialog implements DBDialogResult,
    EditModeListener {
  /**
   * Builds the UI through jbInit and packs it; an exception from either is only printed, which can
   * leave a partly built dialog.
   */
  public DBDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal, CenterDialog.NONE);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DBDialog(Frame frame) {
    this(frame, "", true);
  }

  public DBDialog() {
    this(null, "", true);
  }

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane tableScrollPane1 = new JScrollPane();
  DBComplexTable complexTable = new DBComplexTable();
  private String tableId = null;

  /**
   * When true, a double click on a row chooses it and closes the dialog; checked in
   * jdbTable1_mouseClicked.
   */
  boolean chooseOnDoubleClick = true;

  /**
   * Static, so it applies to every DBDialog built afterwards; it is read only in jbInit, so
   * changing it does not affect dialogs already built.
   */
  public static boolean useToolBar = true;

  /**
   * Read by rebuildToolbar, so a change takes effect only at the next rebuild, such as the one in
   * setDataSource.
   */
  private boolean vybratButtonVisible = true;
  private boolean stornoButtonVisible = true;

  private DataSource dataSet;
  /**
   * Values of every column of the chosen row, or null when the dialog was cancelled or no row was
   * selected.
   */
  private ArrayList resultRow;
  /**
   * View row index from getSelectedRow, -1 until a row is chosen; buttonStorno resets it, while
   * Escape clears only resultRow.
   */
  private int resultRowIndex = -1;
  BorderLayout borderLayout2 = new BorderLayout();


  Icon icon1 = new ImageIcon(cz.solrero.db.ui.DBDialog.class.getResource("/resource/img/vybrat32.png"));
  Icon icon2 = new ImageIcon(cz.solrero.db.ui.DBDialog.class.getResource("/resource/img/storno32.png"));
  Icon icon3 = new ImageIcon(cz.solrero.db.ui.DBDialog.class.getResource("/resource/img/nav_refresh16.png"));
  
  SPToolBar toolBar = new SPToolBar();
  SPToolBarButton buttonStorno = new SPToolBarButton();
  SPToolBarButton buttonVybrat = new SPToolBarButton();
  
  SPToolBarButton buttonRefresh = new SPToolBarButton();
  private ButtonComparator bc=new ButtonComparator();

  /**
   * Clears the toolbar, adds the visible dialog buttons first, then the table's toolbar buttons in
   * ButtonComparator order, and finally copies text visibility and large or small size from the
   * application's main toolbar.
   */
  private void rebuildToolbar() {
	toolBar.removeAll();

	if (isVybratButtonVisible()) toolBar.add(buttonVybrat, null);
    if (isStornoButtonVisible()) toolBar.add(buttonStorno, null);
    
    // With no table actions yet, as before setDataSource, the toolbar holds only the dialog
    // buttons and the view settings below are not applied.
    if (complexTable==null || complexTable.getDefaultTableActions()==null) return;
    
    for (int i = 0; i < complexTable.getUIActionSourceCount(); i++) {
    	ArrayList buttons = complexTable.getToolBarButtons();    
    	
    	Collections.sort(buttons,bc);
    	if (buttons == null) return;
        for (int j = 0; j < buttons.size(); j++)
        	toolBar.add((SPToolBarButton) buttons.get(j));
    }    
    
    
    toolBar.setViewText(AppManager.getAppManager().getSPToolBar().isViewText());
    if (AppManager.getAppManager().getSPToolBar().getViewing()==SPToolBar.VIEW_LARGE)
    	toolBar.viewLarge();
    else
    	toolBar.viewSmall();
    
  }
  
  
  /**
   * Wires the table's key and mouse listeners and the window listener through the adapter classes,
   * limits selection to whole single rows, and places the table in the center and the toolbar at
   * the top.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    addWindowListener(new cz.solrero.db.ui.DBDialog_this_windowAdapter(this));
    complexTable.getDBTable().addKeyListener(new cz.solrero.db.ui.
                                             DBDialog_jdbTable1_keyAdapter(this));



    complexTable.getDBTable().addMouseListener(new cz.solrero.db.ui.
                                             DBDialog_jdbTable1_mouseAdapter(this));
    // Closing from the window frame calls the overridden dispose, so the edit-mode check there
    // also applies.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    setModal(true);
    setResizable(true);
    setTitle("Výběr...");
    this.getContentPane().setLayout(borderLayout2);
    // Only one whole row can be selected, so getSelectedRow in setCurrentAndDispose names exactly
    // one row.
    complexTable.getDBTable().getSelectionModel().setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    complexTable.getDBTable().setCellSelectionEnabled(false);
    complexTable.getDBTable().setColumnSelectionAllowed(false);
    complexTable.getDBTable().setRowSelectionAllowed(true);
    complexTable.getDBTable().setAutoEditNextLine(false);

    buttonStorno.setText("Storno");
    buttonStorno.setIconFromFile("storno32.png");
    buttonVybrat.setText("Vybrat");
    buttonVybrat.setIconFromFile("vybrat32.png");
    buttonVybrat.setMaxTextWidth(120);

    // No data source is set yet, so this rebuild adds only the dialog buttons.
    if (useToolBar) rebuildToolbar();
    
    getContentPane().add(complexTable, BorderLayout.CENTER);
    if (useToolBar) getContentPane().add(toolBar, BorderLayout.NORTH);



    buttonVybrat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setCurrentAndDispose();
      }
    });
    
    // Reopens the data source; any failure is ignored.
    buttonRefresh.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          try{
              dataSet.reopen();
          }catch (Exception ex) {}
        }
      });
    // Cancelling clears both the row and its index before closing.
    buttonStorno.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        resultRow = null;
        resultRowIndex=-1;
        dispose();
      }
    });


    toolBar.setFloatable(false);
    toolBar.viewSmall();
    // Columns keep their own widths; show uses the resulting table width to size the dialog.
    complexTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  }

  public DataSource getDataSource() {
    return dataSet;
  }

  /**
   * The model must be a DataSource or the cast throws ClassCastException. The dialog registers for
   * edit-mode events, hands the source to the table, stops double clicks from starting a cell
   * edit, and rebuilds the toolbar now that the table has actions.
   */
  public void setDataSource(TableModel dataSource) {
    dataSet = (DataSource) dataSource;
    dataSet.getEditModeModel().addEditModeListener(this);
    

    try {
      // A failure here is only printed; the toolbar is still rebuilt.
      complexTable.setDataSource(dataSet);
      
      complexTable.getDBTable().setStartEditOnDblClick(false);

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    
    rebuildToolbar();
  }

  void this_windowActivated(WindowEvent e) {

  }

  public ArrayList getResultRow() {
    return resultRow;
  }

  public String getTableId() {
    return tableId;
  }

  public void setResultRow(ArrayList resultRow) {
	    this.resultRow = resultRow;
  }

  /**
   * A null id is stored but not passed to the table.
   */
  public void setTableId(String tableId) {
    this.tableId = tableId;

    if (tableId != null) complexTable.setId(tableId);
  }

  public void setButtonVybrat(SPToolBarButton buttonVybrat) {
    this.buttonVybrat = buttonVybrat;
  }

  public void setButtonStorno(SPToolBarButton buttonStorno) {
    this.buttonStorno = buttonStorno;
  }

  public void setVybratButtonVisible(boolean vybratButtonVisible) {
    this.vybratButtonVisible = vybratButtonVisible;
  }

  public void setStornoButtonVisible(boolean stornoButtonVisible) {
    this.stornoButtonVisible = stornoButtonVisible;
  }

  /**
   * Returns the value at columnIndex of the chosen row, or null when none was chosen; an index
   * outside the row's size makes ArrayList.get throw.
   */
  public Object getResult(int columnIndex) {
	  if (this.getResultRow()!=null)
		  return this.getResultRow().get(columnIndex);
	  else
		  return null;
  }
  
  
  public int getResultRowIndex() {
    return resultRowIndex;
  }

  public SPToolBarButton getButtonVybrat() {
    return buttonVybrat;
  }

  public SPToolBarButton getButtonStorno() {
    return buttonStorno;
  }

  public boolean isVybratButtonVisible() {
    return vybratButtonVisible;
  }

  public boolean isStornoButtonVisible() {
    return stornoButtonVisible;
  }

  /**
   * Moves the data source to a row by a column value, then selects its current row in the table;
   * does nothing before setDataSource.
   */
  public void setActualRow(int columnIndex, Object value) {
    if (dataSet != null) {
      dataSet.setActualRow(columnIndex, value);

      complexTable.getDBTable().getSelectionModel().setSelectionInterval(dataSet.
          getCurrentRow(), dataSet.getCurrentRow());
    }
  }

  /**
   * Deferred with invokeLater so the scroll to the current cell runs after the events already
   * queued.
   */
  void this_windowOpened(WindowEvent e) {
	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	          complexTable.getDBTable().makeCurrentCellVisible();
	        }
	      });
  }

  /**
   * Needs setDataSource first, since dataSet is read here. Width is the table width plus 28;
   * height fits all rows when fewer than 20, else 21 row heights. For example, 25 rows of height
   * 16 give 16*21=336 plus the scroll bar width; the size is then at least 400 by 300, adding 8 to
   * width and 110 to height.
   */
  public void show() {
    int pocetRadku = 20;
    int i = complexTable.getDBTable().getWidth() +28;
    int j;
    // Exactly 20 rows takes the else branch, giving 21 row heights, but gets no scroll bar width
    // below.
    if (dataSet.getRowCount() < pocetRadku) {
      j = complexTable.getDBTable().getHeight() +  complexTable.getDBTable().getRowHeight() + 3;
    }
    else {
      j = complexTable.getDBTable().getRowHeight() * (pocetRadku + 1);
    }
    if (dataSet.getRowCount() > pocetRadku) {
      i += tableScrollPane1.getVerticalScrollBar().getWidth();
    }
    this.setSize(Math.max(400,i+8),Math.max(300,j+75+35));

    // Moves the data source to its own current row, then scrolls the table to the current cell; a
    // failing moveTo is printed and scrolling still happens.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          complexTable.getDataSource().moveTo(complexTable.getDataSource().getCurrentRow());
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        complexTable.getDBTable().makeCurrentCellVisible();



      }
    });


    // Selects the first column when no column is selected.
    if (complexTable.getDBTable().getSelectedColumn() < 0)
        complexTable.getDBTable().getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
        complexTable.getDBTable().makeCurrentCellVisible();

    // A modal dialog blocks here until disposed, so the caller reads the result after show
    // returns.
    super.show();
  }

  /**
   * Any click count above one counts, so a triple click also chooses the row.
   */
  void jdbTable1_mouseClicked(MouseEvent e) {
    if (e.getClickCount() > 1 && isChooseOnDoubleClick()) {
      setCurrentAndDispose();
    }
  }

  /**
   * Enter chooses the row unless already consumed, a cell is being edited or the data source is in
   * edit mode; Alt+V chooses unless in edit mode; Escape clears resultRow and closes.
   */
  void jdbTable1_keyPressed(KeyEvent e) {
	  
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {

	    // A consumed Enter was handled by another listener and must not also close the dialog.
	    if (e.isConsumed())
	        return;

	    if (!(complexTable.getDBTable().isEditing()  || getDataSource().isInEditMode())) setCurrentAndDispose();
    }
    // ALT_MASK is tested as a bit, so Alt+V matches even with other modifiers held.
    if ( (e.getKeyCode() == KeyEvent.VK_V) && (e.getModifiers() & KeyEvent.ALT_MASK) > 0) {
        if (!getDataSource().isInEditMode()) setCurrentAndDispose();
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      resultRow = null;
      dispose();
    }
  }

  /**
   * Ends any cell edit first so the typed value reaches the data source, then copies every column
   * of the selected row into a new resultRow and closes.
   */
  void setCurrentAndDispose() {
	
    if (complexTable.getDBTable().isEditing()) {

    	((TableCellEditor) complexTable.getDBTable().getEditorComponent()).
          stopCellEditing();
    }

    resultRow = new ArrayList();
    // With no selection this is -1, and nothing is chosen.
    resultRowIndex = complexTable.getDBTable().getSelectedRow();
    if (resultRowIndex < 0) {
      resultRow = null;
      return;
    }

    // For example, with 3 columns and row 4 selected, resultRow holds getValueAt(4,0),
    // getValueAt(4,1) and getValueAt(4,2).
    for (int i = 0; i < dataSet.getColumnCount(); i++) {
      resultRow.add(dataSet.getValueAt(resultRowIndex, i));
    }
    dispose();
  }

  /**
   * While the data source is in edit mode a table action is invoked first; the dialog then closes
   * only if EditModeModel.questionFinishEditMode returns true, otherwise it stays open.
   */
  public void dispose() {
	    if (getDataSource().isInEditMode()) {
	    	complexTable.getDBTable().getDefaultTableActions().invokeAction(512);
	    	    
    }

    if (EditModeModel.questionFinishEditMode())
        super.dispose();
    }


	/**
	 * Leaving edit mode by commit or rollback re-enables both dialog buttons and re-evaluates
	 * toolbar actions for view mode.
	 */
	public void commitEditMode(EditModeEvent e) {
		buttonStorno.setEnabled(true);
		buttonVybrat.setEnabled(true);
		
		refreshActions(false);
	}

	public void rollbackEditMode(EditModeEvent e) {
		buttonStorno.setEnabled(true);
		buttonVybrat.setEnabled(true);

		refreshActions(false);
	}

	/**
	 * While editing, both dialog buttons are disabled, so the toolbar can neither choose a row nor
	 * cancel.
	 */
	public void startEditMode(EditModeEvent e) {
		buttonStorno.setEnabled(false);
		buttonVybrat.setEnabled(false);

		refreshActions(true);
	}
	
	/**
	 * Walks toolbar buttons whose action is an SPAction: one enabled ES_ALWAYS, or in the mode
	 * matching isInEditMode, is enabled and its EditMode lock removed; any other is disabled and
	 * locked. Buttons without an SPAction are left as they are.
	 */
	public void refreshActions(boolean isInEditMode) {
		System.out.println("DBDialog.refreshActions() "+getDataSource().isInEditMode());
		Action action;
		for (int i=0;i<toolBar.getComponentCount();i++) {
			if (toolBar.getComponent(i) instanceof SPToolBarButton) {
				action=((SPToolBarButton) toolBar.getComponent(i)).getAction();
				if (action instanceof SPAction) {
					SPAction spa = (SPAction)action;
					if (spa.getEnabledState()==SPAction.ES_ALWAYS ||
						(isInEditMode && spa.getEnabledState()==SPAction.ES_EDITMODE) ||
						(!isInEditMode && spa.getEnabledState()==SPAction.ES_VIEWMODE)
					) {

						((SPToolBarButton) toolBar.getComponent(i)).setEnabled(true);
						spa.removeLock("EditMode");
					} else {
						((SPToolBarButton) toolBar.getComponent(i)).setEnabled(false);
						spa.addLock("EditMode");
					}
				}
			}
		}
	}

	public boolean isChooseOnDoubleClick() {
		return chooseOnDoubleClick;
	}

	public void setChooseOnDoubleClick(boolean chooseOnDoubleClick) {
		this.chooseOnDoubleClick = chooseOnDoubleClick;
	}
	  
}
