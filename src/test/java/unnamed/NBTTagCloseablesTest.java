/*
 * Checks that the tag keeps the given list itself, that the results of c() and b() share that same
 * list instance, and that the copy prints as Closeables.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NBTTagCloseablesTest {
	@Test
	public void copiesShareListAndPrintAsCloseables() {
		List<ICloseable> list = new ArrayList<>();
		NBTTagCloseables tag = new NBTTagCloseables(list);
		assertSame(list, ((NBTTagCloseables) tag.c()).getCloseables());
		gn copy = tag.b();
		assertSame(list, ((NBTTagCloseables) copy).getCloseables());
		assertEquals("Closeables", copy.toString());
	}
}
