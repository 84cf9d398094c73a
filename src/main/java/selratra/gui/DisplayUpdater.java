package selratra.gui;

/**
 * A thread that updates the simulator displays while the kernel runs
 */

class DisplayUpdater extends Thread 
{
	private Gui gui;  // reference to gui class for this applet
     
	DisplayUpdater(Gui gui) 
	{
		this.gui = gui;  // set reference to gui class
	}

	/**
	 * Regularly updates applet's simulator display
	 */

	public void run() 
	{
		// The displays are drawn at least once, even if the kernel has already stopped.
		do 
		{
			gui.drawAllDisplays();
			try 
			{
		  		// gui.delay sets the refresh interval. An interrupt only cuts the sleep short.
		  		Thread.sleep(gui.delay);
			}
			catch(InterruptedException i) {}
		}
		while(gui.kernel.isRunning());	
		// Once the kernel stops, the controls are restored and one last draw shows the final
		// state.
		gui.stop.setEnabled(false);
		gui.singleEp.setEnabled(true);
		gui.reset.setEnabled(true);
		gui.clear.setEnabled(true);
		gui.start.setEnabled(true);
		gui.drawAllDisplays();
	}
}
