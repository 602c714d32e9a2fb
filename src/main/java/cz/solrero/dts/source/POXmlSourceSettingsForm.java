/*
 * Swing form that lets the user pick the source XML file. apply stores the chosen File under the
 * settings key "file" once verify passes, and setup restores it from the same key.
 */
package cz.solrero.dts.source;

import cz.solrero.tools.Settings;
import cz.solrero.ui.DefaultSettingsForm;
import cz.solrero.ui.FileChooseField;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.JLabel;

public class POXmlSourceSettingsForm extends DefaultSettingsForm {

	private FileChooseField fileChooseField;
	
	public POXmlSourceSettingsForm(){
		// With no layout manager, the setBounds calls below position the components.
		setLayout(null);
		JLabel label = new JLabel("Zdrojový soubor");
		label.setBounds(new Rectangle(0, 1, 158, 14));
		add(label);
		
		fileChooseField = new FileChooseField();
		fileChooseField.setBounds(new Rectangle(0, 19, 415, 25));
		add(fileChooseField);
	}
	
	
	@Override
	public boolean apply(Settings settings) throws Exception {
		if(!verify()){
			return false;
		}
		settings.put("file", fileChooseField.getFile());
		return true;
	}

	@Override
	public void setup(Settings settings) {
		super.setup(settings);
		File f = settings.getFile("file");
		fileChooseField.setFile(f);
	}
}
