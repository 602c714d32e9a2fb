/*
 * Builds a one-column strip of toggle buttons, a "*" button followed by the letters of PISMENA,
 * and turns each press into an AbcFilterEvent for the registered listeners. The buttons share a
 * ButtonGroup, so exactly one stays selected; "*" starts selected without firing anything. Each
 * button's action command is its own text, which actionPerformed maps back to the letter, or to
 * null for "*".
 */
package cz.solrero.ui.abcfilter;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Abecedni filtr: svisla rada tlacitek s pismeny ceske abecedy a tlacitkem "*" (vse). Stisk
 * pismene oznami posluchacum AbcFilterEvent s timto pismenem, "*" udalost bez pismene.
 */
public class AbcFilter extends JPanel implements ActionListener {
  /** pismena ceske abecedy (CH je samostatne pismeno za H) */
  private static final String[] PISMENA = {
      "A", "B", "C", "Č", "D", "E", "F", "G", "H", "CH", "I", "J", "K", "L", "M", "N", "O", "P",
      "Q", "R", "Ř", "S", "Š", "T", "U", "V", "W", "X", "Y", "Z", "Ž"};
  private static final String VSE = "*";

  private ButtonGroup skupina = new ButtonGroup();
  /**
   * Replaced by a new copy on every add or remove, so firing walks a snapshot and a listener added
   * or removed during delivery takes effect from the next event. Null until the first listener is
   * added.
   */
  private transient Vector abcFilterListeners;

  public AbcFilter() {
    super(new GridLayout(0, 1, 0, 0));
    setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
    JToggleButton vse = pridejTlacitko(VSE);
    vse.setToolTipText("Zrušit abecední filtr");
    vse.setSelected(true);
    for (int i = 0; i < PISMENA.length; i++) {
      pridejTlacitko(PISMENA[i]).setToolTipText("Začíná na " + PISMENA[i]);
    }
  }

  private JToggleButton pridejTlacitko(String text) {
    JToggleButton b = new JToggleButton(text);
    b.setActionCommand(text);
    b.setMargin(new Insets(0, 2, 0, 2));
    b.setFocusable(false);
    // Two points smaller than the look-and-feel font but never below 9, e.g. 12 gives 10 and 10
    // gives 9.
    b.setFont(b.getFont().deriveFont(Font.PLAIN, Math.max(9f, b.getFont().getSize2D() - 2f)));
    b.addActionListener(this);
    skupina.add(b);
    add(b);
    return b;
  }

  public void actionPerformed(ActionEvent e) {
    String pismeno = e.getActionCommand();
    fireAbcFilterChanged(new AbcFilterEvent(this, VSE.equals(pismeno) ? null : pismeno));
  }

  public synchronized void addAbcFilterListener(AbcFilterListener l) {
    Vector v = abcFilterListeners == null ? new Vector(2) : (Vector) abcFilterListeners.clone();
    // A listener that is already registered is not added a second time.
    if (!v.contains(l)) {
      v.addElement(l);
      abcFilterListeners = v;
    }
  }

  public synchronized void removeAbcFilterListener(AbcFilterListener l) {
    if (abcFilterListeners != null && abcFilterListeners.contains(l)) {
      Vector v = (Vector) abcFilterListeners.clone();
      v.removeElement(l);
      abcFilterListeners = v;
    }
  }

  protected void fireAbcFilterChanged(AbcFilterEvent e) {
    Vector listeners = abcFilterListeners;
    if (listeners == null) {
      return;
    }
    for (int i = 0; i < listeners.size(); i++) {
      ((AbcFilterListener) listeners.elementAt(i)).abcFilterChanged(e);
    }
  }
}
