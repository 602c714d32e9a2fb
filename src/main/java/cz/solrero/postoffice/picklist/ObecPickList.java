/*
 * A modal dialog for choosing a municipality row from a source data source and copying its three
 * leading columns into a target data source. Text typed in the search field, or keys forwarded to
 * it from the table, restart a 500 ms timer; when it fires, the source moves to the first row
 * whose column 1 starts with the text, and the field is completed to that row's full value. Enter,
 * a double click or transfer() then call setAndDispose, which writes source columns 0, 1 and 2
 * into the target's PSC, obec and část obce columns. One dialog is shared through the
 * getObecPickList factories and cleared on each reuse, while lookupPsc queries the database
 * directly without the dialog.
 */
package cz.solrero.postoffice.picklist;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListClick;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;

public class ObecPickList extends CenterDialog implements PickListClick, KeyListener, MouseListener{

    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    Border border1;
    Border border2;
    private DataSource dataSource;
    private DataSource targetDataSource;
    JPanel jPanel2 = new JPanel();
    DBComplexTable dBComplexTable1 = new DBComplexTable();
    BorderLayout borderLayout2 = new BorderLayout();
    Timer searchTimer = null;
    /**
     * Column indices in the target data source that receive the picked values; -1 means that
     * column is not written.
     */
    int obecCol = -1;
    int castObceCol = -1;
    int pscCol = -1;
    /**
     * Built by the first getObecPickList call only; later calls ignore their arguments and just
     * clear the existing dialog, so a different target must be set through setTargetDataSource.
     */
    static ObecPickList defaultInstance = null;

	public static ObecPickList getObecPickList() {
		if(defaultInstance == null) {
			defaultInstance = new ObecPickList();
		} else {
			defaultInstance.clear();
		}
		return defaultInstance;
	}

	public static ObecPickList getObecPickList(DataSource targetDataSource, int obecCol, int castObceCol, int pscCol) {
		if(defaultInstance == null) {
			defaultInstance = new ObecPickList(targetDataSource,obecCol,castObceCol,pscCol);
		} else {
			defaultInstance.clear();
		}
		return defaultInstance;
	}

	public static ObecPickList getObecPickList(DataSource targetDataSource, String obecCol, String castObceCol, String pscCol) {
		if(defaultInstance == null) {
			defaultInstance = new ObecPickList(targetDataSource,obecCol,castObceCol,pscCol);
		} else {
			defaultInstance.clear();
		}
		return defaultInstance;
	}

	public void setTargetDataSource(DataSource targetDataSource, int obecCol, int castObceCol, int pscCol) {
 		this.obecCol = obecCol;
 		this.castObceCol = castObceCol;
 		this.pscCol = pscCol;
		this.targetDataSource = targetDataSource;
	}

	// Looks up the first record whose PSC starts with the given value, shortening the prefix until a match is found
	public String[] lookupPsc(String psc) {
		// Removes all whitespace so "110 00" is searched as "11000".
		String prefix = psc.replaceAll("\\s+","");
		do {
			System.out.println("trying string "+prefix);
			try {
				// Single quotes are doubled to keep the prefix inside the SQL string literal.
				ResultSet rs = DefaultApp.getConn().executeSQL("select P920_PSC, P920_OBEC, P920_COBCE from P920COBCE where P920_PSC like '"+prefix.replace("'","''")+"%'");
				if(rs != null) {
					if (rs.next()) {
						String res[] = new String[3];
						try {
							res[0] = rs.getString(1).substring(0,3)+" "+rs.getString(1).substring(3,rs.getString(1).length());
						} catch (SQLException ex1) {
							res[0] = rs.getString(1);
						}
						res[1] = rs.getString(2);
						res[2] = rs.getString(3);
						return res;
					}
				}
			} catch (Exception ex) {
				System.err.println("ObecPickList.lookupPsc('" + psc + "') Exception:" + ex.getMessage());
			}
			// For "11000" the loop tries '11000%', '1100%', '110%', '11%' and '1%'; if the
			// one-character prefix also finds nothing, null is returned.
			if (prefix.length() > 1) {
				prefix = prefix.substring(0, prefix.length() - 1);
			} else {
				return null;
			}
		} while(true);
	}
	/**
	 * Sorting is enabled on the source only for the duration of the prefix search on column 1,
	 * then disabled again.
	 */
	public void lookupMesto(String mesto) {
		getDataSource().allowSort(true);
		getDataSource().setActualRowPrefix(1, mesto);
		getDataSource().allowSort(false);
	}

	   public void setDataSource(DataSource dataSource){
	       this.dataSource = dataSource;
		   // Any exception is swallowed; if reopen fails, the table is not bound to the new
		   // source.
		   try {
			   getDataSource().reopen();
			   dBComplexTable1.setDataSource(getDataSource());
		   } catch (Exception ex) {
		   }
	   }

	   public DataSource getDataSource(){
		 return this.dataSource;
	   }

	   public DataSource getTargetDataSource() {
		return targetDataSource;
	}

	/**
	 * Both data sources and the column indices are set before jbInit, because the search timer and
	 * table rely on getDataSource. The dialog offers cancel and transfer buttons.
	 */
	public ObecPickList(Frame f, DataSource sourceDataSource, DataSource targetDataSource, int obecCol, int castObceCol, int pscCol) {
		super(f,"Výběr obce",true,CenterDialog.CANCEL + CenterDialog.TRANSFER);
		setDataSource(sourceDataSource);
 		setTargetDataSource(targetDataSource,obecCol,castObceCol,pscCol);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public ObecPickList(Frame f, DataSource targetDataSource, int obecCol, int castObceCol, int pscCol) {
		this(f,PostOfficeDataSource.obceDataSource(),targetDataSource,obecCol,castObceCol,pscCol);
	}

	/**
	 * Column names are resolved to indices through the target, so this constructor needs a
	 * non-null target.
	 */
	public ObecPickList(Frame f, DataSource targetDataSource, String obecCol, String castObceCol, String pscCol) {
		this(f,PostOfficeDataSource.obceDataSource(),targetDataSource,targetDataSource.getColumnIndex(obecCol),targetDataSource.getColumnIndex(castObceCol),targetDataSource.getColumnIndex(pscCol));
	}

	public ObecPickList(DataSource targetDataSource, int obecCol, int castObceCol, int pscCol) {
		this(AppManager.getAppManager().getAppFrame(),PostOfficeDataSource.obceDataSource(),targetDataSource,obecCol,castObceCol,pscCol);
	}

	public ObecPickList(DataSource targetDataSource, String obecCol, String castObceCol, String pscCol) {
		this(AppManager.getAppManager().getAppFrame(),PostOfficeDataSource.obceDataSource(),targetDataSource,targetDataSource.getColumnIndex(obecCol),targetDataSource.getColumnIndex(castObceCol),targetDataSource.getColumnIndex(pscCol));
	}

	/**
	 * With no target and all indices at -1, setAndDispose writes nothing until setTargetDataSource
	 * is called.
	 */
	public ObecPickList() {
		this(AppManager.getAppManager().getAppFrame(),null,-1,-1,-1);
	}

	/**
	 * Reopens the source and empties the search field so a reused dialog starts fresh; reopen
	 * failures are ignored.
	 */
	public void clear() {
		try {
			getDataSource().reopen();
		} catch (Exception ex) {
		}
		jTextField1.setText(null);
	}

	public String getShowValue(PickList pl, Object value, Column targetColumn, int row, DataSource targetDataSource){
		return "";
	}
	public String getShowValue(PickList pl, Object value){
		return "";
	}
	public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex) {
		return "";
	}

    private void jbInit() throws Exception {
		this.setSize(400,500);
        border1 = BorderFactory.createEmptyBorder(3,3,3,3);
        border2 = BorderFactory.createEmptyBorder(0,0,0,5);
        jPanel1.setLayout(borderLayout1);
        jLabel1.setBorder(border2);
        jLabel1.setText("Hledat:");
        jPanel1.setBorder(border1);
        jTextField1.setText("");
        jTextField1.addActionListener(new ObecPickList_jTextField1_actionAdapter(this));
        jPanel2.setLayout(borderLayout2);
        dBComplexTable1.getDBTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_NEXT_COLUMN);
        dBComplexTable1.getDBTable().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		dBComplexTable1.getDBTable().addKeyListener(this);
        // The search field sits along the bottom and the table fills the centre.
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(jTextField1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(dBComplexTable1, BorderLayout.CENTER);
		// One-shot timer: every restart postpones the search until 500 ms after the last key.
		searchTimer = new Timer(500,new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dBComplexTable1.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				getDataSource().setActualRowPrefix(1,jTextField1.getText());
				dBComplexTable1.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// Example: typing "Pra" (length 3) matches "Praha", so the field shows "Praha"
				// with "ha" (characters 3 to 5) selected, and the next keystroke replaces the
				// completed part.
				int len = jTextField1.getText().length();
				jTextField1.setText(getDataSource().getActualValue(1)!=null?getDataSource().getActualValue(1).toString():null);
				jTextField1.select(len,jTextField1.getText().length());
			}
		}
		);
		// Without this the search would repeat every 500 ms.
		searchTimer.setRepeats(false);
    }
    /**
     * Enter in the search field searches at once but, unlike the timer, does not complete the
     * text.
     */
    void jTextField1_actionPerformed(ActionEvent e) {
		getDataSource().setActualRowPrefix(1,jTextField1.getText());
    }

    /**
     * Called for pressed, released and typed events alike.
     */
    public void tableKeyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			// A pending search is run immediately so the row written back matches the text just
			// typed.
			if(searchTimer.isRunning())
				for (int i = 0; i < searchTimer.getActionListeners().length; i++) {
					searchTimer.getActionListeners()[i].actionPerformed(new ActionEvent(this,0,null));
				}
			setAndDispose();
		}
		// Navigation keys stay with the table; every other key is forwarded to the search field,
		// so typing while the table has focus edits the search text.
		if(e.getKeyCode() != KeyEvent.VK_PAGE_DOWN && e.getKeyCode() != KeyEvent.VK_PAGE_UP && e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT) {
	 		jTextField1.dispatchEvent(e);
			if(e.getKeyCode() != KeyEvent.CHAR_UNDEFINED || e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				this.searchTimer.restart();
			}
		}
	}
    public void keyPressed(KeyEvent e) {
		tableKeyPressed(e);
	}
    public void keyReleased(KeyEvent e) {
		tableKeyPressed(e);
	}
    public void keyTyped(KeyEvent e) {
		tableKeyPressed(e);
	}

	public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex, String currentText) {
		return managePickListClick(pl, dataSource, columnIndex);
	}
	public void transfer() {
		setAndDispose();
	}

 	/**
 	 * Source column 0 goes to pscCol, 1 to obecCol and 2 to castObceCol, each skipped when its
 	 * index is -1. The dialog is closed even when there is no target.
 	 */
 	public void setAndDispose() {
		if(getTargetDataSource() != null) {
			if(pscCol != -1) {
				getTargetDataSource().setActualValue(getDataSource().getActualValue(0),pscCol);
			}
			if(obecCol != -1) {
				getTargetDataSource().setActualValue(getDataSource().getActualValue(1),obecCol);
			}
			if(castObceCol != -1) {
				getTargetDataSource().setActualValue(getDataSource().getActualValue(2),castObceCol);
			}
		}
		dispose();
	}

  	public void mouseClicked(MouseEvent e) {
		// Only double (or more) clicks pick the row; a single click just selects it.
		if(e.getClickCount() > 1)
			setAndDispose();
	}

	public void mouseExited(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}

	public Object setValue(DataSource source, Object value, DataSource dataSource2, int columnIndex) {
		return null;
	}
}

/**
 * Forwards action events from the search field to the dialog's jTextField1_actionPerformed.
 */
class ObecPickList_jTextField1_actionAdapter implements java.awt.event.ActionListener {
  ObecPickList adaptee;

  ObecPickList_jTextField1_actionAdapter(ObecPickList adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextField1_actionPerformed(e);
  }
}
