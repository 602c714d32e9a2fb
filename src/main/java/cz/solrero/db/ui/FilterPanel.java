package cz.solrero.db.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.FilterEvent;
import cz.solrero.db.FilterListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Informacni pruh nad tabulkou: je-li zdroj dat zuzen vyhledavanim (filtry tridy 1),
 * ukaze se s poctem nalezenych zaznamu a tlacitkem pro zruseni vyhledavani; jinak je skryty.
 * Napojuje se jako posluchac filtru zdroje dat (DataSource.addFilterListener).
 */
public class FilterPanel extends JPanel implements FilterListener, ActionListener {

	/** trida filtru, kterou pridavaji vyhledavaci formulare */
	public static final int TRIDA_VYHLEDAVANI = 1;

	private DataSource dataSource = null;
	private JLabel popisLabel = new JLabel();
	private JButton zrusitButton = new JButton();

	public FilterPanel() {
		super();
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(new BorderLayout(5, 0));
		setBackground(new Color(255, 255, 210));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray),
				BorderFactory.createEmptyBorder(1, 5, 1, 2)));
		popisLabel.setFont(popisLabel.getFont().deriveFont(Font.PLAIN));
		zrusitButton.setText("Zrušit vyhledávání");
		zrusitButton.setMargin(new Insets(0, 4, 0, 4));
		zrusitButton.setFocusable(false);
		zrusitButton.addActionListener(this);
		add(popisLabel, BorderLayout.CENTER);
		add(zrusitButton, BorderLayout.EAST);
		// The bar stays hidden until the data source has a search filter.
		setVisible(false);
	}

	public void setDataSource(DataSource dataSource) {
		// Detaching from the previous source stops its filter changes from updating this bar.
		if (this.dataSource != null) {
			this.dataSource.removeFilterListener(this);
		}
		this.dataSource = dataSource;
		if (dataSource != null) {
			dataSource.addFilterListener(this);
		}
		obnovit();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void filtersChanged(FilterEvent ev) {
		if (ev != null && ev.getSource() instanceof DataSource) {
			// The panel adopts whichever data source fired the event, without changing listener
			// registration.
			dataSource = (DataSource) ev.getSource();
		}
		obnovit();
	}

	/**
	 * Ukaze nebo skryje pruh podle poctu filtru vyhledavani zdroje dat.
	 */
	protected void obnovit() {
		// Only class TRIDA_VYHLEDAVANI filters show the bar; other filter classes are ignored.
		int pocet = dataSource != null ? dataSource.getFilterCount(TRIDA_VYHLEDAVANI) : 0;
		if (pocet > 0) {
			// The count is the row count of the already filtered source.
			popisLabel.setText("Zobrazen výsledek vyhledávání (nalezeno záznamů: " + dataSource.getRowCount() + ")");
		}
		else {
			popisLabel.setText("");
		}
		boolean zobrazit = pocet > 0;
		// The parent is re-laid out only when visibility actually changes, since showing or hiding
		// changes the space the table gets.
		if (zobrazit != isVisible()) {
			setVisible(zobrazit);
			if (getParent() != null) {
				getParent().validate();
				getParent().repaint();
			}
		}
	}

	/**
	 * Tlacitko zrusi vsechna vyhledavani zdroje dat.
	 */
	public void actionPerformed(ActionEvent e) {
		if (dataSource != null) {
			dataSource.clearAllSearches();
		}
	}
}
