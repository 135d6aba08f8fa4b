/*
 * Holds one area record. TreeListViewAdapter reads its annotated fields by reflection to build
 * tree nodes: id, parent id, label and type.
 */
package com.nordano.roomtemperaturecloud.utils.treelist;

/**
 * 导航树的区域, 字段由注解标出 id、父 id、名称和类型
 */
public class AreaBean {
	@TreeNodeId(type = String.class)
	private String id;
	@TreeNodePid(type = String.class)
	private String pid;
	@TreeNodeLabel
	private String name;
	@TreeNodeType(type = String.class)
	private String type;

	public AreaBean(String id, String pid, String name, String type) {
		this.id = id;
		this.pid = pid;
		this.name = name;
		this.type = type;
	}
}
