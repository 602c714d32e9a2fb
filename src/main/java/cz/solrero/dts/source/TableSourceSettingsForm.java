/*
 * A Swing settings form with two text fields for the values stored under
 * DefaultTableSource.KEY_SQL_COUNT and KEY_SQL. setup copies both from the settings, verify
 * rejects either one when empty, and apply writes them back before delegating to the parent.
 * Labels and error texts are localized messages keyed by this class name.
 */
package cz.solrero.dts.source;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.DefaultSettingsForm;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Generic settings form for table source.
 * Can be inherited and adapted.
 */
public class TableSourceSettingsForm extends DefaultSettingsForm {
	private JTextField sqlCountTextField;
	private JTextField sqlTextField;
	/** Creates a new instance of {@code TableSourceSettingsForm} */
	public TableSourceSettingsForm() {
		super();
		
    	// counts:
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    	JLabel label = new JLabel(getMessage("sqlDotaz.pocetRadku"));
    	// BoxLayout lines children up by their alignmentX, so every label and field uses
    	// LEFT_ALIGNMENT to share one left edge.
    	label.setAlignmentX(LEFT_ALIGNMENT);
    	add(label);
    	sqlCountTextField = new JTextField();
    	// BoxLayout on the Y axis stretches a child up to its maximum size, so this cap keeps the
    	// field one row high and at most 300 pixels wide.
    	sqlCountTextField.setMaximumSize(new Dimension(300, 21));
    	sqlCountTextField.setAlignmentX(LEFT_ALIGNMENT);
    	add(sqlCountTextField);
    	// Values
    	add(Box.createRigidArea(new Dimension(0,10)));
    	label = new JLabel(getMessage("sqlDotaz.hodnoty"));
    	label.setAlignmentX(LEFT_ALIGNMENT);
    	add(label);
    	sqlTextField = new JTextField();
    	sqlTextField.setMaximumSize(new Dimension(300, 21));
    	sqlTextField.setAlignmentX(LEFT_ALIGNMENT);
    	add(sqlTextField);
	}

	/* (non-Javadoc)
	 * @see cz.solrero.ui.DefaultSettingsForm#apply(cz.solrero.tools.Settings)
	 */
	@Override
	public boolean apply(Settings s) throws Exception {
		// Stores the raw text, empty included; rejecting empty input is left to verify.
		s.put(DefaultTableSource.KEY_SQL_COUNT, sqlCountTextField.getText());
		s.put(DefaultTableSource.KEY_SQL, sqlTextField.getText());
		return super.apply(s);
	}
	
	/* (non-Javadoc)
	 * @see cz.solrero.ui.DefaultSettingsForm#setup(cz.solrero.tools.Settings)
	 */
	@Override
	public void setup(Settings s) {
		// The parent setup runs first, then both fields are filled from the same settings.
		super.setup(s);
		sqlCountTextField.setText(s.getString(DefaultTableSource.KEY_SQL_COUNT));
		sqlTextField.setText(s.getString(DefaultTableSource.KEY_SQL));
	}

	/* (non-Javadoc)
	 * @see cz.solrero.ui.DefaultSettingsForm#verify()
	 */
	@Override
	public boolean verify() throws Exception {
		// Fields are checked in display order, so when both are empty only the KEY_SQL_COUNT
		// field's message is thrown; super.verify runs only when both hold text.
		if(sqlCountTextField.getText() == null || sqlCountTextField.getText().isEmpty()) {
			throw new Exception(getMessage("sqlDotaz.pocetRadku.message"));
		}
		if(sqlTextField.getText() == null || sqlTextField.getText().isEmpty()) {
			throw new Exception(getMessage("sqlDotaz.hodnoty.message"));
		}
		return super.verify();
	}

	/**
	 * Vrati message dle klice.
	 * 
	 * @param messageKey Klic
	 * @return Message
	 */
	private static String getMessage(final String messageKey) {
		// Prefixes the key with the class simple name, so sqlDotaz.hodnoty is looked up as
		// TableSourceSettingsForm.sqlDotaz.hodnoty.
		return SpostI18nMessage.getInstance().getMessage(TableSourceSettingsForm.class.getSimpleName() + "." + messageKey);
	}
}
