package cz.solrero.tools;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * Modální dialog pro zobrazení procesů a jiných činností. Disponuje progres barem. Umí se
 * nastartovat sám, samostatně nebo jako Thread, který jednající metoda dostává
 * v parametru.
 */
public class ProgressDialog extends CenterDialog implements ActionListener {
     /**
      * Fields named jPanelN, jLabelN and borderLayoutN are laid out only in jbInit; the numbers
      * carry no meaning beyond matching the wiring there.
      */
     BorderLayout borderLayout1 = new BorderLayout();
     JPanel jPanel2 = new JPanel();
     Border border1;
     JPanel jPanel1 = new JPanel();
     BorderLayout borderLayout2 = new BorderLayout();
     BorderLayout borderLayout3 = new BorderLayout();
     JPanel jPanel3 = new JPanel();
     JScrollPane jScrollPane1 = new JScrollPane();
     JTextArea reportArea = new JTextArea();
     BorderLayout borderLayout4 = new BorderLayout();
     JLabel noteLabel = new JLabel();
     JProgressBar progressBar = new JProgressBar();
     JPanel jPanel4 = new JPanel();
     JPanel jPanel5 = new JPanel();
     JButton stornoButton = new JButton();

     /**
      * Pokud jednající thread zkoumá, zda je dialog anulován, použije následující metodu.
      */
     private boolean canceled = false;
     private boolean showCancelButton = true;
     BorderLayout borderLayout5 = new BorderLayout();
     JPanel timePanel = new JPanel();
     JPanel jPanel7 = new JPanel();
     JPanel jPanel8 = new JPanel();
     JLabel jLabel1 = new JLabel();
     JLabel jLabel2 = new JLabel();
     JLabel casLabel = new JLabel();
     JLabel zbytekLabel = new JLabel();
     /**
      * Start time in epoch milliseconds; both elapsed time and the remaining-time estimate in
      * repaintContent are measured from it.
      */
     long timerStart = 0;
     /**
      * Created by start(); stop() calls timer.stop() with no null check, so calling stop() before
      * start() throws NullPointerException.
      */
     Timer timer = null;

     /**
      * Vlákno, které bylo ze statické metody spuštěno a má být dále interruptnuto.
      */
     Thread masterThread = null;


     /**
      * Hiding is one-way: passing true later does not make a hidden Storno button visible again.
      */
     public void setShowCancelButton(boolean showCancelButton) {
          this.showCancelButton = showCancelButton;
          if (!showCancelButton) stornoButton.setVisible(false);
     }

     /**
      * Set by the Storno button or cancel(); the worker thread has to poll this itself, as nothing
      * stops the work automatically.
      */
     public boolean isCanceled() {
          return canceled;
     }

     public boolean isShowCancelButton() {
          return showCancelButton;
     }

     public void init() {
          try {
               jbInit();
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * Kompletní konstruktor.
      *
      @param  parent  The Frame from which the dialog is displayed
      @param  title  The String to display in the dialog's title bar
      @param  modal  The boolean to make dialog modal
      */
     public ProgressDialog(Frame parent, String title, boolean modal) {
          super(parent, title, modal, NONE);
          init();
     }

     /**
      * Konstruktor automaticky z předka AppFrame, s titulkem "Průběh", modální
      */
     public ProgressDialog() throws HeadlessException {
          // The delegated constructor already calls init(), so this second call runs jbInit twice,
          // adding the Storno listener twice and re-adding the components.
          this(AppManager.getAppManager().getAppFrame(), "Průběh", true);
          init();
     }

     /**
      * Spustí online časovou lištu.
      *
      @see    javax.swing.Timer
      */
     public void start() {
          // Fires every 350 ms with this dialog as listener, so each tick reaches actionPerformed
          // and then repaintContent.
          final ProgressDialog pdlg = this;
          timerStart = System.currentTimeMillis();
          timer = new Timer(350, pdlg);
          timer.setRepeats(true);
          // The timer start and show() run on the event dispatch thread; start() returns at once,
          // even though the dialog is modal and show() blocks there.
          SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                    System.err.println("ProgressDialog.start.run...");
                    timer.start();
                    show();
               }
          });
     }

     /**
      * Vynuluje hodnotu časovače.
      */
     public void resetTimer() {
          timerStart = System.currentTimeMillis();
     }

     /**
      * Převede milisekundovou hodnotu na textový výpis aktuálního času.
      *
      @param  time  milisekundová hodnota
      @return       času
      @see          java.lang.System#currentTimeMillis
      *
      */
     static String getTimeString(long time) {
          // Elapsed time in H:MM:SS form with unpadded hours, e.g. 3723500 ms gives "1:02:03".
          long sec = time/1000;
          long min = sec/60;
          sec = sec%60;
          long hrs = min/60;
          min = min%60;
          return hrs+":"+zeros(min,2)+":"+zeros(sec,2);
     }

     /**
      * Doplní nalevo znaky '0' tolikrát, až je výraz zadané velikosti.
      *
      @param  number       celé číslo
      @param  padToLength  požadovaná délka výrazu
      @return              doplněná hodnota
      */
     static String zeros(long number, int padToLength) {
          // Numbers already at least padToLength long come back unchanged; a negative number gets
          // zeros before its minus sign, e.g. -5 padded to 3 gives "0-5".
          String str = Long.toString(number);
          for (int i=str.length(); i<padToLength; i++) str = "0"+str;
          return str;
     }

     /**
      * Převede milisekundovou hodnotu na textový výpis aktuálního času.
      *
      @param  time  milisekundová hodnota
      @return       času
      @see          java.lang.System#currentTimeMillis
      *
      */
     protected static String getTimeString2(long time) {
          // Seconds with milliseconds under a minute, e.g. 5042 gives "5.042"; M:SS under an hour;
          // above that H:M:S with no zero padding, e.g. 3723000 gives "1:2:3".
          int mili = (int)time%1000;
          String miliStr = mili+"";
          for (int i=miliStr.length(); i<3; i++) miliStr = "0"+miliStr;
          long sec = time/1000;
          if (sec <60) return sec+"."+miliStr;
          long min = sec/60;
          sec = sec%60;
          if (min <60) {
               if (sec <10) return min+":0"+sec;
               return min+":"+sec;
          }
          long hour = min/60;
          min = min%60;
          return hour+":"+min+":"+sec;
     }

     /**
      * Obnoví časovače, které jsou nastavené odjinud
      */
     public void repaintContent() {
          // Runs on each timer tick on the event dispatch thread; the worker changes only the
          // progress bar value, and this method derives the time labels from it.
          long now = System.currentTimeMillis();
          long delay = now-timerStart;
          String delayStr = getTimeString(delay);
          int min = progressBar.getMinimum();
          int val = progressBar.getValue();
          int max = progressBar.getMaximum();
          long rest;
          // With max == min there is no range, and the label keeps its last text, initially
          // "neznámý".
          if (max > min) {
               val -= min;
               max -= min;
               // Linear extrapolation of total time, delay*range/done, minus elapsed time.
               // Example: 20 s elapsed at 25 of 100 gives 80 s total, so 60 s remain.
               rest = (long)(((double)delay)*(((double)max)/((double)val)));
               rest -= delay;
               // Skips huge estimates, such as the one from zero progress, so the label keeps its
               // previous value; the limit is about 2h46m.
               if (rest < 10000000) {
                    String restStr = getTimeString(rest);
                    zbytekLabel.setText(restStr);
               }
          }
          casLabel.setText(delayStr);
          // Repaints at once instead of waiting for the repaint queue, so the elapsed time keeps
          // moving.
          casLabel.paintImmediately(0,0,casLabel.getWidth(),casLabel.getHeight());
     }

     /**
      * Zastaví online časovou lištu. Plus zavře dialog.
      */
     public void stop() {
          // Stops the timer from the calling thread; dispose() is queued on the event dispatch
          // thread.
          timer.stop();
          SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                    System.err.println("ProgressDialog.stop.run...");
                    dispose();
               }
          });
          // Interrupts the worker only if it is still running. When stop() is called from inside
          // the worker itself, it interrupts its own thread.
          if (masterThread != null && masterThread.isAlive()) {
               masterThread.interrupt();
          }
     }

     /**
      * Metoda spustí následující datovou metodu v samostatném vlákně při současném zobrazení
      * progresu a časové lišty. Právě spouštěna metoda musí mít předepsaný prototyp.
      @param  methodName  název metody
      @param  classes     parametry správné metody
      @param  params      skutečné hodnoty
      @return             vlákno s právě spuštěnou metodou jednající proti progresbaru
      */
     public static Thread startProgressThread(Object object, String methodName, Class[] classes, Object[] params) {
          try {
               // A null params array falls back to the single-argument form; a null classes array
               // with non-null params throws and ends up returning null.
               if (params == null) return startProgressThread(object, methodName);
               // Nejprve nalezneme správnou metodu
               // + je třeba přichystat spávné parametry (param+1 třída)
               Class paramClass[] = new Class[1+classes.length];
               // The target method must take a ProgressDialog as its first parameter, followed by
               // exactly the types in classes; getMethod finds only public methods.
               paramClass[0] = ProgressDialog.class;// první prarametr
               for (int i=0; i<classes.length; i++) paramClass[i+1] = classes[i];
               final Object obj = object;
               final Method m = object.getClass().getMethod(methodName, paramClass);
               System.out.println("ProgressDialog.startProgressThread(object, methodName, params) "+m);
               // Jsme tedy u metody, která má správný podpis
               final ProgressDialog pdlg = new ProgressDialog();
               final Object[] p = new Object[1+params.length];
               p[0] = pdlg;
               for (int i=0; i<params.length; i++) p[i+1] = params[i];
               // Exceptions thrown by the target method are printed and the dialog is stopped;
               // the returned thread then ends.
               final Thread thread = new Thread(new Runnable() {
                    public void run() {
                         try {
                              m.invoke(obj, p);
                         } catch (Exception ex) {
                              ex.printStackTrace();
                              pdlg.stop();
                         }
                    }
               });
               // The dialog is shown (queued) before the worker starts. The master thread is set
               // only after thread.start(), so a very short task can finish before the dialog
               // knows its thread.
               pdlg.start();
               thread.start();
               pdlg.setMasterThread(thread);
               return thread;
          } catch (Exception ex) {
               ex.printStackTrace();
          }
          return null;
     }

     /**
      * Metoda spustí následující datovou metodu v samostatném vlákně při současném zobrazení
      * progresu a časové lišty. Metoda musí mít předepsaný prototyp, jinak vraci <code>null</code>
      @param  methodName  název metody
      @return             vlákno, nebo <code>null</code>, pokud se nepodařilo spustit
      */
     public static Thread startProgressThread(Object object, String methodName) {
          // Nejprve nalezneme správnou metodu
          try {
               final Object obj = object;
               // A method with exactly one ProgressDialog parameter is required; if it is missing,
               // null is returned with no output.
               final Method m = object.getClass().getMethod(methodName, ProgressDialog.class);
               final ProgressDialog pdlg = new ProgressDialog();
               final Thread thread = new Thread(new Runnable() {
                    public void run() {
                         try {
                              m.invoke(obj, pdlg);
                         } catch (Exception ex) {
                              ex.printStackTrace();
                              pdlg.stop();
                         }
                    }
               });
               pdlg.start();
               thread.start();
               pdlg.setMasterThread(thread);
               return thread;
          } catch (SecurityException ex) {
          } catch (NoSuchMethodException ex) {
          }
          return null;
     }

     public void setMinimum(int minVal) {
          progressBar.setMinimum(minVal);
     }

     public int getMaximum() {
          return progressBar.getMaximum();
     }

     public void setMaximum(int maxVal) {
          progressBar.setMaximum(maxVal);
     }

     public int getVal() { return progressBar.getValue(); }

     public void setVal(int currVal) { progressBar.setValue(currVal); }

     public void setNote(String newNote) {
          noteLabel.setText(newNote);
     }

     public void addReportLine(String line) {
          // No newline is added; the caller has to include line breaks.
          reportArea.append(line);
     }

     private void jbInit() throws Exception {
          stornoButton.addActionListener(this);
          border1 = BorderFactory.createEmptyBorder(15, 15, 15, 15);
          // Closing by the window button disposes the dialog but neither stops the timer nor
          // interrupts the worker.
          this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
          this.getContentPane().setLayout(borderLayout1);
          jPanel2.setBorder(border1);
          jPanel2.setLayout(borderLayout2);
          jPanel1.setLayout(borderLayout3);
          jPanel3.setLayout(borderLayout4);
          noteLabel.setText(" ");
          reportArea.setEditable(false);
          reportArea.setText("");
          stornoButton.setText("Storno");
          jPanel4.setLayout(borderLayout5);
          // Absolute layout: the time labels are placed by setBounds below in two 15-pixel rows.
          timePanel.setLayout(null);
          timePanel.setMinimumSize(new Dimension(1, 1));
          timePanel.setPreferredSize(new Dimension(10, 35));
          jLabel1.setText("Uplynulý čas:");
          jLabel1.setBounds(new Rectangle(1, 0, 82, 15));
          jLabel2.setText("Zbývající čas (odhad):");
          jLabel2.setBounds(new Rectangle(1, 16, 114, 15));
          casLabel.setText("");
          casLabel.setBounds(new Rectangle(117, 0, 102, 15));
          zbytekLabel.setText("neznámý");
          zbytekLabel.setBounds(new Rectangle(117, 16, 99, 15));
          this.getContentPane().add(jPanel2, BorderLayout.CENTER);
          jPanel2.add(jPanel1, BorderLayout.CENTER);
          jPanel1.add(jPanel3, BorderLayout.NORTH);
          jPanel3.add(noteLabel, BorderLayout.NORTH);
          jPanel3.add(progressBar, BorderLayout.CENTER);
          jPanel1.add(jScrollPane1, BorderLayout.CENTER);
          jPanel1.add(jPanel5, BorderLayout.SOUTH);
          jPanel5.add(stornoButton, null);
          jScrollPane1.getViewport().add(reportArea, null);
          jPanel3.add(jPanel4, BorderLayout.SOUTH);
          jPanel4.add(timePanel, BorderLayout.CENTER);
          jPanel4.add(jPanel7, BorderLayout.SOUTH);
          jPanel4.add(jPanel8, BorderLayout.NORTH);
          timePanel.add(jLabel1, null);
          timePanel.add(jLabel2, null);
          timePanel.add(casLabel, null);
          timePanel.add(zbytekLabel, null);
          this.setSize(new Dimension(450, 219));
     }

     public void actionPerformed(ActionEvent e) {
          // The Storno button only sets the flag; the dialog stays open until the worker calls
          // stop().
          if (e.getSource() == stornoButton) {
               canceled = true;
          }
          else
          if (e.getSource() instanceof Timer) repaintContent();
     }

     public void cancel() {
          // Whatever CenterDialog.cancel does runs first, then the flag is set for the worker.
          super.cancel();
          canceled = true;
     }

     public void setMasterThread(Thread masterThread) {
          this.masterThread = masterThread;
     }
}
