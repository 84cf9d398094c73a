/*
 * Starts the real program once, finds its Gui, and drives it by sending events straight to its
 * buttons, checkboxes and scroll bar. Every test shares that one Gui and kernel, so each sets what
 * it needs, such as the initial orders or an empty output window. Runs end when Start is enabled
 * again, and the tube's contents are judged by counting green pixels in a screen capture.
 */
package selratra.gui;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Drives the program as main starts it, through its buttons and windows; needs a display.
 */
public class GuiTest
{
	/**
	 * Read with initial orders 1, this tape makes the machine print HI, as
	 * startRunsTheTapeIntoTheOutputWindow checks.
	 */
	static final String HI_1 = "T37S O35S O36S ZS HS IS";
	static Gui gui;

	@BeforeClass
	public static void startTheProgram() throws Exception
	{
		// Selratra is in the default package, which a named package cannot import, so its main is
		// called by reflection.
		Class.forName("Selratra").getMethod("main", String[].class).invoke(null, (Object)new String[0]);
		for(Frame frame : Frame.getFrames())
		{
			if(frame.getTitle().equals("SELRATRA simulator"))
				gui = (Gui)((Container)frame.getComponent(0)).getComponent(0);
		}
		// At 12 the kernel pauses (1 << 0) - 1 = 0 ms after each order, so tapes run flat out.
		throttle(12);
	}

	static void throttle(int value)
	{
		ConfigGui configGui = gui.configGui;
		// AWT's setValue fires no AdjustmentEvent, so the event is sent by hand to reach the
		// listener; dispatchEvent handles it on this thread.
		configGui.speedBar.setValue(value);
		configGui.speedBar.dispatchEvent(new AdjustmentEvent(configGui.speedBar,
			AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	static void press(Button button)
	{
		// A test fails here if it presses a button the Gui has switched off, for instance while
		// the machine runs.
		assertTrue(button.isEnabled());
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	static void tick(Checkbox box, boolean state)
	{
		// setState fires no ItemEvent either, so the event is sent by hand.
		box.setState(state);
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box,
			state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	static void chooseInitialOrders(int version)
	{
		// The ConfigGui component at index version is taken as that version's checkbox.
		tick((Checkbox)gui.configGui.getComponent(version), true);
	}

	// Puts the tape in the input window, presses Start and waits for the buttons to come back.
	static void run(String tape) throws InterruptedException
	{
		gui.inputGui.inputArea.setText(tape);
		press(gui.start);
		waitForButtons();
	}

	static void waitForButtons() throws InterruptedException
	{
		while(!gui.start.isEnabled()) Thread.sleep(10);
		// DisplayUpdater draws once more after that.
		Thread.sleep(100);
	}

	static TextArea outputArea()
	{
		// frame() added the OutputGui as the output frame's first component.
		return ((OutputGui)gui.outputFrame.getComponent(0)).outputArea;
	}

	static void waitForOutput(String text) throws InterruptedException
	{
		while(!outputArea().getText().equals(text)) Thread.sleep(10);
	}

	// Each bit is a green dot on the tube, a one a larger one.
	static int greenPixels(Component component) throws Exception
	{
		// Flushes pending drawing so the capture shows the latest redraw.
		Toolkit.getDefaultToolkit().sync();
		BufferedImage image = new Robot().createScreenCapture(
			new Rectangle(component.getLocationOnScreen(), component.getSize()));
		int count = 0;
		for(int x = 0; x < image.getWidth(); x++)
		{
			for(int y = 0; y < image.getHeight(); y++)
			{
				// Only pure green counts; darker or blended pixels are left out.
				if((image.getRGB(x, y) & 0xffffff) == 0x00ff00) count++;
			}
		}
		return count;
	}

	@Test(timeout = 20000)
	public void startRunsTheTapeIntoTheOutputWindow() throws InterruptedException
	{
		outputArea().setText("");
		chooseInitialOrders(1);
		run(HI_1);
		waitForOutput("HI");
	}

	@Test(timeout = 20000)
	public void startTakesTheChosenInitialOrders() throws InterruptedException
	{
		outputArea().setText("");
		chooseInitialOrders(2);
		// The output window is not cleared between the two runs, so the expected text is both
		// tapes' output joined.
		run("T56K GK O4@ O5@ ZF PF HF IF EZPF");
		run("T56K GK\n H30@ V31@ L64F L64F T34@\n A34@ S32@ G13@ T34@ A35@ A33@ T35@ E5@\n"
			+ " T36@ O37@ O35@ A34@ L16F L16F T36@ O36@ O38@ ZF\n PF PF PF PF PF PF PF\n"
			+ " P3F P3D P5F QF PF PF PF #F *F\n EZPF");
		waitForOutput("HI42");
	}

	@Test(timeout = 20000)
	public void anInvalidCharacterIsNamedAndNothingRuns()
	{
		gui.inputGui.inputArea.setText("T37S ?");
		press(gui.start);
		// The check runs before kernel.start, so the kernel never started and whileRunning never
		// switched Start off.
		assertFalse(gui.kernel.isRunning());
		assertTrue(gui.start.isEnabled());
		boolean warned = false;
		for(Frame frame : Frame.getFrames())
		{
			if(frame instanceof MessageBox && frame.isVisible())
			{
				Container inner = (Container)frame.getComponent(0);
				// The message is expected in the second component of the box's inner container.
				warned = ((Label)inner.getComponent(1)).getText().endsWith("?");
				frame.dispose();
			}
		}
		assertTrue(warned);
	}

	@Test(timeout = 20000)
	public void stopEndsALoopAndGivesTheButtonsBack() throws InterruptedException
	{
		chooseInitialOrders(1);
		gui.inputGui.inputArea.setText("T33S E32S");
		press(gui.start);
		assertFalse(gui.reset.isEnabled());
		// Still running after 300 ms shows the tape loops instead of ending.
		Thread.sleep(300);
		assertTrue(gui.kernel.isRunning());
		press(gui.stop);
		waitForButtons();
		assertFalse(gui.kernel.isRunning());
		assertFalse(gui.stop.isEnabled());
		assertTrue(gui.reset.isEnabled() && gui.clear.isEnabled() && gui.singleEp.isEnabled());
	}

	@Test(timeout = 20000)
	public void resetGoesOnAfterZ() throws InterruptedException
	{
		outputArea().setText("");
		chooseInitialOrders(1);
		// The first Z stops the machine after H; Reset goes on from the SCT with the same tape
		// position, so the second letter follows.
		run("T38S O36S ZS O37S ZS HS IS");
		waitForOutput("H");
		press(gui.reset);
		waitForButtons();
		waitForOutput("HI");
	}

	@Test
	public void singleEpMovesTheSctByOne()
	{
		// Clear zeroes the SCT, so one order leaves it at 1: bit 0 set, the other ten clear.
		press(gui.clear);
		press(gui.singleEp);
		boolean[] sct = gui.kernel.getSct();
		assertTrue(sct[0]);
		for(int i = 1; i < sct.length; i++) assertFalse(sct[i]);
	}

	@Test(timeout = 20000)
	public void clearBlanksTheTube() throws Exception
	{
		chooseInitialOrders(1);
		run(HI_1);
		// 16 rows of 35 bits give 560 dots when every bit is zero; a one is larger, so any set bit
		// raises the count.
		int zeros = 16 * 35;
		assertTrue(greenPixels(gui.mainMemoryTube) > zeros);
		press(gui.clear);
		assertEquals(zeros, greenPixels(gui.mainMemoryTube));
	}

	@Test(timeout = 20000)
	public void theDownButtonCyclesThroughTheTanks() throws Exception
	{
		chooseInitialOrders(1);
		run(HI_1);
		// The Down button was the third component the Gui's constructor added.
		Button down = (Button)gui.getComponent(2);
		press(down);
		// From tank 0 one press wraps to 31, and 31 more come back to 0, so there are 32 tanks.
		assertEquals("31", gui.tankLabel.getText());
		assertEquals(16 * 35, greenPixels(gui.mainMemoryTube));
		for(int i = 0; i < 31; i++) press(down);
		assertEquals("0", gui.tankLabel.getText());
		assertTrue(greenPixels(gui.mainMemoryTube) > 16 * 35);
	}

	@Test
	public void theShortTanksFollowTheirCheckbox()
	{
		tick(gui.configGui.shortTankSelector, false);
		assertFalse(gui.accumulator.isVisible() || gui.sct.isVisible());
		tick(gui.configGui.shortTankSelector, true);
		assertTrue(gui.accumulator.isVisible() && gui.sct.isVisible());
	}

	@Test
	public void theThrottleReachesTheKernel()
	{
		// Throttle 12 is put back so the later tests still run flat out.
		throttle(5);
		assertEquals(5, gui.kernel.throttle);
		throttle(12);
	}
}
