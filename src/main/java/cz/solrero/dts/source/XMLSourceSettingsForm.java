/*
 * Settings form with a single file field. apply stores its file under "previewFile", and setup
 * reads it back from there.
 */
package cz.solrero.dts.source;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.DefaultSettingsForm;
import cz.solrero.ui.FileChooseField;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.JLabel;

public class XMLSourceSettingsForm extends DefaultSettingsForm {

	private FileChooseField fileChooseField;

	public XMLSourceSettingsForm() {
		super();
		// With no layout manager, components are placed by the explicit bounds below.
		setLayout(null);
		
		JLabel label = new JLabel(SpostI18nMessage.getInstance().getMessage("XMLSourceSettingsForm.souborProNahled"));
		label.setBounds(new Rectangle(0, 1, 158, 14));
		add(label);
		
		fileChooseField = new FileChooseField();
		fileChooseField.setBounds(new Rectangle(0, 19, 415, 25));
		add(fileChooseField);
		

	}

	@Override
	public boolean apply(Settings settings) throws Exception {
		// Nothing is stored when verify fails.
		if(!verify()){
			return false;
		}
		
		settings.put("previewFile", fileChooseField.getFile());
		
		return true;
	}
	
	
	
	@Override
	public void setup(Settings settings) {
		super.setup(settings);
		File f = settings.getFile("previewFile");
		fileChooseField.setFile(f);
	}

}
