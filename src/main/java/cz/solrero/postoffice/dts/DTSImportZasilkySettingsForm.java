/*
 * Edits import settings with two yes/no options and a default středisko picked from a combo box.
 * The constructor fills the combo once from the středisko data source and puts a blank entry at
 * the top. apply writes the options into Settings as "A"/"N" flags and the selected name as text.
 * setup reads the same three keys back into the controls.
 */
package cz.solrero.postoffice.dts;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.Settings;
import cz.solrero.ui.DefaultSettingsForm;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class DTSImportZasilkySettingsForm extends DefaultSettingsForm
{
	
	private JCheckBox generovatPodaci;
	private JCheckBox ukladatAdresy;
	private JComboBox strediskoComboBox; 

	public DTSImportZasilkySettingsForm()
	{
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		
		generovatPodaci = new JCheckBox("Doplňovat podací čísla");
		generovatPodaci.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		ukladatAdresy = new JCheckBox("Ukládat adresy do adresáře");
		ukladatAdresy.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		strediskoComboBox = new JComboBox();
		strediskoComboBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		strediskoComboBox.setMaximumSize(new Dimension(200, 21));
		
		// The blank first item means "no default"; it stays selected unless setup finds a stored
		// name.
		strediskoComboBox.addItem("");
		// Names are read only here, so the combo lists the středisko rows that existed when the
		// form was built.
		DataSource strediska = PostOfficeDataSource.strediskaDataSource(false);
		for( int i = 0; i < strediska.getRowCount(); i++ )
		{
			strediskoComboBox.addItem(strediska.getValueAt(i, "P002_A001_NAZEV"));
		}
		strediskoComboBox.setSelectedIndex(0);
		
		add(generovatPodaci);
		add(ukladatAdresy);
		add(Box.createRigidArea(new Dimension(0, 5)));
		JLabel label = new JLabel("Výchozí středisko:");
		label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		add(label);
		add(strediskoComboBox);
	}

	public boolean apply( Settings settings ) throws Exception
	{
		// Flags are stored as "A" or "N" strings, and setup reads the same keys back through
		// settings.getBoolean.
		settings.put("generovatPodaci", generovatPodaci.isSelected() ? "A" : "N");
		settings.put("ukladatAdresy", ukladatAdresy.isSelected() ? "A" : "N");
		// A null selection is stored as an empty string, the same value the blank first item
		// gives.
		if( strediskoComboBox.getSelectedItem() == null ) settings.put("vychoziStredisko", "");
		else settings.put("vychoziStredisko", strediskoComboBox.getSelectedItem());

		return true;
	}

	public void setup( Settings settings )
	{
		generovatPodaci.setSelected( settings.getBoolean("generovatPodaci") );
		ukladatAdresy.setSelected( settings.getBoolean("ukladatAdresy") );
		String nazevStrediska = settings.getString("vychoziStredisko");
		// A missing or empty name keeps the current selection. A name the non-editable combo does
		// not contain is ignored by JComboBox, so the selection stays as it was.
		if( nazevStrediska != null && !nazevStrediska.isEmpty() ) strediskoComboBox.setSelectedItem(nazevStrediska);
	}

}
