/*
 * Models a block of inline elements that holds an ordered sequence of child InlineElement values
 * and can be searched and changed by label. matches and update look through the children for the
 * first one that matches a label, while updateWith merges new content: a map with a label patches
 * one child, and InlineBlockInfo values replace the load-more entries. None of the methods changes
 * this object; each change builds a new InlineBlock with the same id and action.
 */
package feed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo

public data class InlineBlock(
  val data: Sequence<InlineElement>,
  val id: String,
  private val action: AppScriptInfo?,
) : InlineElement(id, action) {
  public override fun id(): String {
    return id
  }

  public override fun action(): AppScriptInfo? {
    return action
  }

  /**
   * True if the base check passes for this block or any child matches, so a label is found at any
   * depth of nested blocks.
   */
  public override fun matches(label: String): Boolean {
    return super.matches(label) || data.any { child -> child.matches(label) }
  }

  public override fun update(label: String): InlineElement? {
    // A label equal to this block's own id removes the whole block by returning null, which an
    // enclosing InlineBlock drops at filterNotNull.
    if (id == label) return null
    val index = data.indexOfFirst { child ->
      child.matches(label)
    }
    if (index < 0) return super.update(label)
    // The child's update may return null; filterNotNull below then deletes that child, so later
    // children move up one place.
    val updatedChildren = data.toMutableList<InlineElement?>()
    updatedChildren[index] = data.elementAt(index).update(label)
    return InlineBlock(
      data = updatedChildren.filterNotNull().asSequence(),
      id = id,
      action = action,
    )
  }

  public override fun updateWith(value: Any, label: String): InlineElement {
    if (value is Map<*,*> && value.get("label") != null) {
      val updatedChildren = data.toMutableList()
      val oldAction = updatedChildren.find { child ->
        child?.matches(label) == true
      }
      if (oldAction != null) {
        // Only the first matching child is replaced, and indexOf finds its position by data-class
        // equality.
        updatedChildren[updatedChildren.indexOf(oldAction)] = oldAction.updateWith(value, label)
      }
      return InlineBlock(
        data = updatedChildren.asSequence(),
        id = id,
        action = action,
      )
    }
    if (value is InlineBlockInfo) {
      var updatedChildren = data.toMutableList()
      // value is a single InlineBlockInfo object
      updatedChildren.removeAll { child -> child is LoadMoreAction }
      // makeChild may return null, in which case the LoadMoreAction children are removed and
      // nothing is added.
      value.makeChild()?.let { updatedChildren.add(it) }

      return InlineBlock(
        data = updatedChildren.asSequence(),
        id = id,
        action = action,
      )
    }
    // anything else is converted to a list of InlineBlockInfo; if that fails the list is empty
    val inlineBlockInfos = runCatching {
      JsonSupport.objectMapper.convertValue<List<InlineBlockInfo>>(value, object : TypeReference<List<InlineBlockInfo>>() {})
    }.getOrNull() ?: emptyList()
    val updatedChildren = data.toMutableList()
    updatedChildren.removeAll { child -> child is LoadMoreAction }
    // If conversion failed, LoadMoreAction and nested InlineBlock children are still removed and
    // nothing is added. For example, [a, block, more] with two infos yielding x and y becomes [a,
    // x, y].
    updatedChildren.removeAll { child -> child is InlineBlock }
    updatedChildren.addAll(inlineBlockInfos.mapNotNull { it.makeChild() })
    return InlineBlock(
      data = updatedChildren.asSequence(),
      id = id,
      action = action,
    )
  }
}
