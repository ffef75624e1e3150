// Stand-in for Minecraft 1.21.5's DefaultedList (class_2371): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
	private final List<E> delegate;
	private final E initialElement;

	private class_2371(List<E> delegate, E initialElement) {
		this.delegate = delegate;
		this.initialElement = initialElement;
	}

	public static <E> class_2371<E> method_10213(int size, E defaultValue) {
		return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
	}

	public static <E> class_2371<E> of() {
		return new class_2371<>(new ArrayList<>(), null);
	}

	@Override
	public E get(int index) {
		return delegate.get(index);
	}

	@Override
	public E set(int index, E element) {
		return delegate.set(index, element);
	}

	@Override
	public void add(int index, E element) {
		delegate.add(index, element);
	}

	@Override
	public int size() {
		return delegate.size();
	}

	/** A list of a fixed size is cleared back to its default element, as in the game. */
	@Override
	public void clear() {
		if (initialElement == null) delegate.clear();
		else Collections.fill(delegate, initialElement);
	}
}
