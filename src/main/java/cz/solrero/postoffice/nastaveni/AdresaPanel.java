package cz.solrero.postoffice.nastaveni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Nahled adresy tak, jak se vytiskne na stitek: firma, osoba, ulice a na poslednim radku PSC s
 * obci. Prazdne casti se vynechaji.
 */
public class AdresaPanel extends JPanel {

	private String firma;
	private String osoba;
	private String ulice;
	private String psc;
	private String obec;

	public AdresaPanel(String firma, String osoba, String ulice, String psc, String obec) {
		super();
		this.firma = firma;
		this.osoba = osoba;
		this.ulice = ulice;
		this.psc = psc;
		this.obec = obec;
		setOpaque(false);
		sestav();
	}

	public void setAdresa(String firma, String osoba, String ulice, String psc, String obec) {
		this.firma = firma;
		this.osoba = osoba;
		this.ulice = ulice;
		this.psc = psc;
		this.obec = obec;
		sestav();
	}

	private void sestav() {
		// The old labels are removed first, so calling setAdresa again does not add more lines.
		removeAll();
		// The two spaces separate PSC from obec. trim removes them when either part is missing:
		// "110 00" and "Praha" give "110 00  Praha", and "Praha" alone gives "Praha".
		String posledni = ((psc != null ? psc.trim() : "") + "  " + (obec != null ? obec.trim() : "")).trim();
		String[] radky = new String[] {firma, osoba, ulice, posledni};
		int pocet = 0;
		for (int i = 0; i < radky.length; i++) {
			if (radky[i] != null && radky[i].trim().length() > 0) {
				pocet++;
			}
		}
		// There is at least one row, so an empty address still keeps a height of 18 px.
		setLayout(new GridLayout(Math.max(pocet, 1), 1));
		for (int i = 0; i < radky.length; i++) {
			if (radky[i] != null && radky[i].trim().length() > 0) {
				JLabel label = new JLabel(radky[i].trim());
				label.setForeground(Color.black);
				// posledni radek (PSC a obec) tucne, jak to vyzaduje adresa na zasilce
				if (i == radky.length - 1) {
					label.setFont(label.getFont().deriveFont(Font.BOLD));
				}
				add(label);
			}
		}
		setPreferredSize(new Dimension(250, 18 * Math.max(pocet, 1)));
		revalidate();
		repaint();
	}
}
