package jallavan;

public class CharUtils {
    //Prende un char e restituisce un numero valoreascii
    public static int CharToAscii(char nChar)
    {
        // Widening cast, so the result is the UTF-16 code unit.
        return (int)nChar;
    }
    //prende un valore ascii e reinterpreta a carattere
    public static char AsciiToChar(int nAscii)
    {
        // Only the low 16 bits survive; 65601 becomes 'A'.
        return (char) nAscii;
    }
}
