package cz.solrero.db;


import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Priloha (soubor ve sdilene slozce) jako picklist s potvrzenim: jako FilePickList2, ale zmena
 * (nahrazeni nebo odstraneni prilohy) se do bunky zapise jen po stisku OK; Zavrit ji zahodi.
 */
public class FilePickList extends FilePickList2 {

	JButton bOk = new JButton();

	private boolean potvrzeno = false;

	public FilePickList() {
		super();
		try {
			jbInitOk();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInitOk() throws Exception {
		bOk.setMaximumSize(new Dimension(75, 25));
		bOk.setMinimumSize(new Dimension(75, 25));
		bOk.setPreferredSize(new Dimension(75, 25));
		bOk.setText("OK");
		bOk.addActionListener(new FilePickList_bOk_actionAdapter(this));
		// OK pred tlacitkem Zavrit (posledni v panelu)
		buttonPanel.add(bOk, buttonPanel.getComponentCount() - 1);
		// Enter in the dialog presses OK and so confirms the change.
		getRootPane().setDefaultButton(bOk);
	}

	/**
	 * Zobrazi dialog pro priloha z bunky; vraci novou hodnotu po OK, jinak puvodni hodnotu.
	 */
	public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex, String currentValue) {
		Object puvodni = dataSource.getActualValue(columnIndex);
		// Clears what the last call left, because init leaves the fields unchanged for an empty or
		// colon-free value.
		fileName = null;
		origLocation = null;
		fileNameL.setText("");
		origLocationL.setText("");
		typL.setText("");
		fileSizeL.setText("");
		init((String)puvodni);
		potvrzeno = false;
		// With no attachment, show first opens the file chooser.
		show();
		if (!potvrzeno) return puvodni;
		String toReturn = convertToString();
		// An empty result after OK, as after Odstranit, clears the cell with null.
		if (toReturn.length() == 0) return null;
		return setValue(null, toReturn, null, -1);
	}

	public boolean isPotvrzeno() {
		return potvrzeno;
	}

	void bOk_actionPerformed(ActionEvent e) {
		potvrzeno = true;
		dispose();
	}

	void bCancel_actionPerformed(ActionEvent e) {
		potvrzeno = false;
		cancel();
	}
}
