/*
 * Single-method interface that turns two strings into one string.
 */
package app.events;

public interface KeyPairMapper {

	public String transform(String s, String s1);
}
