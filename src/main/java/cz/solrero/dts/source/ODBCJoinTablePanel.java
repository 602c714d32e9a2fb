package cz.solrero.dts.source;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.source.odbc.JoinTableDataItem;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Several panels can share one ODBCSource; each edits one JoinTableDataItem given through
 * setJoinTableDataItem.
 */
public class ODBCJoinTablePanel extends JPanel {
	
	private JLabel nameTableLabel;
	private JLabel nameFromLabel;
	private JPanel mainCenterPanel;
	private JPanel mainWestPanel;
	private JLabel sipkaLabel;
	private JButton deleteButton;
	private JComboBox toComboBox;
	private JComboBox fromComboBox;
	private JLabel nameToLabel;
	private JComboBox nameTableCombo;
	
	/**
	 * Queried during initGUI for the master table's columns and the table list, so it must be set
	 * before initGUI runs, as the constructor does.
	 */
	private ODBCSource odbcSource = null;
	
	/**
	 * A plain list: a listener added twice is notified twice, and removeActionListener removes one
	 * occurrence.
	 */
	private ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();
	private String sourceNameTable = null;
	
	/**
	 * The action command of the event fired when the panel's delete button is pressed; receivers
	 * can check it with getActionCommand.
	 */
	public static final String ACTION_DELETE = "delete";
	
	/**
	 * Adds an ActionListener. An ActionListener will receive an ActionEvent
	 * if the user clicks on the button linked to this panel.
	 * Do not forget to remove your ActionListeners when you want to dispose your frame
	 * 
	 * @param l
	 */
	public void addActionListener(ActionListener l){
		listeners.add(l);
	}
	
	public void removeActionListener(ActionListener l){
		listeners.remove(l);
	}
	
	/**
	 * Fire a particular kind of event, ACTION_DELETE
	 */
	public void fireDeleteAction(){
		// One event with source this, id 1 and command ACTION_DELETE is built and passed to
		// listeners in the order they were added.
		ActionEvent actionEvent = new ActionEvent(this, 1, ACTION_DELETE);
		for(ActionListener l : listeners){
			l.actionPerformed(actionEvent);
		}
	}
	
	public ODBCJoinTablePanel(ODBCSource odbcSource, final String sourceNameTable) {
		super();
		setOdbcSource(odbcSource);
		setSourceNameTable(sourceNameTable);
		// Fields come first because initGUI reads the source and master table name when it fills
		// the combos.
		initGUI();
		// Fills the joined-table column combo and its label from the table selected in the newly
		// built table combo.
		changeTableAction();
	}
	
	private void initGUI() {
		try {
			this.setPreferredSize(new java.awt.Dimension(512, 60));
			this.setBackground(new java.awt.Color(255,255,255));
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			{
				// The centre panel holds only the delete button, which forwards its click to
				// fireDeleteAction.
				VerticalFlowLayout mainCenterPanelLayout = new VerticalFlowLayout(2);
				mainCenterPanelLayout.setHorizontalFill(false);
				mainCenterPanel = new JPanel(mainCenterPanelLayout);
				this.add(mainCenterPanel, BorderLayout.CENTER);
				mainCenterPanel.setPreferredSize(new java.awt.Dimension(127, 60));
				{
					deleteButton = new JButton();
					mainCenterPanel.add(deleteButton);
					deleteButton.setText("Odebrat");
					deleteButton.setPreferredSize(new java.awt.Dimension(120, 23));
					deleteButton.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							fireDeleteAction();
						}
					});
				}
			}
			{
				mainWestPanel = new JPanel();
				this.add(mainWestPanel, BorderLayout.WEST);
				// Absolute positions inside 385 by 60: table, master column and joined column
				// combos sit on the lower row at y 29, with their labels on the top row.
				mainWestPanel.setLayout(null);
				mainWestPanel.setPreferredSize(new java.awt.Dimension(385, 60));
				{
					sipkaLabel = new JLabel();
					mainWestPanel.add(sipkaLabel);
					sipkaLabel.setText("=>");
					sipkaLabel.setBounds(246, 29, 24, 23);
					sipkaLabel.setHorizontalAlignment(SwingConstants.CENTER);
					sipkaLabel.setHorizontalTextPosition(SwingConstants.CENTER);
					sipkaLabel.setVerticalAlignment(SwingConstants.CENTER);
					sipkaLabel.setVerticalTextPosition(SwingConstants.CENTER);
				}
				{
					toComboBox = new JComboBox();
					mainWestPanel.add(toComboBox);
					toComboBox.setBounds(275, 29, 104, 23);
					toComboBox.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							try{
								// Changing a column writes the selection into the bound item at
								// once; exceptions are only printed.
								apply();
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
					});
				}
				{
					fromComboBox = new JComboBox();
					fromComboBox.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							try{
								apply();
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
					});
					try{
						// Lists the columns of the master table named sourceNameTable; if the
						// lookup throws, the combo keeps its empty default model.
						String[] columns = getOdbcSource().getColumnsForTable(getSourceNameTable());
						fromComboBox.setModel(
							new DefaultComboBoxModel(columns)
						);
					}catch(Exception e){
						e.printStackTrace();
					}
					mainWestPanel.add(fromComboBox);
					fromComboBox.setBounds(142, 29, 104, 23);
				}
				{
					nameToLabel = new JLabel();
					mainWestPanel.add(nameToLabel);
					nameToLabel.setBounds(275, 1, 64, 21);
				}
				{
					nameFromLabel = new JLabel();
					mainWestPanel.add(nameFromLabel);
					nameFromLabel.setText(getSourceNameTable());
					nameFromLabel.setToolTipText(getSourceNameTable());
					nameFromLabel.setBounds(142, 0, 64, 21);
				}
				{
					// Its model holds every table name from the source, and a change swaps the
					// joined-column list before the data is applied.
					nameTableCombo = new JComboBox();
					mainWestPanel.add(nameTableCombo);
					nameTableCombo.setBounds(0, 29, 124, 21);
					ComboBoxModel nameTableComboModel = 
						new DefaultComboBoxModel(getOdbcSource().getTableNames());
					nameTableCombo.setModel(nameTableComboModel);
					nameTableCombo.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							try{
								// Refills the joined-column combo first, so apply reads a column
								// from the new table rather than the old one.
								changeTableAction();
								apply();
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
					});
				}
				{
					nameTableLabel = new JLabel();
					mainWestPanel.add(nameTableLabel);
					nameTableLabel.setText("Název tabulky");
					nameTableLabel.setBounds(0, 1, 77, 23);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void changeTableAction() {
		// With no table selected, the label keeps its old text and the joined-column combo gets an
		// empty model; a failed column lookup leaves the previous model in place.
		if(nameTableCombo.getSelectedItem() != null){
			nameToLabel.setText(nameTableCombo.getSelectedItem().toString());
			nameToLabel.setToolTipText(nameTableCombo.getSelectedItem().toString());
		}
		try {
			if(nameTableCombo.getSelectedItem() != null){
				String[] columns = getOdbcSource().getColumnsForTable(nameTableCombo.getSelectedItem().toString());
				toComboBox.setModel(new DefaultComboBoxModel(columns));
			}else{
				toComboBox.setModel(new DefaultComboBoxModel());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private JoinTableDataItem joinTableDataItem = null;
	/**
	 * While false, apply returns false without writing, so selection events fired by setup do not
	 * overwrite the item being loaded.
	 */
	boolean canApply = true;
	/**
	 * Shows the item's table and both column names; a value that is not in a combo's model is
	 * ignored by setSelectedItem under the default Swing models.
	 */
	private void setup(JoinTableDataItem joinTableDataItem) {
		canApply = false;
		// The table must be selected first, its action replaces the column model
		nameTableCombo.setSelectedItem(joinTableDataItem.getJoinTableName());
		toComboBox.setSelectedItem(joinTableDataItem.getJoinTableColumnName());
		fromComboBox.setSelectedItem(joinTableDataItem.getMasterTableColumnName());
		// Re-enabled only after all three selections, and apply is not called here, so the item
		// stays as loaded until the user changes a combo.
		canApply = true;
	}

	/**
	 * Returns false while setup is running or when verify fails; otherwise copies the three
	 * selected strings into the bound item and returns true.
	 */
	public boolean apply() throws Exception {
		
		// Kontrola zda lze formular uzit
		if (!canApply) {
			return false;
		}
		if (!verify()) {
			return false;
		}
		
		// Uloz do objektu
		
		joinTableDataItem.setJoinTableColumnName((String)toComboBox.getSelectedItem());
		// Selected items are cast to String, matching the String arrays the combo models are built
		// from.
		joinTableDataItem.setJoinTableName((String)nameTableCombo.getSelectedItem());
		joinTableDataItem.setMasterTableColumnName((String)fromComboBox.getSelectedItem());
		
		// Vrat vysledek
		return true;
	}
	
	public boolean verify() throws Exception {
		return true;
	}

	public JoinTableDataItem getJoinTableDataItem() {
		return joinTableDataItem;
	}

	/**
	 * The item is stored before setup runs, so the combo events fired during loading target the
	 * same object that apply later writes to.
	 */
	public void setJoinTableDataItem(JoinTableDataItem joinTableDataItem) {
		this.joinTableDataItem = joinTableDataItem;
		setup(this.joinTableDataItem);
	}

	public ODBCSource getOdbcSource() {
		return odbcSource;
	}

	public void setOdbcSource(ODBCSource odbcSource) {
		this.odbcSource = odbcSource;
	}

	public String getSourceNameTable() {
		return sourceNameTable;
	}

	public void setSourceNameTable(String sourceNameTable) {
		this.sourceNameTable = sourceNameTable;
	}
		
}
