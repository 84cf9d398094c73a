package selratra.gui;

import selratra.datatypes.Character;

import java.util.Vector;

/**
 * The teleprinter's queue: the kernel writes the characters it sends, GuiTeletype reads them.
 */
public class TeleQueue
{
	Vector<Character> queue = new Vector<Character>();

	public synchronized void write(Character c)
	{
		queue.addElement(c);
		notify();
	}

	/**
	 * Waits until a character is there.
	 */
	public synchronized Character read()
	{
		while(queue.isEmpty())
		{
			try
			{
				wait();
			}
			catch(InterruptedException i) {}
		}
		Character c = queue.firstElement();
		queue.removeElementAt(0);
		return c;
	}
}
