/*
 * Fills a side panel with a vertical column of large buttons, one for the root module of the
 * AppManager tree and one for each of its direct children, under a PanelHead that shows the title
 * and an optional close button. Clicking a button asks AppManager to make that node's module
 * active. The buttons are also kept in a list, so the enable and disable events this panel
 * receives as a listener can switch all of them at once.
 */
package cz.solrero.appmanager;

import cz.solrero.i18n.SpostI18nMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel Hlavni zastupci: velka tlacitka korenoveho modulu a jeho viditelnych
 * primych podmodulu. Kliknuti aktivuje modul. Pokud AppManager zakaze zmenu
 * modulu, jsou tlacitka zakazana.
 */
public class ShortcutPanel extends JPanel implements ChangingModulesEnabledListener {

	BorderLayout borderLayout1 = new BorderLayout();
	PanelHead panelHead1 = new PanelHead();
	JPanel contentPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	/**
	 * Zero rows and one column stack any number of buttons in a single column, with a 4 px gap
	 * between them.
	 */
	GridLayout gridLayout1 = new GridLayout(0, 1, 0, 4);

	/**
	 * Tlacitka zastupcu v poradi zobrazeni
	 */
	private ArrayList buttons = new ArrayList();

	/**
	 * jbInit must run first, because rebuild adds the buttons to buttonPanel, whose grid layout
	 * jbInit sets.
	 */
	public ShortcutPanel() throws Exception {
		jbInit();
		rebuild();
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		panelHead1.setText(SpostI18nMessage.getInstance().getMessage("ShortcutPanel.header", "Hlavní zástupci"));
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setOpaque(false);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(6, 4, 6, 4));
		buttonPanel.setLayout(gridLayout1);
		buttonPanel.setOpaque(false);
		// tlacitka drzi nahore v prirozene vysce
		contentPanel.add(buttonPanel, BorderLayout.NORTH);
		this.add(panelHead1, BorderLayout.NORTH);
		this.add(contentPanel, BorderLayout.CENTER);
	}

	/**
	 * Nastavi operaci volanou zaviracim tlacitkem hlavicky. Metoda muze mit
	 * jako parametr tento panel (napr. DefaultAppFrame.closeShortcuts(ShortcutPanel)).
	 */
	public void setCloseOperation(Object controller, Method handler) {
		panelHead1.setCloseOperation(controller, handler);
	}

	/**
	 * Znovu sestavi tlacitka ze stromu AppManageru
	 */
	void rebuild() {
		// Both the container and the list are cleared, so after another rebuild the listener
		// methods cannot toggle buttons that are no longer shown.
		buttonPanel.removeAll();
		buttons.clear();
		AppManagerNode root = AppManager.getAppManager().getRootNode();
		// Without a root node the panel stays empty; only the root and its direct children get
		// buttons, not deeper nodes.
		if(root != null) {
			addButton(root);
			for(int i = 0; i < root.getChildCount(); i++) {
				addButton((AppManagerNode) root.getChildAt(i));
			}
		}
		// The starting enabled state is read only here; later changes arrive through
		// changingModulesEnabled and changingModulesDisabled.
		boolean enabled = AppManager.getAppManager().isChangingModulesEnabled();
		for(int i = 0; i < buttons.size(); i++) {
			((JButton) buttons.get(i)).setEnabled(enabled);
		}
		// Buttons were added or removed after layout, so the grid must be laid out and painted
		// again.
		buttonPanel.revalidate();
		buttonPanel.repaint();
	}

	private void addButton(final AppManagerNode node) {
		AppModule modul = node.getModul();
		// A node without a module gets no button, so there can be fewer buttons than the root plus
		// its children.
		if(modul == null) return;
		final JButton button = new JButton();
		button.setText(modul.getNazev());
		Icon icon = modul.getLargeIcon();
		if(icon != null) button.setIcon(icon);
		button.setToolTipText(modul.getPopis());
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setFocusable(false);
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.setBackground(Color.white);
		button.setMinimumSize(new Dimension(40, 56));
		// pri najeti mysi se zobrazi okraj tlacitka
		button.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				// The hover border appears only on enabled buttons, while leaving always hides it.
				if(button.isEnabled()) button.setBorderPainted(true);
			}
			public void mouseExited(MouseEvent e) {
				button.setBorderPainted(false);
			}
		});
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AppManager.getAppManager().changeActiveModule(node);
			}
		});
		buttons.add(button);
		buttonPanel.add(button);
	}

	public void changingModulesEnabled(ChangingModulesEnabledEvent e) {
		for(int i = 0; i < buttons.size(); i++) {
			((JButton) buttons.get(i)).setEnabled(true);
		}
	}

	public void changingModulesDisabled(ChangingModulesEnabledEvent e) {
		for(int i = 0; i < buttons.size(); i++) {
			JButton b = (JButton) buttons.get(i);
			// Hiding the border as well keeps a hover border from staying on a button that is
			// under the mouse when it becomes disabled.
			b.setEnabled(false);
			b.setBorderPainted(false);
		}
	}
}
