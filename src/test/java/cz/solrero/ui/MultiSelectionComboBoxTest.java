/*
 * Checks that the text field of the multi-selection combo box follows the selection of its current
 * model. Swapping in a new model clears the text and the tooltip. setModels with one flag per item
 * shows the flagged items joined by ", ".
 */
package cz.solrero.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cz.solrero.EventThread;
import cz.solrero.tools.Record;
import cz.solrero.tools.RecordComboBoxModel;

/** The multi selection combo box shows the chosen items of its model in its text field. */
public class MultiSelectionComboBoxTest {

	/**
	 * Each value serves as both parts of its Record.
	 */
	private static RecordComboBoxModel model(String... values) {
		RecordComboBoxModel model = new RecordComboBoxModel();
		for (String value : values) {
			model.addElement(new Record(value, value));
		}
		return model;
	}

	@Test
	public void aNewModelShowsItsOwnSelectionInTheField() throws Exception {
		MultiSelectionComboBox box = EventThread.onEdt(() -> {
			MultiSelectionComboBox b = new MultiSelectionComboBox();
			b.setModel(model("Praha", "Brno"));
			// The selected Record is a new instance with the same values as the model's entry.
			b.setItemSelected(new Record("Brno", "Brno"), true);
			return b;
		});
		assertEquals("Brno", box.getTextField().getText());

		EventThread.onEdt(() -> { box.setModel(model("Ostrava", "Plzeň")); return null; });
		// The fresh model has nothing selected.
		assertEquals("", box.getTextField().getText());
		assertEquals("", box.getTextField().getToolTipText());

		EventThread.onEdt(() -> { box.setModels(model("Ostrava", "Plzeň"), new boolean[] {true, true}); return null; });
		// Both flags are true, so both items appear in model order.
		assertEquals("Ostrava, Plzeň", box.getTextField().getText());
	}
}
