/*
 * Thin pass-throughs to ViewStructure for building a child tree. addChildCount reserves slots and
 * returns the first new index, which is then passed to newChild.
 */
package o

import android.view.ViewStructure

object ViewStructureMeasurer {
    fun newChild(structure: ViewStructure, index: Int): ViewStructure = structure.newChild(index)
    fun addChildCount(structure: ViewStructure, count: Int): Int = structure.addChildCount(count)
    fun setId(structure: ViewStructure, id: Int, idPackage: String?, idType: String?, idEntry: String?) = structure.setId(id, idPackage, idType, idEntry)
    /**
     * Left and top are relative to the parent.
     */
    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) = structure.setDimens(left, top, scrollX, scrollY, width, height)
}
