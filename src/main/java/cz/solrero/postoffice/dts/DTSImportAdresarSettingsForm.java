/*
 * Settings panel with one radio group that picks the pairing column for an address import: one of
 * two kinds of code, or nothing. setup selects the button matching the integer stored under
 * DTSImportAdresarTarget.KEY_PAROVACI_SLOUPEC, and apply writes the chosen index back under the
 * same key.
 */
package cz.solrero.postoffice.dts;

import cz.solrero.tools.Settings;
import cz.solrero.ui.DefaultSettingsForm;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DTSImportAdresarSettingsForm extends DefaultSettingsForm {

	private JRadioButton ciselnyRadioButton;
	private JRadioButton znakovyRadioButton;
	private JRadioButton zadnyRadioButton;

	
	public DTSImportAdresarSettingsForm() {
		// nastaveni layoutu formulare
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));

		// vymyslime si veci co si budeme potřebovat
		ButtonGroup bg;
		JPanel panel;
		
		// nejprve je panel se spárovacím kódem
		bg = new ButtonGroup();
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(new JLabel("Párovací kód:"));
		znakovyRadioButton = new JRadioButton("Kód adresáta "); 
		ciselnyRadioButton = new JRadioButton("Číselný kód"); 
		zadnyRadioButton = new JRadioButton("Nic"); 
		// Nic starts selected, so the group always has a choice; setup keeps it when no usable
		// value is stored.
		zadnyRadioButton.setSelected(true);
		bg.add(ciselnyRadioButton);	
		bg.add(znakovyRadioButton);	
		bg.add(zadnyRadioButton);
		panel.add(Box.createRigidArea(new Dimension(15,0)));
		panel.add(znakovyRadioButton);
		panel.add(ciselnyRadioButton);
		panel.add(zadnyRadioButton);
		this.add(panel);

	}

	@Override
	public boolean apply(Settings settings) throws Exception {
		// Stays -1 when Nic is selected, so -1 is what gets stored for Nic; apply always returns
		// true.
		int index = -1;
		
		if (ciselnyRadioButton.isSelected())
			index = DTSImportAdresarTarget.INDEX_CISELNY_KOD;
		else if (znakovyRadioButton.isSelected())
			index = DTSImportAdresarTarget.INDEX_ZNAKOVY_KOD;
		
		settings.put(DTSImportAdresarTarget.KEY_PAROVACI_SLOUPEC,index);
		
		return true;
	}

	@Override
	public void setup(Settings settings) {
		Integer index = settings.getInteger(DTSImportAdresarTarget.KEY_PAROVACI_SLOUPEC);
		// A missing key leaves the current selection untouched, and so does a value matching
		// neither index.
		if (index != null) {
			if (index == DTSImportAdresarTarget.INDEX_CISELNY_KOD)
				ciselnyRadioButton.setSelected(true);
			else if (index == DTSImportAdresarTarget.INDEX_ZNAKOVY_KOD)
				znakovyRadioButton.setSelected(true);
		}
		
	}

}
