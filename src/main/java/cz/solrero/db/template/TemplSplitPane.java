/*
 * Holds two child templates in a vertical SPSplitPane and puts placeholder panels in any side that
 * is empty. show and buildContext recurse into the top and bottom children, appending "A" and "B"
 * to the position string. Each divider move is saved in the configuration under a key built from
 * the id. The saved location is restored when the id is set, when a side is replaced or removed,
 * and when the pane's ancestor changes. Focus is handed to the top template.
 */
package cz.solrero.db.template;

import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class TemplSplitPane extends Template implements ContainerListener, PropertyChangeListener, KeyListener {
	SPSplitPane splitPane = new SPSplitPane();
	private Template topTemplate = null;
	private Template bottomTemplate = null;
	/**
	 * Holds the divider location recorded when a child template is removed; it stays -1 until that
	 * happens.
	 */
	private int splitPosition = -1;
	private double defaultWeight = 0.5;

	/**
	 * Reads the saved divider location for the new id straight away; the split pane already exists
	 * because its field initializer has run.
	 */
	public void setId(String id) {
		super.setId(id);
		setDividerFromConfig();
	}

	public void setTopTemplate(Template topTemplate) {
		this.topTemplate = topTemplate;
		splitPane.setTopComponent(getTopTemplate());
	}

	public void setBottomTemplate(Template bottomTemplate) {
		this.bottomTemplate = bottomTemplate;
		splitPane.setBottomComponent(getBottomTemplate());

	}

	public void setSplitPosition(int splitPosition) {
		this.splitPosition = splitPosition;
	}

	public Template getTopTemplate() {
		return topTemplate;
	}

	public Template getBottomTemplate() {
		return bottomTemplate;
	}

	public int getSplitPosition() {
		return splitPosition;
	}

	/**
	 * Placeholder panels fill both sides until templates are set.
	 */
	public TemplSplitPane(String id, String caption) {
		setId(id);
		setCaption(caption);
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
		splitPane.addKeyListener(this);
		splitPane.addContainerListener(this);
		splitPane.setFocusable(false);
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setBorder(null);
		// This listener saves every divider move to the configuration and restores the saved
		// location on ancestor changes; see propertyChange.
		splitPane.addPropertyChangeListener(this);

		splitPane.setTopComponent(new JPanel());
		splitPane.setBottomComponent(new JPanel());
	}

	public TemplSplitPane(String id, String caption, Template top, Template bottom) {
		this(id, caption);
		setTopTemplate(top);
		setBottomTemplate(bottom);
	}

	public SPSplitPane getSplitPane() {
		return splitPane;
	}

	public void setOrientation(int orientation) {
		splitPane.setOrientation(orientation);
	}

	public void show(String positionString, ShowContext context) {
		context.addShowPart(this);
		setPositionString(positionString);

		// Re-installs a child that has been taken out, for example one reparented elsewhere, and
		// then reapplies the saved divider location.
		if (splitPane.getTopComponent() != getTopTemplate()) {
			splitPane.setTopComponent(getTopTemplate());
			setDividerFromConfig();
		}

		if (splitPane.getBottomComponent() != getBottomTemplate()) {
			splitPane.setBottomComponent(getBottomTemplate());
			setDividerFromConfig();
		}

		if (getTopTemplate() != null)
			getTopTemplate().show(positionString + "A", context);
		if (getBottomTemplate() != null)
			getBottomTemplate().show(positionString + "B", context);
	}

	public void buildContext(String positionString, ShowContext context) {
		context.addShowPart(this);
		setPositionString(positionString);
		if (getTopTemplate() != null)
			getTopTemplate().buildContext(positionString + "A", context);
		if (getBottomTemplate() != null)
			getBottomTemplate().buildContext(positionString + "B", context);
	}

	public void componentAdded(ContainerEvent e) {
	}

	// When a template is taken out of the split pane, a placeholder panel takes its place.
	public void componentRemoved(ContainerEvent e) {
		// This fires when a child template is added to another container, because AWT removes a
		// component from its old parent on add. The divider location is captured before the
		// placeholder goes in.
		if (e.getChild() == getTopTemplate() || e.getChild() == getBottomTemplate())
			setSplitPosition(splitPane.getDividerLocation());

		if (e.getChild() == getTopTemplate()) {
			splitPane.setTopComponent(new JPanel());
			setDividerFromConfig();
		}
		if (e.getChild() == getBottomTemplate()) {
			splitPane.setBottomComponent(new JPanel());
			setDividerFromConfig();
		}

	}

	/**
	 * Does nothing when the id is null or no location is stored. Since -1 marks an absent value, a
	 * stored -1 is ignored as well. For example, the id "orders" reads the key
	 * templSplitPaneDividerLocation.orders.
	 */
	protected void setDividerFromConfig() {
		if (getId() == null)
			return;
		if (SPConfigure.getConfig().getInt("templSplitPaneDividerLocation." + getId(), -1) != -1) {
			splitPane.setDividerLocation(SPConfigure.getConfig().getInt("templSplitPaneDividerLocation." + getId()));
		}
	}

	/**
	 * When there is no top template, the exception is caught here and passed to
	 * SPDialog.exceptionDebugOnly.
	 */
	public void focus() {
		try {
			getTopTemplate().focus();
		} catch (Exception ex) {
			SPDialog.exceptionDebugOnly(ex);
		}
	}

	/**
	 * Falls back to this split pane when there is no top template.
	 */
	public Component getFocusRequest() {
		if (getTopTemplate() != null) {
			return getTopTemplate().getFocusRequest();
		} else {
			return this;
		}
	}

	public String toString() {
		return getClass().getName() + " [" + getId() + "]";
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Ancestor changes, such as being added to a window, restore the location. Restoring fires
		// dividerLocation again, which writes the same value back. Blank ids are skipped, so no
		// key made of the bare prefix is ever written.
		if (evt.getPropertyName().equals("ancestor")) {
			setDividerFromConfig();
		} else if ("dividerLocation".equals(evt.getPropertyName())) {
			if (getId() != null && !getId().trim().isEmpty()) {
				SPConfigure.getConfig().set("templSplitPaneDividerLocation." + getId(), evt.getNewValue().toString());
			}
		}
	}

	public void keyPressed(KeyEvent e) {
		System.out.println("TemplSplitPane.keyPressed(e)");
	}

	public void keyReleased(KeyEvent e) {

	}

	public void keyTyped(KeyEvent e) {

	}

}
