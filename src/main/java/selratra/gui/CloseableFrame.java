/*
 * A frame tied to a component c. When used as an ActionListener it shows itself and disables c.
 * Closing it from the title bar only hides it and re-enables c, so the same frame can be shown
 * again.
 */
package selratra.gui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class CloseableFrame extends Frame implements ActionListener 
{
	Component c;
	Gui gui;
    
	public CloseableFrame(String s, Component c) 
	{
		super(s);
		// Needed so processWindowEvent receives window events even though no WindowListener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.c = c;
    	}
    
    	public void processWindowEvent(WindowEvent we) 
	{
		if(we.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			c.setEnabled(true);
			setVisible(false);
		}
		else super.processWindowEvent(we);
    	}
    
    	public void actionPerformed(ActionEvent a) 
	{
		setVisible(true);
		c.setEnabled(false);
    	}

    	public Gui getGui() 
	{
		// Throws ClassCastException unless c's parent is a Gui.
		return (Gui)c.getParent();
	}
}
