/*
 * Pops up a fixed 300x150 "Warning" frame at screen position 400,200 as soon as it is constructed.
 * The message is centred above an OK button. Pressing OK or closing the window disposes the frame.
 */
package selratra.gui;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class MessageBox extends Frame implements ActionListener  
{
    
	/**
	 * A plain Container has no layout manager, so the label and button keep the sizes and
	 * positions set here: the label is a 300x40 band at y=25, with OK below it at 100,90.
	 */
	static class MessageInner extends Container 
	{
		private MessageBox owner;
		MessageBox messagebox;

		MessageInner(MessageBox owner, MessageBox messagebox, String message) 
		{
			this.owner = owner;
			this.messagebox = messagebox;
			Font font = new Font("SansSerif", Font.PLAIN, 10);
		
			Label label = new Label(message, Label.CENTER);
			label.setFont(font);
			label.setBackground(Color.lightGray);
		
			Button ok = new Button("OK");
			// The button is wired to the enclosing MessageBox, whose actionPerformed disposes it.
			ok.addActionListener(messagebox);
			ok.setSize(100,25);
			ok.setLocation(100,90);
			label.setLocation(0,25);
			label.setSize(300,40);
			add(ok);
			add(label);
		}
    	}

    
	public MessageBox(String message)
	{
		super("Warning");
		setBackground(Color.lightGray);
		setResizable(false);
		setLocation(400,200);
		Component inner = new MessageInner(this, this, message);
		inner.setSize(300,150);
		inner.setLocation(0,0);
		add("Center", inner);
		// Needed so processWindowEvent receives the window-closing event without a listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// pack creates and lays out the frame, and setSize then fixes its final size at 300x150.
		pack();
		setSize(300,150);
		show();
		toFront();
	}

    	public void actionPerformed(ActionEvent ae) 
	{
		dispose();
    	}

    	public void processWindowEvent(WindowEvent we) 
	{
		// Closing the box from its title bar disposes it, as OK does.
		if(we.getID() == WindowEvent.WINDOW_CLOSING) dispose();
		else super.processWindowEvent(we);
    	}
    
}
