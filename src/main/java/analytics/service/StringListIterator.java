/*
 * Gives read-only list-iterator access to an UnmodifiableStringList: movement and index queries
 * pass through to the delegate list's own iterator, while add, remove and set always throw
 * UnsupportedOperationException.
 */
package analytics.service;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
	public final UnmodifiableStringList list;
	public final int index;

	public ListIterator<String> delegate;

	public StringListIterator(UnmodifiableStringList list, int index) {
		this.list = list;
		this.index = index;
		// Per the List contract, an index below 0 or above the list size throws
		// IndexOutOfBoundsException here.
		this.delegate = UnmodifiableStringList.getDelegate(this.list).listIterator(this.index);
	}

	@Override
	public void add(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public boolean hasPrevious() {
		return delegate.hasPrevious();
	}

	@Override
	public Object next() {
		return delegate.next();
	}

	@Override
	public int nextIndex() {
		return delegate.nextIndex();
	}

	@Override
	public Object previous() {
		return delegate.previous();
	}

	@Override
	public int previousIndex() {
		return delegate.previousIndex();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(Object o) {
		throw new UnsupportedOperationException();
	}
}
