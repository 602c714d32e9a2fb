/*
 * Opens the unregistered-mail franking form on the event thread with a fresh database and a copy
 * of user settings. It puts a mail type built from an empty Zasilka into the type combo by
 * reflection, selects it and presses start. The test expects a "Vyberte typ a hmotnost" dialog,
 * answered OK, and no franking.
 */
package cz.solrero.postoffice.frankmachine.service;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.EventThread;
import cz.solrero.TestDatabase;
import cz.solrero.calc.Zasilka;
import cz.solrero.ui.SPDialog;

/** The franking form of unregistered mail: mail type, weight from its rate table, services and price. */
public class FrankovaniNeevidovanychFormCustomizableTest {

	/**
	 * Reads a private field of the form by name; a renamed field fails only at run time.
	 */
	private static Object field(Object form, String name) throws Exception {
		Field f = FrankovaniNeevidovanychFormCustomizable.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(form);
	}

	@Test(timeout = 120000)
	public void aMailTypeWithoutWeightsInItsRatesIsRefusedInsteadOfFailing() throws Exception {
		String url = TestDatabase.create("frankneevid");
		TestDatabase.useInProgram(TestDatabase.connect(url), url);
		TestDatabase.useUserSettingsCopy();
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			FrankovaniNeevidovanychFormCustomizable form = EventThread.onEdt(() -> {
				FrankovaniNeevidovanychFormCustomizable f = new FrankovaniNeevidovanychFormCustomizable(null, true, false);
				// a mail type whose rate table offers no weight for the frank machine
				Constructor<?> mailItem = Class.forName(FrankovaniNeevidovanychFormCustomizable.class.getName() + "$MailItem")
						.getDeclaredConstructor(FrankovaniNeevidovanychFormCustomizable.class, Zasilka.class);
				mailItem.setAccessible(true);
				Object item = mailItem.newInstance(f, new Zasilka());
				JComboBox types = (JComboBox) field(f, "mailTypeComboBox");
				types.addItem(item);
				types.setSelectedItem(item);
				((JButton) field(f, "startFrankingButton")).doClick();
				return f;
			});
			dialogs.waitFor("Vyberte typ a hmotnost", 10000);
			assertFalse(form.isFrankingHappened());
		}
	}
}
