package unnamed;

/**
 * Stand-in for the game's class: its NBT tag. The game itself is not part of this project.
 */
public abstract class ga extends gn {
	/**
	 * Copies this tag.
	 */
	public abstract ga c();
}
