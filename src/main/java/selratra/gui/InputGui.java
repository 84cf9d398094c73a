/*
 * A panel of a monospaced text area above a Clear button, in a BorderLayout. getText returns
 * whatever has been typed, and Clear empties the area.
 */
package selratra.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InputGui extends Container implements ActionListener 
{
	TextArea inputArea;
	Button   clear;

    	/**
    	 * A button that ignores the size it is given and always sets itself to 50x20.
    	 */
    	static class FixedButton extends Button 
	{
	  	public void setSize(int width, int height) 
	  	{
	      		super.setSize(50,20);
	  	}
	 
	  	FixedButton(InputGui owner) 
		{
	      		this.owner = owner;
	  	}
	
	  private InputGui owner;
    	}
    
    	public InputGui() 
	{
		setLayout(new BorderLayout());

		// The arguments are the initial text, then 50 rows and 10 columns.
		inputArea = new TextArea("", 50, 10, TextArea.SCROLLBARS_VERTICAL_ONLY);
		// BorderLayout resets the bounds when the container is laid out, so these sizes and
		// positions hold only until then.
		inputArea.setSize(200, 250);
		inputArea.setLocation(0, 0);
		Font f = new Font("monospaced", Font.PLAIN, 10);
		inputArea.setFont(f);
		add("Center", inputArea);
    
		clear = new Button("Clear");
		clear.setFont(f);
		clear.addActionListener(this);
		clear.setSize(50,20);
		clear.setLocation(75,260);
		add("South", clear);
    	}

    	public String getText()
	{
		return inputArea.getText();
    	}

    	public void actionPerformed(ActionEvent ae) 
	{
		if(ae.getSource() == clear) 
		{
	 		inputArea.setText("");
		}
    	}
}
