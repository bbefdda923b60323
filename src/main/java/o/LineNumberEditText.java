/*
 * Edit text that works out a line number for each visual row of its layout while drawing. setText
 * builds a LineModel, and the model's first line becomes the shown text. onDraw rebuilds
 * LineNumberState only when the row count or the model's first line offset has changed. It marks
 * the rows that begin a logical line and numbers them upward from that offset. The key and
 * context-menu overrides only delegate to the superclass.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import java.util.List;

public class LineNumberEditText extends BaseEditText {
    private int lineCountCache;
    private LineModel lineModel;
    private int lastLineOffset;
    private LineNumberState lineState;

    /**
     * lineModel stays null until setText runs, so onDraw skips numbering until then.
     */
    public LineNumberEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        requestFocus();
        this.lineState = new LineNumberState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewAttachHelper.onAttached(getContext(), this);
    }

    public void setText(String text) {
        this.lineModel = new LineModel(text);
        List<String> list = this.lineModel.lines;
        int selection = 0;
        String firstLine = list.get(0);
        int selectionEnd;
        int selectionStart;
        // When a first line exists, the selection is reset to 0..0; when it is null, the current
        // selection and the existing editable text are kept.
        if (firstLine != null) {
            selectionEnd = 0;
            selectionStart = 0;
        } else {
            selectionStart = getSelectionStart();
            selectionEnd = getSelectionEnd();
        }
        CharSequence editableText;
        if (firstLine == null) {
            editableText = getEditableText();
        } else {
            editableText = firstLine;
        }
        // The argument is a CharSequence, so this calls the inherited setText rather than this
        // String overload.
        setText(editableText);
        // True when selectionStart lies within the text; any other start leaves selection at 0.
        boolean atStart = selectionStart >= 0 && selectionStart <= length();
        if (atStart) {
            selection = selectionStart;
        }
        if (selection >= 0 && selection <= length()) {
            // Differing ends restore a range, for example 2..5, while equal ends place a caret.
            if (selectionEnd != selectionStart) {
                setSelection(selectionStart, selectionEnd);
                return;
            }
            setSelection(selection);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.lineModel != null) {
            int cachedLineCount = this.lineCountCache;
            int lineCount = getLineCount();
            int index = 0;
            // Both cache fields are refreshed before recomputing, so an unchanged row count and
            // offset skip the work on later draws.
            if (cachedLineCount != lineCount || this.lastLineOffset != this.lineModel.lineOffsets[0]) {
                this.lastLineOffset = this.lineModel.lineOffsets[0];
                this.lineCountCache = getLineCount();
                LineNumberState state = this.lineState;
                int lineNumber = this.lineModel.lineOffsets[0];
                int count = this.lineCountCache;
                Layout layout = getLayout();
                String content = getText().toString();
                boolean[] endsWithNewline = new boolean[count];
                state.lineStarts = new boolean[count];
                state.lineNumbers = new int[count];
                if (!TextUtils.isEmpty(content)) {
                    int line = 0;
                    while (line < count) {
                        // A row ends a logical line when the character just before the row's end
                        // is a newline.
                        endsWithNewline[line] = content.charAt(layout.getLineEnd(line) - 1) == '\n';
                        if (endsWithNewline[line]) {
                            int previous = line - 1;
                            // Walks back to the nearest earlier row that ends in a newline; the
                            // row after it starts this logical line. For example, if only row 2 of
                            // rows 0 to 2 ends with a newline, previous falls to -1 and row 0 is
                            // marked.
                            while (true) {
                                if (previous < 0) {
                                    break;
                                } else if (endsWithNewline[previous]) {
                                    break;
                                } else {
                                    previous--;
                                }
                            }
                            state.lineStarts[previous + 1] = true;
                        }
                        line++;
                    }
                    // The first row of the last logical line is always marked, whether or not it
                    // ends with a newline.
                    int lastStart = count - 1;
                    while (lastStart > 0 && !endsWithNewline[lastStart - 1]) {
                        lastStart--;
                    }
                    state.lineStarts[lastStart] = true;
                    // The counter starts at lineOffsets[0] and rises at each marked row, so
                    // wrapped rows repeat the number of their line. With offset 0 and marks at
                    // rows 0 and 2, the three rows are numbered 1, 1 and 2.
                    while (true) {
                        boolean[] lineStarts = state.lineStarts;
                        if (index >= lineStarts.length) {
                            break;
                        }
                        if (lineStarts[index]) {
                            lineNumber++;
                        }
                        state.lineNumbers[index] = lineNumber;
                        index++;
                    }
                } else {
                    // For empty text, the first row is numbered 1 and left unmarked.
                    state.lineStarts[0] = false;
                    state.lineNumbers[0] = 1;
                }
            }
        }
        // The text itself is drawn by the superclass after the state has been updated.
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
