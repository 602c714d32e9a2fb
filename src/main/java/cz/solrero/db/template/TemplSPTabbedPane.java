/*
 * Wraps an SPTabbedPane2 and forwards show, context building and focus only to the currently
 * selected tab, passing the position string unchanged. The tabbed pane is placed into this
 * template when it is first shown. If no tab is selected, the first tab is selected before any
 * forwarding.
 */
package cz.solrero.db.template;

import cz.solrero.ui.SPTabbedPane2;

import java.awt.Component;

public class TemplSPTabbedPane extends Template {
	SPTabbedPane2 tabbedPane = null;

	public void setTabedPane(SPTabbedPane2 tabbedPane) {
		this.tabbedPane = tabbedPane;
	}

	public TemplSPTabbedPane(String id, SPTabbedPane2 panel) {
		setId(id);
		setTabedPane(panel);
	}

	/**
	 * Here the position string is only passed to the visible tab, not stored on this template.
	 */
	public void show(String positionString, ShowContext context) {
		context.addShowPart(this);
		if (tabbedPane != null) {
			if (tabbedPane.getParent() != this) {
				add(tabbedPane);
			}
			if (getVisibleTab() != null) {
				getVisibleTab().show(positionString, context);
			}
		}
	}

	public void buildContext(String positionString, ShowContext context) {
		context.addShowPart(this);
		setPositionString(positionString);
		if (getVisibleTab() != null)
			getVisibleTab().buildContext(positionString, context);
	}

	/**
	 * Selects index 0 when nothing is selected. Returns null, after printing the component's class
	 * name, when the selected tab is not a Template.
	 */
	protected Template getVisibleTab() {
		if (tabbedPane.getSelectedComponent() == null) {
			tabbedPane.setSelectedIndex(0);
		}

		if (tabbedPane.getSelectedComponent() instanceof Template) {
			return (Template) tabbedPane.getSelectedComponent();
		} else {
			System.out.println("Je to: " + tabbedPane.getSelectedComponent().getClass().getName());
			return null;
		}
	}

	public void focus() {
		try {
			if (getVisibleTab() != null)
				getVisibleTab().focus();
		} catch (Exception ex) {

		}
	}

	public Component getFocusRequest() {
		return getVisibleTab() != null ? getVisibleTab().getFocusRequest() : null;
	}

}
