/*
 * Maps key codes from the custom keyboards to the characters they type: codes 4 to 28 give A to Y,
 * and codes 30 to 38 give digits 1 to 9. Any code outside those ranges falls through to Z for
 * letters or 0 for digits.
 */
package com.belmerex.mgrs2latlng;

public class KeyboardKeys {
	
    // for String conversion 
    public static String getLetters(int keyValue) { 
        // Example: code 7 gives D, while 29 or 3 gives Z because the chain ends in Z.
        return keyValue == 4 ? "A": keyValue == 5 ? "B": 
              keyValue == 6 ? "C": keyValue == 7 ? "D": 
              keyValue == 8 ? "E": keyValue == 9 ? "F": 
              keyValue == 10 ? "G": keyValue == 11 ? "H": 
              keyValue == 12 ? "I": keyValue == 13 ? "J": 
              keyValue == 14 ? "K": keyValue == 15 ? "L": 
              keyValue == 16 ? "M": keyValue == 17 ? "N": 
              keyValue == 18 ? "O": keyValue == 19 ? "P": 
              keyValue == 20 ? "Q": keyValue == 21 ? "R": 
              keyValue == 22 ? "S": keyValue == 23 ? "T": 
              keyValue == 24 ? "U": keyValue == 25 ? "V": 
              keyValue == 26 ? "W": keyValue == 27 ? "X": 
              keyValue == 28 ? "Y": "Z"; 
    } 
  
    // for integer conversion 
    public static int getNumeric(int keyValue) { 
        // Returns an int, so callers add an empty string to get text; 30 gives 1, and 39 or any
        // other unmatched code gives 0.
        return keyValue == 30 ? 1: keyValue == 31 ? 2: 
                keyValue == 32 ? 3: keyValue == 33 ? 4: 
                keyValue == 34 ? 5: keyValue == 35 ? 6: 
                keyValue == 36 ? 7: keyValue == 37 ? 8: 
                keyValue == 38 ? 9: 0; 
    
  
}
}
