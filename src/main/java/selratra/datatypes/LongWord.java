/*
 * Holds a 35-bit word, masked by the long constructor. fractValue reads it as a two's-complement
 * fraction with its sign in bit 34: 1L<<33 gives 0.5, and bit 34 alone gives -1.0.
 */
package selratra.datatypes;

public class LongWord 
{
	long value;
    
    	public LongWord() 
	{
		value = 0L;
	}
    
    	public LongWord(long value) 
	{
		this.value = value & 0x7ffffffffL;
	}
    
   	 /**
   	  * The character code goes into the low bits unshifted.
   	  */
   	 public LongWord(Character c) 
	{
		value = c.byteValue();
	}
    
    	public LongWord(ShortWord shortword) 
	{
		// The 17-bit short word fills bits 18 to 34, the reverse of ShortWord(LongWord).
		value = ((long)shortword.intValue()) << 18;
	}
    
    	public long longValue() 
	{
		return value;
	}
    
    	public double fractValue() 
	{
		long value = this.value;
		if((value & (1L << 34)) != 0) value -= (1L << 35);
		return (double)value / (1L << 34);
	}
    
    	public String toString() 
	{
		return new StringBuffer("LongWord: longValue=").append(value).
		append(" fractValue=").append(fractValue()).toString();
	}
}
