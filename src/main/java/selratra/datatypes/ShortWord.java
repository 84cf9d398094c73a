/*
 * Holds a 17-bit word. As an instruction it has three fields: a 5-bit opcode in bits 12 to 16, an
 * address from bit 1 upward that Address masks to 11 bits, and a long-operation flag in bit 0. For
 * example 0x1c00b has opcode 0x1c ("A"), address 5 and the long flag set. fractValue reads the
 * word as a two's-complement fraction with its sign in bit 16, so 1<<15 gives 0.5.
 */
package selratra.datatypes;

public class ShortWord 
{
	int value;
    
    	public ShortWord() 
	{
		value = 0;
	}
    
    	public ShortWord(long longword) 
	{
		// The cast keeps the low 32 bits and the mask then keeps the low 17.
		value = ((int)longword) & 0x1ffff;
	}
    
    	public ShortWord(Character c) 
	{
		value = c.byteValue();
	}
    
    	public ShortWord(Character c, boolean isMSD) 
	{
		// Puts the code in the opcode field, bits 12 to 16. The boolean argument does not affect
		// the result.
		value = c.byteValue() << 12;
	}
    
    	public ShortWord(LongWord longword)
	{
		// Takes the top 17 bits of the 35-bit long word.
		value = (int)(longword.longValue() >> 18);
	}
    
    	public int intValue() 
	{
		return value;
	}
    
    	public Character getOpcode() 
	{
		return new Character((byte)(value >> 12));
    	}
    
    	public Address getAddress() 
	{
		return new Address(value >> 1);
	}
    
    	public boolean isLongOperation() 
	{
		if((value & 0x1) == 0) return false;
		return true;
	}
    
    	public double fractValue() 
	{
		int value = this.value;
		if((value & (1 << 16)) != 0) value -= (1 << 17);
		return (double)value / (1 << 16);
	}
    
    	public String toString() 
	{
		return
			new StringBuffer("ShortWord: intValue=").append(value).
			append(" fractValue=").append(fractValue()).
			append(" instructionValue=").append(getOpcode()).append(" ").append(getAddress())
			.append(" ").append(isLongOperation() ? "D" : "F").toString();
    	}
    
    	public boolean isLong()
	{
		if((value & 0x1) != 0x1) return false;
		else return true;
	}
}
