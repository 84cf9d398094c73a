/*
 * A thread, started by its own constructor, that loops forever taking characters from the queue
 * and appending their printed form to the text area. Codes 0x0b and 0x0f switch between figures
 * and letters, and 0x10 and 0x12 print nothing. Any other code is appended followed by a pause: 5
 * ms after 0x14 (a space), 100 ms after 0x18 (a newline), and 10 ms otherwise.
 */
package selratra.gui;

import selratra.datatypes.Character;

import java.awt.TextArea;

class GuiTeletype extends Thread 
{
	TeleQueue queue;
	TextArea textArea;
	boolean bMode = true;  // letters mode
    
    	public GuiTeletype(TeleQueue queue, TextArea textArea) 
	{
		this.queue = queue;
		this.textArea = textArea;
		
		// Starting here means the thread begins reading the queue as soon as it is constructed.
		start();
    	}
    
    	public void run() 
	{
		Character c = new Character((byte)0);
		
		while(true) 
		{
	    		c = queue.read();
   	 		try 
			{
				switch(c.byteValue()) 
				{
					case 0x0b: 
						bMode = false; 
						break; // bMode = numbers
					case 0x0f: 
						bMode = true;  break; // bMode = letters
					case 0x12: break;
					case 0x10: break;
					case 0x14: 
						textArea.append(c.toString(bMode));
						Thread.sleep(5);
						break;
					case 0x18: 
						textArea.append(c.toString(bMode));
						Thread.sleep(100);
						break;
					default:
						textArea.append(c.toString(bMode));
						Thread.sleep(10);
						break;
				}
			} catch(InterruptedException i) {}
		}
    	}
}
