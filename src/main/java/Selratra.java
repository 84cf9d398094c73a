/*
 * Runs the simulator either as a browser applet or, through main, inside a fixed 600x330 frame,
 * and both paths go through init before start. init loads the two backdrop images, creates one
 * TeleQueue that both the Kernel and the Gui receive, and adds the Gui as the only child of a 1x1
 * grid so it fills the applet. paint lays the backdrop under the children, and destroy disposes
 * the Gui's three extra frames.
 */
import selratra.gui.Gui;
import selratra.gui.TeleQueue;
import selratra.kernel.Kernel;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;

public class Selratra extends Applet 
{
	static final String backdropPath   = "images/backdrop.gif";
	static final String configPath    = "images/config.gif";
	Gui          gui;
	TeleQueue    teleQueue;
	Kernel       kernel;

	Image        backdrop;
	Image        configbackdrop;
	public boolean isApplet = true;

	public static void main(String[] argv) 
	{
		Frame frame = new Frame("SELRATRA simulator");
		frame.setSize(600, 330);
		frame.setResizable(false);
    		frame.addWindowListener(new WL());
		Selratra applet = new Selratra();
		// Cleared before init runs, so the images load through the toolkit by relative path,
		// because getDocumentBase needs the applet stub that a browser supplies.
		applet.isApplet = false;
		frame.add(applet);
		applet.init();
		applet.start();
		frame.setVisible(true);
	}

    	public void init() 
	{
		setBackground(Color.white);
		setLayout(new GridLayout(1,1));
		if (isApplet) 
		{
			backdrop = getImage(getDocumentBase(),backdropPath);
			configbackdrop = getImage(getDocumentBase(),configPath);
		} 
		else 
		{
			backdrop = getToolkit().getImage(backdropPath);
			configbackdrop = getToolkit().getImage(configPath);
		}
	
		teleQueue = new TeleQueue();
		kernel= new Kernel(teleQueue);
		gui   = new Gui(kernel, teleQueue,configbackdrop);
		add(gui);
    	}
    
    	public void paint(Graphics g)
	{ 
		// The backdrop is drawn first so that the children painted by super.paint appear on top of
		// it.
		g.drawImage(backdrop, 0, 0, this);
		super.paint(g);
    	}
    
    	public void destroy() 
	{
		gui.inputFrame.dispose();
		gui.outputFrame.dispose();
		gui.configFrame.dispose();
		super.destroy();
	}
}
