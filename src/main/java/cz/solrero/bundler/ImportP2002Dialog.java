/*
 * Collects the DBF file path and the encoding for an import. The path can be set only with a file
 * chooser, and it starts from the last path saved by ImportP2002.importuj. OK accepts only an
 * existing file and then sets the OK return value; Storno sets CANCEL. Both close the dialog,
 * after which the caller reads getSoubor and getKodovani.
 */
package cz.solrero.bundler;

import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

class ImportP2002Dialog extends CenterDialog implements ActionListener {

	/**
	 * The field is disabled and not editable, so the user can change it only through the chooser
	 * button.
	 */
	JTextField souborField = new JTextField();
	/**
	 * The items are the ImportP2002 constants themselves, so getKodovani returns exactly the
	 * string that initDBF compares against.
	 */
	JComboBox kodovaniCombo = new JComboBox(new String[] {
			ImportP2002.KOD_CP852, ImportP2002.KOD_WIN1250 });

	/**
	 * Výchozí konstruktor
	 */
	public ImportP2002Dialog() {
		super(CenterDialog.NONE);
		init();
	}

	public void init() {
		// Panel druhé úrovně okna
		JPanel contentPane = new JPanel(new BorderLayout());

		// informační text
		JPanel topPane = new JPanel(new BorderLayout());
		topPane.setPreferredSize(new Dimension(200, 35));
		topPane.setBackground(Color.white);
		topPane.setBorder(BorderFactory.createEmptyBorder(12, 10, 5, 0));
		JLabel infoLabel = new JLabel(ImportP2002.getMessage("labels.info"));
		topPane.add(infoLabel, BorderLayout.NORTH);

		// jednotlive parametry
		JPanel centerPane = new JPanel(null);
		// centerPane has a null layout, so each component is placed by setBounds: labels at x 10,
		// the field from 60 to 410, the button at 411.
		JLabel fileLabel = new JLabel(ImportP2002.getMessage("labels.file"));
		fileLabel.setBounds(10, 15, 50, 20);
		// dbf file name
		souborField.setBounds(60, 15, 350, 20);
		souborField.setEditable(false);
		souborField.setEnabled(false);

		// The field is empty when no path has been saved yet.
		souborField.setText(SPConfigure.getConfig().get(
				"importPosta2002.lastPath", ""));

		JButton fileChooseButton = new JButton("...");
		fileChooseButton.setBounds(411, 15, 20, 20);
		fileChooseButton.setActionCommand("FILECHOOSE");
		fileChooseButton.addActionListener(this);

		// kódování
		JLabel kodovaniLabel = new JLabel(ImportP2002.getMessage("labels.kodovani"));
		kodovaniLabel.setBounds(10, 45, 50, 20);

		kodovaniCombo.setBounds(60, 45, 120, 20);
		// Cp852 is selected by default.
		kodovaniCombo.setSelectedIndex(0);

		// pridani do parent panelu
		centerPane.add(fileLabel);
		centerPane.add(souborField);
		centerPane.add(fileChooseButton);
		centerPane.add(kodovaniLabel);
		centerPane.add(kodovaniCombo);

		// tl. pro akce
		JPanel buttonsPane = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JButton okButton = new JButton("OK");
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);

		JButton cancelButton = new JButton(ImportP2002.getMessage("buttons.cancel"));
		cancelButton.setActionCommand("Storno");
		cancelButton.addActionListener(this);

		buttonsPane.add(okButton);
		buttonsPane.add(cancelButton);

		contentPane.add(topPane, BorderLayout.NORTH);
		contentPane.add(centerPane, BorderLayout.CENTER);
		contentPane.add(buttonsPane, BorderLayout.SOUTH);

		this.setTitle(ImportP2002.getMessage("ImportP2002Dialog.title"));
		this.setResizable(false);
		this.setSize(450, 180);
		this.setContentPane(contentPane);
	}

	/**
	 * The three command checks are independent ifs; each button sets its own action command, so
	 * only one branch matches.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("OK")) {
			if (souborField.getText() == null) {
				SPDialog.messageStr(ImportP2002.getMessage("error.zvolitSouborKImportu"));
				return;
			}

			File f = new File(souborField.getText());

			// An empty field produces a path that does not exist, so it also ends here and the
			// dialog stays open.
			if (!f.exists()) {
				SPDialog.messageStr(ImportP2002.getMessage("error.oteviraniVybranehoSouboru"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// importuj reads this value once show() returns.
			this.setReturnValue(OK);
			this.dispose();
		}

		if (e.getActionCommand().equals("Storno")) {
			this.setReturnValue(CANCEL);
			this.dispose();
		}

		if (e.getActionCommand().equals("FILECHOOSE")) {
			JFileChooser fch = new JFileChooser();
			// The chooser starts at the current path, or at "." when the text is null.
			fch.setSelectedFile(new File(souborField.getText() != null ? souborField
					.getText()
					: "."));
			fch.setDialogTitle(ImportP2002.getMessage("fileChooser.vyberteSoubor"));
			fch.addChoosableFileFilter(new FileFilter() {

				// Directories are accepted so the user can browse into them; the extension check
				// ignores case, so ADRESY.DBF matches.
				public boolean accept(File pathname) {
					return pathname.isDirectory()
							|| pathname.getAbsolutePath().toLowerCase().endsWith(".dbf");
				}

				public String getDescription() {
					return ImportP2002.getMessage("souboryDBF");
				}
			});
			int navrat = fch.showOpenDialog(this);
			// Cancelling the chooser leaves the field as it was.
			if (navrat == JFileChooser.APPROVE_OPTION) {
				souborField.setText(fch.getSelectedFile().getAbsolutePath());
			}
		}
	}

	public String getKodovani() {
		return (String) kodovaniCombo.getSelectedItem();
	}

	public String getSoubor() {
		return souborField.getText();
	}
}
