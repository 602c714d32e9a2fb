/*
 * Panel that pairs a text field with a browse button to choose one file or directory. The chosen
 * File is kept in file and mirrored into the text. Approving the chooser, or pressing Enter in the
 * field, notifies registered ActionListeners with the command "filePickedWithMouse" or
 * "filePickedByHand". When a recall id is set, the last directory is saved in SPConfigure under
 * "fileChooseField.<id>.lastDirectory", and recall must be called to load it before browsing.
 * Losing focus also parses the text into file, but fires no event.
 */
package cz.solrero.ui;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileChooseField extends JPanel {

	public final static ImageIcon FOLDER_ICON = new ImageIcon(FileChooseField.class.getResource(
			"/resource/img/folder_yellow.png"));

	public FileChooseField() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jTextField1.setText(null);
		jTextField1.addActionListener(new FileChooseField_jTextField1_actionAdapter(this));
		jTextField1.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				super.focusLost(e);

				// Blank or whitespace-only text clears the file; any other text is taken as a path
				// without checking that it exists, unlike the Enter handler.
				if (jTextField1.getText() == null || jTextField1.getText().trim().length() == 0) {
					setFile(null);
				} else {
					setFile(new File(jTextField1.getText()));
				}
			}
		});
		jButton1.setText(getMessage("prochazet"));
		jButton1.addActionListener(new FileChooseField_jButton1_actionAdapter(this));
		jButton1.setIcon(FOLDER_ICON);
		jButton1.setMargin(new Insets(2, 10, 2, 10));
		add(jTextField1, BorderLayout.CENTER);
		add(jButton1, BorderLayout.EAST);
	}
	
	public JButton getButton(){
		return jButton1;
	}
	BorderLayout	borderLayout1			= new BorderLayout();
	JTextField		jTextField1			= new JTextField();
	JButton			jButton1				= new JButton();
	/**
	 * Passed straight to JFileChooser.setFileSelectionMode, so it takes FILES_ONLY,
	 * DIRECTORIES_ONLY or FILES_AND_DIRECTORIES.
	 */
	private int		fileSelectionMode	= JFileChooser.FILES_ONLY;

	private File	file;

	private String recallId;

	private File lastDirectory;

	transient Vector actionListeners;

	public void jButton1_actionPerformed(ActionEvent e) {
		JFileChooser fch = new JFileChooser();

		fch.setApproveButtonText(getMessage("approveButton"));
		fch.setDialogTitle(getMessage("title"));

		fch.setControlButtonsAreShown(true);
		fch.setFileSelectionMode(getFileSelectionMode());
		fch.setMultiSelectionEnabled(false);

		if (getLastDirectory() != null) {
			fch.setCurrentDirectory(getLastDirectory());
		}

		if (getFile() != null) {
			fch.setSelectedFile(getFile());
		}

		// Only an approved choice changes state; cancelling leaves file and lastDirectory
		// unchanged and fires nothing.
		if (fch.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			setFile(fch.getSelectedFile());
			jTextField1.setText(getFile().getPath());
			setLastDirectory(fch.getCurrentDirectory());
			putLastDirectory();
			fireActionPerformed(new ActionEvent(this, 0, "filePickedWithMouse"));
		}
	}

	public void setFileSelectionMode(int fileSelectionMode) {
		this.fileSelectionMode = fileSelectionMode;
	}

	/**
	 * Null clears the text field; this setter notifies no listener.
	 */
	public void setFile(File file) {
		this.file = file;

		if (file == null) {
			jTextField1.setText(null);
		} else {
			jTextField1.setText(file.getPath());
		}
	}

	public void setRecallId(String recallId) {
		this.recallId = recallId;
	}

	/**
	 * Loads the stored directory for this recall id; any exception is ignored and leaves
	 * lastDirectory as it was, and without a recall id nothing happens.
	 */
	void recall() {
		if (getRecallId() != null) {
			try {
				this.setLastDirectory(new File(SPConfigure.getConfig().get("fileChooseField." + this.getRecallId()
						+ ".lastDirectory")));
			} catch (Exception ex) {
			}
		}
	}

	public void setLastDirectory(File lastDirectory) {
		this.lastDirectory = lastDirectory;
	}

	/**
	 * Stores the absolute path, or null when no directory is known; nothing is stored without a
	 * recall id.
	 */
	void putLastDirectory() {
		if (getRecallId() != null) {
			SPConfigure.getConfig().set("fileChooseField." + this.getRecallId() + ".lastDirectory",
					getLastDirectory() != null ? getLastDirectory().getAbsolutePath() : null);
		}
	}

	public int getFileSelectionMode() {
		return fileSelectionMode;
	}

	public File getFile() {
		return file;
	}

	public String getRecallId() {
		return recallId;
	}

	public File getLastDirectory() {
		return lastDirectory;
	}

	/**
	 * Adds an <code>ActionListener</code>.
	 * <p>
	 * The <code>ActionListener</code> will receive an <code>ActionEvent</code>
	 * if the user picks a file with any method.
	 * 
	 * @param l
	 *            the <code>ActionListener</code> that is to be notified
	 */
	public synchronized void addActionListener(ActionListener l) {
		if (actionListeners == null) {
			actionListeners = new Vector();
		}
		actionListeners.add(l);
	}

	/**
	 * Removes an <code>ActionListener</code>.
	 * 
	 * @param l
	 *            the listener to be removed
	 */
	public synchronized void removeActionListener(ActionListener l) {
		if (actionListeners != null) {
			actionListeners.remove(l);
		}
	}

	/**
	 * Calls listeners in the order they were added, on the calling thread; it does nothing if no
	 * listener was ever added.
	 */
	protected void fireActionPerformed(ActionEvent e) {
		if (actionListeners != null) {
			Vector listeners = actionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}

	/**
	 * For the Enter key, an existing path becomes the file and its parent becomes the remembered
	 * directory, so typing an existing /tmp/a.txt remembers /tmp. Nonexistent, blank or failing
	 * input clears the file. The event fires in every case, so listeners must check getFile for
	 * null.
	 */
	public void jTextField1_actionPerformed(ActionEvent e) {
		if (jTextField1.getText() != null && jTextField1.getText().trim().length() > 0) {
			try {
				File f = new File(jTextField1.getText());
				if (f.exists()) {
					setFile(f);
					setLastDirectory(f.getParentFile());
					putLastDirectory();
				} else {
					setFile(null);
				}
			} catch (Exception ex) {
				setFile(null);
			}
		} else {
			setFile(null);
		}
		
		fireActionPerformed(new ActionEvent(this, 0, "filePickedByHand"));
	}

	/**
	 * Passes the flag to both children, because disabling a JPanel alone leaves its children
	 * enabled.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		jTextField1.setEnabled(enabled);
		jButton1.setEnabled(enabled);
	}

	/**
	 * Keys get the prefix "FileChooseField.", so "prochazet" looks up "FileChooseField.prochazet".
	 */
	private static String getMessage(String code) {
		return SpostI18nMessage.getInstance().getMessage("FileChooseField." + code);
	}
}
