package com.bralevo.util;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Carries a request's parameter map in an Intent's extras.
 */
public class SerializableMap implements Serializable {
	private TreeMap<String, String> treeMap;

	public TreeMap<String, String> getTreeMap() {
		return treeMap;
	}

	public void setTreeMap(TreeMap<String, String> treeMap) {
		this.treeMap = treeMap;
	}
}
