package selratra.kernel;

import selratra.datatypes.Address;
import selratra.datatypes.Character;
import selratra.datatypes.LongWord;
import selratra.datatypes.ShortWord;
import selratra.gui.TeleQueue;

import java.math.BigInteger;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KernelTest
{
	Kernel kernel = new Kernel(new TeleQueue());

	// Runs a tape flat out until the machine stops.
	void run(String text, int initialOrdersVersion) throws InterruptedException
	{
		text = text.replace(" ", "");
		Character[] tape = new Character[text.length()];
		for(int i = 0; i < tape.length; i++) tape[i] = new Character(text.charAt(i));
		kernel.throttle = 12;
		kernel.start(tape, initialOrdersVersion);
		while(kernel.isRunning()) Thread.sleep(1);
	}

	static BigInteger power(int n)
	{
		return BigInteger.ONE.shiftLeft(n);
	}

	// Obeys the next order; the accumulator is then expected to hold this many units of 2^-70.
	void obeyGiving(BigInteger expected)
	{
		kernel.singleEp();
		assertEquals(expected, Kernel.signed(kernel.accumulator, 71));
	}

	// Obeys the order at this address and gives the SCT after it.
	int obeyAt(int address)
	{
		kernel.sct = new Address(address);
		kernel.singleEp();
		return kernel.sct.intValue();
	}

	@Test
	public void multiplyingAlignsShortAndLongOperandsAndKeepsTheSign()
	{
		kernel.load("H20F V22D V24F N22D C22D");
		kernel.writeShort(20, new ShortWord(0x18000L));     // -1/2
		kernel.writeLong(22, new LongWord(1L << 33));       // 1/2
		kernel.writeShort(24, new ShortWord(0x18000L));     // -1/2
		kernel.singleEp();
		obeyGiving(power(68).negate());
		obeyGiving(BigInteger.ZERO);
		obeyGiving(power(68));
		// The multiplier's two top bits AND 1/2 leave 1/2.
		obeyGiving(power(68).add(power(69)));
	}

	@Test
	public void shiftsCountFromTheLowestSetBit()
	{
		kernel.load("S20F R16F L64F R0D R1F L0F T22F A21F L0D L0D");
		kernel.writeShort(20, new ShortWord(1L));
		kernel.writeShort(21, new ShortWord(0x8000L));
		obeyGiving(power(54).negate());
		obeyGiving(power(48).negate());
		obeyGiving(power(56).negate());
		obeyGiving(power(55).negate());
		obeyGiving(power(53).negate());
		obeyGiving(power(53).negate());
		obeyGiving(BigInteger.ZERO);
		obeyGiving(power(69));
		obeyGiving(power(70).negate());
		// Bits shifted above bit 70 are lost.
		obeyGiving(BigInteger.ZERO);
	}

	@Test
	public void jumpsTakeZeroAsPositive()
	{
		kernel.load("E5F G6F S20F E7F G8F");
		kernel.writeShort(20, new ShortWord(1L));
		assertEquals(5, obeyAt(0));
		assertEquals(2, obeyAt(1));
		obeyAt(2);
		assertEquals(4, obeyAt(3));
		assertEquals(8, obeyAt(4));
	}

	@Test
	public void transferClearsTheAccumulatorAndUKeepsIt()
	{
		kernel.load("A20F U21F T22F");
		kernel.writeShort(20, new ShortWord(0x1234L));
		kernel.singleEp();
		obeyGiving(BigInteger.valueOf(0x1234L).shiftLeft(54));
		obeyGiving(BigInteger.ZERO);
		assertEquals(0x1234, kernel.readShort(21).intValue());
		assertEquals(0x1234, kernel.readShort(22).intValue());
	}

	@Test
	public void longStoreAndLoadKeepTheSandwichDigit()
	{
		long pair = 3L << 18 | 1L << 17 | 5;
		kernel.load("A20D T22D A22D U22F");
		kernel.writeLong(20, new LongWord(pair));
		for(int i = 0; i < 3; i++) kernel.singleEp();
		assertEquals(BigInteger.valueOf(pair).shiftLeft(36), kernel.accumulator);
		// A short store leaves the sandwich digit and the other half as they were.
		kernel.singleEp();
		assertEquals(3L << 18 | 1L << 17 | 3, kernel.readLong(22).longValue());
	}

	@Test
	public void roundingAddsHalfTheLowestLongBit()
	{
		kernel.load("Y0F");
		obeyGiving(power(35));
	}

	@Test
	public void inputPutsTheCharacterLowInTheWord()
	{
		kernel.load("I20F I22D");
		kernel.tape = new Character[] { new Character('A'), new Character('B') };
		kernel.singleEp();
		kernel.singleEp();
		assertEquals(0x1c, kernel.readShort(20).intValue());
		assertEquals(0x1dL << 18, kernel.readLong(22).longValue());
	}

	@Test(timeout = 10000)
	public void theMachineStopsAtTheEndOfTheTape() throws InterruptedException
	{
		// Initial orders 1 would read orders up to 39; run returns once the machine stops.
		run("T40S O35S", 1);
	}
}
