/*
 * Declares a single no-argument close method for implementers to provide.
 */
package unnamed;

public interface ICloseable {
	void close();
}
