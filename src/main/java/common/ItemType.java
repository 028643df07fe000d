package common;

/** A type of item, with the range of its numbers, as offered by GotoDialog. */
public final class ItemType {

	private String name;
	private int type;
	private int firstItem;
	private int lastItem;

	public ItemType(String name, int type, int firstItem, int lastItem) {
		this.name = name;
		this.type = type;
		this.firstItem = firstItem;
		this.lastItem = lastItem;
	}

	final int getType() {
		return type;
	}

	final int getFirstItem() {
		return firstItem;
	}

	final int getLastItem() {
		return lastItem;
	}

	@Override
	public final String toString() {
		return name;
	}
}
