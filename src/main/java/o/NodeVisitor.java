package o;

public interface NodeVisitor {
    void visit(TreeNode node);
}
