/*
 * A Label whose constructor sets its text and its foreground and background colours in one call.
 */
package selratra.gui;

import java.awt.Color;
import java.awt.Label;

public class ColouredLabel extends Label 
{
	
    	public ColouredLabel(Color foreground, Color background, String text) 
	{
		super(text);
		this.setForeground(foreground);
		this.setBackground(background);
	}
}
