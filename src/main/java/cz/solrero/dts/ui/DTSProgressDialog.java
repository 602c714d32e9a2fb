/*
 * Shows a frame that listens to table transformation events and displays progress, processed and
 * skipped counts, elapsed and remaining time, and a log of errors and warnings. The started event
 * records the start time and starts a 250 ms Swing timer that refreshes both times. Each row event
 * updates the counters, the log and the bar, and either stop event stops the timer and swaps
 * Cancel for Finish. Cancelling, from the button or by closing the window, only sets a flag after
 * the user confirms. The next row event then throws it back to the transformer.
 */
package cz.solrero.dts.ui;

import cz.solrero.application.DefaultApp;
import cz.solrero.debug.Debugger;
import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSWarnings;
import cz.solrero.dts.RowTransformationException;
import cz.solrero.dts.tabletransformer.IDTSTableTransformerListener;
import cz.solrero.dts.tabletransformer.TableTransformationRowPerformedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStartedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStopedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationUnexpectedStopedEvent;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.Dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

public class DTSProgressDialog extends JFrame implements IDTSTableTransformerListener {
    @Deprecated
    public DTSProgressDialog() {
        super();
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // While a run is in progress, closing goes through the confirmation in cancel().
                // The frame is disposed only if the user confirmed or the run had already
                // finished, so answering no keeps it open.
                if (!isCancelled() && !finished) {
                    cancel();
                }
                if (isCancelled() || finished) {
                    dispose();
                }
            }
        });
        try {
            // UI build failures are only printed; the frame is still constructed and returned.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like the deprecated constructor, this one sets the close operation to do nothing, so closing
     * is governed only by the listener below.
     */
    public DTSProgressDialog(DTSSettings dtsSettings) {
        super();
        // Stored before jbInit, because jbInit reads the settings to choose the caption.
        this.dtsSettings = dtsSettings;
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (!isCancelled() && !finished) {
                    cancel();
                }
                if (isCancelled() || finished) {
                    dispose();
                }
            }
        });
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DTSSettings getDtsSettings() {
        return dtsSettings;
    }

    public void setDtsSettings(DTSSettings dtsSettings) {
        this.dtsSettings = dtsSettings;
    }

    private void jbInit() throws Exception {
        // Field initializers run before the constructor body, so these replace the border2 and
        // border5 values given at their declarations.
        border5 = BorderFactory.createEmptyBorder(10, 0, 4, 0);
        border2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        this.setSize(420, 420);
        this.setTitle(getMessage("title"));
        this.setResizable(false);
        this.setUndecorated(false);
        this.getRootPane().setBorder(BorderFactory.createRaisedBevelBorder());
        this.getContentPane().setLayout(borderLayout1);
        // Shows 30 out of the default maximum of 100 until the first displayProgress call sets
        // real values.
        jProgressBar1.setValue(30);
        progressLabel.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        progressLabel.setText(getMessage("progressLabel.necinny"));
        progressLabel.setBounds(new Rectangle(315, 39, 82, 14));
        String displayCaption = "Import";
        // Without settings the caption stays Import; if both flags are true, Import wins because
        // it is checked first.
        if (getDtsSettings() != null) {
            if (getDtsSettings().importActive()) {
                displayCaption = "Import";
            } else if (getDtsSettings().exportActive()) {
                displayCaption = "Export";
            }
        }
        captionLabel.setText(displayCaption);
        captionLabel.setBounds(new Rectangle(17, 17, 457, 14));
        jLabel3.setText(getMessage("zpracovano"));
        jLabel3.setBounds(new Rectangle(17, 71, 78, 14));
        jLabel4.setText(getMessage("preskoceno"));
        jLabel4.setBounds(new Rectangle(17, 94, 78, 14));
        currentLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        currentLabel.setText("0");
        currentLabel.setBounds(new Rectangle(104, 71, 41, 14));
        skippedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        skippedLabel.setText("0");
        skippedLabel.setBounds(new Rectangle(104, 94, 41, 14));
        jLabel7.setText(getMessage("zbyvajiciCas"));
        jLabel7.setBounds(new Rectangle(171, 71, 78, 14));
        jLabel8.setText(getMessage("uplynulyCas"));
        jLabel8.setBounds(new Rectangle(171, 94, 78, 14));
        remainingTime.setHorizontalAlignment(SwingConstants.TRAILING);
        remainingTime.setText("-:--:--");
        remainingTime.setBounds(new Rectangle(249, 71, 54, 14));
        elapsedTime.setHorizontalAlignment(SwingConstants.TRAILING);
        elapsedTime.setText("-:--:--");
        elapsedTime.setBounds(new Rectangle(249, 94, 54, 14));
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(null);
        jPanel2.setLayout(borderLayout4);
        jPanel3.setLayout(borderLayout2);
        jPanel3.setBorder(border1);
        jPanel4.setLayout(borderLayout3);
        jPanel4.setBorder(border2);
        jPanel5.setLayout(borderLayout5);
        jLabel11.setBorder(border5);
        jLabel11.setToolTipText("");
        jLabel11.setText(getMessage("protokol"));
        errorPane.setBorder(border3);
        errorPane.setEditable(false);
        jPanel6.setLayout(flowLayout1);
        cancelButton.setPreferredSize(new Dimension(75, 25));
        cancelButton.setText("Storno");
        finishButton.setPreferredSize(new Dimension(75, 25));
        finishButton.setText(getMessage("finishButton"));
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setVgap(0);
        jPanel6.setBorder(border6);
        jScrollPane1.setBorder(border1);
        jPanel5.setBorder(null);
        jPanel2.setBorder(null);
        jPanel1.add(captionLabel);
        jPanel1.add(jProgressBar1);
        jPanel1.add(progressLabel);
        jPanel1.add(jLabel3);
        jPanel1.add(currentLabel);
        jPanel1.add(jLabel7);
        jPanel1.add(remainingTime);
        jPanel1.add(elapsedTime);
        jPanel1.add(jLabel8);
        jPanel1.add(jLabel4);
        jPanel1.add(skippedLabel);
        jPanel3.add(jPanel1, BorderLayout.NORTH);
        jPanel4.add(jPanel3, BorderLayout.NORTH);
        jPanel4.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel5, BorderLayout.CENTER);
        getContentPane().add(jPanel4, BorderLayout.CENTER);
        jPanel5.add(jLabel11, BorderLayout.NORTH);
        jPanel5.add(jScrollPane1, BorderLayout.CENTER);
        // errorPane becomes the scroll pane's viewport view, so long logs scroll inside the
        // fixed-size frame.
        jScrollPane1.getViewport().add(errorPane);
        getContentPane().add(jPanel6, BorderLayout.SOUTH);
        jPanel6.add(finishButton);
        jPanel6.add(cancelButton);
        jProgressBar1.setBounds(new Rectangle(17, 36, 286, 21));
        jPanel1.setPreferredSize(new Dimension(10, 140));
        // With a null layout, the setBounds rectangles above place every child of this panel. The
        // preferred height of 140 is what the enclosing BorderLayout reserves for the NORTH slot.
        jPanel1.setLayout(null);
        // Finish only disposes the frame; it is hidden until a stop event makes it visible.
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        // Cancel does not stop the run directly: it goes through the confirmation, and the flag it
        // may set is acted on in rowTransformationPerformed.
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DTSProgressDialog.this.cancel();
            }
        });
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // Positioned before showing, so the frame never appears at its default location first.
            center(this);
        }
        super.setVisible(b);
    }

    /**
     * Centres on the screen under the mouse pointer, inside its insets. Example: bounds
     * 0,0,1920x1080 with a bottom inset of 40 and a 420x420 window give x = (1920-420)/2 = 750 and
     * y = (1080-40-420)/2 = 310.
     */
    public static void center(Window w) {
        PointerInfo pi = MouseInfo.getPointerInfo();
        Rectangle bounds = pi.getDevice().getDefaultConfiguration().getBounds();
        Insets ins = Toolkit.getDefaultToolkit().getScreenInsets(pi.getDevice().getDefaultConfiguration());

        int x = bounds.x + (bounds.width - ins.left - ins.right - w.getWidth()) / 2 + ins.left;
        int y = bounds.y + (bounds.height - ins.top - ins.bottom - w.getHeight()) / 2 + ins.top;

        w.setLocation(x, y);
    }

    /**
     * Uses the no-argument constructor, so there are no settings and the caption is Import; the
     * timer never starts without a started event.
     */
    public static void main(String[] args) {
        DefaultApp.makeAppLookNice();
        DTSProgressDialog dialog = new DTSProgressDialog();
        dialog.setVisible(true);
    }

    JPanel jPanel1 = new JPanel();
    JProgressBar jProgressBar1 = new JProgressBar();
    JLabel progressLabel = new JLabel();
    JLabel captionLabel = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel currentLabel = new JLabel();
    JLabel skippedLabel = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel remainingTime = new JLabel();
    JLabel elapsedTime = new JLabel();

    Border border1 = BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, 0, 1, 1, Color.white),
            BorderFactory.createMatteBorder(1, 1, 0, 0, Color.lightGray));
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    Border border2 = BorderFactory.createEmptyBorder(0, 0, 10, 0);
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel jLabel11 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea errorPane = new JTextArea();
    Border border3 = BorderFactory.createEmptyBorder(3, 3, 3, 3);
    Border border4 = BorderFactory.createEmptyBorder(8, 8, 8, 8);
    Border border5 = BorderFactory.createEmptyBorder(0, 0, 4, 0);
    JPanel jPanel6 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cancelButton = new JButton();
    JButton finishButton = new JButton();
    Border border6 = BorderFactory.createEmptyBorder(3, 0, 10, 3);
    /**
     * progress and progressTotal are copied from the event source on each row event; the two
     * counters below are kept separately.
     */
    private int progress;
    private int progressTotal;
    private String caption;
    /**
     * Counts rows whose event reports isTransformRight; preskocenoPocet counts all other rows,
     * with or without an error.
     */
    private int provedenoPocet = 0;
    private int preskocenoPocet = 0;
    /**
     * volatile, so a write by one stop handler is seen by the window listener, whichever thread
     * each runs on.
     */
    private volatile boolean finished = false;
    /**
     * Read once at construction; setCancelled later replaces it with the cancelled text that the
     * stop handlers display.
     */
    String finishText = getMessage("finishText");
    /**
     * Swing Timer fires on the event dispatch thread every 250 ms; it is created idle and only
     * runs between a started event and a stop event.
     */
    Timer updateTimer = new Timer(250, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            updateDisplay();
        }
    });
    /**
     * Stays 0 until transformationStarted records the real start time.
     */
    long startedTime = 0;

    /**
     * Resets the buttons for a running state. The isRunning check keeps a repeated started event
     * from restarting the timer, while startedTime is still overwritten.
     */
    public void transformationStarted(TableTransformationStartedEvent event) {
        progressLabel.setText(getMessage("progressLabel.zacina"));
        startedTime = System.currentTimeMillis();
        cancelButton.setVisible(true);
        finishButton.setVisible(false);
        cancelButton.setEnabled(true);
        if (!updateTimer.isRunning()) {
            updateTimer.start();
        }
    }

    public void rowTransformationPerformed(TableTransformationRowPerformedEvent event) throws RowTransformationException {
        // Checked before counting, so once a cancel is confirmed the row is neither counted as
        // processed nor as skipped. The exception carries CLOSE_COMMIT back to the code that fired
        // the event.
        if (isCancelled()) {
            throw new RowTransformationException(RowTransformationException.VetoOperationType.CLOSE_COMMIT);
        }
        if (event.isTransformRight()) {
            provedenoPocet++;
        } else {
            preskocenoPocet++;
            if (event.getError() != null) {
                // Inserting at offset 0 puts the newest message at the top of the log; the stack
                // trace is printed only in debug mode.
                errorPane.insert(event.getError().getMessage() + "\n", 0);
                if (Debugger.isDebug()) {
                    event.getError().printStackTrace();
                }
            }
        }
        DTSWarnings warnings = event.getWarnings();
        if (warnings != null) {
            // Warnings are also prepended, so for warnings 0, 1 and 2 the last one ends up
            // topmost.
            for (int i = 0; i < warnings.size(); i++) {
                errorPane.insert(warnings.getWarning(i).getException().getMessage() + "\n", 0);
            }
        }
        // Progress and total come from the event source's own source, not from the two counters
        // above, so the bar can differ from processed plus skipped.
        setProgress(event.getSource().getSource().getProgress());
        setProgressTotal(event.getSource().getSource().getProgressTotal());
        currentLabel.setText(String.valueOf(provedenoPocet));
        skippedLabel.setText(String.valueOf(preskocenoPocet));
        displayProgress();
    }

    public void transformationStopped(TableTransformationStopedEvent event) {
        System.out.println("DTSProgressDialog.transformationStopped(event)");
        // Once this is set, closing the window disposes it without a prompt.
        finished = true;
        // Forces a full bar; for a total of 500 this shows 500 of 500. The percent text it writes
        // is replaced by finishText on the next line.
        displayProgress(getProgressTotal(), getProgressTotal());
        progressLabel.setText(finishText);
        if (updateTimer.isRunning()) {
            updateTimer.stop();
        }
        cancelButton.setVisible(false);
        finishButton.setVisible(true);
        finishButton.setEnabled(true);

        DTSWarnings warnings = event.getWarnings();
        if (warnings != null) {
            for (int i = 0; i < warnings.size(); i++) {
                errorPane.insert(warnings.getWarning(i).getException().getMessage() + "\n", 0);
            }
        }

        // Inserted after the warnings, so finishText sits above them at the top of the log.
        errorPane.insert(finishText + "\n", 0);
        toFront();
    }

    public void transformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent event) {
        // Empties the bar with a 0 of 100 setting; the percent label it writes is overwritten
        // right after.
        displayProgress(0, 100);
        progressLabel.setText(getMessage("progressLabel.zastaveno"));
        finished = true;
        if (updateTimer.isRunning()) {
            updateTimer.stop();
        }
        // Remaining time shows zero, while the elapsed time keeps its last timer value.
        remainingTime.setText("0:00:00");
        cancelButton.setVisible(false);
        finishButton.setVisible(true);
        finishButton.setEnabled(true);
        errorPane.insert(finishText, 0);
        toFront();
    }

    public int getProgressTotal() {
        return progressTotal;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    void displayProgress() {
        displayProgress(getProgress(), getProgressTotal());
    }

    /**
     * Called by the timer. Returns early if the clock reads earlier than startedTime.
     */
    void updateDisplay() {
        long elapsed = System.currentTimeMillis() - startedTime;
        if (elapsed < 0) {
            return;
        }
        elapsedTime.setText(toHourString(elapsed));
        // Projects the total time from the completed fraction. Example: 10000 ms elapsed at
        // progress 25 of 100 gives a fraction of 0.25 and an estimate of 40000, so 30000 ms
        // remain, shown as 0:00:30.
        long estimate = Math.round(elapsed / ((double) getProgress() / getProgressTotal()));
        remainingTime.setText(toHourString(estimate - elapsed));
    }

    /**
     * Example: 3725000 ms gives 3725 secs, 1 hour and 125 secs left, which is 2 mins and 5
     * seconds, so "1:02:05". Hours are not padded or capped, and negative input gives the
     * placeholder.
     */
    String toHourString(long milis) {
        if (milis < 0) {
            return "-:--:--";
        }

        long secs = milis / 1000;
        long hours = secs / 3600;
        long shours = hours * 3600;
        long mins = (secs - shours) / 60;
        long smins = mins * 60;
        long seconds = secs - shours - smins;

        return String.valueOf(hours) + ":" + zeros(mins) + ":" + zeros(seconds);
    }

    /**
     * Left-pads a single digit with 0, so 7 becomes "07" and 42 stays "42".
     */
    String zeros(long n) {
        return n < 10 ? "0" + String.valueOf(n) : String.valueOf(n);
    }

    void displayProgress(int progress, int total) {
        // The maximum is reset only when the total changed, which avoids a setMaximum call on
        // every row event.
        if (jProgressBar1.getMaximum() != total) {
            jProgressBar1.setMaximum(total);
        }
        jProgressBar1.setValue(progress);
        // Example: progress 45 of total 180 is 0.25, which rounds to "25 %".
        int percent = (int) Math.round(((double) progress / total) * 100);
        progressLabel.setText(String.valueOf(percent) + " %");
    }

    void cancel() {
        // Only the YES answer confirms the YES NO prompt; any other answer leaves the
        // run going.
        if (Dlg.confirmStr(this, getMessage("cancel.message"), getMessage("cancel.title"),
                "YES NO", JOptionPane.QUESTION_MESSAGE) == Dlg.YES) {
            // Only the flag is set here; the run stops when the next row event checks isCancelled.
            setCancelled(true);
        }
    }

    private DTSSettings dtsSettings;

    public void setProgressTotal(int progressTotal) {
        this.progressTotal = progressTotal;
    }

    /**
     * Replaces the Import or Export caption that jbInit chose from the settings.
     */
    public void setCaption(String caption) {
        this.caption = caption;
        this.captionLabel.setText(caption);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        // Switches the text that later stop handlers put in the label and the log.
        finishText = getMessage("finishText.cancelled");
    }

    public int getProgress() {
        return progress;
    }

    public String getCaption() {
        return caption;
    }

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Every key is prefixed with the class name, so "title" is looked up as
     * DTSProgressDialog.title. The method is static, so the finishText field initializer can call
     * it.
     */
    private static String getMessage(String code) {
        return SpostI18nMessage.getInstance().getMessage("DTSProgressDialog." + code);
    }


}
