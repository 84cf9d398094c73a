package selratra.gui;

import java.awt.Component;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Hands each change of the throttle to the kernel.
 */
public class SpeedSection implements AdjustmentListener
{
	public void adjustmentValueChanged(AdjustmentEvent ae)
	{
		// The throttle sits in a ConfigGui, which sits in the config frame.
		Component speedBar = (Component)ae.getAdjustable();
		CloseableFrame configFrame = (CloseableFrame)speedBar.getParent().getParent();
		configFrame.getGui().kernel.throttle = ae.getValue();
	}
}
