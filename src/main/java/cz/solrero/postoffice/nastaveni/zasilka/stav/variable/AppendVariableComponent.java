/*
 * Menu action that inserts the given variable as `${name}` into whichever template editor, subject
 * or body, the panel reports as the active one.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import cz.solrero.postoffice.nastaveni.zasilka.stav.EditTemplatePanel;
import cz.solrero.postoffice.nastaveni.zasilka.stav.editor.StavSPTextPane;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Polozka "Vložit do šablony": vlozi promennou na misto kurzoru v naposledy aktivnim editoru
 * sablony (predmet nebo text).
 */
public class AppendVariableComponent extends AbstractAction {

	private IVariable variable;
	private EditTemplatePanel editTemplatePanel;

	public AppendVariableComponent(IVariable variable, EditTemplatePanel editTemplatePanel) {
		super("Vložit do šablony");
		this.variable = variable;
		this.editTemplatePanel = editTemplatePanel;
		// The action is disabled when either reference is missing. `actionPerformed` checks them
		// again, since the enabled state can still be changed later.
		setEnabled(variable != null && editTemplatePanel != null);
	}

	public void actionPerformed(ActionEvent e) {
		if (variable == null || editTemplatePanel == null) {
			return;
		}
		// A null editor means nothing is inserted. `addVariable` replaces the selection and
		// ignores read-only or disabled editors.
		StavSPTextPane pane = editTemplatePanel.getActualTextPane();
		if (pane != null) {
			pane.addVariable(variable);
		}
	}
}
