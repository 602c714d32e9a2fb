/*
 * Builds a Message for an event and resort from the notification template row matched by P916_ID
 * and P002_ID. The template text and subject are evaluated against one row of dataSource, and CR
 * characters are then removed. The result is null when no template matches or either evaluation
 * yields null.
 */
package cz.solrero.postoffice.customizations.cp;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.model.StavyZasilekDSFactory;
import cz.solrero.postoffice.nastaveni.template.TemplateProperties;
import cz.solrero.postoffice.nastaveni.zasilka.stav.variable.StateVariableService;
import cz.solrero.postoffice.template.model.Message;

public class CeskaPostaService {
	public static Message message(Object idEvent, Object idResort, DataSource dataSource, TemplateProperties properties){
		// Evaluates against the data source's current row.
		return message(idEvent, idResort, dataSource, dataSource.getCurrentRow(), properties);
		
	}

	public static Message message(Object idEvent, Object idResort, DataSource dataSource, int index, TemplateProperties properties){
		Message message = new Message();
		DataSource ds = StavyZasilekDSFactory.upozorneniZmenaStavuDS(true);
		
		// The template data source is created again on every call, so template edits show up on
		// the next call.
		if (ds.setActualRow(new String[]{"P916_ID", "P002_ID"}, new Object[]{idEvent, idResort})){
			String text = (String) ds.getActualValue("P079_SABLONA");
			String predmet = (String) ds.getActualValue("P079_PREDMET");
			String aktivni = (String) ds.getActualValue("P079_AKTIVNI");
			
			String pom = StateVariableService.evaluate(text, dataSource, index, properties);
			if (pom == null) return null;
			
			String upravenyText = StateVariableService.odstranCR(pom);
			message.setText(upravenyText);
			
			pom = StateVariableService.evaluate(predmet, dataSource, index, properties);
			upravenyText = StateVariableService.odstranCR(pom);
			if (pom == null) return null;
			
			message.setSubject(upravenyText);
			
			// Only an exact "A" marks the message active; null or any other value leaves it
			// inactive.
			message.setActive(aktivni != null && aktivni.equals("A"));
			
			return message;
		} else {
			return null;
		}
	}
}
