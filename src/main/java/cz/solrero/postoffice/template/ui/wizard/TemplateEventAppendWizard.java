/*
 * Declares a wizard subclass that adds nothing to Wizard.
 */
package cz.solrero.postoffice.template.ui.wizard;

import cz.solrero.ui.Wizard;

public class TemplateEventAppendWizard extends Wizard {

}
