/*
 * A panel of a monospaced output text area above a Clear button. Building it also creates a
 * GuiTeletype, which starts its own thread that appends characters from the queue to outputArea,
 * so printed output appears without any further calls.
 */
package selratra.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class OutputGui extends Container implements ActionListener 
{
	TextArea  outputArea;
	Button    clear;
	GuiTeletype guiTeletype;

    	public OutputGui(TeleQueue queue) 
	{
		setLayout(new BorderLayout());
	
		outputArea = new TextArea("", 50, 10, TextArea.SCROLLBARS_VERTICAL_ONLY);
		outputArea.setFont(new Font("monospaced", Font.PLAIN, 10));
		outputArea.setSize(350,275);
		outputArea.setLocation(0,0);
		add("Center", outputArea);
    
		clear = new Button("Clear");
		clear.setFont(new Font("monospaced", Font.PLAIN, 10));
		clear.addActionListener(this);
		clear.setSize(50,20);
		clear.setLocation(150,280);
		add("South", clear);
      
		guiTeletype = new GuiTeletype(queue, outputArea);
    	}

    	public void actionPerformed(ActionEvent ae) 
	{
		if(ae.getSource() == clear) 
		{
	 		// This only empties the area. The teletype thread keeps appending to it.
	 		outputArea.setText("");
		}
    	}
}
