package cz.solrero.viewer;

import javax.swing.JPanel;

/**
 * Hlavní třída, ze které by se měly dědit všechny ostatní třídy pro zobrazování dat
 * ve Vieweru. Metoda getKnownTypes() určuje, jaké typy handler zpracovává.
 */
public class AbstractViewerHandler extends JPanel {
  /**
   * Stays null until setViewer runs. Viewer.getHandler(String) builds handlers with the
   * no-argument constructor and then calls setViewer(this).
   */
  Viewer viewer = null;
  /**
    * Vrátí referenci na Viewer, ve kterém se tento handler nachází
    */
  public Viewer getViewer() { return viewer; }

  /**
   * Vytvoří novou instanci handleru
   */
  public AbstractViewerHandler() {

  }
  /**
   * Vytvoří novou instanci handleru, přiřadí Viewer
   * @param viewer Viewer, ve kterém je handler použit
   */
  public AbstractViewerHandler(Viewer viewer) {
    setViewer(viewer);
  }
  /**
   * Nastaví Viewer, ve kterém je handler použit
   * @param viewer cz.solrero.viewer.Viewer
   */
  public void setViewer(Viewer viewer) {
    this.viewer = viewer;
  }
  /**
   * Metoda volaná po vybrání handleru k zobrazování a odeslání
   * potřebných dat (zbytek přistupuje k atributům třídy Viewer)
   */
  public void load() {
    // Any handler that does not override this fails here, because Viewer.open calls load() right
    // after a handler is picked.
    throw new RuntimeException("Volání metody AbstractViewerHandler.load() není podporováno. Každý handler musí tuto metodu přetížit.");
  }
  /**
   * Metoda volaná před zavřením handleru
   */
  public void close() {
  }
  /**
   * Vrátí seznam typů podporovaných tímto handlerem. Příliš obecné typy se nedoporučují
   * @return seznam typů podporovaných touto třídou
   */
  public static String[] getKnownTypes() {
    // Static methods are hidden, not overridden. Viewer.registerHandlers calls getKnownTypes() on
    // each concrete class by name, so every handler must declare its own static version or
    // registration throws here.
    throw new RuntimeException("Volání metody AbstractViewerHandler.getKnownTypes() není podporováno. Každý handler musí tuto metodu přetížit.");
  }
  /**
   * Umožňuje schovat zobrazovací komponenty handleru.
   */
  public void setViewerVisible(boolean visible) {
    
  }
}
