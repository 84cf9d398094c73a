/*
 * Holds an 11-bit store address, 0 to 2047. The int constructor masks its argument, so increment
 * wraps from 2047 back to 0.
 */
package selratra.datatypes;

public class Address 
{
	int value;
    
    	public Address() 
	{
		value = 0;
	}
    
    	public Address(int value) 
	{
		this.value = value & 0x7ff;
	}
    
    	public int intValue() 
	{
		return value;
	}
    
    	public Address increment() 
	{
		return new Address(value + 1);
	}
    
    	public String toString() 
	{
		return String.valueOf(value);
	}
}
