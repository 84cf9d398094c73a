/*
 * Builds the simulator's front panel with fixed pixel positions, wires its buttons to the Kernel
 * and copies the kernel's store and registers onto the displays. Start turns the input window's
 * text into a tape, skipping white space and refusing the whole tape at its first invalid
 * character, then starts the kernel. Start and Reset both leave the kernel running on its own
 * thread and hand redrawing to a DisplayUpdater. Clear and Single E.P. act on the event thread and
 * redraw at once. The config window's checkbox shows or hides the short tanks and decides whether
 * they are redrawn.
 */
package selratra.gui;

import selratra.datatypes.Character;
import selratra.kernel.Kernel;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The front panel, laid out by hand on the backdrop: the store tube, the short tanks, the
 * machine's buttons and the buttons that open the other windows.
 */
public class Gui extends Container implements ActionListener, ItemListener
{
	Kernel         kernel;
	int            delay = 100;  // ms between redraws while the kernel runs
	MainMemoryTube mainMemoryTube;
	/**
	 * Kernel.getTank reads store entries from 16 × tankNumber on, so only 0..31 stay inside its
	 * 512-entry store.
	 */
	int            tankNumber;
	Label          tankLabel;
	Crt            accumulator, multiplier, orderTank, sct;
	/**
	 * Holds each short tank's caption and Crt in turn, eight components for the four tanks, so
	 * itemStateChanged can show or hide them together.
	 */
	Vector<Component> shortTanks = new Vector<Component>();
	Button         start, stop, reset, clear, singleEp;
	InputGui       inputGui = new InputGui();
	ConfigGui      configGui;
	public CloseableFrame inputFrame, outputFrame, configFrame;

	public Gui(Kernel kernel, TeleQueue teleQueue, Image configbackdrop)
	{
		this.kernel = kernel;
		// With no layout manager, a component only gets a size through setBounds in place; one
		// added without it would not show.
		setLayout(null);

		mainMemoryTube = new MainMemoryTube();
		// The rows are 16 high, the dots only 12, so the tube's black shows between them.
		mainMemoryTube.setBackground(Color.black);
		// A height of 256 gives each of the 16 rows that getTank returns 16 pixels.
		place(mainMemoryTube, 15, 15, 210, 256);
		tankLabel = new Label("0", Label.CENTER);
		place(tankLabel, 235, 15, 40, 20);
		Button down = new Button("Down");
		down.addActionListener(new DownSection(this));
		place(down, 235, 40, 40, 20);

		// Each caption is 15 high and its tube starts 17 below, both as wide as the Crt's own
		// size.
		accumulator = shortTank("Accumulator", new Crt(216, 71, 36), 290, 15);
		multiplier  = shortTank("Multiplier", new Crt(210, 35, 35), 290, 65);
		orderTank   = shortTank("Order Tank", new Crt(102, 17, 17), 290, 105);
		sct         = shortTank("SCT", new Crt(66, 11, 11), 410, 105);

		start    = button("Start", 290, 160);
		stop     = button("Stop", 390, 160);
		reset    = button("Reset", 490, 160);
		clear    = button("Clear", 290, 195);
		singleEp = button("Single E.P.", 390, 195);
		// Nothing is running yet; whileRunning turns Stop on.
		stop.setEnabled(false);

		configGui   = new ConfigGui(configbackdrop);
		// Makes itemStateChanged run on each tick of the config window's short-tank box.
		configGui.shortTankSelector.addItemListener(this);
		// The arguments are the opener's x on the panel, then the frame's x, width and height.
		inputFrame  = frame("Input", inputGui, 290, 0, 210, 300);
		outputFrame = frame("Output", new OutputGui(teleQueue), 390, 210, 360, 320);
		configFrame = frame("Config", configGui, 490, 570, 190, 200);
	}

	void place(Component component, int x, int y, int width, int height)
	{
		component.setBounds(x, y, width, height);
		add(component);
	}

	Crt shortTank(String caption, Crt crt, int x, int y)
	{
		Label label = new ColouredLabel(Color.green, Color.black, caption);
		place(label, x, y, crt.getSize().width, 15);
		place(crt, x, y + 17, crt.getSize().width, crt.getSize().height);
		shortTanks.addElement(label);
		shortTanks.addElement(crt);
		return crt;
	}

	Button button(String label, int x, int y)
	{
		Button button = new Button(label);
		button.addActionListener(this);
		place(button, x, y, 90, 25);
		return button;
	}

	// The frame is the opening button's listener, and CloseableFrame.getGui() finds this Gui as
	// the button's parent.
	CloseableFrame frame(String title, Component content, int x, int frameX, int width, int height)
	{
		Button opener = new Button(title);
		place(opener, x, 245, 90, 25);
		CloseableFrame frame = new CloseableFrame(title, opener);
		frame.add(content);
		// Below the main window, so that it stays in sight.
		frame.setBounds(frameX, 340, width, height);
		opener.addActionListener(frame);
		return frame;
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Stop only clears the kernel's runner; its thread ends after the order it is obeying.
		Object source = ae.getSource();
		if(source == start)
		{
			// The whole tape is checked before kernel.start, so a bad character leaves the kernel
			// as it was and every button as it was.
			String text = inputGui.getText();
			Vector<Character> tape = new Vector<Character>();
			for(int i = 0; i < text.length(); i++)
			{
				// "T37S O35S" becomes the eight characters T37SO35S.
				if(" \t\r\n".indexOf(text.charAt(i)) >= 0) continue;
				Character c = new Character(text.charAt(i));
				if(c.isInvalid())
				{
					new MessageBox("Invalid character on the tape: " + text.charAt(i));
					return;
				}
				tape.addElement(c);
			}
			// Kernel.start picks INITIAL_ORDERS[version - 1], so the config must give 1 or 2.
			kernel.start(tape.toArray(new Character[0]), configGui.initialOrdersVersion);
			whileRunning();
		}
		else if(source == reset)
		{
			// Does not reload the initial orders or rewind the tape: it goes on from the SCT.
			kernel.reset();
			whileRunning();
		}
		else if(source == stop) kernel.stop();
		else
		{
			// Only the five buttons made by button() send events here, so the remaining one is
			// Clear.
			if(source == singleEp) kernel.singleEp();
			else kernel.clear();
			drawAllDisplays();
		}
	}

	// Only Stop works while the machine runs; DisplayUpdater gives the others back.
	void whileRunning()
	{
		start.setEnabled(false);
		reset.setEnabled(false);
		clear.setEnabled(false);
		singleEp.setEnabled(false);
		stop.setEnabled(true);
		// Started after the buttons are switched off, so a quick press on them cannot start a
		// second runner.
		new DisplayUpdater(this).start();
	}

	public void itemStateChanged(ItemEvent ie)
	{
		for(int i = 0; i < shortTanks.size(); i++)
		{
			shortTanks.elementAt(i).setVisible(configGui.shortTankSelector.getState());
		}
		// While the kernel runs, DisplayUpdater draws them.
		if(!kernel.isRunning()) drawAllDisplays();
	}

	void setTankNumber(int n)
	{
		// Only stores the number; the tube changes at the next drawMemoryTank.
		tankNumber = n;
	}

	void drawMemoryTank()
	{
		mainMemoryTube.setMemory(kernel.getTank(tankNumber));
	}

	void drawAllDisplays()
	{
		drawMemoryTank();
		// Hidden short tanks keep their old values; itemStateChanged redraws them when they are
		// shown while the kernel is stopped.
		if(configGui.shortTankSelector.getState())
		{
			accumulator.setNumber(kernel.getAccumulator());
			multiplier.setNumber(kernel.getMultiplier());
			orderTank.setNumber(kernel.getOrderTank());
			sct.setNumber(kernel.getSct());
		}
	}
}
