/*
 * Builds a Swing wizard panel with three parts: a left progress tree listing the enabled steps, a
 * central area showing the current step's component, and a row of navigation buttons. Steps are
 * appended with addStep and keep their insertion position as their index. Every move goes through
 * setCurrentStep, which asks the outgoing step, then the listeners, then the incoming step, before
 * it swaps the component, reselects the tree row and recomputes the button states. A button is
 * usable only when its bit is set in a mask and, for back and next, when an enabled step exists in
 * that direction. Three static lists are shared by every instance, cleared by each constructor,
 * and written to a text file by print.
 */
package cz.solrero.ui.wizardmodern;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.AdvancedFileChooser;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class WizardModern extends JPanel {

	/**
	 * Single-bit flags, so several buttons can be combined in enabledButtons with bitwise OR;
	 * getButton expects exactly one of them.
	 */
	public static final int BUTTON_BACK = 1;
	public static final int BUTTON_NEXT = 2;
	public static final int BUTTON_PRINT = 4;
	public static final int BUTTON_FINISH = 8;
	public static final int BUTTON_CANCEL = 16;

	/**
	 * Parallel lists read by index in print: entry i of each list makes one output line, so
	 * errorToFileVS and errorToFilePopis need at least as many entries as this list. Being static,
	 * they are shared by every wizard instance.
	 */
	public static ArrayList<String> errorToFileVysledek = new ArrayList<String>();
	public static ArrayList<String> errorToFilePopis = new ArrayList<String>();
	public static ArrayList<String> errorToFileVS = new ArrayList<String>();

	ArrayList<WizardStep> steps = new ArrayList<WizardStep>();
	/**
	 * All five flags are set at the start (1|2|4|8|16 = 31), so every button begins enabled,
	 * subject to the step checks in displayButtons.
	 */
	private int enabledButtons = BUTTON_BACK | BUTTON_NEXT | BUTTON_PRINT | BUTTON_FINISH
			| BUTTON_CANCEL;
	/**
	 * Read only while the button row is built, so changing it after construction neither adds nor
	 * removes the print button.
	 */
	private boolean insertPrintButton = false;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel mainPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel progressPanel = new JPanel();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel stepPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JTree progressTree = new JTree();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cancelButton = new JButton();
	JButton finishButton = new JButton();
	JButton nextButton = new JButton();
	JButton printButton = new JButton();
	JButton backButton = new JButton();
	Border border1 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
	/**
	 * Index into steps; it stays -1 until the first step is successfully shown.
	 */
	private int currentStep = -1;
	private ArrayList<WizardModernListener> wizardListeners = new ArrayList<WizardModernListener>();

	Image progressPanelBackgroundImage;

	/**
	 * Sets the flag before jbInit, because jbInit reads it to decide whether the print button is
	 * added; initialisation failures are only printed.
	 */
	public WizardModern(boolean insertPrintButton) {
		this.insertPrintButton = insertPrintButton;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public WizardModern() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the default background image and clears the shared error lists. It then nests the
	 * panels: buttons south and step area center inside jPanel1, and the progress panel west
	 * holding a scroll pane whose viewport paints the image.
	 */
	private void jbInit() throws Exception {
		this.setProgressPanelBackgroundImage(new ImageIcon(getClass()
				.getResource("/resource/img/import_default.png")).getImage());
		this.errorToFileVysledek.clear();
		this.errorToFilePopis.clear();
		this.errorToFileVS.clear();
		border1 = BorderFactory.createEmptyBorder(5, 8, 4, 4);
		this.setLayout(borderLayout1);
		mainPanel.setLayout(borderLayout2);
		progressPanel.setBackground(Color.gray);
		progressPanel.setPreferredSize(new Dimension(180, 10));
		progressPanel.setLayout(borderLayout5);
		jPanel1.setLayout(borderLayout3);
		stepPanel.setLayout(borderLayout4);
		jScrollPane1.setBorder(null);
		jPanel2.setLayout(borderLayout6);
		progressTree.setBackground(Color.pink);
		progressTree.setEnabled(false);
		progressTree.setForeground(Color.red);
		progressTree.setOpaque(false);
		progressTree.setRowHeight(20);
		buttonPanel.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(7);
		cancelButton.setPreferredSize(new Dimension(90, 25));
		cancelButton.setText(getMessage("buttons.storno"));
		cancelButton.addActionListener(new WizardModern_cancelButton_actionAdapter(this));
		finishButton.setPreferredSize(new Dimension(90, 25));
		finishButton.setText(getMessage("buttons.dokoncit"));
		finishButton.addActionListener(new WizardModern_finishButton_actionAdapter(this));
		printButton.setPreferredSize(new Dimension(120, 25));
		printButton.setText(getMessage("buttons.tisk"));
		printButton.addActionListener(new WizardModern_printButton_actionAdapter(this));
		nextButton.setPreferredSize(new Dimension(90, 25));
		nextButton.setText(getMessage("buttons.dalsi"));
		nextButton.addActionListener(new WizardModern_nextButton_actionAdapter(this));
		backButton.setPreferredSize(new Dimension(90, 25));
		backButton.setText(getMessage("buttons.zpet"));
		backButton.addActionListener(new WizardModern_backButton_actionAdapter(this));
		jPanel2.setBackground(Color.red);
		jPanel2.setBorder(border1);
		jPanel2.setOpaque(false);
		// border2 is initialised with the other fields before the constructor calls jbInit, so it
		// is already set here even though it is declared further down.
		buttonPanel.setBorder(border2);
		this.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(buttonPanel, BorderLayout.SOUTH);
		if (insertPrintButton) {
			buttonPanel.add(printButton, null);
		}
		buttonPanel.add(backButton, null);
		buttonPanel.add(nextButton, null);
		buttonPanel.add(finishButton, null);
		buttonPanel.add(cancelButton, null);
		jPanel1.add(stepPanel, BorderLayout.CENTER);
		mainPanel.add(progressPanel, BorderLayout.WEST);
		progressPanel.add(jScrollPane1, BorderLayout.CENTER);
		// A custom viewport, so that the image is painted after the normal viewport painting and
		// beneath the tree panel it contains.
		jScrollPane1.setViewport(new JViewport() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// background image anchored to the bottom-left corner of the progress panel
				if (WizardModern.this.getProgressPanelBackgroundImage() != null) {
					// Example: with a viewport 400 high and an image 120 high, y = 280, so the
					// image's bottom edge lands on the viewport's bottom edge.
					g.drawImage(WizardModern.this.getProgressPanelBackgroundImage(), 10,
							this.getHeight()
									- WizardModern.this.getProgressPanelBackgroundImage().getHeight(WizardModern.this), WizardModern.this);
				}
			}
		});
		jScrollPane1.getViewport().add(jPanel2, null);
		this.setProgressPanelBackground(Color.darkGray);
		jPanel2.add(progressTree, BorderLayout.NORTH);
		progressTree.setCellRenderer(new MyTreeCellRenderer());
		// With no steps yet, the model holds only the root.
		progressTree.setModel(createTreeModel());
	}

	public void setProgressPanelBackgroundImage(Image img) {
		progressPanelBackgroundImage = img;
	}

	public Image getProgressPanelBackgroundImage() {
		return progressPanelBackgroundImage;
	}

	/**
	 * Only one flag is matched at a time; combined masks such as BUTTON_BACK | BUTTON_NEXT, and
	 * unknown values, return null.
	 */
	public JButton getButton(int button) {
		if (button == BUTTON_PRINT) {
			return printButton;
		} else if (button == BUTTON_FINISH) {
			return finishButton;
		} else if (button == BUTTON_CANCEL) {
			return cancelButton;
		} else if (button == BUTTON_NEXT) {
			return nextButton;
		} else if (button == BUTTON_BACK) {
			return backButton;
		}
		return null;
	}

	/**
	 * The index is the list size at insertion, so steps are numbered 0, 1, 2 in the order they are
	 * added, and disabled steps keep their index.
	 */
	public void addStep(WizardStep ws) {
		if (ws == null) {
			return;
		}
		ws.setStepIndex(steps.size());
		steps.add(ws);
		ws.setWizard(this);
		// Only while nothing is current is step 0 tried. setCurrentStep(0) can still return false
		// if step 0 is disabled or a check vetoes it, leaving currentStep at -1, so the next
		// addStep tries step 0 again.
		if (getCurrentStep() == -1) {
			progressTree.setModel(createTreeModel());
			try {
				setCurrentStep(0);
			} catch (Exception e) {
				// neco bychom pri prvnim nastaveni melt dostat
			}
		}

		// Rebuilds the tree so the new step appears if it is enabled, then reselects the current
		// row.
		refreshProgressTree();
	}

	@Override
	public String toString() {
		return this.getName();
	}

	/**
	 * The tree model is a snapshot of the steps that are enabled when it is built, so it must be
	 * rebuilt after steps are added or their enabled state changes.
	 */
	void refreshProgressTree() {
		progressTree.setModel(createTreeModel());
		updateProgressPanel(getCurrentStep());
	}

	/**
	 * The root holds the wizard itself and is shown through toString, which returns the component
	 * name. Only enabled steps get child nodes, so a child's position is its enabled index, not
	 * its index in steps; getEnabledIndex converts between the two.
	 */
	public DefaultTreeModel createTreeModel() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(this);
		for (WizardStep ws : steps) {
			if (ws.isStepEnabled()) {
				root.add(new DefaultMutableTreeNode(ws) {
					@Override
					public String toString() {
						return ((WizardStep) this.getUserObject()).getStepName();
					}
				});
			}
		}
		return new DefaultTreeModel(root);
	}

	/**
	 * Refuses a target that equals the current step, is out of range or is disabled. Three vetoes
	 * are asked in order: the outgoing step's stepBecomingInvisible, the listeners'
	 * wizardStepChanging, and the incoming step's stepBecomingVisible. Any false returns false
	 * with currentStep unchanged. stepIsVisible and the changed event run only after the new
	 * component, tree row and buttons are in place.
	 */
	public boolean setCurrentStep(int i) throws Exception {
		int prev = getCurrentStep();
		int next = i;
		if (prev != next && next >= 0 && next < steps.size()) {
			WizardStep step = getStep(i);
			if (step != null && step.isStepEnabled()) {
				// prev is -1 on the first selection, so there is no outgoing step to ask.
				if (prev >= 0 && (!getStep(prev).stepBecomingInvisible(next))) {
					return false;
				}
				if (!fireWizardStepChanging(prev, next)) {
					return false;
				}
				if (!getStep(next).stepBecomingVisible(prev)) {
					return false;
				}
				currentStep = next;
				updateComponent(step.getComponent());
				updateProgressPanel(i);
				displayButtons();
				getStep(currentStep).stepIsVisible();
				fireWizardStepChanged(currentStep, prev);
				return true;
			}
		}
		return false;
	}

	/**
	 * removeAll leaves only one step component shown; revalidate and repaint are needed because
	 * the container's children changed after it was laid out.
	 */
	void updateComponent(Component newComponent) {
		stepPanel.removeAll();
		if (newComponent != null) {
			stepPanel.add(newComponent, BorderLayout.CENTER);
		}
		stepPanel.revalidate();
		stepPanel.repaint();
	}

	/**
	 * Replaces the list object itself, so listeners registered earlier are dropped unless the new
	 * list contains them.
	 */
	public void setWizardListeners(ArrayList wizardListeners) {
		this.wizardListeners = wizardListeners;
	}

	/**
	 * Maps the real index to its tree row. With no enabled step at or before currentStep the row
	 * is -1 and the selection is cleared.
	 */
	void updateProgressPanel(int currentStep) {
		// Example: with step 0 enabled, step 1 disabled, step 2 enabled and currentStep 2, two
		// enabled steps are counted, giving row 1.
		int currentVisible = getEnabledIndex(currentStep);
		if (currentVisible < 0) {
			progressTree.clearSelection();
			return;
		}
		// The path runs from the root to the child at that row, matching the two-level tree built
		// by createTreeModel.
		progressTree.getSelectionModel().setSelectionPath(
				new TreePath(new Object[] { progressTree.getModel().getRoot(),
						((TreeNode) progressTree.getModel().getRoot()).getChildAt(currentVisible) }));
	}

	public void addWizardModernListener(WizardModernListener l) {
		wizardListeners.add(l);
	}

	public void removeWizardModernListener(WizardModernListener l) {
		wizardListeners.remove(l);
	}

	/**
	 * Stops at the first listener that returns false, so later listeners are not asked; with no
	 * listeners it returns true.
	 */
	public boolean fireWizardStepChanging(int currentStep, int nextStep) throws Exception {
		WizardModernEvent e = new WizardModernEvent(this, currentStep, nextStep, currentStep);
		for (int i = 0; i < wizardListeners.size(); i++) {
			if (!wizardListeners.get(i).wizardStepChanging(e)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same short-circuit rule as fireWizardStepChanging: any single listener can veto the cancel.
	 */
	public boolean fireWizardCancelling() throws Exception {
		WizardModernEvent e = new WizardModernEvent(this, getCurrentStep(), -1, -1);
		for (int i = 0; i < wizardListeners.size(); i++) {
			if (!wizardListeners.get(i).wizardCancelling(e)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Vetoable in the same way; finish calls it only after the current step has agreed to be left.
	 */
	public boolean fireWizardFinishing() throws Exception {
		WizardModernEvent e = new WizardModernEvent(this, getCurrentStep(), -1, -1);
		for (int i = 0; i < wizardListeners.size(); i++) {
			if (!wizardListeners.get(i).wizardFinishing(e)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Notification only: every listener is called and nothing is returned.
	 */
	public void fireWizardCancelled() {
		WizardModernEvent e = new WizardModernEvent(this, getCurrentStep(), -1, -1);
		for (int i = 0; i < wizardListeners.size(); i++) {
			wizardListeners.get(i).wizardCancelled(e);
		}
	}

	/**
	 * Sent after currentStep has already changed, so listeners see the new step as current.
	 */
	public void fireWizardStepChanged(int currentStep, int previousStep) {
		WizardModernEvent e = new WizardModernEvent(this, currentStep, -1, previousStep);
		for (int i = 0; i < wizardListeners.size(); i++) {
			wizardListeners.get(i).wizardStepChanged(e);
		}
	}

	public void fireWizardFinished() {
		WizardModernEvent e = new WizardModernEvent(this, getCurrentStep(), -1, -1);
		for (int i = 0; i < wizardListeners.size(); i++) {
			wizardListeners.get(i).wizardFinished(e);
		}
	}

	/**
	 * One transparent label is reused for every row, so font and colour must be set again on each
	 * call rather than left from the previous row.
	 */
	class MyTreeCellRenderer extends JLabel implements TreeCellRenderer {

		public MyTreeCellRenderer() {
			this.setOpaque(false);
			this.setPreferredSize(new Dimension(140, 20));
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {

			String text = null;
			if (value != null) {
				text = value.toString();
			}

			if (selected) { // tucne pisma pro vybrany krok
				this.setFont(new Font(this.getFont().getName(), Font.BOLD, this.getFont().getSize()));
				// Calling brighter twice lightens the configured foreground for the selected row
				// only.
				this.setForeground(getProgressPanelForeground().brighter().brighter());
			} else {
				this.setFont(new Font(this.getFont().getName(), Font.PLAIN, this.getFont().getSize()));
				this.setForeground(getProgressPanelForeground());
			}
			this.setText(text);
			return this;
		}
	}

	/**
	 * Stored on the viewport, the same component that paints the background image.
	 */
	public void setProgressPanelBackground(Color back) {
		jScrollPane1.getViewport().setBackground(back);
	}

	public Color getProgressPanelBackground() {
		return jScrollPane1.getViewport().getBackground();
	}
	/**
	 * The renderer reads this on every paint; the setter only assigns it and does not repaint the
	 * tree.
	 */
	private Color progressPanelForeground = new Color(215, 215, 215);
	Border border2 = BorderFactory.createEmptyBorder(0, 0, 0, 10);

	public Color getProgressPanelForeground() {
		return progressPanelForeground;
	}

	public void setProgressPanelForeground(Color progressPanelForeground) {
		this.progressPanelForeground = progressPanelForeground;
	}

	/**
	 * Replaces the whole mask, then reapplies the button states. For example, BUTTON_BACK |
	 * BUTTON_CANCEL = 17 leaves only back and cancel usable.
	 */
	public void setEnabledButtons(int enabledButtons) {
		this.enabledButtons = enabledButtons;
		displayButtons();
	}

	/**
	 * OR sets the bit and AND with the complement clears it. For example, mask 31 with NEXT (2)
	 * disabled becomes 29.
	 */
	public void setEnabledButton(int button, boolean enabled) {
		if (enabled) {
			enabledButtons |= button;
		} else {
			enabledButtons &= ~button;
		}
		displayButtons();
	}

	public boolean isEnabledButton(int button) {
		// Nonzero when any bit of button is set, so a combined mask is true if at least one of its
		// buttons is enabled.
		return (getEnabledButtons() & button) > 0;
	}

	void displayButtons() {
		// Back also needs an enabled step before the current one. From currentStep 0 the search
		// starts at -1 and returns -1, which disables the button.
		backButton.setEnabled(isEnabledButton(BUTTON_BACK) && getPreviousEnabledIndex(getCurrentStep() - 1) >= 0);
		// Next needs an enabled step after the current one; getNextEnabledIndex returns -1 when
		// none exists, which the last test catches.
		nextButton.setEnabled(isEnabledButton(BUTTON_NEXT)
				&& getNextEnabledIndex(getCurrentStep() + 1) < steps.size()
				&& getNextEnabledIndex(getCurrentStep() + 1) != -1);
		// Finish, print and cancel depend only on the mask, not on the position in the wizard.
		finishButton.setEnabled(isEnabledButton(BUTTON_FINISH));
		printButton.setEnabled(isEnabledButton(BUTTON_PRINT));
		cancelButton.setEnabled(isEnabledButton(BUTTON_CANCEL));
	}

	public int getEnabledButtons() {
		return enabledButtons;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	/**
	 * Returns null instead of throwing for indices outside the list, including -1.
	 */
	public WizardStep getStep(int i) {
		return i >= 0 && i < steps.size() ? steps.get(i) : null;
	}

	/**
	 * i is a real index where the search starts, not a tree row.
	 */
	public WizardStep getEnabledStep(int i) {
		return steps.get(getNextEnabledIndex(i));
	}

	/**
	 * Searches forward from the step after the current one and skips disabled steps. For example,
	 * at step 1 with step 2 disabled and step 3 enabled, it moves to step 3. When none is left,
	 * setCurrentStep(-1) returns false.
	 */
	public boolean nextStep() throws Exception {
		if (getCurrentStep() < steps.size()) {
			return setCurrentStep(getNextEnabledIndex(getCurrentStep() + 1));
		}
		return false;
	}

	/**
	 * Searches backward from the step before the current one; at step 0 nothing happens.
	 */
	public boolean previousStep() throws Exception {
		if (getCurrentStep() > 0) {
			return setCurrentStep(getPreviousEnabledIndex(getCurrentStep() - 1));
		}
		return false;
	}

	/**
	 * With nothing recorded in the shared lists, it shows a message and returns false; otherwise
	 * it writes them to a file the user chooses.
	 */
	public boolean print() throws Exception {
		// test jestli byly operace realizovano bez erroru
		if (WizardModern.errorToFileVysledek.size() <= 0) {
			SPDialog.messageStr(getMessage("kontrola.hlaska"));
			return false;
		}

		// ulozeni erroru do souboru
		AdvancedFileChooser chooser = new AdvancedFileChooser("postmistr.KontrolaTisk");
		// Offers a default name in the chooser; the user can change it.
		chooser.setSelectedFile(new File("prubeh.txt"));
		int returnVal = chooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = chooser.getSelectedFile();
			try {
				// Overwriting an existing file needs confirmation, and a dialog result of 1
				// returns false without writing. A missing file is created empty first.
				if (selectedFile.isFile()) {
					String[] answers = { "Ano", "Ne" };
					int res = CustomDialog.show(this,
							getMessage("kontrola.souborExistuje.anoNe"), answers,
							getMessage("kontrola.souborExistuje"), 1, 1);
					if (res == 1) {
						return false;
					}
				} else {
					selectedFile.createNewFile();
				}

				Writer output = new BufferedWriter(new FileWriter(selectedFile)); //new FileWriter will overwrite any existing file
				try {
					// Each line is the errorToFileVS entry and ": " when that entry is non-null,
					// then the errorToFilePopis entry, " - " and the errorToFileVysledek entry,
					// ended by CRLF. For example, "12", "x" and "OK" give "12: x - OK".
					for (int i = 0; i < WizardModern.errorToFileVysledek.size(); i++) {
						if (WizardModern.errorToFileVS.get(i) != null) {
							output.write(WizardModern.errorToFileVS.get(i).toString() + ": ");
						}
						output.write(WizardModern.errorToFilePopis.get(i).toString() + " - ");
						output.write(WizardModern.errorToFileVysledek.get(i).toString());
						output.write("\r\n"); //nova radka - bude traktovana jako nova polozka
					}
				} finally {
					// Closing in finally releases the file even when a write throws.
					output.close();
				}
			} catch (Exception err) {
				// Write failures are shown in a dialog rather than thrown to the caller.
				CustomDialog.exception(err);
				return true;
			}
		}
		return true;
	}

	/**
	 * Needs a current step, since that step is asked first, with its own index as the target. The
	 * listeners are asked next; only when both agree do performFinish and then the finished event
	 * run.
	 */
	public boolean finish() throws Exception {
		if (!getStep(getCurrentStep()).stepBecomingInvisible(getCurrentStep())) {
			return false;
		}
		if (!fireWizardFinishing()) {
			return false;
		}
		performFinish();
		fireWizardFinished();
		return true;
	}

	/**
	 * Empty hook that runs between the finishing veto and the finished notification; subclasses
	 * put the completion work here.
	 */
	public void performFinish() {
		// override this method
	}

	/**
	 * If no listener vetoes, every listener is told the wizard was cancelled. Exceptions raised
	 * during the veto are shown as a message instead of being thrown, because this runs from the
	 * cancel button.
	 */
	public void cancel() {
		try {
			if (!fireWizardCancelling()) {
				return;
			}
			fireWizardCancelled();
		} catch (Exception e) {
			e.printStackTrace();
			SPDialog.messageStr(this, e.getMessage(), SPDialog.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Returns the first enabled index at or after i, or -1; for i at or beyond the list size the
	 * loop never runs.
	 */
	public int getNextEnabledIndex(int i) {
		for (int j = i; j < steps.size(); j++) {
			if (this.getStep(j).isStepEnabled()) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Returns the first enabled index at or before i, or -1 when i is negative or no earlier step
	 * is enabled.
	 */
	public int getPreviousEnabledIndex(int i) {
		for (int j = i; j >= 0; j--) {
			if (this.getStep(j).isStepEnabled()) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Also matches subclasses, because isAssignableFrom accepts any step whose class is cls or
	 * derives from it. currentStep is not changed, even if the current step becomes disabled.
	 */
	public void setStepEnabledByClass(Class<?> cls, boolean enabled) {
		for (WizardStep ws : steps) {
			if (cls.isAssignableFrom(ws.getClass())) {
				ws.setStepEnabled(enabled);
			}
		}
		this.refreshProgressTree();
	}

	/**
	 * Counts the enabled steps from 0 up to realIndex, capped at the last step, starting from -1.
	 * A realIndex past the end therefore yields the last tree row, and -1 means no step is enabled
	 * up to there.
	 */
	public int getEnabledIndex(int realIndex) {
		int enabledIndex = -1;
		for (int i = 0; i <= Math.min(realIndex, (steps.size() - 1)); i++) {
			if (steps.get(i).isStepEnabled()) {
				enabledIndex++;
			}
		}
		return enabledIndex;
	}

	public ArrayList getWizardListeners() {
		return wizardListeners;
	}

	/**
	 * Exceptions escaping print are printed and then shown in a message dialog.
	 */
	public void printButton_actionPerformed(ActionEvent e) {
		try {
			print();
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = createErrorMessage(ex);
			SPDialog.messageStr(this, message, SPDialog.INFORMATION_MESSAGE);
		}
	}

	public void backButton_actionPerformed(ActionEvent e) {
		try {
			previousStep();
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = createErrorMessage(ex);
			SPDialog.messageStr(this, message, SPDialog.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Because of trim, a whitespace-only message counts as blank, just like null, and becomes the
	 * localized generic error text.
	 */
	private String createErrorMessage(Exception ex) {
		return ex.getMessage() != null && ex.getMessage().trim().length() > 0 ? ex.getMessage()
				: getMessage("messages.error");
	}

	public void nextButton_actionPerformed(ActionEvent e) {
		try {
			nextStep();
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = createErrorMessage(ex);
			SPDialog.messageStr(this, message, SPDialog.INFORMATION_MESSAGE);
		}
	}

	/**
	 * A false result, meaning the step or a listener refused, is reported both in a dialog and on
	 * standard error.
	 */
	public void finishButton_actionPerformed(ActionEvent e) {
		try {
			boolean finishSucceed = finish();
			if (finishSucceed == false) {
				CustomDialog.show(this,
						getMessage("messages.finish.error"), new String[] { "OK" });
				System.err.println(getMessage("messages.finish.error"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = createErrorMessage(ex);
			SPDialog.messageStr(this, message, SPDialog.INFORMATION_MESSAGE);
		}
	}

	public void cancelButton_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * Every key gets the prefix "WizardModern.", so "buttons.zpet" is looked up as
	 * "WizardModern.buttons.zpet".
	 */
	private static String getMessage(String code) {
		return SpostI18nMessage.getInstance().getMessage("WizardModern." + code);
	}

	public boolean isInsertPrintButton() {
		return insertPrintButton;
	}

	/**
	 * Only updates the flag; the button row was already built during construction.
	 */
	public void setInsertPrintButton(boolean insertPrintButton) {
		this.insertPrintButton = insertPrintButton;
	}
}
