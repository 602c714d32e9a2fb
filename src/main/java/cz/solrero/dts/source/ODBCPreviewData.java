/*
 * Shows source rows in a scrolling table inside a dialog. A caller builds the dialog, then calls
 * setup or setSource with an ODBCSource, which asks DTSBridge for a TableModel and installs it in
 * the JTable. If the bridge returns null, a one-cell warning model is shown instead. setSource
 * also records the source for getSource; setup alone does not.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.bridge.DTSBridge;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class ODBCPreviewData extends CenterDialog {

	private ODBCSource source = null;
	private JTable previewTable = new JTable();
	private JScrollPane previewScrollPane = new JScrollPane();

	public ODBCPreviewData() {
		// Passes false where the Dialog-parent constructor passes true; previewData uses this form
		// only when the settings form is not inside a Dialog.
		super((Frame) null, "N\u00e1hled", false, CLOSE);
		initUI();
	}

	public ODBCPreviewData(Dialog parent) {
		super(parent, "N\u00e1hled", true, CLOSE);
		initUI();
	}

	private void initUI() {
		setLayout(new BorderLayout());
		previewScrollPane.getViewport().add(previewTable);
		add(previewScrollPane, BorderLayout.CENTER);
		previewTable.getTableHeader().setReorderingAllowed(false);
		// With auto-resize off, wide result sets keep their column widths and the scroll pane
		// gives a horizontal scroll bar.
		previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}

	/**
	 * Exceptions from the bridge propagate; previewData catches them and shows them through
	 * showODBCConnectionError.
	 */
	public void setup(ODBCSource source) throws Exception {
		TableModel tableModel = DTSBridge.getTableModel(source);
		if (tableModel == null) {
			tableModel = new DefaultTableModel(
				new Object[][] {{"Zdrojov\u00fd soubor nen\u00ed k dispozici"}},
				new Object[] {"Varov\u00e1n\u00ed"});
		}
		previewTable.setModel(tableModel);
	}

	public ODBCSource getSource() {
		return source;
	}

	public void setSource(ODBCSource source) throws Exception {
		this.source = source;
		setup(source);
	}

}
