/*
 * Shows a preview table of an import source when its button is pressed. The SourceProducer
 * supplies the source, and each of its columns becomes a column of a read-only DataSource.
 * Captions come from the source's column names or from numbered labels. The first rows read after
 * reopen() go into the backing SimpleDataServer before the table is shown in a dialog.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class PreviewButtonListener implements ActionListener {

	SourceProducer producer;
	
	public PreviewButtonListener(SourceProducer sourceProducer) {
		producer = sourceProducer;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		ImportSource src = producer.produceImportSource();
		// A null source means there is nothing to preview, so no dialog opens.
		if (src == null) return;
		
		SimpleDataServer server = new SimpleDataServer();
		DataSource dataSource = new DataSource(server);
		dataSource.setEditModeModel(new EditModeModel(dataSource, EditModeModel.EDIT_MODE_NO_EDITING));
		
		for (int i = 0; i < src.getColumnCount(); i++) {
			Column col = new Column();
			
			dataSource.addColumn(col);
		}
		
		String[] colNames = src.getColumnNames();
		
		if (colNames != null) {
			// Assumes the names array has at least as many entries as the source has columns.
			for (int i = 0; i < dataSource.getColumnCount(); i++) {
				dataSource.getColumn(i).setCaption(colNames[i]);
			}
		} else {
			// Counts from 1 so captions are numbered 1, 2, ... while the column index used is i -
			// 1.
			for (int i = 1; i <= dataSource.getColumnCount(); i++) {
				dataSource.getColumn(i - 1).setCaption(getMessageWithParams("column.caption", i));
			}
		}
		
		
		try {
			src.reopen();
			// nahled ukazuje nejvyse 15 radku
			for (int k = 0; k < 15; k++) {
				if (!src.next()) break;
				ArrayList row = new ArrayList();
				for (int i = 0; i < src.getColumnCount(); i++) {
					row.add(src.getValue(i));
				}
				// Rows are added to the server that backs dataSource, not to the data source
				// itself.
				server.add(row.toArray());
			}
			
			DBComplexTable table = new DBComplexTable();
			table.setDataSource(dataSource);
			
			CenterDialog dlg = new CenterDialog(AppManager.getAppManager().getAppFrame(), getMessage("nahledDialog.title"), true, "OK");
			dlg.setSize(400, 300);
			dlg.getContentPane().setLayout(new BorderLayout());
			dlg.getContentPane().add(table, BorderLayout.CENTER);
			dlg.show();
			
			src.close();
			
			
		} catch (Exception e1) {
			e1.printStackTrace();
				
			// Any failure while reading or showing is printed and reported to the user with the
			// exception's localized message.
			SPDialog.messageStr(getMessageWithParams("error.import", e1.getLocalizedMessage()), JOptionPane.ERROR_MESSAGE);
		}
		
		// Closes again outside the try so the source is also closed when an exception skipped the
		// close above.
		try {
			src.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage("PreviewButtonListener." + code);
	}
	
	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("PreviewButtonListener." + code, params);
	}

}
