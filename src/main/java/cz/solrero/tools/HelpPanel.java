/*
 * A white panel with absolute layout that shows a bold title label above a top-aligned content
 * label. Every constructor chains down to jbInit, which sets default label bounds for a panel
 * about 400 wide. The sizing constructor then calls the overridden setPreferredSize to fit both
 * labels to the given size.
 */
package cz.solrero.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HelpPanel extends JPanel {
	JLabel titleLabel = new JLabel();
	JLabel contentLabel = new JLabel();

	public HelpPanel(String title, String content) {
		this();
		this.setTitle(title);
		this.setContent(content);
	}

	public HelpPanel(String title, String content, int x, int y, int width,
			int height) {
		this(title, content);
		this.setPreferredSize(new Dimension(width, height));
		this.setBounds(x, y, width, height);
	}

	public HelpPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setLayout(null);
		contentLabel.setVerticalAlignment(SwingConstants.TOP);
		contentLabel.setVerticalTextPosition(SwingConstants.TOP);
		contentLabel.setBounds(new Rectangle(5, 23, 390, 274));
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 11));
		titleLabel.setBounds(new Rectangle(5, 5, 389, 19));
		this.add(titleLabel);
		this.add(contentLabel);
	}

	public void setPreferredSize(Dimension dimension) {
		super.setPreferredSize(dimension);
		// The labels are re-fitted only here, not in setBounds. For example, 400x300 gives a
		// 390x19 title at (5,5) and a 390x272 content area at (5,23), keeping a 5-pixel margin.
		titleLabel.setBounds(5, 5, dimension.width - 10, 19);
		contentLabel.setBounds(5, 23, dimension.width - 10, dimension.height
				- 28);
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	public void setContent(String content) {
		contentLabel.setText(content);
	}

	public String getContent() {
		return contentLabel.getText();
	}
}
