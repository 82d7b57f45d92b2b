/*
 * Wraps a list of ICloseable objects as a subclass of ga. copy, c and b each return a new instance
 * that shares the same list rather than a copy of it.
 */
package unnamed;

import java.util.List;

public class NBTTagCloseables extends ga {
	private List<ICloseable> closeables;

	public NBTTagCloseables(List<ICloseable> closeables) {
		this.closeables = closeables;
	}

	public NBTTagCloseables copy() {
		return new NBTTagCloseables(closeables);
	}

	public List<ICloseable> getCloseables() {
		return closeables;
	}

	@Override
	public String toString() {
		return "Closeables";
	}

	public ga c() {
		return copy();
	}

	public gn b() {
		return copy();
	}
}
