/*
 * Adds a 90-pixel "Nastavení" button beside each checkbox row and, when a button is pressed, opens
 * the settings dialog for that row's code. manageRow tags each button with the checkbox's action
 * command behind a "ZAS:" prefix, and actionPerformed reads the code back from that tag.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.ui.CheckBoxPanelExtensionManager;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.CenterDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

//manazer pro CheckBoxPanelExtension - pridava tlacitko nastaveni do jednotlivych checkboxu na panelu. 

class ButtonCHBManager extends cz.solrero.db.ui.CheckBoxPanelExtensionManager implements ActionListener {

	public void manageRow(JPanel row, JCheckBox checkBox, int rowIndex){
		
		int height=row.getPreferredSize().height;
		int width=row.getPreferredSize().width;
		
		// The checkbox keeps the full row height but is narrowed by 90 pixels, so the button fits
		// into the freed strip on the right.
		checkBox.setBounds(0,0,width-90, height);
		
		JButton bZas=new JButton("Nastavení");
		bZas.setBounds(width-90, 0, 90, height);
		// For example, a checkbox command "12" becomes "ZAS:12".
		bZas.setActionCommand("ZAS:"+checkBox.getActionCommand());
		bZas.addActionListener(this);
		row.add(bZas);
		
	}
	
	public void actionPerformed(ActionEvent e){
		
		//zobrazeni dialogu pro nastaveni zasilky se zadanym kodem 
		if(e.getActionCommand().startsWith("ZAS:")){
			// Cutting 4 characters removes exactly "ZAS:", so "ZAS:12" gives "12"; a non-numeric
			// code makes parseInt throw NumberFormatException.
			String kod=e.getActionCommand().substring(4);
			
			if(kod== null) return;
			
			CenterDialog cdlg = new NastaveniZasilkaCenterDialog(
					Integer.parseInt(kod),
					true,
					PostOfficeDataSource.strediskaDataSource(false).getActualInteger("P002_ID")
			);
			
			cdlg.show();
		}
	}
	
}
