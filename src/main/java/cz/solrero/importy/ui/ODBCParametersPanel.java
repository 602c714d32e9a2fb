/*
 * Provides the settings page for an ODBC import source: the user picks a data source and table,
 * and can optionally pick a join table with master and detail columns. Data source names come from
 * the Windows registry through a registry JNDI provider. Picking a source loads its tables through
 * ODBCImportSource, asking for a login and retrying when the server reports SQL state 28000.
 * Picking a table loads its columns into the join column boxes. The join section appears only when
 * the import target is a CilSAdresou. Controls are built lazily by their getters at absolute
 * positions, and settings move from an Import into the controls or from the controls into an
 * ODBCImportSource.
 */
package cz.solrero.importy.ui;

import cz.solrero.importy.CilSAdresou;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.ODBCImportSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ODBCParametersPanel extends ImportSettings implements SourceProducer {
	
	/**
	 * Registry key whose subkeys are the data source names; isExcelDriver appends
	 * "\<name>\Engines" to it.
	 */
	private static final String odbcRegistryDataSourceKey = "HKEY_CURRENT_USER\\Software\\ODBC\\ODBC.INI";

	private BorderLayout borderLayout = null;
	
	ColumnMappingPanel columnMappingPanel;

	TypeStep typeStep;

	private JPanel jPanel = null;

	private JLabel sourceLabel = null;

	private JLabel tableLabel = null;

	private JButton previewButton = null;

	private JComboBox dasourceNameBox = null;

	/**
	 * Credentials from the last AuthDialog; they are cleared on each data source change and copied
	 * into every source this panel produces.
	 */
	String user;
	char[] passwd;

	private JComboBox tableBox = null;

	/**
	 * Lets isShow build the layout when the constructor skipped initialize.
	 */
	private boolean initialised = false;

	private JCheckBox useJoinCheckBox = null;

	private JLabel tableLabel2 = null;

	private JComboBox tableBox2 = null;

	private JLabel masterColumnLabel = null;

	private JComboBox masterColBox = null;

	private JLabel detailColumnLabel = null;

	private JComboBox detailColBox = null;

	private JPanel cilSAdresouPanel = null;

	/**
	 * This is the default constructor
	 */
	public ODBCParametersPanel() {
		super();
		// The layout is built here only when wizard is null; otherwise it is built on the first
		// isShow.
		if (wizard == null) {
			initialize();
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        setSize(new Dimension(643, 346));
		setLayout(getBorderLayout());
        add(getJPanel(), null);
        initialised = true;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.importy.ui.ImportSettings#isShow()
	 */
	public void isShow() {
		if (!initialised) initialize();
		// The target is read from the wizard's TypeStep or, outside the wizard, from the dialog's
		// existing import; removing a panel that was never added changes nothing.
		if ((wizard != null && wizard.getTypeStep() != null && wizard.getTypeStep().getImportTarget() instanceof CilSAdresou) 
			|| (dialog != null && dialog.getOldImport().getTarget() instanceof CilSAdresou)){
			jPanel.add(getCilSAdresouPanel(), null);
		} else {
			jPanel.remove(getCilSAdresouPanel());
		}
	}

	/**
	 * This method initializes borderLayout	
	 * 	
	 * @return java.awt.BorderLayout	
	 */
	private BorderLayout getBorderLayout() {
		if (borderLayout == null) {
			borderLayout = new BorderLayout();
		}
		return borderLayout;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			tableLabel = new JLabel();
			tableLabel.setBounds(new Rectangle(70, 75, 101, 21));
			tableLabel.setText(getMessage("labels.table"));
			sourceLabel = new JLabel();
			sourceLabel.setBounds(new Rectangle(70, 50, 101, 21));
			sourceLabel.setText(getMessage("labels.source"));
			jPanel = new JPanel();
			jPanel.setLayout(null);
	        jPanel.add(sourceLabel, null);
	        jPanel.add(tableLabel, null);
	        jPanel.add(getPreviewButton(), null);
	        jPanel.add(getDasourceNameBox(), null);
	        jPanel.add(getTableBox(), null);
		}
		return jPanel;
	}
	
	public void setDataSourceName(String name) {
		getDasourceNameBox().setSelectedItem(name);
	}
	
	public String getDataSourceName() {
		// The model starts with no selection, so this returns null until a source is picked.
		Object item = getDasourceNameBox().getSelectedItem();
		return item != null ? item.toString() : null;
	}
	
	public void setTableName(String name) {
		getTableBox().setSelectedItem(name);
	}

	public void setJoinTableName(String name) {
		getTableBox2().setSelectedItem(name);
	}

	public void setMasterColumn(String name) {
		getMasterColBox().setSelectedItem(name);
	}

	public void setDetailColumn(String name) {
		getDetailColBox().setSelectedItem(name);
	}

	public String getTableName() {
		// A disabled box reads as null, so a selection left over after the join is unchecked, or
		// before tables are loaded, is not reported.
		return getTableBox().isEnabled() ? (String)getTableBox().getSelectedItem() : null;
	}
	
	public String getJoinTableName() {
		return getTableBox2().isEnabled() ? (String)getTableBox2().getSelectedItem() : null;
	}

	public String getMasterColumnName() {
		return getMasterColBox().isEnabled() ? (String)getMasterColBox().getSelectedItem() : null;
	}
	
	public String getDetailColumnName() {
		return getDetailColBox().isEnabled() ? (String)getDetailColBox().getSelectedItem() : null;
	}

	/**
	 * This method initializes previewButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getPreviewButton() {
		if (previewButton == null) {
			previewButton = new JButton();
			previewButton.setBounds(new Rectangle(270, 130, 121, 26));
			previewButton.setEnabled(false);
			previewButton.setText(getMessage("buttons.preview"));
			previewButton.addActionListener(new PreviewButtonListener(this));
		}
		return previewButton;
	}

	/**
	 * @return the columnMappingPanel
	 */
	public ColumnMappingPanel getColumnMappingPanel() {
		return columnMappingPanel;
	}

	/**
	 * @param columnMappingPanel the columnMappingPanel to set
	 */
	public void setColumnMappingPanel(ColumnMappingPanel columnMappingPanel) {
		this.columnMappingPanel = columnMappingPanel;
	}

	/**
	 * This method initializes dasourceNameBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getDasourceNameBox() {
		if (dasourceNameBox == null) {
			DefaultComboBoxModel model = new DefaultComboBoxModel(getAvailableODBCDataSources());
			// Leaves the box empty at start, so no table lookup happens until the user picks a
			// source.
			model.setSelectedItem(null);
			dasourceNameBox = new JComboBox(model);
			dasourceNameBox.setBounds(new Rectangle(190, 50, 201, 21));
			dasourceNameBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					setTablesFromSelectedDataSource();
				}});
		}
		return dasourceNameBox;
	}

	private void setTablesFromSelectedDataSource() {
		// Credentials are reset so a new source first tries a connection without a login; the
		// table box is emptied so a failed lookup leaves no stale tables.
		user = null;
		passwd = null;
		getTableBox().setModel(new DefaultComboBoxModel(new Object []{}));
		Object [] tables;
		ODBCImportSource ois;
		do {
			ois = (ODBCImportSource)produceImportSource();
			ois.setExcelDriver(isExcelDriver(getDataSourceName()));
			tables = new Object [] {};
			try {
				tables = ois.getTableNames();
				// Both table boxes get the same list; with 0 tables the table box, preview and
				// join checkbox are all disabled.
				getTableBox().setModel(new DefaultComboBoxModel(tables));
				getTableBox2().setModel(new DefaultComboBoxModel(tables));
				getTableBox().setEnabled(tables.length > 0);
				getPreviewButton().setEnabled(tables.length > 0);
				getUseJoinCheckBox().setEnabled(tables.length > 0);
				ois.close();
				break;
			} catch (SQLException ex) {
				ex.printStackTrace();
				// 28000 = neplatne prihlaseni, zeptame se na jmeno a heslo
				if ("28000".equals(ex.getSQLState())) {
					AuthDialog dlg = new AuthDialog();
					dlg.show();
					user = dlg.getUser();
					passwd = dlg.getPassword();
				} else {
					break;
				}
			}
		} while (user != null && user.length() > 0);
	}


	/**
	 * Nacte nazvy ODBC zdroju dat z registru pres Registry JNDI driver
	 * (com.scand.jndi.registry).
	 */
	private static Object[] getAvailableODBCDataSources() {
		// Lists the child names of the ODBC.INI key and drops the one named "ODBC Data Sources";
		// any lookup error yields an empty array and an empty box.
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.scand.jndi.registry.RegistryInitialContextFactory");
		env.put("com.scand.jndi.registry.initialKey", odbcRegistryDataSourceKey);
		try {
			Context context = new InitialContext(env);
			NamingEnumeration nameValues = context.list("");
			List<String> list = new ArrayList<String>();
			while (nameValues.hasMoreElements()) {
				NameClassPair nameClassPair = (NameClassPair) nameValues.nextElement();
				String srcName = nameClassPair.getName();
				list.add(srcName);
			}
			list.remove("ODBC Data Sources");
			context.close();
			return list.toArray();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new Object[]{};
	}

	private static boolean isExcelDriver(String dataSourceName) {
		// True when the source's Engines subkey has a child named "Excel"; a null name or any
		// registry error gives false. It queries the registry on every call, including each
		// produceImportSource.
		if (dataSourceName == null) return false;
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.scand.jndi.registry.RegistryInitialContextFactory");
		env.put("com.scand.jndi.registry.initialKey", odbcRegistryDataSourceKey + "\\" + dataSourceName + "\\Engines");
		try {
			Context context = new InitialContext(env);
			NamingEnumeration nameValues = context.list("");
			while (nameValues.hasMoreElements()) {
				NameClassPair nameClassPair = (NameClassPair) nameValues.nextElement();
				String engine = nameClassPair.getName();
				if ("Excel".equals(engine)) {
					return true;
				}
			}
			context.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * This method initializes tableBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getTableBox() {
		if (tableBox == null) {
			tableBox = new JComboBox();
			tableBox.setBounds(new Rectangle(190, 75, 201, 21));
			tableBox.setEnabled(false);
			tableBox.addActionListener(new ActionListener(){
				// Choosing a table loads its columns into the master column box; an SQL error or
				// null result leaves that box empty.
				public void actionPerformed(ActionEvent e) {
					ODBCImportSource ois = (ODBCImportSource)produceImportSource();
					Object table = tableBox.getSelectedItem();
					Object [] columns = new Object [] {};
					try {
						columns = ois.getColumnsForTable(table);
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
					getMasterColBox().setModel(new DefaultComboBoxModel(columns != null ? columns : new Object [] {}));
				}});
		}
		return tableBox;
	}

	/**
	 * This method initializes useJoinCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getUseJoinCheckBox() {
		if (useJoinCheckBox == null) {
			useJoinCheckBox = new JCheckBox();
			useJoinCheckBox.setEnabled(false);
			useJoinCheckBox.setBounds(new Rectangle(5, 5, 321, 21));
			useJoinCheckBox.setText(getMessage("checks.adresarVJineTabulce"));
			useJoinCheckBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					setJoinFieldsEnabled(useJoinCheckBox.isSelected());
				}});
		}
		return useJoinCheckBox;
	}

	private void setJoinFieldsEnabled(boolean on) {
		// The three join boxes are enabled together, so unchecking the join makes all their
		// getters return null.
		getTableBox2().setEnabled(on);
		getMasterColBox().setEnabled(on);
		getDetailColBox().setEnabled(on);
	}

	/**
	 * This method initializes tableBox2	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getTableBox2() {
		if (tableBox2 == null) {
			tableBox2 = new JComboBox();
			tableBox2.setEnabled(false);
			tableBox2.setBounds(new Rectangle(120, 40, 201, 21));
			tableBox2.addActionListener(new ActionListener(){
				// Choosing a join table loads its columns into the detail column box, the same way
				// the main table fills the master box.
				public void actionPerformed(ActionEvent e) {
					ODBCImportSource ois = (ODBCImportSource)produceImportSource();
					Object table = tableBox2.getSelectedItem();
					Object [] columns = new Object [] {};
					try {
						columns = ois.getColumnsForTable(table);
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
					getDetailColBox().setModel(new DefaultComboBoxModel(columns != null ? columns : new Object [] {}));
				}});
		}
		return tableBox2;
	}

	/**
	 * This method initializes masterColBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getMasterColBox() {
		if (masterColBox == null) {
			masterColBox = new JComboBox();
			masterColBox.setEnabled(false);
			masterColBox.setBounds(new Rectangle(120, 90, 201, 21));
		}
		return masterColBox;
	}

	/**
	 * This method initializes detailColBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getDetailColBox() {
		if (detailColBox == null) {
			detailColBox = new JComboBox();
			detailColBox.setEnabled(false);
			detailColBox.setBounds(new Rectangle(120, 140, 201, 21));
		}
		return detailColBox;
	}

	public void updateSettingsFromImport(Import imp){
		// Order matters: selecting a name in a non-editable combo box fails if the name is not in
		// its list and fires its action listener when it succeeds. Selecting the source therefore
		// loads tables before the table is set, and each table selection loads columns before the
		// column is set. The join counts as used when the join table name is non-empty.
		if (imp.getSource() instanceof ODBCImportSource){
			ODBCImportSource src = (ODBCImportSource)imp.getSource();
			setDataSourceName(src.getDataSource());
			setTableName(src.getTableName());
			String joinTable = src.getJoinTableName();
			setJoinTableName(joinTable);
			setMasterColumn(src.getMasterJoinColumnName());
			setDetailColumn(src.getDetailJoinColumnName());
			boolean useJoin = joinTable != null && !joinTable.equals("");
			getUseJoinCheckBox().setSelected(useJoin);
			setJoinFieldsEnabled(useJoin);
		}
	}

	@Override
	public ImportSource produceImportSource() {
		// A fresh source is built from the current controls on each call; the combo listeners use
		// it to run their lookups.
		ODBCImportSource src = new ODBCImportSource();
		updateSourceFromSettings(src);
		return src;
	}

	private void updateSourceFromSettings(ODBCImportSource src) {
		src.setDataSource(getDataSourceName());
		src.setTableName(getTableName());
		src.setUser(user);
		src.setPasswd(passwd);
		src.setExcelDriver(isExcelDriver(getDataSourceName()));
		// Join fields are written only while the join option is checked. When it is unchecked,
		// they are cleared on the source.
		if (getUseJoinCheckBox().isSelected()) {
			src.setJoinTableName(getJoinTableName());
			src.setMasterJoinColumnName(getMasterColumnName());
			src.setDetailJoinColumnName(getDetailColumnName());
		} else {
			src.setJoinTableName(null);
			src.setMasterJoinColumnName(null);
			src.setDetailJoinColumnName(null);
		}
	}

	@Override
	public void updateImportFromSetttings(Import imp) {
		ImportSource oldImportSource = imp.getSource();
		if (oldImportSource instanceof ODBCImportSource) {
			ODBCImportSource oldSrc = (ODBCImportSource)oldImportSource;
			updateSourceFromSettings(oldSrc);
		} else {
			imp.setSource(produceImportSource());
		}
	}

	public String getDescription() {
		return getMessage("description");
	}

	/**
	 * This method initializes cilSAdresouPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCilSAdresouPanel() {
		// Groups the join checkbox, join table and both column boxes into one panel that isShow
		// adds or removes as a whole.
		if (cilSAdresouPanel == null) {
			detailColumnLabel = new JLabel();
			detailColumnLabel.setText(getMessage("labels.detailColumn"));
			detailColumnLabel.setBounds(new Rectangle(0, 115, 325, 21));
			masterColumnLabel = new JLabel();
			masterColumnLabel.setText(getMessage("labels.masterColumn"));
			tableLabel2 = new JLabel();
			tableLabel2.setText(getMessage("labels.table"));
			tableLabel2.setBounds(new Rectangle(0, 40, 111, 21));
			masterColumnLabel.setBounds(new Rectangle(0, 65, 325, 21));
			cilSAdresouPanel = new JPanel();
			cilSAdresouPanel.setLayout(null);
			cilSAdresouPanel.setBounds(new Rectangle(65, 160, 346, 187));
	        cilSAdresouPanel.add(getUseJoinCheckBox(), null);
	        cilSAdresouPanel.add(tableLabel2, null);
	        cilSAdresouPanel.add(getTableBox2(), null);
	        cilSAdresouPanel.add(masterColumnLabel, null);
	        cilSAdresouPanel.add(getMasterColBox(), null);
	        cilSAdresouPanel.add(detailColumnLabel, null);
	        cilSAdresouPanel.add(getDetailColBox(), null);
		}
		return cilSAdresouPanel;
	}

    private static String getMessage(String code) {
        // Message keys are prefixed with "ODBCParametersPanel." before lookup.
        return ImportyI18nMessage.getInstance().getMessage("ODBCParametersPanel." + code);
    }

	private static String getMessageWithParams(String code, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("ODBCParametersPanel." + code, params);
	}

 }
