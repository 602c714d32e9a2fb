/*
 * Shows a modal print-options dialog with a choice between printing with or without frames, a copy
 * count, and horizontal and vertical shifts. The constructor builds everything through lazy
 * getters: initialize fills the content pane from getMainPane, which pulls in the top, center and
 * south panels and, through them, every control. OK and Cancel store 1 or 2 as the return value
 * and dispose the dialog. The caller then reads getReturnValue and the option getters, which parse
 * the text fields and fall back to defaults on bad input.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TiskKnihaVyplzaRaZDlg extends JDialog implements ActionListener  {

	/**
	 * Loaded from the classpath and shown beside the title text in the white top panel.
	 */
	protected Icon tiskIkon = new ImageIcon(TiskSvazkovekDialog.class
			.getResource("/resource/img/tisk32.png"));

	private JPanel mainPane = null;

	private JPanel topPanel = null;

	private JLabel titleLable = null;

	private JPanel centerPanel = null;

	private JPanel southPanel = null;

	private JButton cancelButton = null;

	private JButton okButton = null;
	
	/**
	 * Groups the two radio buttons so that only one can be selected; the with-frames button starts
	 * selected, so isBezRamecku is false unless the user changes it.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	
	private JRadioButton tiskSRameckyRadio = null;
	
	private JRadioButton tiskBezRameckuRadio = null;
	
	private JLabel bezRameckuDesc = null;
	
	private JLabel sRameckyDesc = null;

	private JLabel kopieLabel = null;

	private JTextField kopieField = null;

	private JLabel posuvXLabel = null;

	private JLabel posuvYLabel = null;

	private JTextField posuvXField = null;

	private JTextField posuvYField = null;
	
	
	public TiskKnihaVyplzaRaZDlg() {
		// Modal and owned by the application frame, so showing the dialog blocks the caller until
		// actionPerformed disposes it.
		super(AppManager.getAppManager().getAppFrame(), true);
		initialize();
		// Centering happens after initialize because only then is the 350x350 size set.
		setLocationRelativeTo(AppManager.getAppManager().getAppFrame());
	}

	private void initialize() {
		this.setSize(new Dimension(350, 350));
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(getMainPane(), BorderLayout.CENTER);
		this.setTitle("Kniha výplatného za RaZ");
		// okButton is not null here only because getMainPane, called just above, already created
		// it through getSouthPanel; moving this line earlier would set no default button.
		this.getRootPane().setDefaultButton(okButton);
	}

	private JPanel getMainPane() {
		if (mainPane == null) {
			mainPane = new JPanel();
			mainPane.setLayout(new BorderLayout());
			mainPane.add(getTopPanel(), java.awt.BorderLayout.NORTH);
			mainPane.add(getCenterPanel(), java.awt.BorderLayout.CENTER);
			mainPane.add(getSouthPanel(), java.awt.BorderLayout.SOUTH);
		}
		return mainPane;
	}

	private JPanel getTopPanel() {
		if (topPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setHgap(10);
			flowLayout.setVgap(10);
			titleLable = new JLabel();
			titleLable.setText(getMessage("title"));
			titleLable.setIcon(tiskIkon);
			topPanel = new JPanel();
			topPanel.setLayout(flowLayout);
			topPanel.setPreferredSize(new java.awt.Dimension(10, 50));
			topPanel.setBackground(java.awt.Color.white);
			topPanel.add(titleLable, null);
		}
		return topPanel;
	}

	/**
	 * Uses a null layout, so each control is placed only by its bounds (setBounds, or setLocation
	 * with setSize), and the preferred sizes set here do not affect placement.
	 */
	private JPanel getCenterPanel() {
		if (centerPanel == null) {
			posuvYLabel = new JLabel();
			posuvYLabel.setBounds(new java.awt.Rectangle(20,190,121,20));
			posuvYLabel.setText(getMessage("posuv.doluNahoru"));
			posuvYLabel
					.setPreferredSize(new java.awt.Dimension(30, 20));
			posuvXLabel = new JLabel();
			posuvXLabel
					.setPreferredSize(new java.awt.Dimension(30, 20));
			posuvXLabel.setLocation(new java.awt.Point(20, 170));
			posuvXLabel.setSize(new java.awt.Dimension(121, 20));
			posuvXLabel.setText(getMessage("posuv.vlevoVpravo"));
			kopieLabel = new JLabel();
			kopieLabel.setPreferredSize(new java.awt.Dimension(51, 20));
			kopieLabel.setLocation(new java.awt.Point(20, 140));
			kopieLabel.setSize(new java.awt.Dimension(121, 20));
			kopieLabel.setText(getMessage("kopie"));
			// Each description sits 20 pixels below its radio button (radio buttons at y 10 and
			// 70, descriptions at y 30 and 90) and is top-aligned within its 31-pixel height.
			sRameckyDesc = new JLabel();
			sRameckyDesc.setBounds(new java.awt.Rectangle(30, 30, 298, 31));
			sRameckyDesc.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			sRameckyDesc.setText(getMessage("rameckyDesc"));
			bezRameckuDesc = new JLabel();
			bezRameckuDesc.setBounds(new java.awt.Rectangle(30, 90, 301, 31));
			bezRameckuDesc.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			bezRameckuDesc.setText(getMessage("bezRameckuDesc"));
			centerPanel = new JPanel();
			centerPanel.setLayout(null);
			centerPanel.add(getTiskSRameckyRadio(), null);
			centerPanel.add(getTiskBezRameckuRadio(), null);
			centerPanel.add(bezRameckuDesc, null);
			centerPanel.add(sRameckyDesc, null);
			// The copies, X and Y rows sit at y 140, 170 and 190, with labels at x 20 and matching
			// fields at x 150.
			centerPanel.add(kopieLabel, null);
			centerPanel.add(getKopieField(), null);
			centerPanel.add(posuvXLabel, null);
			centerPanel.add(posuvYLabel, null);
			centerPanel.add(getPosuvXField(), null);
			centerPanel.add(getPosuvYField(), null);
		}
		return centerPanel;
	}

	private JPanel getSouthPanel() {
		if (southPanel == null) {
			FlowLayout southLayout = new FlowLayout();
			southLayout.setAlignment(FlowLayout.RIGHT);
			southPanel = new JPanel();
			southPanel.setLayout(southLayout);
			southPanel.setPreferredSize(new Dimension(10, 35));
			southPanel.add(getOkButton(), null);
			southPanel.add(getCancelButton(), null);
		}
		return southPanel;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(getMessage("buttons.cancel"));
			cancelButton.setPreferredSize(new Dimension(70, 23));
			cancelButton.addActionListener(this);
		}
		return cancelButton;
	}

	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText(getMessage("buttons.ok"));
			okButton.setPreferredSize(new Dimension(70, 23));
			okButton.addActionListener(this);
		}
		return okButton;
	}

	/**
	 * This method initializes tiskSRameckyRadio	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getTiskSRameckyRadio() {
		if (tiskSRameckyRadio == null) {
			tiskSRameckyRadio = new JRadioButton();
			tiskSRameckyRadio.setBounds(new java.awt.Rectangle(10,10,131,21));
			tiskSRameckyRadio.setSelected(true);
			tiskSRameckyRadio.setText(getMessage("tiskRamecky"));
			buttonGroup.add(tiskSRameckyRadio);
		}
		return tiskSRameckyRadio;
	}

	/**
	 * This method initializes tiskBezRameckuRadio	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getTiskBezRameckuRadio() {
		if (tiskBezRameckuRadio == null) {
			tiskBezRameckuRadio = new JRadioButton();
			tiskBezRameckuRadio.setBounds(new java.awt.Rectangle(10,70,131,21));
			tiskBezRameckuRadio.setText(getMessage("tiskBezRamecku"));
			buttonGroup.add(tiskBezRameckuRadio);
		}
		return tiskBezRameckuRadio;
	}

	/**
	 * This method initializes kopieField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getKopieField() {
		if (kopieField == null) {
			kopieField = new JTextField();
			kopieField.setBounds(new java.awt.Rectangle(150,140,41,20));
			kopieField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
			// Default copy count; getPocetKopii also returns 1 when the text cannot be parsed.
			kopieField.setText("1");
		}
		return kopieField;
	}

	/**
	 * This method initializes posuvXField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPosuvXField() {
		if (posuvXField == null) {
			posuvXField = new JTextField();
			posuvXField.setBounds(new java.awt.Rectangle(150,170,41,20));
			posuvXField.setText("0");
			posuvXField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		}
		return posuvXField;
	}

	/**
	 * This method initializes posuvYField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPosuvYField() {
		if (posuvYField == null) {
			posuvYField = new JTextField();
			posuvYField.setBounds(new java.awt.Rectangle(150,190,41,20));
			posuvYField.setText("0");
			posuvYField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		}
		return posuvYField;
	}

	/**
	 * Events from any other source are ignored, and closing the window any other way leaves
	 * returnValue at its initial value.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			setReturnValue(1);
			dispose();
		}
		if (e.getSource() == cancelButton) {
			setReturnValue(2);
			dispose();
		}
	}

	public void setReturnValue(int returnValue) {
		this.returnValue = returnValue;
	}

	public int getReturnValue() {
		return returnValue;
	}

	/**
	 * -1 means neither OK nor Cancel was pressed.
	 */
	private int returnValue = -1;
	
		
	/**
	 * Reads the radio button directly; it always exists because the constructor builds the center
	 * panel.
	 */
	public boolean isBezRamecku() {
		return tiskBezRameckuRadio.isSelected();
	}


	/**
	 * Parses the field as typed, so "3" gives 3 and "0" or "-2" pass through unchanged, while
	 * "abc", an empty field or " 3" with a space throw NumberFormatException, which is printed,
	 * and 1 is returned.
	 */
	public int getPocetKopii() {
		try {
			return Integer.parseInt(kopieField.getText());
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Same parsing as getPocetKopii with a fallback of 0, so "-5" gives -5 and "x" gives 0.
	 */
	public int getPosuvX() {
		try {
			return Integer.parseInt(posuvXField.getText());
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Parses the vertical shift the same way, also returning 0 when the text is not an integer.
	 */
	public int getPosuvY() {
		try {
			return Integer.parseInt(posuvYField.getText());
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Prefixes each key with the class name, so "title" is looked up as
	 * "TiskKnihaVyplzaRaZDlg.title".
	 */
	private static String getMessage(String code) {
		return BundlerI18nMessage.getInstance().getMessage(
				"TiskKnihaVyplzaRaZDlg." + code);
	}

}
