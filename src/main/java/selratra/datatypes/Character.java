/*
 * Holds a 5-bit teleprinter code, 0 to 31, built from a byte, from the top five bits of a long or
 * short word, or from a typed key. The code indexes three 32-entry tables: perforator key names,
 * printed letters and printed figures, chosen by a shift flag. Keys with no mapping give INVALID
 * (-1), which isInvalid reports. Table lookups mask with 0x1f, so even -1 reads entry 31.
 */
package selratra.datatypes;

public class Character 
{
    final String[] PERF_LETTERS = 
    {
        "P", "Q", "W", "E", "R", "T", "Y", "U", "I", "O",
	"J", "pi", "S", "Z", "K", "erase", "blank", "F", "theta", "D",
	"phi", "H", "N", "M", "delta", "L", "X", "G", "A", "B",
	"C", "V"
    };
    
    final String[] PRINT_LETTERS  = { 
	"P",  "Q",  "W",  "E",   "R",   "T",    "Y", "U", "I", "O",
	"J",  "",   "S",  "Z",   "K",   "",     "", "F", "", "D",
	" ",  "H",  "N",  "M",   "\n",  "L",    "X", "G", "A", "B",
	"C",  "V"
    };
    
    final String[] PRINT_NUMBERS  = { 
	"0",  "1",  "2",  "3",  "4",  "5", "6", "7", "8", "9",
	"",   "",   "\"", "+",  "(",  "", "", "$", "", ";",
        " ",  "£",  ",",  ".",  "\n", ")", "/", "#", "-", "?",
	":",  "="
    };
    
    static final byte INVALID = -1;
    byte value;
    
    public Character() 
	{
	this.value = 0;
    	}
    
    public Character(byte value) 
	{
	// Only the low five bits are kept, so 0x2b becomes 0x0b.
	this.value = (byte)(value & 0x1f);
    	}
    
    public Character(LongWord longword) 
	{
	// A LongWord holds 35 bits, so shifting right by 30 leaves bits 30 to 34 as a code from 0 to
	// 31.
	this.value = (byte)(longword.longValue() >> 30);
    	}
    
    public Character(ShortWord shortword) 
	{
	// A ShortWord holds 17 bits, so shifting right by 12 leaves its top five bits, the same field
	// getOpcode reads.
	this.value = (byte)(shortword.intValue() >> 12);
    	}
    
    public Character(char c) 
	{
	switch(c) 
	{
	    // A letter key and a digit key share one code. For example 'P', 'p' and '0' all give 0,
	    // which prints as "P" or "0" depending on the shift table used.
	    case 'P': case 'p': case '0': value = 0x0; break;
	    case 'Q': case 'q': case '1': value = 0x1; break;
	    case 'W': case 'w': case '2': value = 0x2; break;
	    case 'E': case 'e': case '3': value = 0x3; break;
	    case 'R': case 'r': case '4': value = 0x4; break;
	    case 'T': case 't': case '5': value = 0x5; break;
	    case 'Y': case 'y': case '6': value = 0x6; break;
	    case 'U': case 'u': case '7': value = 0x7; break;
	    case 'I': case 'i': case '8': value = 0x8; break;
	    case 'O': case 'o': case '9': value = 0x9; break;
	    case 'J': case 'j': value = 0xa; break;
	    // The punctuation keys pick codes that print nothing or whitespace. '#' gives 0xb
	    // (perforator "pi"), '*' gives 0xf ("erase"), '.' gives 0x10 ("blank"), '!' gives 0x14 (a
	    // space in both print tables) and '&' gives 0x18 (a newline in both).
	    case '#': value = 0xb; break;
	    case 'S': case 's': value = 0xc; break;
	    case 'Z': case 'z': value = 0xd; break;
	    case 'K': case 'k': value = 0xe; break;
	    case '*': value = 0xf; break;
	    case 'F': case 'f': value = 0x11; break;
	    case 'D': case 'd': value = 0x13; break;
	    case 'H': case 'h': case '+': value = 0x15; break;
	    case 'N': case 'n': case '-': value = 0x16; break;
	    case 'M': case 'm': value = 0x17; break;
	    case '.': value = 0x10; break;
	    case 'L': case 'l': value = 0x19; break;
	    case 'X': case 'x': value = 0x1a; break;
	    case 'G': case 'g': value = 0x1b; break;
	    case 'A': case 'a': value = 0x1c; break;
	    case 'B': case 'b': value = 0x1d; break;
	    case 'C': case 'c': value = 0x1e; break;
	    case 'V': case 'v': value = 0x1f; break;
	    case '!': value = 0x14; break;
	    case '@': value = 0x12; break;
	    case '&': value = 0x18; break;
	    default: value = INVALID; break;
	}
    }
    
    public byte byteValue() 
	{
	return value;
    	}
    
    public char charValue() 
	{
	return (char)value;
    	}
    
    public String toString(boolean bMode) 
	{
	// bMode == false -> shift == 0 -> numbers mode
	if(bMode) return PRINT_LETTERS[value & 0x1f];
	return PRINT_NUMBERS[value & 0x1f];
    	}
    
    /**
     * Code 0xb always yields true and 0xf always yields false. Every other code passes the current
     * shift through unchanged.
     */
    public boolean newShift(boolean shift) 
	{
	if(value == 0xb) return true;
	if(value == 0xf) return false;
	return shift;
    	}
    
    public boolean isInvalid() 
	{
	if(value != INVALID) return false;
	return true;
    	}
    
    public String toString() 
	{
	// Names the perforator key for the code. For example 0xb gives "pi".
	return PERF_LETTERS[value & 0x1f];
    	}
}
