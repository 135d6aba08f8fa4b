/*
 * One node of the navigation tree as sent by the server.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 导航树的节点: id, 名称 aa, 类型 ac ("0" 区域, "1" 子区域, "2" 换热站), 父节点 pid, 子节点 children (JSON 文本)
 */
public class NavigationTreeBean {
    private String id;
    private String aa;
    private String ac;
    /**
     * NavigationActivity copies this field and id into AreaBean, and leaves children out.
     */
    private String pid;
    /**
     * Kept as raw JSON text, so it must be parsed again to reach the child nodes.
     */
    private String children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAa() {
        return aa;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }
}
