/*
 * Detail form with two text fields, purpose of payment and message for the recipient, placed at
 * fixed positions above a note label and tied by field name to columns of the postovniPoukazky
 * data source. Any exception while building is printed, and the form keeps whatever was added
 * before it.
 */
package cz.solrero.postoffice.korespondence.poukazky;

import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.Rectangle;

import javax.swing.JLabel;

public class PoukazkyPanelDetail extends TemplForm {
	
	JLabel ucelPlatbyLabel = new JLabel();
	JLabel zpravaLabel = new JLabel();
	DBTextField ucelPlatbyField = new DBTextField();
	DBTextField zpravaField = new DBTextField();
	JLabel jLabel1 = new JLabel();

	public PoukazkyPanelDetail() {
		super();
        try {
          jbInit();
        } catch (Exception e) {
          e.printStackTrace();
        }
	}
	
	private void jbInit() throws Exception {
		ucelPlatbyLabel.setText("Účel platby");
		ucelPlatbyLabel.setBounds(new Rectangle(23, 18, 72, 15));
		// Null layout, so each component relies on the bounds set on it here.
		getContentPane().setLayout(null);
		zpravaLabel.setText("Zpráva pro příjemce");
		zpravaLabel.setBounds(new Rectangle(23, 40, 109, 15));
		zpravaField.setBounds(new Rectangle(124, 36, 225, 20));
		// Names only point at columns; the call at the end of jbInit resolves them, so each field
		// needs its name set before that call.
		zpravaField.setFieldName("P000_ZPRAVA_PRO_PRIJEMCE");
		ucelPlatbyField.setFieldName("P000_UCEL_PLATBY");
		ucelPlatbyField.setBounds(new Rectangle(124, 13, 224, 20));
		jLabel1.setText("Dočasný detail ... obsahuje pouze dvě pole, pro účely vývoje a testování tisků poukázek");
		jLabel1.setBounds(new Rectangle(39,105,471,15));
		
		getContentPane().add(zpravaLabel, null);
		getContentPane().add(ucelPlatbyLabel, null);
		getContentPane().add(ucelPlatbyField, null);
		getContentPane().add(zpravaField, null);
		getContentPane().add(jLabel1, null);
		
		// Runs after every field is added and named, and fetches the data source with the same
		// false argument as PoukazkyPanel.
		super.setRespectiveColumnsFromFieldNames(PostOfficeDataSource.postovniPoukazky(false));
	}
	
}
