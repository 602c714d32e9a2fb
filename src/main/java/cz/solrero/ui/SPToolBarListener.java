package cz.solrero.ui;

/**
 * Posluchac zmeny zobrazeni panelu nastroju SPToolBar (velikost ikon a zobrazeni textu tlacitek).
 */
public interface SPToolBarListener {

	/**
	 * @param viewing velikost ikon v pixelech, SPToolBar.VIEW_LARGE nebo SPToolBar.VIEW_SMALL
	 * @param viewText true, pokud tlacitka zobrazuji text
	 */
	public void toolbarViewingChanged(int viewing, boolean viewText);
}
