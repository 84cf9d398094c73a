package selratra.kernel;

import selratra.datatypes.Address;
import selratra.datatypes.Character;
import selratra.datatypes.LongWord;
import selratra.datatypes.ShortWord;
import selratra.gui.TeleQueue;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * The machine: the store, the registers and the orders, run in a thread of its own.
 */
public class Kernel implements Runnable
{
	static final String[] INITIAL_ORDERS =
	{
		"T0S H2S T0S E6S P1S P5S T0S I0S A0S R16S T0L I2S A2S S5S E21S T3S "
		+ "V1S L8S A2S T1S E11S R4S A1S L0L A0S T31S A25S A4S U25S S31S G6S",
		"T0F E20F P1F U2F A39F R4F V0F L8F T0F I1F A1F S39F G4F L0D S39F E17F S7F "
		+ "A35F T20F A0F H8F A40F T43F A22F A2F T22F E34F A43F E8F A42F A40F E25F "
		+ "A22F T42F I40D A40D R16F T40D E8F P5D P0D"
	};
	static final BigInteger MASK71 = BigInteger.ONE.shiftLeft(71).subtract(BigInteger.ONE);

	// Each entry is a long location: short location 2i in bits 0..16, the sandwich digit in bit
	// 17 and location 2i+1 in bits 18..34.
	long[]     store = new long[512];
	// Kept as the 71-bit pattern, 0..2^71-1.
	BigInteger accumulator = BigInteger.ZERO;
	LongWord   multiplier = new LongWord();
	ShortWord  orderTank = new ShortWord();
	Address    sct = new Address();
	Character[] tape = new Character[0];
	int        tapePosition;
	Character  lastSent = new Character();
	TeleQueue  teleQueue;
	// The thread that runs the machine; null while it is stopped.
	volatile Thread runner;
	/**
	 * The throttle, 0..12: after each order the machine pauses (1 << (12 - throttle)) - 1 ms.
	 */
	public volatile int throttle = 8;

	public Kernel(TeleQueue teleQueue)
	{
		this.teleQueue = teleQueue;
	}

	/**
	 * Loads initial orders 1 or 2 into locations 0.., takes the tape and runs from 0.
	 */
	public void start(Character[] tape, int initialOrdersVersion)
	{
		load(INITIAL_ORDERS[initialOrdersVersion - 1]);
		this.tape = tape;
		tapePosition = 0;
		sct = new Address();
		reset();
	}

	// Stores orders such as "T0S" or "P5D" from location 0 on: S and F are short, L and D long.
	void load(String orders)
	{
		StringTokenizer tokens = new StringTokenizer(orders);
		for(int n = 0; tokens.hasMoreTokens(); n++)
		{
			String order = tokens.nextToken();
			int last = order.length() - 1;
			int length = "LD".indexOf(order.charAt(last)) >= 0 ? 1 : 0;
			writeShort(n, new ShortWord(new ShortWord(new Character(order.charAt(0)), true).intValue()
				| Integer.parseInt(order.substring(1, last)) << 1 | length));
		}
	}

	/**
	 * Goes on running from the SCT with the same tape.
	 */
	public void reset()
	{
		runner = new Thread(this);
		runner.start();
	}

	public void stop()
	{
		runner = null;
	}

	public boolean isRunning()
	{
		return runner != null;
	}

	public void run()
	{
		// A Stop followed at once by a Reset starts a new runner; this one then ends.
		while(runner == Thread.currentThread())
		{
			singleEp();
			try
			{
				Thread.sleep((1 << (12 - throttle)) - 1);
			}
			catch(InterruptedException i) {}
		}
	}

	public void clear()
	{
		store = new long[512];
		accumulator = BigInteger.ZERO;
		multiplier = new LongWord();
		orderTank = new ShortWord();
		sct = new Address();
	}

	/**
	 * Obeys the order at the SCT.
	 */
	public synchronized void singleEp()
	{
		orderTank = readShort(sct.intValue());
		sct = sct.increment();
		int n = orderTank.getAddress().intValue();
		boolean isLong = orderTank.isLongOperation();
		// Short and long operands alike, as 35-bit words: a short one in the top 17 bits.
		LongWord operand = isLong ? readLong(n) : new LongWord(readShort(n));
		BigInteger aligned = BigInteger.valueOf(operand.longValue()).shiftLeft(36);
		char function = orderTank.getOpcode().toString().charAt(0);
		switch(function)
		{
			case 'A': add(aligned); break;
			case 'S': add(aligned.negate()); break;
			case 'H': multiplier = operand; break;
			case 'V': add(product(operand)); break;
			case 'N': add(product(operand).negate()); break;
			case 'C': add(BigInteger.valueOf(operand.longValue() & multiplier.longValue()).shiftLeft(36)); break;
			case 'T':
			case 'U':
				if(isLong) writeLong(n, new LongWord(accumulator.shiftRight(36).longValue()));
				else writeShort(n, new ShortWord(accumulator.shiftRight(54).longValue()));
				if(function == 'T') accumulator = BigInteger.ZERO;
				break;
			case 'R': accumulator = signed(accumulator, 71).shiftRight(shiftCount()).and(MASK71); break;
			case 'L': accumulator = accumulator.shiftLeft(shiftCount()).and(MASK71); break;
			case 'E': if(!accumulator.testBit(70)) sct = new Address(n); break;
			case 'G': if(accumulator.testBit(70)) sct = new Address(n); break;
			case 'I':
				if(tapePosition == tape.length)
				{
					runner = null;
					break;
				}
				ShortWord c = new ShortWord(tape[tapePosition++]);
				if(isLong) writeLong(n, new LongWord(c));
				else writeShort(n, c);
				break;
			case 'O':
				lastSent = new Character(operand);
				teleQueue.write(lastSent);
				break;
			case 'F': writeShort(n, new ShortWord(lastSent, true)); break;
			case 'Y': add(BigInteger.ONE.shiftLeft(35)); break;
			case 'Z': runner = null; break;
		}
	}

	void add(BigInteger value)
	{
		accumulator = accumulator.add(value).and(MASK71);
	}

	/**
	 * R and L shift one place more than the position of the lowest set bit of the order's bits
	 * 0..11, and none when they are all clear.
	 */
	int shiftCount()
	{
		int bits = orderTank.intValue() & 0xfff;
		return bits == 0 ? 0 : Integer.numberOfTrailingZeros(bits) + 1;
	}

	// The 35 x 35 bit product of two fractions, in units of the accumulator.
	BigInteger product(LongWord operand)
	{
		return signed(BigInteger.valueOf(operand.longValue()), 35)
			.multiply(signed(BigInteger.valueOf(multiplier.longValue()), 35)).shiftLeft(2);
	}

	static BigInteger signed(BigInteger pattern, int width)
	{
		return pattern.testBit(width - 1) ? pattern.subtract(BigInteger.ONE.shiftLeft(width)) : pattern;
	}

	// The location of an address is its value modulo 1024, two short locations to each entry.
	static int location(int n)
	{
		return (n >> 1) & 511;
	}

	ShortWord readShort(int n)
	{
		return new ShortWord(store[location(n)] >> 18 * (n & 1));
	}

	void writeLong(int n, LongWord word)
	{
		store[location(n)] = word.longValue();
	}

	LongWord readLong(int n)
	{
		return new LongWord(store[location(n)]);
	}

	// A short store leaves the other location and the sandwich digit as they were.
	void writeShort(int n, ShortWord word)
	{
		int shift = 18 * (n & 1);
		store[location(n)] = store[location(n)] & ~(0x1ffffL << shift)
			| (long)word.intValue() << shift;
	}

	/**
	 * Long locations 32 tank + 2i for i = 0..15, each as 35 bits, bit 0 first.
	 */
	public boolean[][] getTank(int tank)
	{
		boolean[][] rows = new boolean[16][];
		for(int i = 0; i < 16; i++) rows[i] = bits(BigInteger.valueOf(store[16 * tank + i]), 35);
		return rows;
	}

	public boolean[] getAccumulator()
	{
		return bits(accumulator, 71);
	}

	public boolean[] getMultiplier()
	{
		return bits(BigInteger.valueOf(multiplier.longValue()), 35);
	}

	public boolean[] getOrderTank()
	{
		return bits(BigInteger.valueOf(orderTank.intValue()), 17);
	}

	public boolean[] getSct()
	{
		return bits(BigInteger.valueOf(sct.intValue()), 11);
	}

	static boolean[] bits(BigInteger value, int width)
	{
		boolean[] bits = new boolean[width];
		for(int i = 0; i < width; i++) bits[i] = value.testBit(i);
		return bits;
	}
}
