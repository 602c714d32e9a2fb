/*
 * Abstract wizard dialog with a white header label at the top, the current WizardStep panel in the
 * center and Zpět, Další, Storno and Dokončit buttons at the bottom. Next and back ask the current
 * step which step comes next, and setStep swaps the center panel and calls the new step's isShow.
 * Storno marks the wizard canceled before disposing; Dokončit only disposes, so callers tell the
 * two apart with isCanceled. A subclass has to call setStep with a first step before Další or Zpět
 * is pressed, since both read actualStep. Enabling and disabling the buttons is left to callers
 * and steps through the enable methods.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard;

import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class Wizard extends CenterDialog {
  private static final String CAPTION = "Super Wizard";
  /**
   * Static, so every Wizard instance uses this same layout object.
   */
  private static final BorderLayout layout = new BorderLayout();
  JPanel headerPanel = new JPanel();
  JLabel haderLabel = new JLabel();
  private JButton nextButton = new JButton("Další");
  private JButton backButton = new JButton("Zpět");
  private JButton okButton = new JButton("Dokončit");
  private JButton cancelButton = new JButton("Storno");

  /**
   * The step in the center; setStep sets it and also swaps the panel, while setActualStep only
   * changes the field.
   */
  WizardStep actualStep = null;
  
  private boolean canceled = false;


  public Wizard(JFrame frame, String title, boolean modal) {
    super(frame, title, modal, CenterDialog.NONE);
    setUI();
    setListener();
  }

  private void setListener(){
    nextButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        nextButtonAction(e);
      }
    });
    cancelButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        cancelButtonAction(e);
      }
    });

    okButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
         okButtonAction(e);
      }
    });
    backButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        backButtonAction(e);
      }
    });
  }

  /**
   * Throws NullPointerException if no step has been set yet; a null result from the step leaves
   * the current step shown.
   */
  protected void nextButtonAction(ActionEvent e){
    setStep(actualStep.nextStepAction());
  }

  protected void backButtonAction(ActionEvent e){
    setStep(actualStep.backStepAction());
  }
  
  /**
   * The flag is set before dispose, so code waiting on a modal wizard already sees it as canceled.
   */
  protected void cancelButtonAction(ActionEvent e){
    setCanceled(true);
    dispose();
  }
  
  protected void okButtonAction(ActionEvent e){
    dispose();
  }
  
  /**
   * Final, so the remove, add, isShow and revalidate order cannot be changed by a subclass.
   */
  final protected void setStep(WizardStep step){
    // A null step means the current step refuses to move, and nothing changes.
    if(step == null)
      return;
    
    if(actualStep != null){
      // The old panel is removed first, so only one step is ever in the center of the content
      // pane.
      getContentPane().remove(actualStep);
      getContentPane().validate();
    }
    
    getContentPane().add(step, BorderLayout.CENTER);
    actualStep = step;
    // isShow runs after actualStep is updated, so the step can read getActualStep and set the
    // buttons for itself.
    actualStep.isShow();
    actualStep.validate();
    // The dialog has to be laid out and repainted again for the new panel to appear.
    validate();
    repaint();
  }

  private void setUI() {
    getContentPane().setLayout(layout);
    getContentPane().add(createHeaderPanel(), BorderLayout.NORTH);
    getContentPane().add(createFooterPanel(), BorderLayout.SOUTH);
    this.setResizable(false);
  }

  private JPanel createHeaderPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.setPreferredSize(new Dimension(200, 40));
    // Etched line on the bottom edge, with a 6 pixel top inset and a 13 pixel left inset for the
    // label.
    panel.setBorder(BorderFactory.createCompoundBorder(SPBorderFactory.createBottomEtched(panel),
         BorderFactory.createEmptyBorder(6,13,0,0)));
    panel.setBackground(Color.WHITE);
    panel.add(haderLabel);
    return panel;
  }

  private JPanel createFooterPanel(){
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panel.setBorder(SPBorderFactory.createThinLowered());
    // Buttons are added in this order and aligned to the right: Zpět, Další, Storno, Dokončit.
    panel.add(backButton);
    panel.add(nextButton);
    panel.add(cancelButton);
    panel.add(okButton);
    return panel;
  }

  public void cancelButtonEnabled(boolean e){
    cancelButton.setEnabled(e);
  }

  public void nextButtonEnabled(boolean e){
    nextButton.setEnabled(e);
  }

  public void backButtonEnabled(boolean e){
    backButton.setEnabled(e);
  }

  public void okButtonEnabled(boolean e){
    okButton.setEnabled(e);
  }

  /**
   * JLabel renders the text as HTML when it starts with <html>, otherwise as plain text.
   */
  public void setHeaderLabel(String headerHTML){
    haderLabel.setText(headerHTML);
  }

  public WizardStep getActualStep() {
    return actualStep;
  }

  public JButton getBackButton() {
    return backButton;
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  public JButton getOkButton() {
    return okButton;
  }

  public JButton getNextButton() {
    return nextButton;
  }
  
  /**
   * Changes only the field and not the displayed panel; the next Další or Zpět press works from
   * this step.
   */
  public void setActualStep(WizardStep actualStep) {
    this.actualStep = actualStep;
  }

  public boolean isCanceled() {
    return canceled;
  }

  public void setCanceled(boolean canceled) {
    this.canceled = canceled;
  }
}
