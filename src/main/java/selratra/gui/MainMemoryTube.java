/*
 * Stacks 16 Crt rows of 35 bits each in a 16x1 grid. The top row is stored at index 15, so index 0
 * is the bottom row on screen.
 */
package selratra.gui;

import java.awt.Container;
import java.awt.GridLayout;

public class MainMemoryTube extends Container 
{
  	Crt[] crtLines = new Crt[16];
  
  	//crtLines array is used to handle individual Crt's.
  
  	public MainMemoryTube() 
	{
		setLayout(new GridLayout(16,1,0,0));

		for(int i=0;i<16;i++) 
		{
	  		Crt crtLine = new Crt(210, 35, 35);
	  		crtLines[15 - i] = crtLine;
	  		crtLine.setSize(210,16);
	  		crtLine.setLocation(0, i * 16);
	  		add(crtLine);
		}
	}
  
	public void setMemory(boolean[][] numbers)  
	{
		// numbers needs at least 16 arrays, each at least 35 long, or Crt.setNumber goes out of
		// bounds.
		for(int i=0;i<16;i++) crtLines[i].setNumber(numbers[i]);
	}	         
}
