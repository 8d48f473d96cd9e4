/*
 * The three alert sound choices: none, the default sound, or the find-me sound.
 */
package hk.teldato.swedawatch.buttons;

public enum AlertSound {
	
	NoSound,
	Default,
	FindMe
}
