package selratra.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * Shows a row of bits as dots: a large green circle for each one and a single green pixel for each
 * zero. Bit 0 is drawn at the right.
 */
public class Crt extends Canvas 
{
	private boolean number[];         // used as array of bits
	private int numberOfBits;         // number of bits in array
	private int numberOfColumns;      // number of columns on number display
	private int numberOfRows;         // number of rows on number display
	private int width,height;         // of frame on which number is displayed
	private int bigCircleRadius;      // for each bit set to ONE
	private int littleCircleRadius;   // for each bit set to ZERO
	
	int columnWidth;                  // width of column in frame
	int rowHeight;                    // height of row in frame
	int counter;                      // counter of position in number
	int left;                         // offset of frame from left of window
	int down;                         // offset of frame from top of window
	int row ;                         // row within frame
	int column;                       // column within frame
	int setRow;
	int setColumn;
	int setCounter;
	int setLeft;
	int setDown;
	Graphics g;

	/**
	  Constructor.
	  */
	public Crt(int width, int numberOfBits, int numberOfColumns ) 
	{
		this.width = width;
		this.numberOfColumns = numberOfColumns;
		this.numberOfBits = numberOfBits;
		
		number = new boolean[numberOfBits];
	
		// Rows are rounded up. For example, 35 bits in 35 columns give 1 row, and 36 give 2.
		numberOfRows = numberOfBits / numberOfColumns;
		if(numberOfBits % numberOfColumns > 0 ) 
			numberOfRows++;	
	
		// The radius fits one column with a pixel to spare. For example, width 210 with 35 columns
		// gives 210/70 = 3, minus 1 = 2.
		bigCircleRadius = width /(2 * numberOfColumns);
		bigCircleRadius--;
		// With radius 2 and 1 row, the height is 3 * 2 * 1 * 2 = 12.
		height = (bigCircleRadius + 1) * (2 * numberOfRows) * 2 ;
		this.setSize(width, height);
		
		littleCircleRadius = bigCircleRadius / 2;
		columnWidth = 2 *(bigCircleRadius + 1);
		rowHeight = columnWidth *  2;
	}
	
	/**
	  Sets number display, redrawing only the bits that changed
	  */
	public void setNumber(boolean[] setNumber) 
	{
		this.setLeft = 0;
		this.setDown = 0;
	
		// getGraphics() yields a context only once the canvas is displayable, so this method must
		// be called only after the canvas is on screen.
		g = this.getGraphics();
		
		g.setColor(Color.green);
		this.setCounter = 0;
		
		// setNumber must hold at least numberOfBits entries.
		while(this.setCounter < this.numberOfBits) 
		{
			// Only bits that changed are redrawn. number keeps the last drawn state, so paint()
			// can redraw everything.
			if(setNumber[setCounter] != number[setCounter]) 
			{
				number[setCounter] = setNumber[setCounter];
				setRow = setCounter / numberOfColumns;
				setColumn = setCounter % numberOfColumns;
				// Columns are mirrored so that bit 0 is rightmost. For example, with radius 2 and
				// 35 columns, column 0 gives 3 + 34 * 6 = 207.
				setLeft = bigCircleRadius + 1 + (numberOfColumns - setColumn - 1) * columnWidth;
				// Rows are mirrored so that row 0 is drawn at the bottom.
				setDown = ((bigCircleRadius + 1) * 2) + ((numberOfRows - setRow - 1) * rowHeight);
			 
			 	if(setNumber[setCounter]) 
					{
						g.fillOval(setLeft - bigCircleRadius, setDown - bigCircleRadius, 
				      		columnWidth - 2, rowHeight / 2 - 2);
					}

				else 
				{
					// Clearing a bit paints over the old circle in black, then draws the zero dot
					// in green.
					g.setColor(Color.black);
					g.fillOval(setLeft - bigCircleRadius, setDown - bigCircleRadius, 
				      		columnWidth - 2, rowHeight / 2 - 2);
				      		g.setColor(Color.green);
					g.fillRect(setLeft - littleCircleRadius, setDown - littleCircleRadius,1,1);
				}			      
			}
			this.setCounter++;
		}
		// The context came from getGraphics(), so it must be released here.
		g.dispose();
	}

	/**
	  Puts number display on screen 
	  */
	public void paint(Graphics g) 
	{
		displayCrt(g);
	}

	/**
	Displays number on CRT display
	*/
	private void displayCrt(Graphics g) 
	{
		g.setColor(Color.black);
		// A full redraw clears the whole canvas first, because zero bits only draw a single pixel.
		g.fillRect(0, 0, this.width, this.height);
		
		g.setColor(Color.green);
		this.left = 0;
		this.down = 0;
		
		this.counter = 0;
		
		while(this.counter < this.numberOfBits) 
		{
			this.row = this.counter / numberOfColumns;
			this.column = this.counter % numberOfColumns;
			this.left = this.bigCircleRadius + 1 + (numberOfColumns - this.column - 1) * this.columnWidth;
			this.down = ((this.bigCircleRadius + 1) * 2) + ((numberOfRows - this.row - 1) * this.rowHeight);
			if(number[counter]) 
	      { 
		g.fillOval(  this.left - this.bigCircleRadius, this.down - this.bigCircleRadius,
			 this.columnWidth - 2, this.rowHeight / 2 - 2);
	      }
			else 
	      g.fillRect(this.left - this.littleCircleRadius, this.down - this.littleCircleRadius,1,1);
			this.counter++;
		}
	}
}
