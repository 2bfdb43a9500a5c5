/*
 * Tree node that keeps its children in one mutable list, which the helper methods edit in place;
 * isExpanded is only a flag stored here.
 */
package com.elletor.common.base

/**

 * 描述：树形结构可以简单继承拥有子类

 */
abstract class BaseNode {
    var isExpanded: Boolean = false
    val children: MutableList<BaseNode> = mutableListOf()
    /**
     * An override may return a different list from the one the add, remove and clear helpers edit.
     */
    open fun getChildNode(): MutableList<BaseNode> {
        return children
    }

    fun addChild(node: BaseNode) {
        children.add(node)
    }

    fun addChildren(nodes: List<BaseNode>) {
        children.addAll(nodes)
    }

    fun removeChild(node: BaseNode) {
        children.remove(node)
    }

    fun clearChildren() {
        children.clear()
    }
}
