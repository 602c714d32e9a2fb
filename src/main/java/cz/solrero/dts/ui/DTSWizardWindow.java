package cz.solrero.dts.ui;

import cz.solrero.ui.wizardmodern.WizardModernAdapter;
import cz.solrero.ui.wizardmodern.WizardModernEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Samostatne okno s pruvodcem DTSWizard. Titulek je jmeno pruvodce (po vyberu sablony ho pruvodce
 * doplni o jmeno sablony). Zavreni okna krizkem pruvodce zrusi; po dokonceni nebo zruseni
 * pruvodce se okno zavre.
 */
public class DTSWizardWindow extends JFrame {

	private DTSWizard wizard;

	public DTSWizardWindow(DTSWizard wizard) {
		super();
		this.wizard = wizard;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// The window never closes by itself. The close button goes through cancel, and the window
		// is disposed only from the wizard's finished or cancelled events.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle(wizard.getName() != null ? wizard.getName() : "");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(wizard, BorderLayout.CENTER);
		// This gives the wizard access to its window, for example to change the title.
		wizard.setWindow(this);
		// posluchac se pridava az po posluchacich volajiciho, takze ti dostanou udalost drive nez
		// se okno zavre
		wizard.addWizardModernListener(new WizardModernAdapter() {
			@Override
			public void wizardFinished(WizardModernEvent e) {
				dispose();
			}

			@Override
			public void wizardCancelled(WizardModernEvent e) {
				dispose();
			}
		});
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// zruseni muze posluchac pruvodce odmitnout, pak okno zustane otevrene
				getWizard().cancel();
			}
		});
		setSize(new Dimension(800, 580));
		setMinimumSize(new Dimension(640, 460));
		// The window is centred over the currently focused window, or on the screen when there is
		// none.
		setLocationRelativeTo(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
	}

	public DTSWizard getWizard() {
		return wizard;
	}
}
