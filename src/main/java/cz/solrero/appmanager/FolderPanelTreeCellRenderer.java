package cz.solrero.appmanager;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Vykresluje uzly stromu modulu ve FolderPanelu: nazev modulu,
 * jeho malou ikonu a popis jako tooltip.
 */
public class FolderPanelTreeCellRenderer extends DefaultTreeCellRenderer {

	public FolderPanelTreeCellRenderer() {
		super();
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Nodes without a module keep the text and icon set by the default renderer.
		if(value instanceof AppManagerNode && ((AppManagerNode) value).getModul() != null) {
			AppModule modul = ((AppManagerNode) value).getModul();
			setText(modul.getNazev());
			// bez ikony modulu zustava ikona slozky/listu z DefaultTreeCellRenderer
			Icon icon = modul.getSmallIcon();
			if(icon != null) {
				setIcon(icon);
				// pri zakazane zmene modulu je strom zakazan, ikona se zobrazi sede
				setDisabledIcon(UIManager.getLookAndFeel().getDisabledIcon(tree, icon));
			}
			setToolTipText(modul.getPopis());
		} else {
			// One component renders every row, so a tooltip left over from an earlier module row
			// must be cleared here.
			setToolTipText(null);
		}
		return this;
	}
}
