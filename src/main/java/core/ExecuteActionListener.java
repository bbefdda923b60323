package core;

public interface ExecuteActionListener {
    boolean onExecuteAction(DocumentAction action);
}
