/*
 * Builds the window that lists found updates in a one-column table drawn by UpdateCellRenderer,
 * with buttons to install, open settings or cancel. setUpdates copies the collection into a fixed
 * array behind an anonymous table model and registers a listener on each Update that refreshes its
 * row when the update changes. Both the window close button and the Storno path end the JVM
 * through System.exit. With startApp set, Storno first launches the executable named in the
 * settings, so setSettings must be called before that path because settings starts out null.
 */
package cz.solrero.updater;

import cz.solrero.ui.SPFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class UpdateDialog extends SPFrame  {
	private JPanel contentPanel = null;
	private JPanel infoPanel = null;
	private JLabel infoLabel = null;
	private JPanel buttonPanel = null;
	private JButton proceedButton = null;
	private JButton settingsButton = null;
	private JButton stornoButton = null;
	private JScrollPane updateScrollPane = null;
	private JPanel infoInnerPanel = null;
	private JTable updateTable = null;
	private JPanel okStornoPanel = null;
	private JPanel settingsPanel = null;
	
	private UpdateSettings settings = null;

	
	/**
	 * Defaults to false; Storno passes it to close, so the application is launched after
	 * cancelling only when setStartApp(true) was called.
	 */
	private boolean startApp;
	
	public UpdateDialog() {
		super();
		initialize();
		centerOnScreen();
	}
	
	/**
	 * Uses the size set in initialize, which is why the constructor calls it afterwards; a 515x720
	 * window on a 1920x1080 screen lands at (702, 180).
	 */
	public void centerOnScreen() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
	}

	public void setUpdates(Collection<Update> updates) {
		// The array fixes the row order and count; later changes to the collection do not reach
		// the table.
		final Update[] ups = updates.toArray(new Update[updates.size()]);
		final AbstractTableModel model = new AbstractTableModel(){
			
			public int getColumnCount() {
				return 1;
			}
			
			// Must return true, because JTable asks the model first and only then calls the
			// editor's isCellEditable, where the click toggle is done.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return true;
			}
			
			public int getRowCount() {
				return ups.length;
			}
			
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				// Stores the editor's value, the Update it last showed, back into the row.
				ups[rowIndex] = (Update)aValue;
			}
			
			public Class<?> getColumnClass(int columnIndex) {
				return Update.class;
			}
			
			public Object getValueAt(int rowIndex, int columnIndex) {
				return ups[rowIndex];
			}
		};
		getUpdateTable().setModel(model);
		
		for(int i = 0; i < ups.length; i++) {
			// Each listener captures its own row index, so a change to one Update repaints only
			// that cell, and the start of a download also fires a structure change so the table
			// rebuilds and redraws all rows.
			final int row = i;
			ups[i].addChangeListener(new ChangeListener() {

				public void updateChanged(UpdateEvent e) {
					model.fireTableCellUpdated(row,0);	
					// pokud se studuje stava updatu typu downloadRequested, je toto udalost indikanci spusteni nastaveni progres baru v celce		
					if(e.isDownloadStarted())
						model.fireTableStructureChanged();
				}
				
			});
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Fixes the window at 515x720, loads the window icon from the classpath, and sets
		// EXIT_ON_CLOSE as the close operation.
		this.setSize(new Dimension(515, 720));
		this.setContentPane(getContentPanel());
		Image im = Toolkit.getDefaultToolkit().getImage(Update.class.getResource("/resource/img/automatickaAKT.png"));
		this.setIconImage(im);
		this.setTitle("Automatická aktualizace");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	}
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// kontrola jestli okno xko
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			setVisible(false);
			System.exit(0);
			
		} else
			super.processWindowEvent(e);
		
	}
	/**
	 * Hides the window, then hands over to dispose(boolean), which exits the JVM in both cases;
	 * any exception thrown on the way is only printed.
	 */
	void close(boolean startApp) {
		setVisible(false);
		UpdateSettings settings = new UpdateSettings();
		try {
			System.out.println("UpdateDialog.close()");
			if(startApp)
				dispose(true);
			else
				dispose(false);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * This method initializes contentPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel();
			contentPanel.setLayout(new BorderLayout());
			contentPanel.add(getInfoPanel(), java.awt.BorderLayout.NORTH);
			contentPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
			contentPanel.add(getUpdateScrollPane(), java.awt.BorderLayout.CENTER);
		}
		return contentPanel;
	}

	/**
	 * This method initializes infoPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInfoPanel() {
		// Gives the top banner a fixed 60-pixel height, with a 5-pixel margin on every side except
		// the bottom.
		if (infoPanel == null) {
			infoPanel = new JPanel();
			infoPanel.setLayout(new BorderLayout());
			infoPanel.setDebugGraphicsOptions(0);
			infoPanel.setPreferredSize(new Dimension(100, 60));
			infoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
			
			infoPanel.add(getInfoInnerPanel(), java.awt.BorderLayout.CENTER);
		}
		return infoPanel;
	}

	/**
	 * This method initializes infoLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getInfoLabel() {
		if (infoLabel == null) {
			infoLabel = new JLabel();
			infoLabel.setText("Byly nalezeny nové aktualizace");
			infoLabel.setVerticalAlignment(SwingConstants.CENTER);
			infoLabel.setDebugGraphicsOptions(0);
			infoLabel.setBackground(Color.white);
			infoLabel.setOpaque(true);
			infoLabel.setHorizontalAlignment(SwingConstants.LEADING);
			infoLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
			infoLabel.setVerticalTextPosition(SwingConstants.CENTER);
		}
		return infoLabel;
	}

	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new BorderLayout());
			buttonPanel.add(getOkStornoPanel(), java.awt.BorderLayout.EAST);
			buttonPanel.add(getSettingsPanel(), java.awt.BorderLayout.WEST);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes proceedButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getProceedButton() {
		if (proceedButton == null) {
			proceedButton = new JButton();
			proceedButton.setText("Provést aktualizaci");
			proceedButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hands this dialog to Update.installUpdates, which does the install work.
					Update.installUpdates(UpdateDialog.this);
				}
			});
		}
		return proceedButton;
	}

	/**
	 * This method initializes settingsButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSettingsButton() {
		if (settingsButton == null) {
			settingsButton = new JButton();
			settingsButton.setText("Nastavení");
			settingsButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each click creates a new settings dialog with this window as owner.
					new UpdateSettingsDialog(UpdateDialog.this, true).setVisible(true);				
				}
			});
		}
		return settingsButton;
	}

	/**
	 * This method initializes stornoButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getStornoButton() {
		if (stornoButton == null) {
			stornoButton = new JButton();
			stornoButton.setText("Storno");
			stornoButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close(startApp);
				}
			});
		}
		return stornoButton;
	}

	/**
	 * This method initializes updateScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getUpdateScrollPane() {
		if (updateScrollPane == null) {
			updateScrollPane = new JScrollPane(getUpdateTable());
			updateScrollPane.setSize(new Dimension(124, 94));
			updateScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray)));
			// The white viewport makes the empty area below the last row match the white rows.
			updateScrollPane.getViewport().setBackground(Color.white);
		}
		return updateScrollPane;
	}

	/**
	 * This method initializes infoInnerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInfoInnerPanel() {
		if (infoInnerPanel == null) {
			infoInnerPanel = new JPanel();
			infoInnerPanel.setLayout(new BorderLayout());
			infoInnerPanel.setBackground(Color.white);
			infoInnerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			infoInnerPanel.setDebugGraphicsOptions(0);

			infoInnerPanel.add(getInfoLabel(), null);
		}
		return infoInnerPanel;
	}

	/**
	 * This method initializes updateTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getUpdateTable() {
		if (updateTable == null) {
			updateTable = new JTable();
			
			// With no header, the table shows only the update rows.
			updateTable.setTableHeader(null);
			updateTable.setSize(new Dimension(152, 131));
			
			DefaultTableColumnModel colModel = new DefaultTableColumnModel();
			
			UpdateCellRenderer renderer = new UpdateCellRenderer();

			TableColumn col = new TableColumn();
			col.setCellRenderer(renderer);
			colModel.addColumn(col);
			
			updateTable.setColumnModel(colModel);
			// The row height comes from the renderer's own size, 90 pixels, which it sets in its
			// initialize method before it is ever shown.
			updateTable.setRowHeight(renderer.getHeight());
			updateTable.setDefaultRenderer(Update.class, renderer);
			// The editor is a separate UpdateCellRenderer instance, so its update field is
			// independent of the renderer's; both are registered for Update.class to match the
			// model's getColumnClass.
			updateTable.setDefaultEditor(Update.class, new UpdateCellRenderer());
			
			updateTable.setBackground(Color.white);
		}
		return updateTable;
	}

	/**
	 * This method initializes okStornoPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getOkStornoPanel() {
		if (okStornoPanel == null) {
			okStornoPanel = new JPanel();
			okStornoPanel.setLayout(new FlowLayout());
			okStornoPanel.add(getProceedButton(), new GridBagConstraints());
			okStornoPanel.add(getStornoButton(), null);
		}
		return okStornoPanel;
	}

	/**
	 * This method initializes settingsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSettingsPanel() {
		if (settingsPanel == null) {
			// Cell (0, 0) of a GridBagLayout with default constraints centres the button in the
			// west part of the button bar.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			settingsPanel = new JPanel();
			settingsPanel.setLayout(new GridBagLayout());
			settingsPanel.add(getSettingsButton(), gridBagConstraints);
		}
		return settingsPanel;
	}

	
	
	public UpdateSettings getSettings() {
		return settings;
	}
	
	/**
	 * Both branches end the JVM; with startApp true the configured application is launched first
	 * and the frame is disposed before exiting.
	 */
	public void dispose(boolean startApp) {
		if(startApp) {
			executeApp();
			super.dispose();
			System.exit(0);
		} else
			System.exit(0);
		
	}
	
	/**
	 * Sets the settings
	 * @param settings The settings to set.
	 */
	public void setSettings(UpdateSettings settings) {
		this.settings = settings;
	}
	
	protected void executeApp() {
		// Throws a NullPointerException if setSettings was never called, because settings starts
		// out null.
		String exe = getSettings().getApplicationExecutable();
		Update.runApp(exe);
	}
	
	
	public boolean isStartApp() {
		return startApp;
	}
	public void setStartApp(boolean startApp) {
		this.startApp = startApp;
	}

}
