/*
 * Edits the settings of an ODBC source. Changing the source, charset or header flag, or changing
 * credentials, calls updateODBCSource: it writes the controls into a new Settings via apply,
 * builds an ODBCSource from it, reloads the table list and feeds those settings back through
 * setup. Join rows live in joinTableDataItems and are drawn by updateJoinPanel as one
 * ODBCJoinTablePanel each, followed by the add-button row. apply flattens everything into keys,
 * with join rows as numbered joinTables_N sections, and setup reads the same keys back.
 * previewData applies into the form's own settings and opens a preview dialog.
 */
package cz.solrero.dts.source;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.application.SimpleLoginDialog;
import cz.solrero.dts.source.odbc.JoinTableDataItem;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.DefaultSettingsForm;
import cz.solrero.ui.Dlg;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class ODBCSettingsForm extends DefaultSettingsForm {

	/**
	 * Credentials have no visible control; they change only through the login dialog, are written
	 * by apply and are restored by setup.
	 */
	private String login;
	private String password;
	private JLabel sourceNameLabel;
	private JButton opraveniButton;
	private JComboBox kodovaniCombo;
	private JLabel kodovaniLabel;
	private JButton previewButton;
	private JComboBox sourceCombo;
	private JComboBox tableNamesCombo;
	private JCheckBox zahlaviCheckBox = new JCheckBox();
	private JLabel tableNameLabel;
	private JPanel mainNorthPanel = new JPanel(null);
	private JPanel joinPanel = new JPanel(new VerticalFlowLayout());
	private JScrollPane mainScrollPane = new JScrollPane(joinPanel);
	private JPanel addConnectPanel = null;
	private JButton addJoinButton = null;
	/**
	 * Declared as HashSet but built as a LinkedHashSet, so iteration follows insertion order; that
	 * order fixes both the panel order and the joinTables_N numbering in apply. Duplicates are
	 * dropped according to JoinTableDataItem's equals.
	 */
	private HashSet<JoinTableDataItem> joinTableDataItems = new LinkedHashSet<JoinTableDataItem>();
	private ODBCSource odbcSource = null;

	/**
	 * Holds the Settings object last passed to setup or apply.
	 */
	private Settings sourceSettings = null;

	public ODBCSettingsForm() {
		try {
			// Layout errors are printed and swallowed, so the constructor never throws.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		setPreferredSize(new Dimension(482, 182));
		this.add(mainNorthPanel, BorderLayout.NORTH);
		// mainNorthPanel has no layout manager, so every child added below needs explicit bounds.
		mainNorthPanel.setPreferredSize(new Dimension(474, 109));
		mainNorthPanel.setLayout(null);
		joinPanel.add(getAddJoinPanel());
		this.add(mainScrollPane, BorderLayout.CENTER);
		sourceNameLabel = new JLabel();
		mainNorthPanel.add(sourceNameLabel);
		sourceNameLabel.setText(ODBCSettingsForm.getMessage("sourceName"));
		sourceNameLabel.setBounds(17, 18, 91, 23);
		tableNameLabel = new JLabel();
		mainNorthPanel.add(tableNameLabel);
		tableNameLabel.setText(ODBCSettingsForm.getMessage("tableName"));
		tableNameLabel.setBounds(17, 47, 91, 23);
		sourceCombo = new JComboBox();
		mainNorthPanel.add(sourceCombo);
		sourceCombo.setBounds(115, 18, 145, 23);
		sourceCombo.addActionListener(new java.awt.event.ActionListener() {
			@Override
      public void actionPerformed(java.awt.event.ActionEvent e) {
        updateODBCSource();
			}
		});
		tableNamesCombo = new JComboBox();
		mainNorthPanel.add(tableNamesCombo);
		tableNamesCombo.setBounds(115, 47, 146, 23);
		tableNamesCombo.addActionListener(new java.awt.event.ActionListener() {
			@Override
      public void actionPerformed(java.awt.event.ActionEvent e) {
				// A new master table makes existing join rows meaningless, so any action on this
				// combo empties them. In setup the table is selected before the join sections are
				// read, so this clear runs before the stored rows are added.
				clearJoinTableDataItems();
			}
		});
		mainNorthPanel.add(zahlaviCheckBox);
		zahlaviCheckBox.setText(ODBCSettingsForm.getMessage("prvniRadekZahlavi"));
		zahlaviCheckBox.setBounds(273, 47, 174, 23);
		zahlaviCheckBox.setBorder(BorderFactory.createEmptyBorder());
		zahlaviCheckBox.addActionListener(new java.awt.event.ActionListener() {
			@Override
      public void actionPerformed(java.awt.event.ActionEvent e) {
        updateODBCSource();
			}
		});
		previewButton = new JButton();
		previewButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
      public void actionPerformed(java.awt.event.ActionEvent e) {
				previewData();
			}
		});
		mainNorthPanel.add(previewButton);
		mainNorthPanel.add(getKodovaniLabel());
		mainNorthPanel.add(getKodovaniCombo());
		mainNorthPanel.add(getOpravneniButton());
		previewButton.setText(ODBCSettingsForm.getMessage("preview"));
		previewButton.setBounds(373, 74, 91, 23);
	}

	@Override
  public void setup(Settings settings) {
		// Only the exact value "A" ticks the box; a missing key or any other value leaves it
		// unticked.
		zahlaviCheckBox.setSelected(("A".equals(settings.get("firstHeader"))));
		kodovaniCombo.setSelectedItem(settings.get("charset"));
		login = settings.getString("login");
		password = settings.getString("password");
		initForm();
		// initForm must run first, so that the stored sourceName can be matched against the
		// freshly loaded list.
		sourceCombo.setSelectedItem(settings.get("sourceName"));
		tableNamesCombo.setSelectedItem(settings.get("sourceTable"));
		// Each section whose name starts with joinTables_ becomes one JoinTableDataItem; apply
		// writes them as joinTables_0, joinTables_1 and so on.
		String[] joinTableNames = settings.getSectionNames("joinTables_");
		for (int i = 0; i < joinTableNames.length; i++) {
			JoinTableDataItem pom = new JoinTableDataItem();
			pom.setup(settings.getSection(joinTableNames[i]));
			joinTableDataItems.add(pom);
		}
		updateJoinPanel();
		sourceSettings = settings;
	}

	private void initForm() {
		ComboBoxModel sourceComboModel = new DefaultComboBoxModel(ODBCSource.getAvailableODBCDataSources());
		sourceCombo.setModel(sourceComboModel);
	}

	private void previewData() {
		try {
			// A failing apply is only printed; the preview still runs with whatever getSettings
			// currently holds.
			apply(getSettings());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Object storedLogin = getSettings().get("login");
		Object storedPassword = getSettings().get("password");
		// login and password are blanked only around dump() and put back straight after, so the
		// dump never contains them; restoring must follow the dump.
		getSettings().put("login", null);
		getSettings().put("password", null);
		getSettings().dump();
		getSettings().put("login", storedLogin);
		getSettings().put("password", storedPassword);
		Window w = SwingUtilities.windowForComponent(this);
		ODBCPreviewData window = new ODBCPreviewData();
		if (w instanceof Dialog) {
			// When the form sits inside a Dialog, the parentless window made above is replaced by
			// one created with that Dialog and the modal flag.
			window = new ODBCPreviewData((Dialog)w);
		}
		// A separate ODBCSource is built from the applied settings rather than reusing odbcSource.
		ODBCSource pomSource = new ODBCSource();
		pomSource.setupSource(getSettings());
		try {
			window.setup(pomSource);
			window.setVisible(true);
		} catch (Exception e) {
      showODBCConnectionError(e);
    }
	}

  private JPanel getAddJoinPanel() {
    if (addConnectPanel == null) {
      addConnectPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      addConnectPanel.setPreferredSize(new Dimension(434, 30));
      addConnectPanel.add(getAddJoinButton());
    }
    return addConnectPanel;
  }

  private ODBCJoinTablePanel getNewJoinPanel() {
    // With no table selected, the join panel gets the nazev.neznamy message as the master table
    // name.
    String nameSourceTable = tableNamesCombo.getSelectedItem() == null ?
      getMessage("nazev.neznamy") :
      tableNamesCombo.getSelectedItem().toString();
    // Each panel is built from the current odbcSource, which updateODBCSource replaces on every
    // reload.
    ODBCJoinTablePanel panel = new ODBCJoinTablePanel(getOdbcSource(), nameSourceTable);
    panel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        zpracujUdalostZJoinPanel(e);
      }
    });
    return panel;
  }

  private void zpracujUdalostZJoinPanel(ActionEvent event) {
    // Only the "delete" command is handled: the sending panel's item is removed and all panels are
    // rebuilt. Null events and other commands are ignored.
    if (event == null || null == event.getActionCommand()) {
      return;
    }
    if (event.getActionCommand().equals("delete")) {
      if (event.getSource() != null) {
        joinTableDataItems.remove(((ODBCJoinTablePanel) event.getSource()).getJoinTableDataItem());
        updateJoinPanel();
      }
    }
  }

  public void updateJoinPanel() {
    // Rebuilds from scratch with new panel objects on every call, keeping the add-button row last;
    // revalidate makes the scroll pane lay out the changed children.
    joinPanel.removeAll();
    for (JoinTableDataItem joinTableDataItem : joinTableDataItems) {
      ODBCJoinTablePanel panel = getNewJoinPanel();
      panel.setJoinTableDataItem(joinTableDataItem);
      joinPanel.add(panel);
    }
    joinPanel.add(getAddJoinPanel());
    joinPanel.revalidate();
  }

  private void updateODBCSource() {
    Settings settings = new Settings();
    try {
      apply(settings);
    } catch (Exception ex) {
      ex.printStackTrace();
      // If apply throws, the current source and table list are left untouched.
      return;
    }
    ODBCSource newODBCSource = new ODBCSource();
    newODBCSource.setupSource(settings);
    setOdbcSource(newODBCSource);
    // Starts empty, so that when getTableNames throws, the finally block installs an empty table
    // list.
    Object[] names = new Object[0];
    try {
      names = newODBCSource.getTableNames();
    } catch (Exception e) {
      showODBCConnectionError(e);
      return;
    } finally {
      // Runs on both paths, including before the catch's return. It keeps the old index when it
      // still fits: with index 2 selected, the selection stays at 2 if the new list has at least
      // three names. Re-selecting fires the combo's listener, which clears the join rows.
      int selectedItemIndex = tableNamesCombo.getSelectedIndex();
      tableNamesCombo.setModel(new DefaultComboBoxModel(names));
      if (0 <= selectedItemIndex && selectedItemIndex < tableNamesCombo.getItemCount()) {
        tableNamesCombo.setSelectedIndex(selectedItemIndex);
      }
    }
    // Reached only when the table names loaded. setup then reloads the source list, re-selects the
    // applied values and re-adds join rows from the joinTables_ sections of these settings.
    setup(settings);
  }

  private void showODBCConnectionError(Exception e) {
    // Only an SQLException with state "S1000" is replaced by the error.prihlasovaciUdaje message;
    // every other exception is shown as it is.
    if (e instanceof SQLException && "S1000".equals(((SQLException) e).getSQLState())) {
      Dlg.exception(new Exception(getMessage("error.prihlasovaciUdaje")));
    } else {
      Dlg.exception(e);
    }
  }

  private void addJoinPanelAction() {
    joinTableDataItems.add(new JoinTableDataItem());
    updateJoinPanel();
  }

  private void clearJoinTableDataItems() {
	  joinTableDataItems.clear();
	  updateJoinPanel();
  }

  private JButton getAddJoinButton() {
		if (addJoinButton == null) {
			addJoinButton = new JButton(ODBCSettingsForm.getMessage("pripojitTabulku"));
			addJoinButton.setPreferredSize(new Dimension(120, 23));
      addJoinButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          addJoinPanelAction();
        }
      });
		}
		return addJoinButton;
	}

	public ODBCSource getOdbcSource() {
		return odbcSource;
	}

	public void setOdbcSource(ODBCSource odbcSource) {
		this.odbcSource = odbcSource;
	}

	private JLabel getKodovaniLabel() {
		if (kodovaniLabel == null) {
			kodovaniLabel = new JLabel();
			kodovaniLabel.setText(getMessage("kodovani"));
			kodovaniLabel.setBounds(273, 18, 53, 23);
		}
		return kodovaniLabel;
	}

	public static String[] getAvailableEncoding() {
		// Charset.availableCharsets returns a sorted map, so the combo lists the charset names in
		// that sorted order.
		Set<String> encodingSet = Charset.availableCharsets().keySet();
		String[] coding = new String[encodingSet.size()];
		encodingSet.toArray(coding);
		return coding;
	}

	private JComboBox getKodovaniCombo() {
		if (kodovaniCombo == null) {
			ComboBoxModel kodovaniComboModel = new DefaultComboBoxModel(ODBCSettingsForm.getAvailableEncoding());
			kodovaniCombo = new JComboBox();
			kodovaniCombo.setModel(kodovaniComboModel);
			kodovaniCombo.setBounds(325, 18, 139, 23);
      kodovaniCombo.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          updateODBCSource();
        }
      });
		}
		return kodovaniCombo;
	}

	private JButton getOpravneniButton() {
		if (opraveniButton == null) {
			opraveniButton = new JButton();
			opraveniButton.setText(getMessage("opravneni"));
			opraveniButton.setBounds(273, 74, 91, 23);
			opraveniButton.addActionListener(new java.awt.event.ActionListener() {
				@Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
		    	// The dialog is prefilled with the current credentials, and the values are read
		    	// back as soon as setVisible returns.
		    	SimpleLoginDialog sld = getSimpleLoginDialog();
		    	sld.setDefaultCloseOperation(SimpleLoginDialog.DISPOSE_ON_CLOSE);
		    	sld.setVisible(true);
		    	// The old values are kept for the comparison below. Two nulls count as equal,
		    	// while null and an empty string differ and trigger a reload.
		    	String oldLogin = login;
		    	String oldPassword = password;
		    	login = sld.getLogin();
		    	password = sld.getPassword();
					// reload the source only when the credentials changed
					if (!(oldLogin == null ? login != null : !oldLogin.equals(login)) && !(oldPassword == null ? password != null : !oldPassword.equals(password))) {
						return;
					}
		    	updateODBCSource();
		    }
			});
		}
		return opraveniButton;
	}

	public SimpleLoginDialog getSimpleLoginDialog() {
	    SimpleLoginDialog simpleLoginDialog = new SimpleLoginDialog(this);
	    simpleLoginDialog.setLogin(login);
	    simpleLoginDialog.setPassword(password);
	    simpleLoginDialog.setHeaderText(getMessage("loginDialog.title"));
	    return simpleLoginDialog;
	}

	@Override
  public boolean apply(Settings settings) throws Exception {
		// When verify fails, nothing is written and false is returned.
		if (!verify()) {
			return false;
		}
		settings.put("firstHeader", zahlaviCheckBox.isSelected() ? "A" : "N");
		settings.put("sourceName", sourceCombo.getSelectedItem());
		settings.put("charset", kodovaniCombo.getSelectedItem());
		settings.put("login", login);
		settings.put("password", password);
		settings.put("sourceTable", tableNamesCombo.getSelectedItem());
		// Old join sections are removed first so no stale rows survive: three rows before and one
		// now leaves only joinTables_0.
		settings.removeSectionsStartsWith("joinTables_");
		int pom = 0;
		for (JoinTableDataItem item : joinTableDataItems) {
			// Each row gets three keys under its section: joinTable, sourceColumn and joinColumn.
			settings.put("joinTables_" + pom + "." + "joinTable", item.getJoinTableName());
			settings.put("joinTables_" + pom + "." + "sourceColumn", item.getMasterTableColumnName());
			settings.put("joinTables_" + pom + "." + "joinColumn", item.getJoinTableColumnName());
			pom++;
		}
		sourceSettings = settings;
    return true;
	}

	private static String getMessage(String code) {
	    // Keys get the "ODBCSettingsForm." prefix, so getMessage("preview") looks up
	    // "ODBCSettingsForm.preview".
	    return SpostI18nMessage.getInstance().getMessage("ODBCSettingsForm." + code);
	}

}
