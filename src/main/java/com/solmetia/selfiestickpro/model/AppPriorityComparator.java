package com.solmetia.selfiestickpro.model;

import java.util.Comparator;

final class AppPriorityComparator implements Comparator {
	/**
	 * Ascending by index, e.g. 2 sorts before 5.
	 */
	public int compareIndex(AppInfo lhs, AppInfo rhs) {
		return  lhs.index - rhs.index;
	}
	@Override
	public int compare(Object lh, Object rh) {
		return compareIndex((AppInfo)lh,(AppInfo)rh);
	}
}
