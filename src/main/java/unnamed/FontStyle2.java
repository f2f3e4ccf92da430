/*
 * Three font style constants, in ordinal order normal, italic, oblique.
 */
package unnamed;

public enum FontStyle2
{
	normal, italic, oblique
}
