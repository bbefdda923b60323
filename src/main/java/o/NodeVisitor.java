/*
 * Callback interface that receives a Jackson TreeNode through visit.
 */
package o;

import com.fasterxml.jackson.core.TreeNode;

public interface NodeVisitor {
    void visit(TreeNode node);
}
