/*
 * Wraps one inner template in an HPanel2 and keeps the panel's caption and icon in step with that
 * template. Show, context building, focus, and enter and exit checks are forwarded to the inner
 * template, with "A" appended to the position string. When the panel reports a change and is
 * selected, focus moves to the inner template. Every constructor chain ends in the one that
 * installs the panel, and a panel must be present before setIcon or setInnerTemplate is called,
 * since both dereference it.
 */
package cz.solrero.db.template;

import cz.solrero.ui.HPanel2;
import cz.solrero.ui.TabBlock;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TemplHPanel extends Template implements ChangeListener, TabBlock {

	private HPanel2 panel = null;
	private Template innerTemplate = null;

	/**
	 * Removes every existing child first, so the form holds only this panel.
	 */
	public void setPanel(HPanel2 panel) {
		removeAll();
		add(panel, BorderLayout.CENTER);
		this.panel = panel;

	}

	/**
	 * Replaces the panel's contents with the template, then copies its icon, its icon visibility
	 * and, when not null, its caption; a null template fails at the getIcon call.
	 */
	public void setInnerTemplate(Template innerTemplate) {
		this.innerTemplate = innerTemplate;
		getPanel().removeAll();
		getPanel().add(getInnerTemplate(), BorderLayout.CENTER);
		getPanel().getContentPane().revalidate();
		getPanel().getContentPane().repaint();
		setIcon(getInnerTemplate().getIcon());
		setVisibleIconInTab(getInnerTemplate().isVisibleIconInTab());
		if (innerTemplate.getCaption() != null) {
			getPanel().setCaption(innerTemplate.getCaption());
		}
	}

	public HPanel2 getPanel() {
		return panel;
	}

	/**
	 * The null check is needed because the panel-taking constructor calls this before setPanel has
	 * run.
	 */
	public void setCaption(String caption) {
		if (getPanel() != null) {
			getPanel().setCaption(caption);
		}
		super.setCaption(caption);
	}

	public void setIcon(Icon icon) {
		super.setIcon(icon);
		getPanel().setIcon(icon);
	}

	public Template getInnerTemplate() {
		return innerTemplate;
	}

	public TemplHPanel() {
		this("hpanel", "prázdný HPanel");
	}

	public TemplHPanel(String id, String caption, Template innerTemplate) {
		this(id, caption);
		setInnerTemplate(innerTemplate);
	}

	/**
	 * Chains through with a new HPanel2, sets the caption again now that the panel is installed,
	 * and registers this form for the panel's change events.
	 */
	public TemplHPanel(String id, String caption) {
		this(id, caption, new HPanel2());
		setCaption(caption);
		if (getPanel() != null) {
			getPanel().setCaption(caption);
		}
		getPanel().addChangeListener(this);
	}

	/**
	 * The caption goes onto the panel directly because setCaption below still sees no installed
	 * panel at this point.
	 */
	public TemplHPanel(String id, String caption, HPanel2 panel) {
		setId(id);
		if (panel != null) {
			panel.setCaption(caption);
		}
		setCaption(caption);
		setLayout(new BorderLayout());
		setPanel(panel);
	}

	public void show(String positionString, ShowContext context) {
		setPositionString(positionString);
		context.addShowPart(this);
		// Re-adds the panel if it has been placed in another parent since it was last shown here.
		if (getPanel() != null && getPanel().getParent() != this) {
			add(getPanel());
		}

		if (getInnerTemplate() != null) {

			// The inner template is re-added only if it is no longer inside the panel's content
			// pane.
			if (getInnerTemplate().getParent() != getPanel().getContentPane()) {
				getPanel().removeAll();
				getPanel().add(getInnerTemplate());
			}
			// For example, position "X" gives the inner template the position "XA".
			getInnerTemplate().show(positionString + "A", context);
		}
	}

	public void buildContext(String positionString, ShowContext context) {
		setPositionString(positionString);
		context.addShowPart(this);
		if (getInnerTemplate() != null)
			getInnerTemplate().buildContext(positionString + "A", context);
	}

	/**
	 * Exceptions, including the one raised when there is no inner template, are ignored.
	 */
	public void focus() {
		try {
			getInnerTemplate().focus();
		} catch (Exception ex) {

		}
	}

	public Component getFocusRequest() {
		return getInnerTemplate() != null ? getInnerTemplate().getFocusRequest() : null;
	}

	public void stateChanged(ChangeEvent e) {
		try {
			if (((HPanel2) e.getSource()).isSelected()) {
				focus();
			}
		} catch (Exception ex) {
		}
	}

	public void activate() {
		getPanel().activate();
	}

	public void activateForced() {
		getPanel().activateForced();
	}

	public boolean onEnter() {
		return getInnerTemplate() != null ? getInnerTemplate().onEnter() : true;
	}

	public boolean onExit() {
		return getInnerTemplate() != null ? getInnerTemplate().onExit() : true;
	}

	public Template cloneSelf() {
		// Copies the inner template through its own cloneSelf, so this requires a non-null inner
		// template.
		TemplHPanel hp = new TemplHPanel(getId(), getCaption(), getInnerTemplate().cloneSelf());
		hp.setIcon(getIcon());
		return hp;
	}

	public String toString(){
		return "TemplHPanel.toString() [id=" + getId();
	}
}
