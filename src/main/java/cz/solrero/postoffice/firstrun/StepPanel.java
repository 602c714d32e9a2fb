/*
 * Defines one wizard step as a transparent panel with absolute positioning, identified by a string
 * id and optionally headed by a bold 15-point title at 50,20. Callers must set bounds on every
 * child they add.
 */
package cz.solrero.postoffice.firstrun;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

class StepPanel extends JPanel
{	
	private String stepId = null;
	public StepPanel()
	{
		this(null,null);		
	}
	public StepPanel(String id)
	{
		this(id,null);
		setStepId(id);
	}
	public StepPanel(String id,String title)
	{
		setOpaque(false);
		setLayout(null);
		setStepId(id);
		setTitle(title);
	}
	
	
	public void setTitle(String title)
	{
		// A null title adds no label, so the no-argument constructor yields an empty, untitled
		// panel.
		if (title!=null)
		{
			JLabel titleLabel = new JLabel(title);
			titleLabel.setBounds(50,20,400,20);
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD,15));
			add(titleLabel);
		}
	}
	
	public String getStepId() {
		return stepId;
	}
	public void setStepId(String stepId) {
		this.stepId = stepId;
	}
}
