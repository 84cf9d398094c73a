/*
 * Lays out a configuration panel by absolute position. It holds a short-tank checkbox, two radio
 * buttons that set the public initialOrdersVersion field to 1 or 2, and a throttle scrollbar whose
 * adjustments go to a SpeedSection. paint draws the backdrop and then a doubled 3D border around
 * each of the three groups.
 */
package selratra.gui;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ConfigGui    extends Container 
{
    /**
     * A no-op listener, so each anonymous subclass below overrides only the one method it needs.
     */
    class ItemAdapter implements ItemListener 
    {
    	public void itemStateChanged(ItemEvent event) { }	
    }
        
    Checkbox shortTankSelector;
    CheckboxGroup initialOrderSelector;
    Font      guiFont;
    private   Image   backdrop;
    SpeedSection speedSection;
    Scrollbar    speedBar;
    Label        speedLabel1;
    Label        speedLabel2;
    Label        speedLabel3;
    public    int  initialOrdersVersion = 1;
    Applet    applet;
    
    public ConfigGui(Image backdrop) 
    {
		this.backdrop = backdrop;
		
		// With no layout manager, every component added below needs an explicit setSize and
		// setLocation or it stays zero-sized.
		setLayout(null);
		guiFont = new Font("SansSerif", Font.PLAIN, 10);
		
		
		shortTankSelector = new Checkbox("View Short Tanks", true);
		shortTankSelector.setSize(120,20);
		shortTankSelector.setLocation(35, 10);
		shortTankSelector.setFont(guiFont);
		add(shortTankSelector);
		
		
		
		initialOrderSelector = new CheckboxGroup();
		Checkbox io1 = new Checkbox("Initial Orders Version 1", initialOrderSelector, true);
		Checkbox io2 = new Checkbox("Initial Orders Version 2", initialOrderSelector, false);
		io1.setFont(guiFont);
		io2.setFont(guiFont);
		io1.setSize(150,20);
		io2.setSize(150,20);
		io1.setLocation(20, 55);
		io2.setLocation(20, 80);
		io1.addItemListener(new ItemAdapter()
		{ 
			public void itemStateChanged(ItemEvent ie) 
			{ 
			// Only SELECTED events change the field. The matching deselection of the other button
			// is ignored, so the field keeps the last button chosen.
			if(ie.getStateChange() == ItemEvent.SELECTED) 
			initialOrdersVersion = 1; 
			}
		}
		);
		io2.addItemListener(new ItemAdapter() 
		{ 
			public void itemStateChanged(ItemEvent ie) 
			{ 
			if(ie.getStateChange() == ItemEvent.SELECTED) 
			initialOrdersVersion = 2; 
			} 
		} 
		);
		add(io1);
		add(io2);
		
		// The initial value is 8 and the range is 0 to 13 with a visible amount of 1, so the
		// usable values are 0 to 12.
		speedBar = new Scrollbar(Scrollbar.HORIZONTAL, 8, 1, 0, 13);
		speedBar.setLocation(20, 115);
		speedBar.setSize(150,20);
		speedBar.setUnitIncrement(1);
		speedBar.setBlockIncrement(3);
		add(speedBar);
		
		// Three 50-pixel labels sit side by side at x = 20, 70 and 120, just below the bar,
		// marking its slow end, its title and its fast end.
		speedLabel1 = new Label(" (Skoda)", Label.LEFT);
		speedLabel2 = new Label("Throttle", Label.CENTER);
		speedLabel3 = new Label("(Ferrari) ",Label.RIGHT);
		speedLabel1.setSize(50,20);
		speedLabel2.setSize(50,20);
		speedLabel3.setSize(50,20);
		speedLabel1.setLocation(20, 140);
		speedLabel2.setLocation(70, 140);
		speedLabel3.setLocation(120, 140);
		speedLabel1.setFont(new Font("SansSerif", Font.PLAIN, 10));
		speedLabel2.setFont(new Font("SansSerif", Font.BOLD, 12));
		speedLabel3.setFont(new Font("SansSerif", Font.PLAIN, 10));
		add(speedLabel1);
		add(speedLabel2);
		add(speedLabel3);
		
		speedSection   = new SpeedSection();
		speedBar.addAdjustmentListener(speedSection);
    }
     
    public void paint(Graphics g) 
    {
		g.drawImage(backdrop, 0, 0, this);
		g.setColor(Color.lightGray);
		// Each border is drawn twice, one pixel further in, to thicken it. The three boxes enclose
		// the checkbox at y=10, the radio buttons at y=55 and 80, and the bar and its labels at
		// y=115 and 140.
		g.draw3DRect(10, 5, 168, 30,true);
		g.draw3DRect(11, 6, 166, 28,true);
		g.draw3DRect(10, 50, 168, 55,true);
		g.draw3DRect(11, 51, 166, 53,true);
		g.draw3DRect(10, 110, 168, 55,true);
		g.draw3DRect(11, 111, 166, 53,true);
    }
}
