/*
 * A modal dialog for changing a tracked count. It shows the original count (read-only), a spinner
 * holding the adjustment, and the resulting count (read-only). The caller sets the original with
 * setPuvodniPocet and may preset the adjustment with setUpravenouHodnotu. After confirmation it
 * reads the adjustment back with getUpravenouHodnotu. Each edit of the spinner's text calls
 * recount, which refreshes the result field.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.ui.CenterDialog;

import java.awt.Font;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog pro úpravu hodnoty sledovaného počtu
 */
class UpravitValueDialog extends CenterDialog implements DocumentListener {

	private static final long serialVersionUID = 1L;

	public UpravitValueDialog(JDialog parent, Date datum, Object p911_id, Number sazba, Boolean evropa, Boolean do5000) {
		super(parent, getMessage("title"), true, "OK CANCEL");
		initUI();
		initValues();
	}

	JLabel captionLabel = new JLabel();
	/**
	 * Starts at 0, so both count fields show 0 until setPuvodniPocet is called.
	 */
	int puvodniPocet = 0;
	JSpinner upravaField = new JSpinner();
	JTextField vysledekField = new JTextField();
	JTextField vsValueField = new JTextField();

	public void initUI() {
		// The panel has a null layout, so every component is placed by its absolute bounds. The
		// window stays fixed at 310x200.
		JPanel mainPanel = new JPanel(null);

		JLabel descLabel = new JLabel();
		descLabel.setText(getMessage("messages.zadejteHodnotuUpravujiciPocet"));
		descLabel.setBounds(10, 0, 290, 60);

		JLabel vsValueLabel = new JLabel(getMessage("labels.vsValue"));
		vsValueLabel.setBounds(10, 60, 220, 20);
		vsValueField.setBounds(230, 59, 50, 20);
		vsValueField.setEditable(false);
		vsValueField.setText("" + getPuvodniPocet());
		vsValueField.setHorizontalAlignment(SwingConstants.RIGHT);

		JLabel vysledekLabel = new JLabel(getMessage("labels.vysledekLabel"));
		vysledekLabel.setBounds(10, 100, 220, 20);
		vysledekField.setBounds(230, 99, 50, 20);
		vysledekField.setEditable(false);
		vysledekField.setText("" + getPuvodniPocet());
		vysledekField.setHorizontalAlignment(SwingConstants.RIGHT);
		vysledekField.setFont(upravaField.getFont().deriveFont(Font.BOLD));
		
		JLabel upravaLabel = new JLabel(getMessage("labels.upravaLabel"));
		upravaLabel.setBounds(10, 80, 220, 20);
		upravaField.setBounds(230, 79, 50, 20);
		
		JComponent editor = upravaField.getEditor();
		// A default JSpinner uses a number model, so it gets a NumberEditor. The listener goes on
		// that editor's text document.
		if (editor instanceof JSpinner.NumberEditor) {
			JSpinner.NumberEditor s = (JSpinner.NumberEditor)editor;
			JTextField textComponent = s.getTextField();
			textComponent.getDocument().addDocumentListener(this);
		}
		
		mainPanel.add(vsValueLabel);
		mainPanel.add(vsValueField);
		mainPanel.add(upravaLabel);
		mainPanel.add(upravaField);
		mainPanel.add(vysledekLabel);
		mainPanel.add(vysledekField);
		mainPanel.add(descLabel);

		getRootPane().setDefaultButton(getButton(1));

		super.getContentPane().add(mainPanel);
		setSize(310, 200);

		setResizable(false);
	}
	
	protected void initValues() {
	}
	
	public boolean apply() {
		Object text = upravaField.getValue();
		// Confirmation is refused while the spinner holds no Number. Otherwise the decision passes
		// to CenterDialog.apply.
		if (!(text instanceof Number)) {
			return false;
		}
		return super.apply();
	}

	/**
	 * Nastaví hodnotu pole Úprava v dialogu
	 */
	public void setUpravenouHodnotu(int hodnota) {
		upravaField.setValue(hodnota);
	}
	
	/** 
	 * Vrátí hodnotu, o kterou se má původní počet změnit; omezenou tak, aby výsledek nebyl záporný
	 */
	public int getUpravenouHodnotu() {
		// The adjustment is clamped so the count cannot go below zero. For example, with an
		// original of 5 and a spinner value of -8, 5 + -8 = -3 < 0, so -5 is returned and the
		// result is 0. A value that is not a Number yields 0.
		Object text = upravaField.getValue();
		if (text instanceof Number) {
			int navrat = ((Number)text).intValue();
			if (getPuvodniPocet() + navrat < 0) {
				return -getPuvodniPocet();
			}
			return navrat;
		}
		return 0;
	}
	
	public int getPuvodniPocet() {
		return puvodniPocet;
	}
	
	public void setPuvodniPocet(int puvodniPocet) {
		this.puvodniPocet = puvodniPocet;
		// The displayed original and the result are refreshed at once, so this can be called after
		// initUI.
		vsValueField.setText("" + getPuvodniPocet());
		recount();
	}

	public void changedUpdate(DocumentEvent evt) {
		recount();
	}

	public void insertUpdate(DocumentEvent evt) {
		recount();
	}

	public void removeUpdate(DocumentEvent evt) {
		recount();
	}

	protected void recount() {
		System.out.println("UpravitValueDialog.recount() " + getPuvodniPocet());
		// For a numeric value, the clamp already keeps this sum at zero or above. The negative
		// branch still shows 0 when the value is not a Number and the original count is negative.
		int vysledek = getPuvodniPocet() + getUpravenouHodnotu();
		if (vysledek < 0) {
			vysledekField.setText("0");
		} else {
			vysledekField.setText("" + vysledek);
		}
	}
	
    private static String getMessage(String code) {
        // Every key is prefixed with "UpravitValueDialog." and looked up through the report
        // dialog's message source.
        return VykazOPoctuASkladbeDialog.getMessage("UpravitValueDialog." + code);
    }

}
