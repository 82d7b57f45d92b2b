/*
 * Parses the first argument into GameSettings.e and registers the settings with Config. Then, for
 * each size argument, it fills and frees an array, allocates the same size again, and prints
 * whether ByteArray returned that array, whether it came back zeroed, the rounded power of two and
 * a CacheLongArray length. Each size also adds a closeable that prints it. These are wrapped in an
 * NBTTagCloseables, passed through tag.b(), and closed from the resulting list.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ByteArray;
import unnamed.CacheLongArray;
import unnamed.Config;
import unnamed.GameSettings;
import unnamed.ICloseable;
import unnamed.NBTTagCloseables;
import unnamed.gn;

/**
 * Does the game's part: Example &lt;render distance&gt; &lt;size&gt;...
 */
public class Example {
	public static void main(String[] args) {
		GameSettings settings = new GameSettings();
		settings.e = Integer.parseInt(args[0]);
		Config.setGameSettings(settings);
		List<ICloseable> closeables = new ArrayList<>();
		// Sizes start at the second argument, so with a single argument the loop runs zero times.
		for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
			int size = Integer.parseInt(arg);
			byte[] first = ByteArray.allocate(size);
			Arrays.fill(first, (byte) 7);
			ByteArray.free(first);
			byte[] again = ByteArray.allocate(size);
			boolean zeroed = Arrays.equals(again, new byte[again.length]);
			System.out.println("size " + size + ": length " + again.length + ", same array " + (again == first)
					+ ", zeroed " + zeroed + ", roundUpPowerOf2 " + ByteArray.roundUpPowerOf2(size)
					+ ", long[] length " + CacheLongArray.allocate(size).length);
			closeables.add(() -> System.out.println("closed " + size));
		}
		NBTTagCloseables tag = new NBTTagCloseables(closeables);
		gn copy = tag.b();
		List<ICloseable> copied = ((NBTTagCloseables) copy).getCloseables();
		System.out.println("copy " + copy + ", shares list " + (copied == tag.getCloseables()));
		for (ICloseable closeable : copied) {
			closeable.close();
		}
	}
}
