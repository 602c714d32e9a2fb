/*
 * Provides a template that shows its children inside a scrollable content panel instead of
 * directly on itself. After construction, children added to the form and layout managers set on it
 * go to the inner content pane, which the scroll pane displays. The first child added becomes the
 * default focus target, and gaining focus calls focus(). When a scroll bar stops adjusting, a
 * repaint of the content is queued. setRespectiveColumnsFromFieldNames walks the content tree and
 * binds data-bound fields to a DataSource by their field names.
 */
package cz.solrero.db.template;

import cz.solrero.db.DataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class TemplForm extends Template implements FocusListener, ComponentListener, AdjustmentListener {

	private ArrayList focusOrder = new ArrayList();
	private JPanel contentPane = new JPanel();

	private JScrollPane scrollPane = new JScrollPane(contentPane);
	/**
	 * True only while the no-argument constructor runs, so that setLayout in it acts on the form
	 * itself and not on the content pane.
	 */
	private boolean inProgress = false;
	/**
	 * addImpl fills this with the first component added, unless a component was assigned here
	 * beforehand.
	 */
	private Component defaultFocusedComponent;

	public void setDefaultFocusedComponent(Component defaultFocusedComponent) {
		this.defaultFocusedComponent = defaultFocusedComponent;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public JPanel getContentPane() {
		return contentPane;
	}

	public Component getDefaultFocusedComponent() {
		return defaultFocusedComponent;
	}

	public TemplForm getThis() {
		return this;
	}

	public TemplForm() {
		// Raised so that the BorderLayout set below is applied to the form, which holds the scroll
		// pane, and not to the content pane.
		inProgress = true;
		setFocusable(false);
		setFocusCycleRoot(false);
		addFocusListener(this);
		setLayout(new BorderLayout());
		setOpaque(false);
		getContentPane().setOpaque(false);
		getScrollPane().setBorder(null);
		getScrollPane().getHorizontalScrollBar().setUnitIncrement(15);
		getScrollPane().getVerticalScrollBar().setUnitIncrement(15);
		getScrollPane().getHorizontalScrollBar().addAdjustmentListener(this);
		getScrollPane().getVerticalScrollBar().addAdjustmentListener(this);
		// addImpl passes the scroll pane straight to the form because it compares comp with
		// scrollPane.
		add(getScrollPane(), BorderLayout.CENTER);
		getContentPane().addComponentListener(this);
		inProgress = false;
	}

	public TemplForm(String id, String caption) {
		this();
		setId(id);
		setCaption(caption);
	}

	// Components other than the scroll pane itself are placed into the scrolled content pane.
	public void addImpl(Component comp, Object constraints, int index) {
		// scrollPane is still null while the superclass constructor runs, because field
		// initializers have not run yet, so any add made at that point goes to the form directly.
		if (comp == scrollPane || scrollPane == null) {
			super.addImpl(comp, constraints, index);
		} else {

			if (getDefaultFocusedComponent() == null) {
				setDefaultFocusedComponent(comp);
			}

			getContentPane().add(comp, constraints, index);
			// The content pane's preferred size is recomputed after each add so that the scroll
			// pane knows the scrollable extent; with a layout manager, that manager's
			// preferredLayoutSize over all current children is used.
			if (getContentPane().getLayout() != null) {
				getContentPane().setPreferredSize(getContentPane().getLayout().preferredLayoutSize(getContentPane()));
			} else {
				// Without a layout manager, the form's own preferred size is copied and the
				// viewport is laid out again; any exception here is ignored.
				try {
					getContentPane().setPreferredSize(getPreferredSize());
					getScrollPane().getViewport().doLayout();
				} catch (Exception ex) {
				}
			}
		}
	}

	public void setLayout(LayoutManager lm) {
		// A null content pane means this call arrived during superclass construction, so it must
		// go to the form itself.
		if (!inProgress && getContentPane() != null) {
			getContentPane().setLayout(lm);
		} else {
			super.setLayout(lm);
		}
	}

	public void focusGained(FocusEvent e) {
		focus();
	}

	public void focusLost(FocusEvent e) {
	}

	/**
	 * Exceptions are swallowed, so a failure partway through leaves the fields visited earlier
	 * bound and the later ones unbound.
	 */
	public void setRespectiveColumnsFromFieldNames(DataSource ds) {
		try {
			_traverseAndSet(getContentPane(), ds);
		} catch (Exception ex) {
		}
	}

	/**
	 * Depth first: each DBTextField, DBCheckBox or DBComboBox with a non-null field name is bound
	 * to the column of that name. Any other Container is descended into; a matched field is not
	 * searched inside, because the first matching branch wins.
	 */
	private void _traverseAndSet(Container c, DataSource ds) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof cz.solrero.db.ui.DBTextField) {
				cz.solrero.db.ui.DBTextField f = (cz.solrero.db.ui.DBTextField) c.getComponent(i);
				if (f.getFieldName() != null) {
					f.setDataSourceField(ds, f.getFieldName());
				}
			} else if (c.getComponent(i) instanceof cz.solrero.db.ui.DBCheckBox) {
				cz.solrero.db.ui.DBCheckBox f = (cz.solrero.db.ui.DBCheckBox) c.getComponent(i);
				if (f.getFieldName() != null) {
					f.setDataSourceField(ds, f.getFieldName());
				}
			} else if (c.getComponent(i) instanceof cz.solrero.db.ui.DBComboBox) {
				cz.solrero.db.ui.DBComboBox f = (cz.solrero.db.ui.DBComboBox) c.getComponent(i);
				if (f.getFieldName() != null) {
					f.setDataSourceField(ds, f.getFieldName());
				}
			} else if (c.getComponent(i) instanceof Container) {
				_traverseAndSet((Container) c.getComponent(i), ds);
			}
		}
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Acts only when the scroll bar is not in the middle of an adjustment, for example after a
		// drag ends, and defers the repaint until the current event has finished.
		if (!e.getValueIsAdjusting()) {
			final TemplForm tf = this;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tf.getContentPane().repaint();
				}
			});

		}
	}

	/**
	 * Opacity is pushed down to the content pane, scroll pane and viewport so that a transparent
	 * form shows its background through every layer. The null checks cover calls made during
	 * superclass construction, before the fields exist.
	 */
	public void setOpaque(boolean isOpaque) {
		super.setOpaque(isOpaque);
		if (getContentPane() != null)
			getContentPane().setOpaque(isOpaque);
		if (getScrollPane() != null) {
			getScrollPane().setOpaque(isOpaque);
			getScrollPane().getViewport().setOpaque(isOpaque);
		}
	}
}
