/*
 * Shows a dialog with a progress bar, two labels and a tabbed table that list a run of top-level
 * tasks and their subtasks. Callers set the expected totals and then call addTask for each
 * top-level task. addTask calls taskModelChanged, which is also public for other callers: it
 * flattens the task tree into tasksLinear through getLinear, refreshes the table, which reads only
 * that flat list, and moves the bar to the flat count minus one. Until finish or
 * setCancelEnabled(true) runs, processWindowEvent drops the window's close request. finish fills
 * the bar and turns the cancel button into a close button.
 */
package cz.solrero.postoffice;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.application.DefaultApp;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dialog to display progres and list of submitted tasks within current progress.
 */
public class TaskProgressMonitor extends CenterDialog {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelProgress = new JPanel();
    JPanel panelTasks = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel panelProgresBar = new JPanel();
    JPanel panelTRButtons = new JPanel();
    JButton buttonCancel = new JButton();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JLabel labelSubTask = new JLabel();
    JLabel labelTask = new JLabel();
    JProgressBar jProgressBar1 = new JProgressBar();
    Border border1;
    Border border2;
    Border border3;
    JTabbedPane tasksPane = new JTabbedPane();
    BorderLayout borderLayout3 = new BorderLayout();
    Border border4;
    JPanel taskTab = new JPanel();
    JPanel errorTab = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable jTable1 = new JTable();
    JPanel panelIcon = new JPanel();
    JLabel icon = new JLabel();
    Border border5;
    BorderLayout borderLayout5 = new BorderLayout();


    /**
     * Built in jbInit, because it reads tasksLinear through the enclosing instance.
     */
    AbstractTableModel tasksModel;
    /**
     * tasks holds only top-level tasks in the order they were added. tasksLinear is the flattened
     * list that supplies the table rows, and it is rebuilt from scratch on each change.
     */
    ArrayList tasks = new ArrayList();
    ArrayList tasksLinear = new ArrayList();
    private int expectedTasksTotal;
    /**
     * Counts addTask calls and is never decremented, so after the first add it reads 1 and serves
     * as the "current" number in the task label.
     */
    int currentTask = 0;
    Border border6;
    /**
     * Controls both whether the cancel button is enabled and whether a window close request is
     * honoured.
     */
    private boolean cancelEnabled;
    Border border7;
    private int expectedStepsTotal;

    /**
     * Resets the label to task 1 of the new total whatever has already run, so it is meant to be
     * called before the first addTask.
     */
    public void setExpectedTasksTotal(int expectedTasksTotal) {
        this.expectedTasksTotal = expectedTasksTotal;
        labelTask.setText("Prob\u00edh\u00e1 \u00faloha 1 z " + getExpectedTasksTotal());
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
        buttonCancel.setEnabled(cancelEnabled);
    }

    /**
     * Sets the bar range to 0..N. taskModelChanged can still raise the maximum later but never
     * lowers it.
     */
    public void setExpectedStepsTotal(int expectedStepsTotal) {
        this.expectedStepsTotal = expectedStepsTotal;
        jProgressBar1.setMinimum(0);
        jProgressBar1.setMaximum(expectedStepsTotal);
    }

    /**
     * Cancel starts disabled, so the window cannot be closed until finish runs. An exception
     * during setup is printed and swallowed.
     */
    public TaskProgressMonitor() {
        try {
            jbInit();
            setCancelEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TaskProgressMonitor(Frame f, String title, boolean modal) {
        super(f,title,modal,CenterDialog.NONE);
        try {
            jbInit();
            setCancelEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the dialog: the icon sits on the west, the task label, bar and subtask label are
     * stacked in the centre, and the cancel button is on the east, all above a tabbed pane. That
     * pane holds the task table and an errors tab that is left empty.
     */
    private void jbInit() throws Exception {
        border5 = BorderFactory.createEmptyBorder(0,8,0,0);
        border6 = BorderFactory.createEmptyBorder(0,1,0,0);
        border7 = BorderFactory.createEmptyBorder(10,3,0,0);
        this.setSize(520, 350);
        border1 = BorderFactory.createEmptyBorder(0,1,0,0);
        border2 = BorderFactory.createEmptyBorder(5,8,0,5);
        border3 = BorderFactory.createEmptyBorder(16,0,0,10);
        border4 = BorderFactory.createEmptyBorder(0,5,5,5);
        getContentPane().setLayout(borderLayout1);
        panelProgress.setLayout(borderLayout2);
        buttonCancel.setMaximumSize(new Dimension(70, 25));
        buttonCancel.setMinimumSize(new Dimension(70, 25));
        buttonCancel.setPreferredSize(new Dimension(78, 25));
        buttonCancel.setText("Zru\u0161it");
        buttonCancel.addActionListener(new TaskProgressMonitor_buttonCancel_actionAdapter(this));
        panelProgresBar.setLayout(verticalFlowLayout1);
        labelSubTask.setMaximumSize(new Dimension(114, 60));
        labelSubTask.setMinimumSize(new Dimension(1, 4));
        labelSubTask.setPreferredSize(new Dimension(392, 21));
        labelSubTask.setText("");
        labelTask.setFont(new Font(labelTask.getFont().getName(), Font.BOLD, 11));
        labelTask.setBorder(border6);
        labelTask.setMaximumSize(new Dimension(1, 15));
        labelTask.setMinimumSize(new Dimension(1, 0));
        labelTask.setPreferredSize(new Dimension(23, 15));
        labelTask.setText("");
        verticalFlowLayout1.setHgap(3);
        verticalFlowLayout1.setVgap(3);
        panelProgresBar.setBorder(border2);
        panelTRButtons.setBorder(border3);
        jProgressBar1.setPreferredSize(new Dimension(150, 17));
        // This maximum of 2 stays in force until setExpectedStepsTotal or taskModelChanged
        // replaces it.
        jProgressBar1.setMaximum(2);
        // A non-null empty string with string painting on makes the bar paint blank text instead
        // of a percentage.
        jProgressBar1.setString("");
        jProgressBar1.setStringPainted(true);
        panelTasks.setLayout(borderLayout3);
        panelTasks.setBorder(border4);
        taskTab.setLayout(borderLayout4);
        panelIcon.setBorder(border5);
        panelIcon.setLayout(borderLayout5);
        icon.setBorder(border7);
        icon.setText("");
        icon.setVerticalAlignment(SwingConstants.TOP);
        // With auto-resize off, the preferred widths of 350 and 100 set below are kept, and a
        // wider table scrolls horizontally.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.setShowHorizontalLines(false);
        jTable1.setShowVerticalLines(false);
        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setBorder(ThinBevelBorder.newLowered());
        this.getContentPane().add(panelProgress, BorderLayout.NORTH);
        this.getContentPane().add(panelTasks, BorderLayout.CENTER);
        panelTasks.add(tasksPane, BorderLayout.CENTER);
        panelProgress.add(panelProgresBar, BorderLayout.CENTER);
        panelProgress.add(panelTRButtons, BorderLayout.EAST);
        panelTRButtons.add(buttonCancel, null);
        panelProgress.add(panelIcon,BorderLayout.WEST);
        panelProgresBar.add(labelTask, null);
        panelProgresBar.add(jProgressBar1, null);
        panelProgresBar.add(labelSubTask, null);
        tasksPane.add(taskTab, "\u00dalohy");
        taskTab.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jTable1, null);
        tasksPane.add(errorTab, "Chyby");
        panelIcon.add(icon, BorderLayout.CENTER);

        tasksModel = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return tasksLinear.size();
            }

            @Override
            public int getColumnCount() {
                // The table always has two columns, the description and the state, both read from
                // the TaskProgressTask at that flat row.
                return 2;
            }

            @Override
            public Object getValueAt(int row, int column) {
                // Rows index into tasksLinear, and the row count comes from it as well, so
                // subtask rows are shown.
                if (column == 0) {
                    return ((TaskProgressTask)tasksLinear.get(row)).getDescription();
                }
                if (column == 1) {
                    return ((TaskProgressTask)tasksLinear.get(row)).getState();
                }
                return null;
            }


        };

        jTable1.setModel(tasksModel);
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jTable1.getColumnModel().getColumn(0).setHeaderValue("Popis");
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(350);
        jTable1.getColumnModel().getColumn(1).setHeaderValue("Stav");
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(100);
        jTable1.setColumnSelectionAllowed(false);
        jTable1.setRowSelectionAllowed(true);
        jTable1.setRowHeight(19);
        jTable1.setShowGrid(false);
        jTable1.getColumnModel().setColumnMargin(0);

        // Pads every cell with a 5-pixel empty border; the row height of 19 is set to go with this
        // padding.
        jTable1.setDefaultRenderer(Object.class, new DefaultTableCellRenderer(){
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                try {
                    JComponent c = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    c.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
                    return c;
                } catch (Exception ex) {
                    return null;
                }
            }

        });

    }


    /**
     * Adds a top-level task to this monitor and refreshes the display.
     * @param task the task to add
     */
    public void addTask (TaskProgressTask task) {
        // The task is appended before taskModelChanged runs, so the rebuilt flat list already
        // contains it. A parent of null marks it as top-level.
        tasks.add(task);
        task.setParentTask(null);
        task.setParentMonitor(this);
        // The counter is raised before the label is refreshed, so the first add shows "1 z N".
        currentTask ++;
        taskModelChanged(task);
        invalidate();
    }


    public ArrayList getTasks() {
        return tasks;
    }

    public int getExpectedTasksTotal() {
        return expectedTasksTotal;
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    public int getExpectedStepsTotal() {
        return expectedStepsTotal;
    }

    /**
     * The index follows the order of addTask calls; an index outside 0..getTaskCount()-1 throws
     * from ArrayList.
     */
    public TaskProgressTask getTask(int taskId) {
        return (TaskProgressTask)tasks.get(taskId);
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * Create list that contains a flattened tree structure of tasks and their subtasks
     */
    public void rebuildLinear() {
        // Clearing first and then appending each top-level task's getLinear result in order keeps
        // the table rows in the same order as the tasks.
        tasksLinear.clear();
        for (int i = 0; i < tasks.size(); i ++) {
            tasksLinear.addAll(((TaskProgressTask)tasks.get(i)).getLinear());
        }
    }

    public void taskModelChanged(TaskProgressTask source) {
        // The rebuild must come before fireTableDataChanged, because the model answers row count
        // and values from tasksLinear.
        rebuildLinear();
        tasksModel.fireTableDataChanged();
        jTable1.getSelectionModel().setLeadSelectionIndex(jTable1.getRowCount()-1);
        // The maximum is raised only when the flat size passes maximum + 1, and the value is set
        // to size - 1, so the value never exceeds the maximum. E.g. with maximum 2, a size of 4
        // gives 4 > 3, so the maximum becomes 3 and the value 3.
        if (tasksLinear.size() > jProgressBar1.getMaximum() + 1) {
            jProgressBar1.setMaximum(tasksLinear.size() -1 );
            System.out.println("setting maximum to " + jProgressBar1.getMaximum());
        }
        jProgressBar1.setValue(tasksLinear.size() -1);
        System.out.println("setting value" + jProgressBar1.getValue() + " (" + jProgressBar1.getMinimum() + " - " + jProgressBar1.getMaximum() + ")");
        // The denominator is the larger of the added and expected counts. E.g. with 3 expected, a
        // fourth addTask shows 4 of 4.
        labelTask.setText("Prob\u00edh\u00e1 \u00faloha " + currentTask +" z " + Math.max(tasks.size(),getExpectedTasksTotal()));
        // source is dereferenced here, so it must not be null.
        labelSubTask.setText(source.getCaption());

    }

    public void setIcon(Icon ic) {
        icon.setIcon(ic);
    }

    /**
     * Delegates to the inherited cancel(). The adapter class calls this package-private method.
     */
    void buttonCancel_actionPerformed(ActionEvent e) {
        cancel();
    }




    /**
     * Runs a standalone demo: it sets the Czech locale and the system look and feel, sets the UI
     * font from config keys "window.fontName" and "window.fontSize" (default Dialog, 11) and the
     * debug level, then shows a monitor expecting 3 tasks and 53 steps and runs testFill.
     */
    public static void main (String[] args) {
        Locale.setDefault(new Locale("cs","CZ",""));
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontUIResource font = new FontUIResource(new Font(SPConfigure.getConfig().get("window.fontName","Dialog"), Font.PLAIN,SPConfigure.getConfig().getInt("window.fontSize",11)));
        DefaultApp.setUIFont(font);
        Debugger.setDebugLevel(SPConfigure.getConfig().getCommonInt("debug.level",0));
        TaskProgressMonitor t = new TaskProgressMonitor();
        t.setTitle("REP - Odeslat/p\u0159ijmout");
        t.setExpectedTasksTotal(3);
        t.setExpectedStepsTotal(53);
        t.show();
        t.testFill();
    }

    /**
     * Runs the whole script on the calling thread with sleeps between steps: two single tasks,
     * then a third task that collects 50 subtasks 100 ms apart, and finally finish.
     */
    public void testFill() {
            this.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/rep32.png")));
            TaskProgressTask tmp = new TaskProgressTask();
            tmp.setCaption("P\u0159ipojov\u00e1n\u00ed...");
            tmp.setDescription("P\u0159ipojuji na REP Centrum");
            tmp.setState("prob\u00edh\u00e1...");
            addTask(tmp);
            sl(1000);
            getTask(0).setState("OK");
            tmp = new TaskProgressTask();
            tmp.setCaption("Autentizace");
            tmp.setDescription("Ov\u011b\u0159ov\u00e1n\u00ed p\u0159\u00edstupov\u00fdch pr\u00e1v");
            tmp.setState("prob\u00edh\u00e1...");
            addTask(tmp);
            sl(1000);
            getTask(1).setState("OK");
            tmp = new TaskProgressTask();
            tmp.setCaption("Odes\u00edl\u00e1n\u00ed z\u00e1silek...");
            tmp.setDescription("Odes\u00edl\u00e1n\u00ed z\u00e1silek");
            tmp.setState("prob\u00edh\u00e1...");
            addTask(tmp);
            TaskProgressTask tmp2;
            for (int i = 1; i <= 50; i ++) {
                this.sl(100);
                tmp2 = new TaskProgressTask();
                tmp2.setCaption("Z\u00e1silka " + i + " z 50");
                tmp2.setDescription("Od: Karel; Komu: N\u011bkdo");
                // Subtasks go into the third task, not the monitor, so tasks and currentTask both
                // stay at 3.
                tmp.addTask(tmp2);
            }
            sl(1000);
            getTask(2).setState("OK");

            this.finish();
    }

    /**
     * The bar is set to its current maximum rather than to a step count, and both sides of the
     * label use max(added, expected). E.g. 3 added and 3 expected gives 3 of 3.
     */
    public void finish() {
        jProgressBar1.setValue(jProgressBar1.getMaximum());
        labelTask.setText("Dokon\u010deno " + Math.max(tasks.size(),getExpectedTasksTotal()) +" z " + Math.max(tasks.size(),getExpectedTasksTotal()));
        labelSubTask.setText(null);
        buttonCancel.setEnabled(true);
        // Enabling cancel here is what lets processWindowEvent pass the close request through, and
        // the renamed button then acts as a close button.
        setCancelEnabled(true);
        buttonCancel.setText("Zav\u0159\u00edt");

    }

    /**
     * Pauses the calling thread. An interrupt ends the pause early, and the exception is
     * discarded.
     */
    public void sl(long milis) {
        try {
            Thread.sleep(milis);
        } catch (InterruptedException ex) {
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Only a closing request while cancel is enabled reaches the superclass. Every other
        // window event, and every close request before that point, is dropped here.
        if (e.getID() == WindowEvent.WINDOW_CLOSING && isCancelEnabled()) {
            super.processWindowEvent(e);
        }
    }



}
