/*
 * Shows a non-modal dialog, owned by the application frame, with a waiting message and a Cancel
 * button. The panel has no layout manager, so each component is placed by its own bounds. Pressing
 * Cancel calls balancingCancel on every registered listener in registration order; the dialog
 * itself neither closes nor stops anything.
 */
package cz.solrero.postoffice.scale.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.postoffice.scale.listener.BalancingCancelListener;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BalancingDialog extends CenterDialog{

    private BorderLayout dialogLayout=null;
	private JPanel mainPanel = null;
	private BorderLayout mainPanelLayout=null;
    private JButton cancelButton = null;
	private JButton jButton = null;
	private JLabel messageLabel = null;

    /**
     * A listener added twice is called twice, and remove drops only its first occurrence.
     */
    Vector balancingCancelListeners=new Vector();

    public BalancingDialog() {
        super(AppManager.getAppManager().getAppFrame(),"Vyvazovani",false);
		initialize();
	}
    public void initialize() {
		getContentPane().setLayout(new BorderLayout());
		setSize(new java.awt.Dimension(248,126));
		setContentPane(getMainPanel());
	}
    


    private JPanel getMainPanel() {
    	// Built once, with components positioned by explicit bounds because the panel uses a null
    	// layout.
    	if(mainPanel == null) {
    		messageLabel = new JLabel();
    		messageLabel.setBounds(new java.awt.Rectangle(10,10,231,15));
    		messageLabel.setPreferredSize(new java.awt.Dimension(31,21));
    		messageLabel.setText("Pockejte prosim probiha vyvazovani");
    		mainPanel = new JPanel();
    		mainPanel.setLayout(null);
    		mainPanel.add(getCancelButton(), null);
    		mainPanel.add(getJButton(), null);
    		mainPanel.add(messageLabel, null);
    	}
    	return mainPanel;
    }

    /**
     * paintImmediately draws the whole content pane at once instead of queuing a repaint, so the
     * message is visible even if the calling thread does not return to the event loop soon.
     */
    public void refreshContent(){
        ((JComponent)getContentPane()).paintImmediately(0,0,getContentPane().getWidth(),getContentPane().getHeight());
    }

    private JButton getCancelButton() {
    	if(cancelButton == null) {
    		cancelButton = new JButton();
    	}
    	return cancelButton;
    }

    private JButton getJButton() {
        if(jButton == null){
            jButton = new JButton("Cancel");
            jButton.setBounds(new java.awt.Rectangle(135,45,80,21));
		
            // The button only notifies the listeners.
            jButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    fireBalancingCancelEvent();

                }
            });
        }
        return jButton;

    }
    
    /**
     * Opens the dialog on its own for manual viewing.
     */
    public static void main(String[] args){
        BalancingDialog dialog=new BalancingDialog();
        dialog.setVisible(true);
    }
    
    public void addBalancingCancelListener(BalancingCancelListener listener){
        balancingCancelListeners.add(listener);
    }
    
    public void removeBalancingCancelListener(BalancingCancelListener listener){
        balancingCancelListeners.remove(listener);
    }
    
    private void fireBalancingCancelEvent(){
        for(int i=0;i<balancingCancelListeners.size();i++){
            ((BalancingCancelListener)balancingCancelListeners.get(i)).balancingCancel();
        }
    }

}
