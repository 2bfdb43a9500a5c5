/*
 * Shows a tree of BaseNode objects as a flat list in which each node is followed by the rows of
 * its expanded descendants, in depth-first order. Registered TreeNodeProviders supply view types,
 * row binding and click handling. Expand, collapse and the nodeXxx edits first change a node's
 * isExpanded flag or its children, then insert or remove the matching range of rows in items;
 * getTotalChildCount and getVisibleChildrenBeforeIndex work out where that range lies. The add,
 * addAll and submitList overrides flatten incoming nodes through expandNodes, so inserting one
 * expanded node also inserts its visible subtree. The row arithmetic assumes items matches the
 * flags, so change isExpanded only through these methods.
 */
package com.elletor.common.base

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FlexibleTreeAdapter : BaseMultiItemAdapter<BaseNode>() {
    /**
     * Kept in registration order: the first provider whose isForViewType matches decides both the
     * view type and the click handler, so register more specific providers before general ones.
     */
    private val providers = mutableListOf<TreeNodeProvider>()

    init {
        onItemViewType { position, list ->
            val node = list[position]
            // A node that no provider accepts gets -1.
            providers.firstOrNull { it.isForViewType(node) }?.itemType ?: -1
        }

        setOnItemClickListener { holder, view, position ->
            val node = items[position]
            // Repeats the view-type lookup so that a click reaches the provider that created the
            // row.
            val provider = providers.firstOrNull { it.isForViewType(node) }
            provider?.onProviderClick(holder as QuickViewHolder, view, node, position)
        }
    }

    fun addNodeProvider(provider: TreeNodeProvider) {
        providers.add(provider)
        // Registers the provider with the base adapter, which then creates and binds rows of this
        // itemType through it.
        addItemType(provider.itemType, provider)
    }

    /**
     * Returns the number of rows inserted below position, or 0 if the node was already expanded or
     * has no children.
     */
    private fun expand(position: Int, isChangeChildExpand: Boolean, animate: Boolean, notify: Boolean): Int {
        val baseNode = items[position]

        // An expanded node already has its rows in items, and inserting them again would duplicate
        // them.
        if (baseNode.isExpanded) return 0

        // The flag is set even for a childless node, so the next toggle on it takes the collapse
        // path.
        baseNode.isExpanded = true

        val childNode = baseNode.getChildNode()
        if (childNode == null || childNode.isEmpty()) {
            if (notify) {
                notifyItemChanged(position)
            }
            return 0
        }

        // Only the direct children are marked; grandchildren show only if their own flags were
        // already set.
        if (isChangeChildExpand) {
            childNode.forEach {
                it.isExpanded = true
            }
        }

        // data is used only for the count. The addAll override flattens childNode the same way, so
        // the count matches the rows inserted: for children A (expanded, 2 leaves) and B it is 4.
        val data = expandNodes(childNode)
        val subItemCount = data.size

        val insertStart = position + 1
        addAll(insertStart, childNode)

        if (notify) {
            // With animate off the whole list is redrawn.
            if (animate) {
                notifyItemChanged(position)
            } else {
                notifyDataSetChanged()
            }
        }

        return subItemCount
    }

    /**
     * Returns the number of rows removed below position, or 0 if nothing was removed.
     */
    private fun collapse(position: Int, isChangeChildCollapse: Boolean, animate: Boolean, notify: Boolean): Int {
        val baseNode = items[position]
        if (!baseNode.isExpanded) {
            return 0
        }
        baseNode.isExpanded = false
        val childNode = baseNode.getChildNode()
        if (childNode == null || childNode.isEmpty()) {
            if (notify) {
                notifyItemChanged(position)
            }
            return 0
        }

        // 获取所有可见的子节点数量
        val visibleChildCount = getTotalChildCount(baseNode)
        
        val removeStart = position + 1
        // The count above must be taken before these flags are cleared. With A (expanded, 2
        // leaves) and B, it is 4 before and 2 after, and the smaller count would leave A's leaves
        // behind.
        if (isChangeChildCollapse) {
            childNode.forEach {
                it.isExpanded = false
            }
        }

        // 移除所有可见的子节点
        removeAtRange(IntRange(removeStart, removeStart + visibleChildCount - 1))

        if (notify) {
            if (animate) {
                notifyItemChanged(position)
            } else {
                notifyDataSetChanged()
            }
        }

        return visibleChildCount
    }

    /**
     * Keeps the descendants' own flags unchanged.
     */
    fun expand(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return expand(position, false, animate, notify)
    }

    fun collapse(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return collapse(position, false, animate, notify)
    }

    /**
     * Returns the number of rows added or removed.
     */
    fun expandOrCollapse(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        val baseNode = items[position]
        return if (baseNode.isExpanded) {
            collapse(position, false, animate, notify)
        } else {
            expand(position, false, animate, notify)
        }
    }

    fun expandAndChild(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return expand(position, true, animate, notify)
    }

    fun collapseAndChild(position: Int, animate: Boolean = true, notify: Boolean = true): Int {
        return collapse(position, true, animate, notify)
    }

    /**
     * Accordion behaviour: expands one node, then collapses every other node on its level.
     */
    fun expandAndCollapseOther(
        position: Int,
        isExpandedChild: Boolean = false,
        isCollapseChild: Boolean = true,
        animate: Boolean = true,
        notify: Boolean = true
    ) {
        val expandLength = expand(position, isExpandedChild, animate, notify)
        // The siblings stay as they are if nothing was inserted.
        if (expandLength == 0) {
            return
        }

        // Sibling positions are read after the expansion, so they already account for the rows
        // just inserted.
        val currentLevelNodes = getCurrentLevelNodes(findParentNode(position))
        // Working from the last sibling up means each removal shifts only rows below, so the
        // earlier stored positions stay valid.
        currentLevelNodes.asReversed().forEach {
            if (it != position) {
                collapse(it, isCollapseChild, animate, notify)
            }
        }
    }

    /**
     * Returns the rows of the direct children of parentPos, or of the top-level nodes for -1, by
     * skipping each expanded child's visible rows. Parent at 3 with A (expanded, 2 leaves) and B:
     * end is 7, A is at 4, the next step is 4+2+1=7, so the result is [4, 7].
     */
    private fun getCurrentLevelNodes(parentPos: Int): List<Int> {
        val list = mutableListOf<Int>()
        var startPos = if (parentPos == -1) 0 else parentPos + 1
        var endPos = if (parentPos == -1) {
            items.size - 1
        } else {
            // 最后一个可见子代节点的位置
            parentPos + getTotalChildCount(items[parentPos])
        }
        
        while (startPos <= endPos) {
            list.add(startPos)
            val node = items[startPos]
            if (node.isExpanded) {
                // 如果节点已展开，需要跳过其所有可见的子节点
                startPos += getTotalChildCount(items[startPos]) + 1
            } else {
                startPos++
            }
        }
        return list
    }

    /**
     * Scans upward for the nearest row whose child list contains this node (matched by equals).
     * Top-level nodes get -1.
     */
    fun findParentNode(position: Int): Int {
        if (position == 0) {
            return -1
        }

        val node = items[position]
        for (i in position - 1 downTo 0) {
            val childNode = items[i].getChildNode()
            if (childNode != null && childNode.contains(node)) {
                return i
            }
        }
        return -1
    }

    /**
     * Always updates the model; rows are inserted only when the parent is present in items and
     * expanded.
     */
    fun nodeAddData(parentNode: BaseNode, childNode: BaseNode) {
        parentNode.addChild(childNode)

        val index = items.indexOf(parentNode)
        if (index != -1 && parentNode.isExpanded) {
            // 如果父节点是展开状态，计算应该插入的位置
            val visibleChildCount = getVisibleChildrenBeforeIndex(parentNode, parentNode.children.size - 1)
            // Called after addChild, so the new child is last and the rows of the earlier children
            // are counted. The new row goes after the counted rows.
            add(index + visibleChildCount + 1, childNode)
        }
    }

    /**
     * The new child is at childIndex and is not counted itself, so the offset covers only the
     * siblings before it. Siblings [A collapsed, B expanded with 3 rows] and childIndex 2 give
     * 1+4=5, so the row goes at index+6.
     */
    fun nodeAddData(parentNode: BaseNode, childIndex: Int, childNode: BaseNode) {
        parentNode.children.add(childIndex, childNode)

        val index = items.indexOf(parentNode)
        if (index != -1 && parentNode.isExpanded) {
            // 如果父节点是展开状态，计算应该插入的位置
            val visibleChildCount = getVisibleChildrenBeforeIndex(parentNode, childIndex)
            add(index + visibleChildCount + 1, childNode)
        }
    }

    /**
     * An out-of-range index is ignored.
     */
    fun nodeRemoveData(parentNode: BaseNode, childIndex: Int) {
        if (childIndex < 0 || childIndex >= parentNode.children.size) {
            return
        }

        val childNode = parentNode.children[childIndex]
        // Removing it first does not change the siblings before childIndex, so the offset computed
        // below still holds.
        parentNode.removeChild(childNode)

        val index = items.indexOf(parentNode)
        if (index != -1 && parentNode.isExpanded) {
            // 移除目标子节点
            val removeStart = index + getVisibleChildrenBeforeIndex(parentNode, childIndex) + 1
            // The child's row plus, when it is expanded, the rows of its visible subtree.
            val rowCount = if (childNode.isExpanded) getTotalChildCount(childNode) + 1 else 1
            removeAtRange(IntRange(removeStart, removeStart + rowCount - 1))
        }
    }

    /**
     * Swaps the row and replaces the old child's visible subtree with the new child's.
     */
    fun nodeSetData(parentNode: BaseNode, childIndex: Int, newChild: BaseNode) {
        if (childIndex < 0 || childIndex >= parentNode.children.size) {
            return
        }

        val oldChild = parentNode.children[childIndex]
        parentNode.children[childIndex] = newChild

        val index = items.indexOf(parentNode)
        if (index != -1 && parentNode.isExpanded) {
            // 替换节点
            val setPos = index + getVisibleChildrenBeforeIndex(parentNode, childIndex) + 1
            // Counted from the old child's flags, because its rows are what is on screen now.
            val oldDescendantCount = if (oldChild.isExpanded) getTotalChildCount(oldChild) else 0
            set(setPos, newChild)
            if (oldDescendantCount > 0) {
                removeAtRange(IntRange(setPos + 1, setPos + oldDescendantCount))
            }
            // Goes through the addAll override, so expanded grandchildren of newChild are also
            // inserted.
            if (newChild.isExpanded && newChild.children.isNotEmpty()) {
                addAll(setPos + 1, newChild.children)
            }
        }
    }

    /**
     * Counts the rows taken by children 0 until childIndex: one per child, plus the visible rows
     * of each expanded child. childIndex 0 gives 0.
     */
    private fun getVisibleChildrenBeforeIndex(parentNode: BaseNode, childIndex: Int): Int {
        var visibleCount = 0
        for (i in 0..<childIndex) {
            if (parentNode.children[i].isExpanded) {
                visibleCount += getTotalChildCount(parentNode.children[i])
            }
            visibleCount++
        }
        return visibleCount
    }

    /**
     * 获取节点所有可见子代节点（子节点及展开的子代节点）的总数
     */
    private fun getTotalChildCount(node: BaseNode): Int {
        // Direct children always count; the node's own flag is not checked, so callers check it.
        // Two children, the first expanded with 3 leaves, give 2+3=5.
        var count = node.children.size
        node.children.forEach { child ->
            if (child.isExpanded) {
                count += getTotalChildCount(child)
            }
        }
        return count
    }

    fun nodeReplaceChildData(parentNode: BaseNode, newDataList: List<BaseNode>) {
        // 替换前可见的旧子节点数量
        val subItemCount = getTotalChildCount(parentNode)
        // The model changes even when the parent is collapsed or not listed.
        parentNode.clearChildren()
        parentNode.addChildren(newDataList)

        val index = items.indexOf(parentNode)
        if (index != -1 && parentNode.isExpanded) {
            val removeStart = index + 1

            // 移除旧的可见子节点
            removeAtRange(IntRange(removeStart, index + subItemCount))

            // 添加新的子节点
            addAll(removeStart, newDataList)
        }
    }

    /**
     * Pre-order flattening of the visible subtree of each node. A null list gives an empty list.
     */
    public fun expandNodes(nodes: List<BaseNode>?): List<BaseNode> {
        val expandNodes = mutableListOf<BaseNode>()
        nodes?.forEach { node ->
            traverseExpanded(expandNodes, node)
        }
        return expandNodes
    }

    /**
     * Appends the node, then recurses only into the children of expanded nodes.
     */
    private fun traverseExpanded(data: MutableList<BaseNode>, node: BaseNode) {
        data.add(node)
        if (node.isExpanded) {
            node.children.forEach { child ->
                traverseExpanded(data, child)
            }
        }
    }

    /**
     * Callers pass root nodes; every insert path below flattens them the same way, and internal
     * code that passes bare children relies on this.
     */
    override fun submitList(list: List<BaseNode>?) {
        super.submitList(expandNodes(list))
    }

    override fun add(data: BaseNode) {
        super.addAll(expandNodes(listOf(data)))
    }

    override fun addAll(collection: Collection<BaseNode>) {
        super.addAll(expandNodes(collection.toList()))
    }

    override fun add(position: Int, data: BaseNode) {
        super.addAll(position, expandNodes(listOf(data)))
    }

    override fun addAll(position: Int, collection: Collection<BaseNode>) {
        super.addAll(position, expandNodes(collection.toList()))
    }
}
