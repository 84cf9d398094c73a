/*
 * Steps the shown memory tank number down by one when its button fires, wrapping from 0 to 31. It
 * reads the current number back from the label's text.
 */
package selratra.gui;

import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DownSection implements ActionListener 
{
    	Gui gui;
 
    	public DownSection(Gui gui) 
	{
		this.gui = gui;
	}
    
    	public void actionPerformed(ActionEvent ae) 
	{
		Label tankLabel = gui.tankLabel;
		// Throws NumberFormatException unless the label holds a plain integer.
		int n = Integer.parseInt(tankLabel.getText());
		n--;
	
		if(n == -1) n = 31;
		
		gui.setTankNumber(n);
		tankLabel.setText(String.valueOf(n));
		// The tank is redrawn right away only while the kernel is stopped.
		if(!gui.kernel.isRunning()) 
		{
	  		gui.drawMemoryTank();
		}
	}
}
