/*
 * Shows a list of choices as a closable hint on a window's glass pane, with keyboard-style
 * navigation and a double-click to pick. appear captures a HintGlassPane for the focused window,
 * the application frame, or a given frame or dialog, adds the panel to it, and then fades it in.
 * setData swaps in the list model and selects the first row; next, previous, pgUp and pgDown move
 * the selection, and valueChanged scrolls it into view. apply forwards the selected index to the
 * model, which must be a CachedFastPicklist.
 */
package cz.solrero.db;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.glasshint.CloseableHintPanel;
import cz.solrero.ui.glasshint.HintGlassPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultFocusManager;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FastPickListView extends CloseableHintPanel implements ActionListener, ListSelectionListener
{
	public FastPickListView()
	{
	  try
	  {
		jbInit();
	  }
	  catch (Exception ex)
  	  {
		ex.printStackTrace();
	  }
	}

	JList list = new JList();
	JButton choose = new JButton();

	/**
	 * Set by each appear variant and used by removeSelf to take the panel off the same glass pane.
	 */
	HintGlassPane hgp = null;
	
	DataSource ds = null;
	DataSource innerDataSource = null;

	private PickList pickList = null;
	
	private String searchStringTemplate = "{$search}";
	private boolean searchInResultOptionShowing = false;

	private String caption;
	private Column column = null;
	
	public void setSearchStringTemplate(String searchStringTemplate)
	{
		this.searchStringTemplate=searchStringTemplate;
	}

	public void setSearchInResultOptionShowing(boolean searchInResultOptionShowing)
	{
		this.searchInResultOptionShowing=searchInResultOptionShowing;
		choose.setVisible(searchInResultOptionShowing);
	}
	
	public void setCaption(String caption)
	{
		this.caption=caption;
		setHeader(caption);
	}
	
	public void setColumn(Column column)
	{
		this.column=column;
	}

	public void setPickList(PickList pickList)
	{
		this.pickList=pickList;
	}

	public String getSearchStringTemplate()
	{
		return searchStringTemplate;
	}

	/**
	 * Derived from the data source's filters rather than the stored flag; appear uses it to show
	 * or hide the choose button.
	 */
	public boolean isSearchInResultOptionShowing()
	{
		return (getDataSource()!=null && getDataSource().getFilters().size()>0);
	}

	/**
	 * Builds a read-only data source with one row holding a null value and one column named
	 * SLOUPEC. It is built once; later calls keep the first instance.
	 */
	public void initInnerDataSource()
	{
		if (innerDataSource==null)
		{
			SimpleDataServer sds = new SimpleDataServer();
			sds.add(new Object[]{null});
			DataSource ds = new DataSource(sds);
			sds.setDataSource(ds);
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			Column col = new Column();
			col.setColumnName("SLOUPEC");
			if (getPickList()!=null)
			{
				col.setPickList(getPickList());
			}
			ds.addColumn(col);

			innerDataSource = ds;
		}
	}	
		
	private void jbInit() throws Exception
	{
		initInnerDataSource();
		
		setFadeInTimeout(0);
		setFadeOutTimeout(20);
		
		setCloseableByAnyClick(false);
		setCloseableByLeftClick(false);
		setCloseableWithEscape(true);
		setCloseButtonVisible(true);
		
		setHeader("Výběr");
		JScrollPane scrollPanel = new JScrollPane(list);
		list.setVisibleRowCount(15);
		list.addListSelectionListener(this);
		// The list never takes focus, so keys stay with the component that opened the hint and
		// reach the list only through next, previous, pgUp and pgDown.
		list.setFocusable(false);
		list.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				//double click
				if (e.getClickCount()>1 && e.getButton()==MouseEvent.BUTTON1)
				{
	  				apply();
				}
			}

			public void mousePressed(MouseEvent e)
			{
			}

			public void mouseReleased(MouseEvent e)
			{
			}

			public void mouseEntered(MouseEvent e)
			{
			}

			public void mouseExited(MouseEvent e)
			{
			}

        });
		
		JPanel panel = new JPanel();
		panel.add(choose);
		panel.setOpaque(false);
		getContentPane().add(scrollPanel,BorderLayout.CENTER);
		getContentPane().setPreferredSize(new Dimension(350,280));
	}
  
  	/**
  	 * Does nothing before the first appear, since hgp is still null.
  	 */
  	public void removeSelf()
  	{
    
	  	if (hgp!=null)
	  	{
			hgp.remove(this);
	  	}
  	}

  	protected void setData(ListModel data)
  	{
		list.setModel(data);

		// An empty model leaves no selection, so apply then does nothing.
		if (data.getSize()>0)
    	{
			list.setSelectedIndex(0);
    	}
		// The parent is the scroll pane's viewport set up in jbInit; validating it resizes the
		// view to the new row count.
		list.getParent().invalidate();
		list.getParent().validate();
  	}
  
	public void appear()
	{
		// The focused window takes precedence so the hint opens over an active dialog; with no
		// focused window the application frame is used.
		if (DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()!=null)
		{
System.out.println("DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()="+DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow());
			hgp = HintGlassPane.captureFrame(DefaultFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow());
		}
		else
		{
			hgp = HintGlassPane.captureFrame(AppManager.getAppManager().getAppFrame());
		}

		if (hgp!=null)
		{
			appear(hgp);
		}

	}
  
  	public void appear(JFrame f)
  	{
		hgp = HintGlassPane.captureFrame(f);
		appear(hgp);
  	}
  
  	public void appear(JDialog f)
  	{
		hgp = HintGlassPane.captureFrame(f);
		appear(hgp);
  	}
  
  	public void appear(HintGlassPane hgp)
  	{
  		hgp.add(this);

  		// Must follow the add, so the button state matches the current filters before pack sizes
  		// the panel.
  		setSearchInResultOptionShowing(isSearchInResultOptionShowing());

		//normalni chovani
   		pack();
		SwingUtilities.invokeLater(
    		new Runnable()
    		{
      			public void run()
      			{
      			}
    		});
   		super.appear();
  	}
	
	public void disappear()
	{
	  	super.disappear();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			disappear();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void setDataSource(DataSource ds)
	{
		this.ds=ds;
	}

	public DataSource getDataSource()
	{
		return ds;
	}

	public String getCaption()
	{
		return caption;
	}
	
	public Column getColumn()
	{
		return column;
	}		
	
	public PickList getPickList()
	{
		return pickList;	
	}

	public KeyStroke getAccelerator()
	{
		return null;	
	}

	/**
	 * Wraps around: with 5 rows, index 4 goes to 0.
	 */
	public void next()
	{
		int index = list.getSelectedIndex();
		if (index+1<list.getModel().getSize())
		{
			index++;	
		}
		else
		{
			index=0;
		}
		list.setSelectedIndex(index);
	}

	/**
	 * Wraps around: with 5 rows, index 0 goes to 4.
	 */
	public void previous()
	{
		int index = list.getSelectedIndex();
		if (index-1>=0)
		{
			index--;	
		}
		else
		{
			index=list.getModel().getSize()-1;
		}
		list.setSelectedIndex(index);
	}

	/**
	 * Moves ten rows up and stops at the top: index 3 goes to 0.
	 */
	public void pgUp()
	{
		int index = list.getSelectedIndex();
		if (index-10>=0)
		{
			index-=10;	
		}
		else
		{
			index=0;
		}
		list.setSelectedIndex(index);
	}


	/**
	 * Moves ten rows down and stops at the last row: index 7 in 12 rows goes to 11.
	 */
	public void pgDown()
	{
		int index = list.getSelectedIndex();
		if (index+10<list.getModel().getSize())
		{
			index+=10;
		}
		else
		{
			index=list.getModel().getSize()-1;
		}
		list.setSelectedIndex(index);
	}

	public void apply()
	{
		int index = list.getSelectedIndex();
		// The bounds check skips the no-selection case (-1); a model that is not a
		// CachedFastPicklist throws ClassCastException at the cast.
		if (index>=0 && index<list.getModel().getSize())
		{
			((CachedFastPicklist)list.getModel()).selectValue(index);
		}  
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		// Waits until the selection has settled; with no selection getCellBounds returns null and
		// nothing scrolls.
		if (!e.getValueIsAdjusting())
		{
			//zajisti, aby se polozka, ktera byla vybrana zobrazila.
			java.awt.Rectangle rect = list.getCellBounds(list.getSelectedIndex(),list.getSelectedIndex());
			if (rect!=null)
			{
				list.scrollRectToVisible(rect);
			}
		}		
	}
}
