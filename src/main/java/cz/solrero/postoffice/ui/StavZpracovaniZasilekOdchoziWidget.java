package cz.solrero.postoffice.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Widget zobrazující stav zpracování odchozích zásilek */
public class StavZpracovaniZasilekOdchoziWidget extends JComponent {
  /** Aktuální text k zobrazení */
  private static String text = null;
  
  /** Seznam všech dosud vytvořených komponent tohoto typu */
  private static ArrayList instance = new ArrayList();

  /** Ruční vytvoření komponentu */
  public static JComponent factory() {
    // Each new widget starts with the text most recently set through the static setText.
    OdchoziWidgetUI panel = odchoziInit();
    // označit za jednu z existujících komponent
    instance.add(panel);
    return panel;
  }
  
  /** Vygenerování odchozího panelu */
  private static OdchoziWidgetUI odchoziInit() {
    return new OdchoziWidgetUI(text);
  }
  
  /** Textové a grafické vyjádření panelu */
  static class OdchoziWidgetUI extends JPanel {
    /** Text, který vždy předchází hlášce */
    private static final String PREFIX = "";
    
    private JLabel label = new JLabel("text");
    
    public OdchoziWidgetUI(String text) {
      setBackground(Color.WHITE);
      setUI();
      setText(text);
    }
    
    private void setUI() {
      setLayout(new BorderLayout());
      setPreferredSize(new Dimension(250, 50));
      add(label, BorderLayout.CENTER);
    }
    
    public void setText(String newText) {
      // A null text hides the widget rather than showing an empty label.
      if(newText == null) {
        setVisible(false);
      } else {
        setVisible(true);
        label.setText(PREFIX + newText);
      }
    }
  }
  
  /** Aktuální text ve stavovém poli */
  public static String getText() {
    return text;
  }
  
  /** Nastavení textu zobrazovaného ve stavovém poli */
  public static void setText(String newText) {
    // Also stored for widgets created later through factory().
    text = newText;
    
    // Updates every widget created so far, whether or not it is still shown.
    for(int i=0;i<instance.size();i++) {
      OdchoziWidgetUI p = (OdchoziWidgetUI)instance.get(i);
      p.setText(newText);
    }
  }
}
